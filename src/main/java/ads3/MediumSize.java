/*
 * Single BannerSize instance; the private constructor blocks any other.
 */
package ads3;

public final class MediumSize extends BannerSize {
  public static final MediumSize INSTANCE = new MediumSize();
  public static final String KEY = "medium";

  private MediumSize() {
    super(0);
  }
}
