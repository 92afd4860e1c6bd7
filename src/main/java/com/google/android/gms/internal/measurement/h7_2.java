package com.google.android.gms.internal.measurement;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.File;
import java.util.List;

import app.ads.AdCallback;
import app.dialog.UiTaskRunnable;

import app.listener.DeleteListener;
import app.ringtone.ui.MergeTaskListener;
import app.util.AppUtils;
import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.utility.HandleBilling;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.ProgressUpdateRunnable;

/**
 * FFmpeg progress and result by kind. 23: the editor's source turned into its temporary WAV
 * (payload the source path), which is then loaded. As a DeleteListener, 22: a file of My files
 * (payload its path) was deleted from the list. 20: the remove-ads product was looked up (target the
 * billing controller, payload the activity): its purchase flow starts. As an AdCallback, 24: the
 * purchase went through (target the settings screen, payload its buy row).
 */
public final class h7_2 implements MergeTaskListener, DeleteListener, SkuDetailsResponseListener, AdCallback {
    public final int kind;
    public final Object target;
    public final Object payload;

    public h7_2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onStart() {
        switch (kind) {
            case 23:
                ((EditActivity) target).showLoadingDialog();
                break;
        }
    }

    @Override
    public void onProgress(Integer progress) {
        switch (kind) {
            case 23:
                new ProgressUpdateRunnable((EditActivity) target, progress / 100.0).run();
                break;
        }
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            case 23: {
                EditActivity activity = (EditActivity) target;
                activity.sourceFile = new File(activity.tempWavPath);
                activity.loadAudio();
                break;
            }
        }
    }

    @Override
    public void onFailure() {
        switch (kind) {
            case 23: {
                EditActivity activity = (EditActivity) target;
                activity.showErrorDialog(activity.getResources().getText(R.string.read_error), new Exception((String) payload));
                break;
            }
        }
    }

    @Override
    public void onDelete() {
        switch (kind) {
            case 22: {
                // The delete dialog took the row out of the shown list; the full list, the app's
                // own file list and the saved count follow, and an empty list shows its label.
                CreatedActivity activity = (CreatedActivity) target;
                String path = (String) payload;
                for (int i = 0; i < activity.allItems.size(); i++) {
                    if (((MediaObj) activity.allItems.get(i)).name.equals(path)) {
                        activity.allItems.remove(i);
                        break;
                    }
                }
                AppUtils.updateMyFiles(activity, path, false);
                AppUtils.setMyFileQuantity(activity, activity.allItems.size());
                prefs.SharedPrefs.getInstance(activity).putBoolean("did_delete_file_from_my_file", true);
                if (activity.mediaItems.size() == 0) {
                    activity.noSongLabel.setVisibility(android.view.View.VISIBLE);
                    activity.setDeleteButtonVisible(false);
                }
                break;
            }
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        HandleBilling controller = (HandleBilling) target;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            if (skuDetailsList.size() > 0) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                controller.billingClient.launchBillingFlow((Activity) payload, flowParams);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR
                || billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
            CenteredToast.show(controller.mContext, R.string.alert_buy_error);
        }
    }

    @Override
    public void onFinished() {
        ((Activity) target).runOnUiThread(new UiTaskRunnable(18, this));
    }
}
