package remote.config.keys;

/**
 * One shared instance; the key string names this config entry.
 */
public final class SplashScreenConfigKey extends ConfigKey {

	public static final String key = "splash_screen_config";
	public static final SplashScreenConfigKey instance = new SplashScreenConfigKey();

	private SplashScreenConfigKey() {
		super(0);
	}
}
