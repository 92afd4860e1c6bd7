/*
 * Plain holder for a spinner row's label and divider, kept in the row's tag.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class SpinnerViewHolder {
    public TextView label;
    public View divider;

    private SpinnerViewHolder() {
    }

    /**
     * The int argument is ignored.
     */
    public SpinnerViewHolder(int i) {
        this();
    }
}
