/*
 * Runs a confirmed action chosen by kind; only kind 11 does anything, and any other kind returns
 * with no effect. For 11 it passes AdManager.getInstance's clickThreshold10 value and an
 * EditResetTask to showInterstitial, so the reset is handed to the ad manager rather than run
 * here. The payload must be an ImageView, or the cast throws.
 */
package androidx.fragment.app;

import android.widget.ImageView;

import app.ads.AdManager;
import app.dialog.ConfirmCallback;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.EditResetTask;

/**
 * Confirmed actions by kind. 11: the cutter's reset, run after the interstitial (payload the
 * remove-selection icon that the reset unchecks).
 */
public final class e_2 implements ConfirmCallback {
    public final int kind;
    public final Object target;
    public final Object payload;

    public e_2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onConfirmed() {
        switch (kind) {
            case 11: {
                EditActivity activity = (EditActivity) target;
                AdManager manager = AdManager.getInstance(activity);
                manager.showInterstitial(activity, manager.clickThreshold10, new EditResetTask(activity, (ImageView) payload));
                break;
            }
        }
    }
}
