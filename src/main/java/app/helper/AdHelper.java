package app.helper;

import android.content.Context;

/** The process-wide ad helper slot that exiting the app clears (AppUtils.exitApp). */
public final class AdHelper {
    public static AdHelper instance;

    public AdHelper(Context context) {
    }
}
