/*
 * Dispatches clicks on the video list screen by mode: 0 opens the guide dialog, 1 acts as back,
 * and any other value opens search.
 */
package app.ui.convert;

import android.util.Log;
import android.view.View;

import com.wellatra.android.view.convert.ActivityListVideo;

import app.util.AppUtils;

public final class ListVideoClickListener implements View.OnClickListener {
    public final ActivityListVideo activity;
    public final int mode;

    public ListVideoClickListener(ActivityListVideo activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.showGuideDialog();
                break;
            case 1:
                activity.onBackPressed();
                break;
            default:
                // Focus moves to the search field first, before the keyboard and search are
                // opened.
                activity.searchInput.requestFocus();
                AppUtils.showKeyboard(activity);
                AppUtils.openSearch(activity);
                Log.d("DSFDHGJDF", "ok");
                break;
        }
    }
}
