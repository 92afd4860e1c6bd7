/*
 * Runnable that sets a progress label and its bar to 1 percent when run.
 */
package app.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressTextUpdater implements Runnable {
    public final int type;

    public final TextView textView;
    public final ProgressBar progressBar;

    public ProgressTextUpdater(TextView textView, ProgressBar progressBar, int type) {
        this.type = type;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so any type gives the text "1%" and progress 1.
        switch (type) {
            case 0:
                textView.setText("1%");
                progressBar.setProgress(1);
                break;
            default:
                textView.setText("1%");
                progressBar.setProgress(1);
                break;
        }
    }
}
