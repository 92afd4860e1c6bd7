/*
 * Sets the conversion screen's progress text and bar to a fixed early value: mode 0 shows 1% and
 * any other mode shows 20%.
 */
package app.ui.convert;

import com.google.android.gms.internal.measurement.h7_2;
import com.wellatra.android.view.convert.VideoConvertActivity;

public final class ConvertProgressRunnable implements Runnable {
    public final h7_2 owner;
    public final int mode;

    public ConvertProgressRunnable(h7_2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // owner.target must hold the VideoConvertActivity, or this cast throws
                // ClassCastException.
                VideoConvertActivity activity = (VideoConvertActivity) owner.target;
                activity.progressNumberText.setText("1%");
                activity.progressBar.setProgress(1);
                break;
            default:
                activity = (VideoConvertActivity) owner.target;
                activity.progressNumberText.setText("20%");
                activity.progressBar.setProgress(20);
                break;
        }
    }
}
