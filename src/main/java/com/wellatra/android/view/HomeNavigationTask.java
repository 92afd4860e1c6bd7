/*
 * Navigates from HomeActivity when an ad callback finishes, picking the target by mode. Mode 0
 * starts CreatedActivity with a plain Intent, mode 1 FlashLightActivity, mode 3
 * TextToSpeakActivity, and any value outside 0 to 3 ActivityListVideo. Every target except
 * CreatedActivity goes through startScreen.
 */
package com.wellatra.android.view;

import android.content.Intent;

import app.ads.AdCallback;
import com.wellatra.android.view.convert.ActivityListVideo;

public final class HomeNavigationTask implements AdCallback {
    public final int mode;
    public final HomeActivity activity;

    /**
     * HomeDialogClickListener builds this task with mode 2.
     */
    public HomeNavigationTask(HomeActivity activity, int mode) {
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
                scn.startScreen(ActivityListVideo.class);
                return;
            }
            case 0: {
                scn.startActivity(new Intent(scn, CreatedActivity.class));
                return;
            }
            case 1: {
                int defaultValue = HomeActivity.DEFAULT_VALUE;
                scn.startScreen(FlashLightActivity.class);
                return;
            }
            case 2: {
                break;
            }
            case 3: {
                int defaultValue = HomeActivity.DEFAULT_VALUE;
                scn.startScreen(TextToSpeakActivity.class);
                break;
            }
        }

    }
}
