package app.ringtone.ui;

import androidx.appcompat.app.j0_2;

import com.wellatra.android.view.merge.ActivityPlayMedia;
import com.wellatra.android.view.merge.ActivityProgressMerging;

/**
 * Opens the play screen for the merge result. Kind 0 expects listener to be the progress receiver
 * (j0_2) whose target is an ActivityProgressMerging. Any other kind expects the ActivityProgressMerging
 * itself. Passing the wrong type throws ClassCastException.
 */
public final class PlayMediaRunnable implements Runnable {
    public final int kind;
    public final Object listener;

    public PlayMediaRunnable(int i, Object obj) {
        this.kind = i;
        this.listener = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.listener;
        switch (i) {
            case 0:
                ActivityProgressMerging activityProgressMerging = (ActivityProgressMerging) ((j0_2) obj).target;
                activityProgressMerging.startActivity(ActivityPlayMedia.createIntent(activityProgressMerging));
                return;
            default:
                ActivityProgressMerging activityProgressMerging2 = (ActivityProgressMerging) obj;
                String str = ActivityProgressMerging.mergedFileName;
                activityProgressMerging2.getClass();
                activityProgressMerging2.startActivity(ActivityPlayMedia.createIntent(activityProgressMerging2));
                return;
        }
    }
}
