package app.anim;

import android.view.View;
import android.view.ViewGroup;

/**
 * Moves a fake-call slide button with the finger: kinds 9 and 12 push it from the right by the
 * dragged distance (answer in right-to-left languages, decline otherwise), kinds 10 and 11 from
 * the left (decline in right-to-left languages, answer otherwise).
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final View view;
    public final int distance;
    public final int kind;

    public DelayedAction(Object target, View view, int distance, int kind) {
        this.target = target;
        this.view = view;
        this.distance = distance;
        this.kind = kind;
    }

    @Override
    public void run() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (kind == 9 || kind == 12) {
            params.rightMargin = distance;
        } else {
            params.leftMargin = distance;
        }
        view.setLayoutParams(params);
    }
}
