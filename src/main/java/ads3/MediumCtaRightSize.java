/*
 * Single shared BannerSize INSTANCE, made by a private constructor and labeled by KEY.
 */
package ads3;

public final class MediumCtaRightSize extends BannerSize {
  public static final MediumCtaRightSize INSTANCE = new MediumCtaRightSize();
  public static final String KEY = "medium_cta_right";

  private MediumCtaRightSize() {
    super(0);
  }
}
