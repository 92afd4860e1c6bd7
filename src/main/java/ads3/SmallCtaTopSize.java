/*
 * Single BannerSize INSTANCE paired with its KEY; construction is private.
 */
package ads3;

public final class SmallCtaTopSize extends BannerSize {
  public static final SmallCtaTopSize INSTANCE = new SmallCtaTopSize();
  public static final String KEY = "small_cta_top";

  private SmallCtaTopSize() {
    super(0);
  }
}
