/*
 * Reacts to phone-state broadcasts by deciding whether the camera flash should blink for an
 * incoming call. Each broadcast reloads settings from the database and shared preferences, and
 * stores the flash timing in static fields shared by every instance. A static main-thread Handler
 * and a static FlashRunnable are also kept. Ringing creates the Handler, installs a new
 * FlashCamera in the FlashController singleton, and posts the runnable only after every gate
 * passes. Idle or off-hook removes any pending run and posts a flash-off state to
 * FlashLightActivity.
 */
package com.wellatra.android.receiver;

import model.FlashConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import app.db.PromoDatabaseHelper;

import com.wellatra.android.view.FlashLightActivity;

import flash.FlashCamera;
import flash.FlashController;

import java.util.Calendar;
import java.util.Date;

import prefs.PreferenceHelper;
import prefs.SharedPrefs;

import task.FlashRunnable;

public class CallReceiver extends BroadcastReceiver {
    /**
     * Created the first time the phone rings; until then, idle and off-hook broadcasts have
     * nothing to cancel.
     */
    public static Handler handler;
    public static int flashOffTime = 0;
    public static int flashCount = 0;
    public static int flashDelay = 0;

    /**
     * A single shared instance, so removeCallbacks from a later broadcast cancels what an earlier
     * broadcast posted.
     */
    public static final FlashRunnable flashRunnable = new FlashRunnable();

    public Context context;
    public boolean isBatteryOk;
    public boolean isSilentMode;
    public boolean isFlashOnCall;
    public boolean isTimeOffFlash;
    public FlashConfig config;
    public PromoDatabaseHelper settingsDb;
    public boolean isFlashEnabled = false;
    public boolean isOffFlashWhenUseDevice = false;
    public boolean isTypeFlash = false;

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;
        String stringExtra = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        boolean isPhoneMuted = false;
        this.settingsDb = new PromoDatabaseHelper(context);

        this.settingsDb.getFlashType();
        this.config = this.settingsDb.getAskNotification();

