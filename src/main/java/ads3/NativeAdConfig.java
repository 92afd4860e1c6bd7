package ads3;

/**
 * The native ad settings read from native_ad_config; the remote JSON holds none yet.
 */
public final class NativeAdConfig {
}
