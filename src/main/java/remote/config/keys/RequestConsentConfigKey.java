/*
 * Singleton ConfigKey whose KEY string is "request_consent_config"; its private constructor allows
 * only INSTANCE.
 */
package remote.config.keys;

public final class RequestConsentConfigKey extends ConfigKey {

	public static final String KEY = "request_consent_config";
	public static final RequestConsentConfigKey INSTANCE = new RequestConsentConfigKey();

	private RequestConsentConfigKey() {
		super(0);
	}
}
