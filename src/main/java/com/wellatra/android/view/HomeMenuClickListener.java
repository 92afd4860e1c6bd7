/*
 * Click handler for the home screen's menu entries, with one instance per entry and the action
 * choosing the branch. Most branches disable the tapped button before opening another screen, so a
 * second tap cannot start it twice, and then log a click event. Once HomeActivity.openCount
 * reaches the AdManager's maxShowsTotal, the contact and flashlight entries go through an
 * interstitial ad. In that case they pass a task that opens the screen afterwards.
 */
package com.wellatra.android.view;

import android.view.Window;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ads.AdManager;
import app.db.PromoDatabaseHelper;

import com.wellatra.android.R;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.util.PermissionUtils;
import com.wellatra.android.utility.EventTrackingManager;
import com.wellatra.android.view.merge.ActivityAudioList;
import com.wellatra.android.view.merge.MergeService;

import prefs.SharedPrefs;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        HomeActivity homeActivity = this.activity;
        switch (action) {
            case 0:
                homeActivity.mergeButton.setEnabled(false);
                // The shared selection in ActivityAudioList is cleared, so the list opens with
                // nothing picked.
                ActivityAudioList.selectedMedia.clear();
                homeActivity.openAudioList();
                EventTrackingManager.newInstance(homeActivity).logEvent("click_merge_audio");
                break;
            case 1:
                homeActivity.contactButton.setEnabled(false);
                // 0 is PERMISSION_GRANTED. Without contacts permission, the target screen name is
                // saved in pendingScreen and permission is requested under code 11.
                if (ContextCompat.checkSelfPermission(homeActivity, "android.permission.READ_CONTACTS") != 0) {
                    homeActivity.pendingScreen = "ChooseContactActivity";
                    PermissionUtils.checkAndRequestPermissions(homeActivity, new String[]{"android.permission.READ_CONTACTS"}, 11);
                } else if (homeActivity.openCount >= AdManager.getInstance(homeActivity).maxShowsTotal) {
                    // The interstitial gets clickThreshold1 and a HomeMenuTask that carries on
                    // once the ad is done.
                    AdManager.getInstance(homeActivity).showInterstitial(homeActivity, AdManager.getInstance(homeActivity).clickThreshold1, new HomeMenuTask(homeActivity, 0));
                } else {
                    homeActivity.startScreen(ChooseContactActivity.class);
                }
                EventTrackingManager.newInstance(homeActivity).logEvent("click_contact_management");
                break;
            case 2:
                homeActivity.flashButton.setEnabled(false);
                // -1 is PERMISSION_DENIED, so this branch runs once phone-state permission is
                // granted. When permission is denied, the flashlight screen opens directly with no
                // counting or ad.
                if (ContextCompat.checkSelfPermission(homeActivity, "android.permission.READ_PHONE_STATE") != -1) {
                    // The flash count rises by one per tap until it reaches 5, then stays there,
                    // and a null where clause updates every row of count_flash. For example, a
                    // stored 3 becomes 4, while a stored 5 is left alone.
                    if (homeActivity.fileList.getFlashCount() < 5) {
                        PromoDatabaseHelper countHelper = homeActivity.fileList;
                        int flashCount = countHelper.getFlashCount() + 1;
                        SQLiteDatabase writableDatabase = countHelper.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("count", Integer.valueOf(flashCount));
                        writableDatabase.update("count_flash", contentValues, null, null);
                        writableDatabase.close();
                    }
                    if (homeActivity.openCount >= AdManager.getInstance(homeActivity).maxShowsTotal) {
                        AdManager.getInstance(homeActivity).showInterstitial(homeActivity, AdManager.getInstance(homeActivity).clickThreshold1, new HomeNavigationTask(homeActivity, 1));
                    } else {
                        homeActivity.startScreen(FlashLightActivity.class);
                    }
                } else {
                    homeActivity.startScreen(FlashLightActivity.class);
                }
                EventTrackingManager.newInstance(homeActivity).logEvent("click_flash");
                break;
            case 3:
                homeActivity.txtSpeakButton.setEnabled(false);
                // While MergeService is running, the text-to-voice screen is not opened and a
                // toast is shown instead.
                if (MergeService.isRunning) {
                    CenteredToast.show(homeActivity, R.string.txt_mering);
                } else {
                    homeActivity.openTextVoice();
                }
                EventTrackingManager.newInstance(homeActivity).logEvent("click_text_voice");
                break;
            case 4:
                int defaultValue = HomeActivity.DEFAULT_VALUE;
                homeActivity.getClass();
                Dialog dialog = new Dialog(homeActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                Point displaySize = androidx.activity.DisplayUtils.getDisplaySize(homeActivity.getWindowManager().getDefaultDisplay());
                View dialogView = LayoutInflater.from(homeActivity).inflate(R.layout.dialog_tutorial_fakecall, null);
                // The width is the display width less 100 pixels, and the height is WRAP_CONTENT.
                dialog.setContentView(dialogView, new LinearLayout.LayoutParams(displaySize.x - 100, -2));
                TextView cancelButton = (TextView) dialogView.findViewById(R.id.cancel);
                ((TextView) dialogView.findViewById(R.id.start)).setOnClickListener(new HomeDialogClickListener(homeActivity, dialog, 0));
                cancelButton.setOnClickListener(new HomeDialogClickListener(homeActivity, dialog, 1));
                dialog.setCancelable(false);
                dialog.show();
                EventTrackingManager.newInstance(homeActivity).logEvent("click_fake_call");
                break;
            case 5:
                int ignoredValue = HomeActivity.DEFAULT_VALUE;
                // My Files opens only when countMyFiles finds at least one file or the
                // did_delete_file_from_my_file flag is set. Otherwise the tap does nothing, logs
                // nothing and leaves the button enabled.
                if (homeActivity.countMyFiles() > 0 || SharedPrefs.getInstance(homeActivity).getBoolean("did_delete_file_from_my_file", false)) {
                    homeActivity.croppedImage.setEnabled(false);
                    homeActivity.openCreated();
                    EventTrackingManager.newInstance(homeActivity).logEvent("click_my_file");
                    break;
                }
                break;
            case 6:
                homeActivity.settingButton.setEnabled(false);
                homeActivity.startActivity(new Intent(homeActivity, SettingActivity.class));
                EventTrackingManager.newInstance(homeActivity).logEvent("click_settings");
                break;
            default:
                int unusedValue = HomeActivity.DEFAULT_VALUE;
                // Any other action hides the guide, and 8 is the value of View.GONE.
                homeActivity.showGuide(8);
                break;
        }
    }
}
