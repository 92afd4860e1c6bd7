package app.config.remote;

/**
 * Result that records whether the remote work succeeded. Equality and hash depend only on
 * isSuccess.
 */
public final class Complete extends Result {

  public final boolean isSuccess;

  public Complete(boolean isSuccess) {
    super(0);
    this.isSuccess = isSuccess;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Complete)) {
      return false;
    }
    Complete complete = (Complete) o;
    return this.isSuccess == complete.isSuccess;
  }

  /**
   * returns an appropriate hashcode
   *
   * @return
   *   a hashcode value for an object.
   */
  @Override
  public final int hashCode() {
    // True hashes to 1 and false hashes to 0, so equal objects always share a hash.
    boolean z = this.isSuccess;
    if (z) {
      return 1;
    }
    return z ? 1 : 0;
  }

  /**
   * returns a string describing an object.
   *
   * @return
   *   a string describing an object.
   */
  @Override
  public final String toString() {
    return "Complete(isSuccess=" + this.isSuccess + ")";
  }
}
