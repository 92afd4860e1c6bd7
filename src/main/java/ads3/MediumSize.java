package ads3;

public final class MediumSize extends BannerSize {
  /**
   * Sole instance, since the constructor is private; compare sizes by identity.
   */
  public static final MediumSize instance = new MediumSize();
  public static final String name = "medium";

  private MediumSize() {
    super(0);
  }
}
