package app.common;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

/**
 * Posted work by kind: 16 closes the hidden-scan result dialog (target: the audio list fragment,
 * view: the dialog); 17..20 put a fake-call slide button back where its drag began (target: the
 * SlideTouchListener of modes 0..3, view: the button). Modes 0 and 3 drag the button by its right
 * margin, modes 1 and 2 by its left margin (app.anim.DelayedAction); that margin goes back to 0.
 */
public final class DismissRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object view;

    public DismissRunnable(int kind, Object target, Object view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 16) {
            Dialog dialog = (Dialog) view;
            if (dialog.isShowing()) dialog.dismiss();
            return;
        }
        View button = (View) view;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        if (kind == 17 || kind == 20) params.rightMargin = 0;
        else params.leftMargin = 0;
        button.setLayoutParams(params);
    }
}
