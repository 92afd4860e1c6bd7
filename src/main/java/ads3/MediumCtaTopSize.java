package ads3;

public final class MediumCtaTopSize extends BannerSize {
  /**
   * Sole instance, since the constructor is private; compare sizes by identity.
   */
  public static final MediumCtaTopSize instance = new MediumCtaTopSize();
  public static final String name = "medium_cta_top";

  private MediumCtaTopSize() {
    super(0);
  }
}
