/*
 * Opens a screen from HomeActivity once an ad callback finishes, with the mode choosing which one.
 * Modes 0 and 1 both open ChooseContactActivity, mode 2 opens SelectActivity, and any other mode
 * opens ActivityAudioList. Each branch goes through startScreen and returns right after.
 */
package com.wellatra.android.view;

import app.ads.AdCallback;
import com.wellatra.android.view.merge.ActivityAudioList;

public final class HomeMenuTask implements AdCallback {
    public final int mode;
    public final HomeActivity activity;

    /**
     * mode is fixed at construction, so an instance opens the same screen every time it runs.
     */
    public HomeMenuTask(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        int i = this.mode;
        HomeActivity scn = this.activity;
        switch(i) {
            default: {
                int defaultValue = HomeActivity.DEFAULT_VALUE;
                scn.startScreen(ActivityAudioList.class);
                return;
            }
            case 0: {
                int defaultValue = HomeActivity.DEFAULT_VALUE;
                scn.startScreen(ChooseContactActivity.class);
                return;
            }
            case 1: {
                int defaultValue = HomeActivity.DEFAULT_VALUE;
                scn.startScreen(ChooseContactActivity.class);
                return;
            }
            case 2: {
                int defaultValue = HomeActivity.DEFAULT_VALUE;
                scn.startScreen(SelectActivity.class);
                return;
            }
        }

    }
}
