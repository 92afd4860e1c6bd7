package ads3;

/**
 * The banner ad settings read from banner_ad_config; the remote JSON holds none yet.
 */
public final class BannerAdConfig {
}
