/*
 * Handles two buttons of the merge progress screen: kind 0 lets the merge continue in the
 * background, stores a flag, shows a toast and returns to HomeActivity; any other kind asks the
 * activity to show its stop dialog.
 */
package app.ringtone.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.wellatra.android.R;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.view.HomeActivity;
import com.wellatra.android.view.merge.ActivityProgressMerging;

public final class MergingStopClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityProgressMerging activity;

    public MergingStopClickListener(ActivityProgressMerging activityProgressMerging, int i) {
        this.kind = i;
        this.activity = activityProgressMerging;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ActivityProgressMerging activityProgressMerging = this.activity;
        switch (i) {
            case 0:
                String str = ActivityProgressMerging.mergedFileName;
                activityProgressMerging.getClass();
                // The flag is a static on ActivityProgressMerging and is also saved under
                // key_boolean in MyPreferences (mode 0, MODE_PRIVATE) so it outlives this
                // activity.
                ActivityProgressMerging.isFileDeleted = true;
                SharedPreferences.Editor edit = activityProgressMerging.getApplicationContext().getSharedPreferences("MyPreferences", 0).edit();
                edit.putBoolean("key_boolean", ActivityProgressMerging.isFileDeleted);
                // apply writes to disk asynchronously, but the new value is visible at once to
                // readers of the same preferences.
                edit.apply();
                Log.e("check_delete", "Run_under =" + ActivityProgressMerging.outputFilePath);
                Log.e("OUTPUT_FILE", "value_put = " + ActivityProgressMerging.isFileDeleted);
                CenteredToast.show(activityProgressMerging, R.string.toast_run_backgroud);
                // HomeActivity is started before finish so this screen leaves the back stack.
                activityProgressMerging.startActivity(new Intent(activityProgressMerging, HomeActivity.class));
                activityProgressMerging.finish();
                return;
            default:
                String str2 = ActivityProgressMerging.mergedFileName;
                activityProgressMerging.showStopDialog();
                return;
        }
    }
}
