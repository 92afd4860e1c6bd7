/*
 * Shared Result with no data, reachable only through INSTANCE.
 */
package app.config.remote;

public final class Empty extends Result {


  public static final Empty INSTANCE = new Empty();

  private Empty() {
    super(0);
  }
}
