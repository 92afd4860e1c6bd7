/*
 * Stateless class; its int constructor ignores the argument and delegates.
 */
package app.config.remote;

public final class Defaults {


  private Defaults() {
  }

  public Defaults(int marker) {
    this();
  }
}
