/*
 * Click listener for SelectActivity with three paths. Kind 0 reselects the current tab, kind 1
 * starts a folder scan in the audio list fragment behind a loading dialog, and any other kind
 * opens the system content picker. The scan path does nothing when audioListFragment is null.
 */
package com.wellatra.android.view;

import android.view.Window;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.wellatra.android.R;

import app.ads.AdManager;
import app.dialog.UiTaskRunnable;
import app.audio.AudioListFragment;
import com.wellatra.android.utility.EventTrackingManager;

public final class SelectActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectActivity activity;

    public SelectActionClickListener(SelectActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View object) {
        int n2 = this.kind;
        SelectActivity selectActivity = this.activity;
        switch (n2) {
            default: {
                int n3 = SelectActivity.selectMode;
                selectActivity.getClass();
                // Sets bannerClicked on the AdManager for this activity before the picker opens.
                AdManager.getInstance((Activity)selectActivity).bannerClicked = true;
                // The initial location is the Music directory on primary external storage, given
                // as a documents provider URI; the picker treats it as a hint.
                Uri uri = Uri.parse((String)"content://com.android.externalstorage.documents/document/primary:" + Environment.DIRECTORY_MUSIC);
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                // Any MIME type is accepted; the result comes back through pickFileLauncher.
                intent.setType("*/*");
                intent.putExtra("android.provider.extra.INITIAL_URI", (Parcelable)uri);
                selectActivity.pickFileLauncher.launch(intent);
                return;
            }
            case 0: {
                selectActivity.selectTab(selectActivity.currentTab);
                return;
            }
            case 1: 
        }
        AudioListFragment audioListFragment;
        if ((audioListFragment = selectActivity.audioListFragment) != null) {
            // The loading dialog is built once and kept on the fragment, so later scans reuse it.
            if (audioListFragment.loadingDialog == null) {
                audioListFragment.loadingDialog = new Dialog((Context)audioListFragment.activity);
                audioListFragment.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (audioListFragment.loadingDialog.getWindow() != null) {
                    audioListFragment.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                }
                View view = audioListFragment.getLayoutInflater().inflate(R.layout.layout_progress_loading, null);
                TextView textView = (TextView)view.findViewById(R.id.label_loading);
                // Label text is 16 sp.
                textView.setTextSize(2, 16.0f);
                textView.setText(R.string.title_loadding);
                audioListFragment.loadingDialog.setContentView(view);
                audioListFragment.loadingDialog.setCancelable(false);
            }
            // Shown only when not already visible, so repeated taps do not call show again on an
            // open dialog.
            if (audioListFragment.loadingDialog != null && !audioListFragment.loadingDialog.isShowing()) {
                audioListFragment.loadingDialog.show();
            }
            // The folder list is emptied right away; the kind 2 UiTaskRunnable posted to the main
            // thread runs one second later.
            audioListFragment.folders.clear();
            new Handler(Looper.getMainLooper()).postDelayed((Runnable)new UiTaskRunnable(2, (Object)audioListFragment), 1000L);
            EventTrackingManager.newInstance((Context)selectActivity).logEvent("click_scan");
        }
    }
}
