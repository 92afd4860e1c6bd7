/*
 * One shared BannerSize INSTANCE, built privately and tagged with its KEY string.
 */
package ads3;

public final class SmallCtaRightSize extends BannerSize {
  public static final SmallCtaRightSize INSTANCE = new SmallCtaRightSize();
  public static final String KEY = "small_cta_right";

  private SmallCtaRightSize() {
    super(0);
  }
}
