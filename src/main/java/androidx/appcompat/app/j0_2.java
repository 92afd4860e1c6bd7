package androidx.appcompat.app;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatra.android.view.merge.ActivityProgressMerging;
import com.wellatra.android.view.merge.MergeService;

import app.ringtone.ui.PlayMediaRunnable;

/**
 * Local broadcasts of the merge; kind picks the receiver. Kind 4 (target: ActivityProgressMerging)
 * takes MergeService's "FILTER_PROGRESS": "progress" shows the percentage, "success" 1 opens the
 * play screen and leaves the progress screen. Kind 5 (target: MergeService) takes
 * "remove_notification" from the play screen: it removes the merge notification and stops the
 * service.
 */
public final class j0_2 extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public j0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 4: {
                ActivityProgressMerging activity = (ActivityProgressMerging) target;
                if (intent.hasExtra("progress")) {
                    activity.progressText.setText(intent.getIntExtra("progress", 0) + "%");
                }
                if (intent.getIntExtra("success", 0) == 1) {
                    activity.progressText.setText("100%");
                    activity.runOnUiThread(new PlayMediaRunnable(0, this));
                    activity.finish();
                }
                return;
            }
            default: {
                MergeService service = (MergeService) target;
                if (intent.getBooleanExtra("remove", false)) {
                    ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
                    service.stopSelf();
                }
            }
        }
    }
}
