/*
 * Handles every tap on the settings screen with one listener class, where the action code fixed at
 * construction picks the branch in onClick. The branches call into SettingActivity and its
 * AdManager, open web or store pages with ACTION_VIEW intents, build a feedback dialog, or start
 * ChangeLanguageActivity. Link targets for the privacy and publisher pages come from Firebase
 * Remote Config when it is available, with built-in fallback URLs otherwise. Failures to start an
 * activity are caught and ignored, so a tap with no handling app does nothing.
 */
package com.wellatra.android.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.DisplayUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.material.snackbar.a_2;
import com.wellatra.android.R;
import com.wellatra.android.view.changelanguage.ChangeLanguageActivity;

import app.ads.AdManager;
import app.ui.MenuClickListener;
import ads.bridge.MultiTypeAdapter;
import app.util.AppUtils;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    /**
     * Values 0 to 8 each have their own case in onClick; any other value opens
     * ChangeLanguageActivity.
     */
    public final int action;

    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                AppUtils.showRateAppDialog(activity, true, false, new MultiTypeAdapter(25, activity));
                break;
            case 1:
                activity.adManager.showConsentForm(activity, true);
                break;
            case 2: {
                try {
                    // The store details URL is built from this app's own package name; if no app
                    // handles the intent, the ActivityNotFoundException is swallowed and the tap
                    // does nothing.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                }
                break;
            }
            case 3: {
                String link = null;
                AdManager adManager = AdManager.getInstance(activity.selfActivity);
                try {
                    FirebaseRemoteConfig config = adManager.remoteConfig;
                    // With a null remoteConfig, link stays null and the fallback below is used; an
                    // exception from the lookup is printed and also leads to the fallback.
                    if (config != null) {
                        link = config.getString("link_privacy_policy");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fall back to the built-in link when the remote config has none
                String url = link == null || link.trim().isEmpty() ? "https://policy.example/" : link;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                break;
            }
            case 4: {
                try {
                    AdManager adManager = AdManager.getInstance(activity);
                    String link;
                    try {
                        FirebaseRemoteConfig config = adManager.remoteConfig;
                        if (config != null) {
                            // Here an empty string from remote config is used as is; the fallback
                            // applies only when the config is null or the lookup throws.
                            link = config.getString("link_publisher");
                        } else {
                            link = "https://publisher.example/";
                        }
                    } catch (Exception e) {
                        link = "https://publisher.example/";
                    }
                    // The outer try covers parsing and starting the activity, so any failure,
                    // including no browser, is swallowed.
                    Uri uri = Uri.parse(link);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                }
                break;
            }
            case 5:
                activity.onBackPressed();
                break;
            case 6: {
                SettingActivity context = activity.selfActivity;
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The back key and outside taps do not cancel this dialog.
                dialog.setCancelable(false);
                Point size = DisplayUtils.getDisplaySize(activity.getWindowManager().getDefaultDisplay());
                View dialogView = LayoutInflater.from(activity.selfActivity).inflate(R.layout.dialog_send_feedback, null);
                // Width is the display width minus 100 pixels, e.g. 1080 gives 980; height wraps
                // the content.
                dialog.setContentView(dialogView, new LinearLayout.LayoutParams(size.x - 100,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView cancelButton = dialogView.findViewById(R.id.btn_cancel);
                TextView okButton = dialogView.findViewById(R.id.btn_ok);
                EditText feedbackInput = dialogView.findViewById(R.id.txt_feedback);
                // The feedback field takes focus before the keyboard is shown, so typed text goes
                // into it.
                feedbackInput.requestFocus();
                AppUtils.showKeyboard(activity);
                activity.needsRefresh = true;
                cancelButton.setOnClickListener(new a_2(14, activity, dialog));
                okButton.setOnClickListener(new MenuClickListener(activity, feedbackInput, dialog, 7));
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            }
            case 7: {
                try {
                    // Settings.System.canWrite checks the special write-settings permission;
                    // without it the permission request is shown instead of the picker.
                    if (!Settings.System.canWrite(activity.getApplicationContext())) {
                        AppUtils.showPermissionRequest(activity);
                    } else {
                        // Case 7 passes 1 to pickRingtone and case 8 passes 0; apart from that the
                        // two cases are the same.
                        activity.pickRingtone(1);
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 8: {
                try {
                    if (!Settings.System.canWrite(activity.getApplicationContext())) {
                        AppUtils.showPermissionRequest(activity);
                    } else {
                        activity.pickRingtone(0);
                    }
                } catch (Exception e) {
                }
                break;
            }
            // Reached for any action outside 0 to 8.
            default:
                activity.startActivity(new Intent(activity, ChangeLanguageActivity.class));
                break;
        }
    }
}
