/*
 * Shared single BannerSize for its KEY; outside code cannot construct another.
 */
package ads3;

public final class SmallForPopupSize extends BannerSize {
  public static final SmallForPopupSize INSTANCE = new SmallForPopupSize();
  public static final String KEY = "small_for_popup";

  private SmallForPopupSize() {
    super(0);
  }
}
