/*
 * Singleton ConfigKey whose KEY string is "splash_screen_config"; its private constructor allows
 * only INSTANCE.
 */
package remote.config.keys;

public final class SplashScreenConfigKey extends ConfigKey {

	public static final String KEY = "splash_screen_config";
	public static final SplashScreenConfigKey INSTANCE = new SplashScreenConfigKey();

	private SplashScreenConfigKey() {
		super(0);
	}
}
