/*
 * Click listener for the fake call settings dialogs; each kind first dismisses the dialog it was
 * built with, then may act on FakeCallSettingActivity. Kinds 0, 5, 6 and unlisted values only
 * dismiss. The others open the overlay permission screen, call setOverlayVisibility(0), open
 * AudioRecorderActivity or an audio picker behind a storage permission check, switch voice off, or
 * store delayMillis as the countdown length. Launches use request codes 1, 2 and 3, and permission
 * requests use 111 and 333.
 */
package com.wellatra.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wellatra.android.R;
import com.wellatra.android.util.PermissionUtils;

import prefs.PreferenceHelper;

public final class FakeCallDialogActionListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values 0 to 8 have cases.
     */
    public final int kind;
    public final FakeCallSettingActivity activity;
    public final Dialog dialog;

    public FakeCallDialogActionListener(FakeCallSettingActivity activity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int n2 = this.kind;
        FakeCallSettingActivity fakeCallSettingActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (n2) {
            default: {
                dialog.dismiss();
                return;
            }
            case 8: {
                dialog.dismiss();
                CountDownTimer timer = FakeCallSettingActivity.fakeCallTimer;
                fakeCallSettingActivity.getClass();
                // Opens the system overlay permission screen for this app's package; the activity
                // gets the outcome with request code 3.
                fakeCallSettingActivity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + fakeCallSettingActivity.getPackageName())), 3);
                return;
            }
            case 7: {
                dialog.dismiss();
                CountDownTimer timer = FakeCallSettingActivity.fakeCallTimer;
                fakeCallSettingActivity.setOverlayVisibility(0);
                return;
            }
            case 6: {
                dialog.dismiss();
                return;
            }
            case 5: {
                dialog.dismiss();
                return;
            }
            case 4: {
                dialog.dismiss();
                // Without read permission, both read and write storage are requested under code
                // 333, and the recorder is not opened on this tap.
                if (ContextCompat.checkSelfPermission((Context)fakeCallSettingActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions((Activity)fakeCallSettingActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 333);
                } else {
                    CountDownTimer timer = FakeCallSettingActivity.fakeCallTimer;
                    fakeCallSettingActivity.getClass();
                    try {
                        // The recorder opens with isFakeCall set and request code 1. Any exception
                        // thrown while launching is swallowed, so the tap then only dismisses the
                        // dialog.
                        Intent intent = new Intent((Context)fakeCallSettingActivity, AudioRecorderActivity.class);
                        intent.putExtra("isFakeCall", true);
                        fakeCallSettingActivity.startActivityForResult(intent, 1);
                    }
                    catch (Exception exception) {
                        // empty catch block
                    }
                }
                return;
            }
            // Same permission gate as kind 4 (media audio on Android 13+), with request code 111. When granted, a chooser for
            // external audio returns with code 2. A missing handler is ignored.
            case 3: {
                dialog.dismiss();
                if (ContextCompat.checkSelfPermission((Context)fakeCallSettingActivity, PermissionUtils.getReadMediaPermission()) != 0) {
                    PermissionUtils.requestMediaPermissions(fakeCallSettingActivity, 111);
                } else {
                    fakeCallSettingActivity.getClass();
                    try {
                        fakeCallSettingActivity.startActivityForResult(Intent.createChooser(new Intent("android.intent.action.PICK", MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), "Select Media"), 2);
                    }
                    catch (ActivityNotFoundException activityNotFoundException) {}
                }
                return;
            }
            case 2: {
                dialog.dismiss();
                // Turns voice off and stores the no-speaking state string from resources as
                // StateMedia.
                PreferenceHelper.putBoolean((Context)fakeCallSettingActivity, "IsVoice", false);
                PreferenceHelper.putString((Context)fakeCallSettingActivity, "StateMedia", fakeCallSettingActivity.getResources().getString(R.string.state_tab_item_speaking_no));
                // Reads back the value just written; the cancel string default applies only when
                // StateMedia is absent.
                fakeCallSettingActivity.mediaStateText.setText((CharSequence)PreferenceHelper.getString((Context)fakeCallSettingActivity, "StateMedia", fakeCallSettingActivity.getResources().getString(R.string.alert_button_cancel_app)));
                return;
            }
            case 1: {
                // With no countdown running, the state text returns to the selected delay label;
                // the dialog is dismissed either way.
                if (!PreferenceHelper.getBoolean((Context)fakeCallSettingActivity.getApplicationContext(), "IsRunCountDown", false)) {
                    dialog.dismiss();
                    fakeCallSettingActivity.stateText.setText((CharSequence)fakeCallSettingActivity.selectedTimeLabel);
                } else {
                    dialog.dismiss();
                }
                // Runs only when the stored delay differs from the newly chosen delayMillis while
                // a countdown is running. For example, 30000 stored and 60000 chosen cancels
                // whichever timers exist, while choosing 30000 again leaves them running.
                if (PreferenceHelper.getCountDownTimer((Context)fakeCallSettingActivity.getApplicationContext()) != fakeCallSettingActivity.delayMillis && PreferenceHelper.getBoolean((Context)fakeCallSettingActivity, "IsRunCountDown", false)) {
                    CountDownTimer timer = FakeCallSettingActivity.countDownTimer;
                    if (timer != null) {
                        // The timer is cancelled and its static field cleared; the state text's
                        // size, color and typeface return to the idle look.
                        timer.cancel();
                        FakeCallSettingActivity.countDownTimer = null;
                        fakeCallSettingActivity.stateText.setTextSize(14.0f);
                        fakeCallSettingActivity.stateText.setTextColor(fakeCallSettingActivity.getResources().getColor(R.color.color_text_note));
                        fakeCallSettingActivity.stateText.setTypeface(Typeface.DEFAULT);
                        fakeCallSettingActivity.stateText.setText((CharSequence)fakeCallSettingActivity.selectedTimeLabel);
                    }
                    fakeCallSettingActivity.startButton.setText((CharSequence)fakeCallSettingActivity.getString(R.string.text_btn_fakecall));
                    // Cleared so that later checks of IsRunCountDown, including the first test
                    // above on the next click, treat the countdown as stopped.
                    PreferenceHelper.putBoolean((Context)fakeCallSettingActivity, "IsRunCountDown", false);
                    CountDownTimer timer1 = FakeCallSettingActivity.fakeCallTimer;
                    if (timer1 != null) {
                        timer1.cancel();
                        FakeCallSettingActivity.fakeCallTimer = null;
                    }
                }
                // Saved last, after the comparison above, so the old value is still there to
                // compare against; apply writes asynchronously.
                PreferenceManager.getDefaultSharedPreferences((Context)fakeCallSettingActivity.getApplicationContext()).edit().putInt("CountDownTimer", fakeCallSettingActivity.delayMillis).apply();
                return;
            }
            case 0: 
        }
        // Kind 0 lands here after the switch and only dismisses.
        dialog.dismiss();
    }
}
