/*
 * Base for results; subclasses must use the int constructor.
 */
package app.config.remote;

public abstract class Result {


  private Result() {
  }

  public Result(int marker) {
    this();
  }
}
