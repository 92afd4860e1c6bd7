package androidx.activity;

import android.graphics.Point;
import android.view.Display;

/** The size of a display's area available to the app, in pixels (dialogs size themselves by it). */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static Point getDisplaySize(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size;
    }
}