        // If any step here throws, the rest of the block is skipped. On a new instance
        // isFlashEnabled is still false, so a missing config makes a ringing call return before
        // flashing.
        try {
            Intent batteryStatus = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // The battery level must be strictly above the stored threshold, which defaults to 3;
            // a level of exactly 3 blocks flashing.
            this.isBatteryOk = level > SharedPrefs.getInstance(context).getInt(3, "battery_level");
            this.isTimeOffFlash = SharedPrefs.getInstance(context).getBoolean("timer_flash", false);

            this.isTypeFlash = SharedPrefs.getInstance(context).getInt(0, "type_flash") == 1;

            // A type_flash of 1 selects the stop-break pattern: with defaults, flashDelay is 750 +
            // 400 = 1150, flashOffTime is 50 and flashCount is 8. Any other value selects the
            // continuity pattern: flashDelay is 450 + 50 = 500, flashOffTime is 450 and flashCount
            // is 2.
            if (this.isTypeFlash) {
                flashDelay = SharedPrefs.getInstance(context).getInt(750, "time_delay_flash_stopbreak") + 400;
            } else {
                flashDelay = SharedPrefs.getInstance(context).getInt(450, "time_off_flash_continuity") + 50;
            }

            if (this.isTypeFlash) {
                flashOffTime = 50;
            } else {
                flashOffTime = SharedPrefs.getInstance(context).getInt(450, "time_off_flash_continuity");
            }

            if (this.isTypeFlash) {
                flashCount = 8;
            } else {
                flashCount = 2;
            }

            this.isFlashEnabled = this.config.flashEnabled == 1;
            this.isFlashOnCall = this.config.callFlash == 1;

            this.isOffFlashWhenUseDevice = PreferenceHelper.getBoolean(context, "IsOffFlashWhenUseDevice", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();

        // Ringer modes 0, 1 and 2 are silent, vibrate and normal, and each has its own switch.
        // isPhoneMuted becomes true only when the switch for the current mode is on, so it acts as
        // permission to flash in this mode.
        switch (audioManager.getRingerMode()) {
            case 0:
                if (SharedPrefs.getInstance(context).getBoolean("is_on_mode_silent", false)) {
                    isPhoneMuted = true;
                }
                break;

            case 1:
                if (SharedPrefs.getInstance(context).getBoolean("is_on_mode_vibrate", false)) {
                    isPhoneMuted = true;
                }
                break;

            case 2:
                if (SharedPrefs.getInstance(context).getBoolean("is_on_mode_tone", false)) {
                    isPhoneMuted = true;
                }
                break;
        }

        this.isSilentMode = isPhoneMuted;
        // Idle and off-hook both mean ringing has stopped, so any queued flash run is removed and
        // the UI is told the flash is off.
        if (stringExtra.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            if (handler != null) {
                handler.removeCallbacks(flashRunnable);
                FlashLightActivity.postFlashState(this.context, false);
            }
        } else if (stringExtra.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            if (handler != null) {
                handler.removeCallbacks(flashRunnable);
                FlashLightActivity.postFlashState(this.context, false);
            }
        } else if (stringExtra.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            // The handler is bound to the main looper, so posted runs execute on the UI thread.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            try {
                FlashController controller = FlashController.getInstance();
                controller.flashCamera = new FlashCamera(context);
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // The gates run in this order, and any one that fails returns without flashing: master
            // switch, ringer-mode switch, call flash, off period, battery.
            if (!this.isFlashEnabled) {
                return;
            }

            if (!this.isSilentMode) {
                return;
            }

            if (!this.isFlashOnCall) {
                return;
            }

            // No flash inside the configured off period
            if (isTimeOffFlash) {
                Date currentDate = new Date();
                boolean isCurrentTimeValid = false;

                // Times are stored as "hour,minute"; the defaults give an off period from 23:00 to
                // 06:00.
                String startTimeString = PreferenceHelper.getString(this.context, "TimeStartOffFlash", "23,0");
                String endTimeString = PreferenceHelper.getString(this.context, "TimeEndOffFlash", "6,0");
                String[] startTimeArray = startTimeString.split(",");
                String[] endTimeArray = endTimeString.split(",");

                int startHour = Integer.parseInt(startTimeArray[0]);
                int startMinute = Integer.parseInt(startTimeArray[1]);
                int endHour = Integer.parseInt(endTimeArray[0]);
                int endMinute = Integer.parseInt(endTimeArray[1]);

                // Only hour and minute are set, so both calendars keep today's date and the
                // current seconds and milliseconds.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(Calendar.HOUR_OF_DAY, startHour);
                startCalendar.set(Calendar.MINUTE, startMinute);

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(Calendar.HOUR_OF_DAY, endHour);
                endCalendar.set(Calendar.MINUTE, endMinute);

                // A start hour later than the end hour means the period wraps past midnight, so
                // being after the start or before the end counts as inside. With 23:00 to 06:00,
                // 02:00 is before today's 06:00 and returns, while 12:00 is neither and goes on.
                if (startHour > endHour) {
                    isCurrentTimeValid = currentDate.after(startCalendar.getTime()) || currentDate.before(endCalendar.getTime());
                } else if (startHour == endHour) {
                    // Equal hours fall back to the minutes: 22:50 to 22:10 wraps past midnight,
                    // while 22:10 to 22:50 does not.
                    isCurrentTimeValid = (startMinute > endMinute) ? (currentDate.after(startCalendar.getTime()) || currentDate.before(endCalendar.getTime())) : (currentDate.after(startCalendar.getTime()) && currentDate.before(endCalendar.getTime()));
                } else {
                    isCurrentTimeValid = currentDate.after(startCalendar.getTime()) && currentDate.before(endCalendar.getTime());
                }

                if (isCurrentTimeValid) {
                    return;
                }
            }

            if (!this.isBatteryOk) {
                return;
            }

            boolean shouldShowFlash = true;
            // With the device-in-use option on (the default), flashing waits for the screen check
            // below instead of being posted at once.
            if (this.isOffFlashWhenUseDevice) {
                shouldShowFlash = false;
            }

            if (shouldShowFlash) {
                handler.post(flashRunnable);
            }

            // Only flash while the screen is off
            if (!shouldShowFlash) {
                PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
                // A non-interactive screen lets the flash start; an interactive one cancels any
                // pending run and reports the flash off.
                if (!powerManager.isInteractive()) {
                    handler.post(flashRunnable);
                } else {
                    handler.removeCallbacks(flashRunnable);
                    FlashLightActivity.postFlashState(this.context, false);
                }
            }
        }
    }

}
