/*
 * Runnable that shows a given percentage on a label and a progress bar when run. For example,
 * value 42 gives the text "42%" and progress 42.
 */
package app.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressValueUpdater implements Runnable {
    public final int type;

    public final TextView textView;
    public final Integer value;
    public final ProgressBar progressBar;

    public ProgressValueUpdater(TextView textView, Integer value, ProgressBar progressBar, int type) {
        this.type = type;
        this.textView = textView;
        this.value = value;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        // Every type takes the same path. value is unboxed for the bar, so it must not be null.
        switch (type) {
            case 0:
                textView.setText(value + "%");
                progressBar.setProgress(value.intValue());
                break;
            default:
                textView.setText(value + "%");
                progressBar.setProgress(value.intValue());
                break;
        }
    }
}
