/*
 * Shared single BannerSize instance, identified by KEY and built only privately.
 */
package ads3;

public final class MediumCtaTopSize extends BannerSize {
  public static final MediumCtaTopSize INSTANCE = new MediumCtaTopSize();
  public static final String KEY = "medium_cta_top";

  private MediumCtaTopSize() {
    super(0);
  }
}
