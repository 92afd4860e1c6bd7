package com.wellatra.android.view;

import android.view.View;

import app.ads.AdManager;
import ads.bridge.MultiTypeAdapter;
import app.util.AppUtils;

/**
 * Click handler for ChooseContactActivity: kind 0 opens the menu, kind 1 goes back, any other kind
 * shows an interstitial.
 */
public final class ContactActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final ChooseContactActivity activity;

    public ContactActivityClickListener(ChooseContactActivity chooseContactActivity, int kind) {
        this.kind = kind;
        this.activity = chooseContactActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppUtils.handleMenuClick(this.activity);
                return;
            case 1:
                this.activity.onBackPressed();
                return;
            default:
                // Shows the manager's current interstitial. Whatever follows the ad is left to the
                // ActivityCallback built here.
                ChooseContactActivity chooseContactActivity = this.activity;
                AdManager.getInstance(chooseContactActivity).showInterstitial(chooseContactActivity, AdManager.getInstance(chooseContactActivity).clickThreshold3, new MultiTypeAdapter(19, chooseContactActivity));
                return;
        }
    }
}
