/*
 * Handles the buttons of a HomeActivity dialog. Mode 0 dismisses the dialog and starts a fake
 * call. Every other mode dismisses it and asks the shared AdManager for an interstitial at its
 * clickThreshold14 setting, passing a HomeNavigationTask built with mode 2 as the follow-up.
 */
package com.wellatra.android.view;

import android.app.Dialog;
import android.view.View;

import app.ads.AdManager;

public final class HomeDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeActivity activity;
    public final Dialog dialog;

    public HomeDialogClickListener(HomeActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mode;
        Dialog dlg = this.dialog;
        switch(i) {
            default: {
                HomeActivity scn = this.activity;
                int defaultValue = HomeActivity.DEFAULT_VALUE;
                scn.getClass();
                // The dialog is closed before the ad request, so it is gone whether or not an ad
                // appears.
                dlg.dismiss();
                AdManager.getInstance(scn).showInterstitial(scn, AdManager.getInstance(scn).clickThreshold14, new HomeNavigationTask(scn, 2));
            }
            break;
            case 0: {
                HomeActivity scn = this.activity;
                int defaultValue = HomeActivity.DEFAULT_VALUE;
                scn.getClass();
                dlg.dismiss();
                // No ad is requested on this path; the fake call starts at once.
                FakeCallActivity.startFakeCall(scn);
            }
        }

    }
}
