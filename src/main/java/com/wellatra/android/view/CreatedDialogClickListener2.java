package com.wellatra.android.view;

import android.app.Dialog;
import android.view.View;

import app.ads.AdManager;
import ads.bridge.MultiTypeAdapter;
import app.util.AppUtils;
import callback.ActionCallback;

/**
 * Mode 0 shows an ad, then task 15. Modes 1 and 2 only close the dialog. Mode 3 closes it and
 * checks permissions. Others close it and show the item guide.
 */
public final class CreatedDialogClickListener2 implements View.OnClickListener {
    public final int mode;
    public final CreatedActivity activity;
    public final Dialog dialog;

    public CreatedDialogClickListener2(CreatedActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mode;
        CreatedActivity scn = this.activity;
        Dialog dialog = this.dialog;
        switch(i) {
            case 0: {
                // The dialog is left open on this path, and the ad is gated by clickThreshold5.
                AdManager.getInstance(scn).showInterstitial(scn, AdManager.getInstance(scn).clickThreshold5, new ActionCallback(15, this));
                return;
            }
            case 1: {
                dialog.dismiss();
                return;
            }
            case 2: {
                dialog.dismiss();
                return;
            }
            case 3: {
                dialog.dismiss();
                // successShown is set before the permission check starts. The default path clears
                // it before showing the guide.
                scn.successShown = true;
                AppUtils.checkPermissions(scn, true, true, new MultiTypeAdapter(21, this));
                return;
            }
            default: {
                dialog.dismiss();
                scn.successShown = false;
                scn.showItemGuide();
            }
        }

    }
}
