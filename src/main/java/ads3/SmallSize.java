/*
 * Single BannerSize INSTANCE; others cannot construct more.
 */
package ads3;

public final class SmallSize extends BannerSize {
  public static final SmallSize INSTANCE = new SmallSize();
  public static final String KEY = "small";

  private SmallSize() {
    super(0);
  }
}
