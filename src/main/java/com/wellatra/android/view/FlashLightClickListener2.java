/*
 * Click listener for FlashLightActivity: kind 0 passes the activity to AppUtils.launchFor, and
 * every other kind closes the activity with finish.
 */
package com.wellatra.android.view;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import app.util.AppUtils;

public final class FlashLightClickListener2 implements View.OnClickListener {
    /**
     * Set once by the constructor; only the value 0 takes the launch path.
     */
    public final int kind;
    public final FlashLightActivity activity;

    public FlashLightClickListener2(FlashLightActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int n2 = this.kind;
        FlashLightActivity flashLightActivity = this.activity;
        switch (n2) {
            default: {
                ArrayList arrayList = FlashLightActivity.appList;
                // Any nonzero kind leaves the screen without further work.
                flashLightActivity.finish();
                return;
            }
            case 0: 
        }
        ArrayList arrayList = FlashLightActivity.appList;
        flashLightActivity.getClass();
        AppUtils.launchFor((Activity)flashLightActivity);
    }
}
