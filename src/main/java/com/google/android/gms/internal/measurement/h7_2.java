package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaScannerConnection;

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
import app.ui.convert.ConvertProgressRunnable;
import app.util.AppUtils;
import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.utility.EventTrackingManager;
import com.wellatra.android.utility.HandleBilling;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.ProgressUpdateRunnable;
import com.wellatra.android.view.convert.VideoConvertActivity;

import prefs.PreferenceHelper;

/**
 * FFmpeg progress and result by kind. 23: the editor's source turned into its temporary WAV
 * (payload the source path), which is then loaded. 25: a video's sound converted to MP3 (payload
 * the file's title), which then opens in the player. As a DeleteListener, 22: a file of My files
 * (payload its path) was deleted from the list. 20: the remove-ads product was looked up (target the
 * billing controller, payload the activity): its purchase flow starts. As an AdCallback, 24: the
 * purchase went through (target the settings screen, payload its buy row); 21: the contact's new
 * ringtone was confirmed (target ChoosingRingtoneActivity, payload its dialog): back to the contacts.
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
            case 25:
                new ConvertProgressRunnable(this, 0).run();
                break;
        }
    }

    @Override
    public void onProgress(Integer progress) {
        switch (kind) {
            case 23:
                new ProgressUpdateRunnable((EditActivity) target, progress / 100.0).run();
                break;
            case 25: {
                // The percentage only moves forward from the value reset when the conversion began.
                VideoConvertActivity activity = (VideoConvertActivity) target;
                if (progress > activity.convertProgress) {
                    activity.convertProgress = progress;
                    activity.progressNumberText.setText(progress + "%");
                    activity.progressBar.setProgress(progress);
                }
                break;
            }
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
            case 25: {
                // A cancel has already closed the dialog and deleted the output: nothing opens.
                VideoConvertActivity activity = (VideoConvertActivity) target;
                if (!activity.progressDialog.isShowing()) {
                    break;
                }
                activity.progressDialog.dismiss();
                // From now on Convert asks for a name first.
                PreferenceHelper.putBoolean(activity, "IsFirstConvertVideo", false);
                MediaScannerConnection.scanFile(activity, new String[]{activity.outPath}, null, null);
                AppUtils.updateNewCreatedFiles(activity, activity.outPath, true);
                EventTrackingManager.newInstance(activity).logEvent(EventTrackingManager.CONVERTED_VIDEO_SUCCESS);
                VideoConvertActivity.openPlayAudio(activity, (String) payload);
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
            case 25: {
                VideoConvertActivity activity = (VideoConvertActivity) target;
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    new File(activity.outPath).delete();
                    CenteredToast.show(activity, R.string.err_merging_audio);
                }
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
        switch (kind) {
            case 21:
                ((Dialog) payload).dismiss();
                ((Activity) target).finish();
                break;
            case 24:
                ((Activity) target).runOnUiThread(new UiTaskRunnable(18, this));
                break;
        }
    }
}
