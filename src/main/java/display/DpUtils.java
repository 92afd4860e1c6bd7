package display;

import android.content.Context;

/** Dimension helpers of the custom seek bar's parts. */
public final class DpUtils {
    private DpUtils() {
    }

    /** dp to whole pixels, rounded: 12 dp at density 2.0 gives 24. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
