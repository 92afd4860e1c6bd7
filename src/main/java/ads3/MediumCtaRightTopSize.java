/*
 * One shared BannerSize instance with the string KEY; its constructor is private.
 */
package ads3;

public final class MediumCtaRightTopSize extends BannerSize {
  public static final MediumCtaRightTopSize INSTANCE = new MediumCtaRightTopSize();
  public static final String KEY = "medium_cta_right_top";

  private MediumCtaRightTopSize() {
    super(0);
  }
}
