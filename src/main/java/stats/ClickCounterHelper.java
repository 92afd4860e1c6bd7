package stats;

/**
 * Counts the editor's delete clicks for this process.
 */
public final class ClickCounterHelper {
    public static int count;

    public static void increment() {
        count++;
    }
}
