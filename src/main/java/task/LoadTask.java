package task;

import android.content.Context;
import android.os.AsyncTask;

import com.wellatra.android.view.FlashLightActivity;
import com.wellatra.android.view.ListAppActivity;

/**
 * Loads the launchable apps into FlashLightActivity's shared lists, sorted into the sections of
 * ListAppActivity, away from the main thread. A ListAppActivity that opened before the load ended
 * waits on its loading view (isCallActive) and gets its list here.
 */
public final class LoadTask extends AsyncTask<Void, Void, Void> {
    public final FlashLightActivity activity;
    public final int kind;

    public LoadTask(FlashLightActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Context context = activity.getApplicationContext();
        FlashLightActivity.selectedApps.clear();
        FlashLightActivity.pendingApps.clear();
        ListAppActivity.loadLaunchableApps(context);
        ListAppActivity.buildAppList(context);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        FlashLightActivity.isFlashEnabled = true;
        if (FlashLightActivity.isCallActive) {
            FlashLightActivity.isCallActive = false;
            activity.listApp.setupAdapter(activity);
        }
    }
}
