package ads.json;

/**
 * Absence is tested with != against ABSENT, so only that exact object marks a missing value.
 */
public abstract class AbsentMarker {
  // Sentinel for a parameter that has no value.
  public static final Object ABSENT = new Object();
}
