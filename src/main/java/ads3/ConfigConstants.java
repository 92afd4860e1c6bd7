/*
 * Holds no state; the public constructor ignores marker and just runs the private one.
 */
package ads3;

public final class ConfigConstants {
  private ConfigConstants() {
  }

  public ConfigConstants(int marker) {
    this();
  }
}
