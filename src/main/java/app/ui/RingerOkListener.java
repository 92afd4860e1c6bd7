package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.wellatra.android.view.FakeCallActivity;
import com.wellatra.android.view.FakeCallSettingActivity;
import com.wellatra.android.view.RingerModeRunnable;

import prefs.PreferenceHelper;
import prefs.SharedPrefs;

/**
 * OK of the ringer-mode reminder (kind 2): counts the reminder for the day, turns the ringer on
 * for the call (the mode it had goes back when the call ends, see RingerModeRunnable) and goes on
 * to the countdown or the call, as the settings screen's start button does.
 */
public final class RingerOkListener implements View.OnClickListener {
    public final FakeCallSettingActivity activity;
    public final Dialog dialog;
    public final int shownCount;
    public final int kind;

    public RingerOkListener(FakeCallSettingActivity activity, Dialog dialog, int shownCount, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.shownCount = shownCount;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putLong("last_time_clicked_ok_ringtone_popup", System.currentTimeMillis())
                .putInt("NumberShowRingerMode", shownCount + 1)
                .apply();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        try {
            // Leaving silent mode needs Do Not Disturb access on newer phones; without it the
            // ringer stays as it is and nothing is restored later.
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            SharedPrefs.getInstance(activity).putInt(ringerMode, RingerModeRunnable.KEY_RINGER_MODE);
        } catch (SecurityException ignored) {
        }
        if (PreferenceHelper.getDelay(activity) != 0) {
            activity.startCountDown();
        } else {
            FakeCallActivity.startFakeCall(activity);
            activity.setOverlayVisibility(View.GONE);
        }
    }
}
