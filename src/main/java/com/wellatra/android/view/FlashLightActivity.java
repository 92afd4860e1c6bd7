/*
 * Shows and stores the settings for flashing the camera light on incoming calls and notifications.
 * onCreate reads saved state from the "Ask_Notification" table through PromoDatabaseHelper and
 * from SharedPrefs and PreferenceHelper, sets the switches, and only then attaches most change
 * listeners. After that, onCheckedChanged writes every user toggle back to the same stores.
 * Turning the master switch on asks for READ_PHONE_STATE, and onRequestPermissionsResult either
 * starts RestarterService or turns the switch back off. onStart, onRestart and onResume check
 * notification-listener access again each time the screen returns, and a demo loop runs on the
 * handler until it is cancelled or the activity pauses.
 */
package com.wellatra.android.view;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.google.android.material.snackbar.a_2;
import com.wellatra.android.ExpandableTextView;
import com.wellatra.android.R;
import com.wellatra.android.service.NotificationService;
import com.wellatra.android.service.RestarterService;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.util.PermissionUtils;

import app.ads.AdManager;
import app.callback.CancelCallback;
import app.db.PromoDatabaseHelper;
import flash.FlashStateRunnable;
import app.util.AppUtils;
import model.FlashConfig;
import prefs.PreferenceHelper;
import prefs.SharedPrefs;
import state.FlashState;
import task.LoadTask;
import flash.FlashCamera;
import flash.FlashController;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen of the flash alert feature for calls and notifications.
 */
public class FlashLightActivity extends AppCompatActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    public static ArrayList appList;
    public static boolean isCallActive;
    public static boolean isFlashEnabled;
    /**
     * Static, so it outlives this instance; onStart cancels and clears any timer left here before
     * the screen is used.
     */
    public static CountDownTimer countDownTimer;
    public static List pendingList = new ArrayList<>();
    public static final ArrayList pendingApps = new ArrayList<>();
    public static final ArrayList selectedApps = new ArrayList<>();

    public TextView noteText;
    public TextView lblNotification;
    public FlashConfig flashSettings;
    public FlashState flashState;
    public int lastState;
    public LinearLayout btnStar, btnEnd;
    public LinearLayout mainLayout;
    public LinearLayout adview;
    public ListAppActivity listApp;
    public int mode;
    public int retryCount;
    public SwitchCompat allNotificationSwitch, notificationSwitch, toneSwitch,
            vibrateSwitch, silentSwitch, screenSwitch, notDisturbSwitch, flashCallSwitch;
    public TextView offText, onText;
    public PromoDatabaseHelper dbHelper;
    public TextView timeStar, timeEnd;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so the demo runnable runs on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Guards the demo so the runnable is posted only once; the cancel button and onPause clear it
     * after removing the callbacks.
     */
    public boolean isDemoRunning = false;
    /**
     * Set just before the user is sent to the notification-listener settings; onRestart reads it
     * on return.
     */
    public boolean isWaitingForAppList = false;
    public boolean isPremium = false;
    /**
     * The four time fields hold the quiet-hours window parsed in onCreate and are passed to
     * TimeRangePickerDialog as its starting values.
     */
    public int startHour = 0;
    public int startMinute = 0;
    public int endHour = 0;
    public int endMinute = 0;
    /**
     * Set in onStart when it jumps to ListAppActivity, so the very next onResume skips unchecking
     * the notification switch; onResume clears it.
     */
    public boolean skipNext = false;
    /**
     * Cleared in onActivityResult once the phone permission is found, and set back to true by the
     * master switch's on branch.
     */
    public boolean checkPhoneStatePermission = true;
    public boolean isReady = false;
    /**
     * Mode 0 instance posted for the demo; onRequestPermissionsResult builds a separate mode 1
     * instance and runs it on a new thread.
     */
    public final FlashPollingRunnable runnable = new FlashPollingRunnable(this, 0);

    /**
     * The threshold depends on index: with index 1 a value of 750 gives the dark gray background,
     * with any other index 450 does. Example: index 0 and i = 750 gives the green background.
     */
    public static void setButtonState(Button btn, int index, int i) {
        if (index == 1) {
            if (i == 750)
                btn.setBackgroundResource(R.drawable.bg_dark_gray_radius_4);
            else
                btn.setBackgroundResource(R.drawable.btn_green_radius_4);
        } else {
            if (i == 450)
                btn.setBackgroundResource(R.drawable.bg_dark_gray_radius_4);
            else
                btn.setBackgroundResource(R.drawable.btn_green_radius_4);
        }
    }

    /**
     * Posting to the main looper lets this be called from any thread while FlashStateRunnable
     * still runs on the UI thread; onPause uses it with true.
     */
    public static void postFlashState(Context context, boolean state) {
        new Handler(Looper.getMainLooper()).post(new FlashStateRunnable(context, state));
    }

    /**
     * Reads the secure setting that lists enabled notification listeners and does a plain
     * substring match on this package name. A null setting, when no listener is enabled, gives
     * false.
     */
    public final boolean isNotificationServiceEnabled() {
        String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        return enabledListeners != null && enabledListeners.contains(getPackageName());
    }

    /**
     * Starts RestarterService when the feature is on, the phone permission is granted
     * and the service is not running yet.
     */
    public final void ensureRestarterRunning() {
        // Does nothing unless the master switch exists and is on and PermissionUtils reports the
        // phone-state permission as granted (request code -1).
        if (allNotificationSwitch != null && allNotificationSwitch.isChecked()
                && PermissionUtils.checkAndRequestPermissions(this,
                new String[]{Manifest.permission.READ_PHONE_STATE}, -1)) {
            boolean alive = false;
            try {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // The service is matched by class name only. On current Android this call lists
                // just the caller's own services, which is enough to find RestarterService.
                for (ActivityManager.RunningServiceInfo s : am.getRunningServices(Integer.MAX_VALUE)) {
                    if (RestarterService.class.getName().equals(s.service.getClassName())) {
                        alive = true;
                        break;
                    }
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Restarting only when no match was found keeps a second copy from being started.
            if (!alive) {
                RestarterService.restart(getApplicationContext());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEnd:
                // Handler index 1 marks the end time and index 0 the start time; each dialog opens
                // on the currently stored hour and minute.
                new TimeRangePickerDialog(this, new FlashLightSelectionHandler(this, 1), endHour, endMinute).show();
                break;

            case R.id.btnStar:
                new TimeRangePickerDialog(this, new FlashLightSelectionHandler(this, 0), startHour, startMinute).show();
                break;

            // Swaps the two label colours back to their idle state and stops the pending demo
            // posts if a demo is running.
            case R.id.cancel:
                ((TextView) findViewById(R.id.demo)).setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.cancel)).setTextColor(getResources().getColor(R.color.color_txt_tab_item));
                if (isDemoRunning) {
                    handler.removeCallbacks(runnable);
                    isDemoRunning = false;
                }
                break;
            case R.id.demo:
                if (!isDemoRunning) {
                    ((TextView) findViewById(R.id.demo)).setTextColor(getResources().getColor(R.color.color_txt_tab_item));
                    ((TextView) findViewById(R.id.cancel)).setTextColor(getResources().getColor(R.color.colorPrimary));
                    // Posts the demo runnable once; the flag stops a second tap from queuing
                    // another copy.
                    handler.post(runnable);
                    isDemoRunning = true;
                }
                break;
            case R.id.lbl_guide:
                throw new NullPointerException();
            case R.id.selectApp:
                // Checking the switch fires onCheckedChanged, because the listener is already
                // attached. That stores notification = 1 and may show the access dialog, so the
                // app list opens only when access is already granted.
                notificationSwitch.setChecked(true);
                if (isNotificationServiceEnabled()) {
                    Intent intent = new Intent(FlashLightActivity.this, ListAppActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    FlashLightActivity.this.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashlight);

        // Becomes 1 when mobile or wifi is connected or connecting; only the gift-box icon below
        // depends on it.
        int check = 0;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                // On a device without a mobile radio this can be null. The mobile state is then
                // left null and only wifi decides.
                NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
                // This line reads the wifi info without a null check; any exception here is caught
                // below and leaves check at 0.
                NetworkInfo.State wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING ||
                        wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                    check = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdManager adsmanage = AdManager.getInstance(this);
        ImageView imGiftBox = findViewById(R.id.lbl_img_gift_box);
        // The gift box needs all four conditions: a non-premium user, a network, and both
        // ad-manager flags set.
        if (!PreferenceHelper.isPremiumUser(this) && (check == 1)) {
            if (adsmanage.nativeFlag && adsmanage.isAllowed) {
                imGiftBox.setVisibility(View.VISIBLE);
                imGiftBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.showNativeAdDialog(FlashLightActivity.this);
                    }
                });
            }
        }

        RelativeLayout setting = (RelativeLayout) findViewById(R.id.setting_flash);
        setting.setOnClickListener(new a_2(9, this, setting));

        mainLayout = (LinearLayout) findViewById(R.id.main);
        adview = (LinearLayout) findViewById(R.id.adViewOff);
        notDisturbSwitch = (SwitchCompat) findViewById(R.id.not_disturb);
        // This listener is attached before the stored state is restored, so setChecked(true) at
        // the restore steps below runs onCheckedChanged. That writes "timer_flash" true and
        // re-enables both time buttons.
        notDisturbSwitch.setOnCheckedChangeListener(this);
        btnStar = (LinearLayout) findViewById(R.id.btnStar);
        btnEnd = (LinearLayout) findViewById(R.id.btnEnd);
        timeStar = findViewById(R.id.timeStar);
        timeEnd = findViewById(R.id.timeEnd);
        btnStar.setOnClickListener(this);
        btnEnd.setOnClickListener(this);

        flashCallSwitch = (SwitchCompat) findViewById(R.id.flashCall);
        lblNotification = ((TextView) findViewById(R.id.lbl_notification_sub));
        if (isNotificationServiceEnabled()) {
            lblNotification.setVisibility(View.VISIBLE);
        }

        // Native ad is shown unless remote config explicitly disables it
        boolean b;
        try {
            var remoteConfig = adsmanage.remoteConfig;
            if (remoteConfig != null && !remoteConfig.getBoolean("is_show_native_ads_off_flash")) {
                // This branch is reached only when the config value is false, so this reads false
                // again and hides the native ad.
                b = adsmanage.remoteConfig.getBoolean("is_show_native_ads_off_flash");
            } else {
                b = true;
            }
        } catch (Exception e) {
            b = true;
        }
        if (b) {
            adsmanage.showNative(adview, 4);
        }

        try {
            if (PreferenceHelper.getBoolean(this, "IsTimeOffFlash", false)) {
                notDisturbSwitch.setChecked(true);
            }

            // These locals hide the timeStar and timeEnd fields, which is why the labels are set
            // through this. below.
            String timeStar = PreferenceHelper.getString(this, "TimeStartOffFlash", "23,0");
            String timeEnd = PreferenceHelper.getString(this, "TimeEndOffFlash", "6,0");
            String[] timeStartSplit = timeStar.split(",");
            String[] timeEndSplit = timeEnd.split(",");
            // The stored form is "hour,minute". The default "23,0" gives 23 and 0 and shows
            // "23:00"; the end default "6,0" is zero-padded to "06:00". A value without a comma
            // throws, and the catch leaves the fields partly set.
            startHour = Integer.parseInt(timeStartSplit[0]);
            startMinute = Integer.parseInt(timeStartSplit[1]);
            String date;
            if (startHour < 10)
                date = "0" + startHour + ":";
            else
                date = startHour + ":";
            if (startMinute < 10)
                date = date + "0" + startMinute + "";
            else
                date = date + "" + startMinute + "";
            this.timeStar.setText(date);

            endHour = Integer.parseInt(timeEndSplit[0]);
            endMinute = Integer.parseInt(timeEndSplit[1]);
            if (endHour < 10)
                date = "0" + endHour + ":";
            else
                date = endHour + ":";
            if (endMinute < 10)
                date = date + "0" + endMinute + "";
            else
                date = date + "" + endMinute + "";

            this.timeEnd.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This block runs after the "TimeStartOffFlash"/"TimeEndOffFlash" block and shows the same
        // stored times again.
        try {
            // A "timer_flash" value of true, including one just written by the restore step above,
            // checks the switch and keeps the time buttons active.
            if (SharedPrefs.getInstance(this).getBoolean("timer_flash", false)) {
                notDisturbSwitch.setChecked(true);
                btnStar.setOnClickListener(this);
                btnEnd.setOnClickListener(this);
            } else {
                // With the timer off, both buttons are dimmed to 30% and lose their listeners, so
                // no picker can open until not_disturb is switched on.
                btnStar.setAlpha(0.3f);
                btnEnd.setAlpha(0.3f);
                btnStar.setOnClickListener(null);
                btnEnd.setOnClickListener(null);
                btnStar.setClickable(false);
                btnEnd.setClickable(false);
            }

            String timeStarValue = SharedPrefs.getInstance(this).prefs.getString("TimeStartOffFlash", "23,0");
            String timeEndValue = SharedPrefs.getInstance(this).prefs.getString("TimeEndOffFlash", "6,0");
            String[] starSplit1 = timeStarValue.split(",");
            String[] endSplit1 = timeEndValue.split(",");

            // These fields overwrite the values parsed in the block above; here timeStar and
            // timeEnd are the fields, because the earlier locals are out of scope.
            startHour = Integer.parseInt(starSplit1[0]);
            startMinute = Integer.parseInt(starSplit1[1]);
            String date;
            if (startHour < 10)
                date = "0" + startHour + ":";
            else
                date = startHour + ":";

            if (startMinute < 10)
                date = date + "0" + startMinute + "";
            else
                date = date + "" + startMinute + "";

            timeStar.setText(date);

            endHour = Integer.parseInt(endSplit1[0]);
            endMinute = Integer.parseInt(endSplit1[1]);
            if (endHour < 10)
                date = "0" + endHour + ":";
            else
                date = endHour + ":";
            if (endMinute < 10)
                date = date + "0" + endMinute + "";
            else
                date = date + "" + endMinute + "";
            timeEnd.setText(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView btnBackFlash = findViewById(R.id.back);
        btnBackFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // These switches are restored before their listeners are attached further down, so the
        // restore steps do not write the same values back.
        allNotificationSwitch = (SwitchCompat) findViewById(R.id.allNotification);
        offText = (TextView) findViewById(R.id.lbl_text_off);
        onText = (TextView) findViewById(R.id.lbl_text_on);

        notificationSwitch = (SwitchCompat) findViewById(R.id.notification);

        toneSwitch = (SwitchCompat) findViewById(R.id.tone);
        vibrateSwitch = (SwitchCompat) findViewById(R.id.vibrate);
        silentSwitch = (SwitchCompat) findViewById(R.id.silent);

        screenSwitch = (SwitchCompat) findViewById(R.id.screen);
        findViewById(R.id.selectApp).setOnClickListener(this);

        FrameLayout rate = findViewById(R.id.rate);
        rate.setOnClickListener(new a_2(10, this, rate));

        dbHelper = new PromoDatabaseHelper(this);
        flashSettings = dbHelper.getAskNotification();
        flashState = dbHelper.getFlashType();
        noteText = (TextView) findViewById(R.id.txtNote);
        try {
            // If the stored flash type is null, the exception is caught and isPremium stays false.
            isPremium = flashState.kind == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "is_on_flash_fun" is the saved master state; when it is false, only the ad container is
        // shown and the settings panel keeps its layout default.
        if (SharedPrefs.getInstance(this).getBoolean("is_on_flash_fun", false)) {
            mainLayout.setVisibility(View.VISIBLE);
            allNotificationSwitch.setChecked(true);
            noteText.setVisibility(View.GONE);
            offText.setVisibility(View.GONE);
            onText.setVisibility(View.VISIBLE);
            Log.d("CHECK_FLASH", "if");
        } else {
            Log.d("CHECK_FLASH", "else");
            adview.setVisibility(View.VISIBLE);
        }

        // callFlash and notifyFlash come from the single read of the Ask_Notification row in
        // onCreate and are not refreshed later.
        if (flashSettings.callFlash == 1)
            flashCallSwitch.setChecked(true);

        if (flashSettings.notifyFlash == 1)
            notificationSwitch.setChecked(true);

        if (SharedPrefs.getInstance(this).getBoolean("is_on_mode_silent", false))
            silentSwitch.setChecked(true);

        if (SharedPrefs.getInstance(this).getBoolean("is_on_mode_tone", false))
            toneSwitch.setChecked(true);

        if (SharedPrefs.getInstance(this).getBoolean("is_on_mode_vibrate", false))
            vibrateSwitch.setChecked(true);

        // The screen option defaults to true, so a fresh install starts with it checked.
        if (PreferenceHelper.getBoolean(this, "IsOffFlashWhenUseDevice", true))
            screenSwitch.setChecked(true);

        // Attaching the listeners only now means that every later setChecked, from the user or
        // from code, goes through onCheckedChanged and is persisted.
        allNotificationSwitch.setOnCheckedChangeListener(this);
        notificationSwitch.setOnCheckedChangeListener(this);
        toneSwitch.setOnCheckedChangeListener(this);
        vibrateSwitch.setOnCheckedChangeListener(this);
        silentSwitch.setOnCheckedChangeListener(this);
        screenSwitch.setOnCheckedChangeListener(this);
        flashCallSwitch.setOnCheckedChangeListener(this);

        listApp = new ListAppActivity();

        // Loaded into the static list so it can be read without this instance.
        appList = dbHelper.getNotificationPackages();

        ExpandableTextView expandableTextView = findViewById(R.id.guide);
        // Only the exact manufacturer string "HUAWEI" gets the tip_2 text; every other device gets
        // tip_1.
        if (Build.MANUFACTURER.equals("HUAWEI"))
            expandableTextView.setText(getString(R.string.tip) + getString(R.string.tip_2));
        else
            expandableTextView.setText(getString(R.string.tip) + getString(R.string.tip_1));
    }

    @Override
    public final void onBackPressed() {
        // A default of -1 makes a missing rate count pass the "below 1" test.
        int valueRate = SharedPrefs.getInstance(this).getInt(-1, "count_rate_app");
        int valBackFlash = SharedPrefs.getInstance(null).getInt(0, "count_back_flash_alert");
        if (allNotificationSwitch.isChecked()) {
            // The rate dialog appears on the 1st and 4th back press while the feature is on
            // (counter 0 and 3). It also appears on the 7th (counter 6), but only while
            // "count_rate_app" is below 1. Every other press goes straight to the interstitial.
            if (valBackFlash == 0 || valBackFlash == 3 || ((valBackFlash == 6) && (valueRate < 1))) {
                AppUtils.showRateAppDialog(this, false, true, new CancelCallback() {
                    @Override
                    public void onCancel() {
                        AdManager.getInstance(FlashLightActivity.this).showInterstitial(FlashLightActivity.this,
                                AdManager.getInstance(FlashLightActivity.this).clickThreshold13,
                                new FlashLightCallbacks(FlashLightActivity.this));
                    }
                });

            } else {
                AdManager.getInstance(this).showInterstitial(this,
                        AdManager.getInstance(this).clickThreshold13, new FlashLightCallbacks(this));
            }
            // The counter goes up once per back press while the feature is on, whichever branch
            // ran. Example: a stored 2 shows the interstitial and saves 3, so the next press shows
            // the rate dialog. When the feature is off, the activity finishes without touching the
            // counter.
            SharedPrefs.getInstance(null).putInt(valBackFlash + 1, "count_back_flash_alert");
        } else {
            finish();
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.allNotification:
                // On the first toggle of the master switch in either direction, this sets the
                // defaults: silent, tone and vibrate on, screen off. Each setChecked re-enters
                // this method and stores its own preference, and the flag is then cleared so this
                // runs once.
                if (PreferenceHelper.getBoolean(this, "IsFirstOpenFlashLight", true)) {
                    silentSwitch.setChecked(true);
                    toneSwitch.setChecked(true);
                    vibrateSwitch.setChecked(true);
                    screenSwitch.setChecked(false);
                    PreferenceHelper.putBoolean(this, "IsFirstOpenFlashLight", false);
                    Log.d("TEST_FLASH_LIGHT", "first open");
                }
                // Stored before the checks below; if the device has no flash, the
                // setChecked(false) further down re-enters this method and overwrites it with
                // false.
                SharedPrefs.getInstance(this).putBoolean("is_on_flash_fun", isChecked);
                Log.d("TEST_FLASH_LIGHT", "isChecked : " + isChecked);
                if (isChecked) {
                    offText.setVisibility(View.GONE);
                    onText.setVisibility(View.VISIBLE);
                    boolean hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
                    if (hasFlash) {
                        ensureRestarterRunning();
                    }
                    if (hasFlash) {
                        if (!checkPhoneStatePermission)
                            checkPhoneStatePermission = true;

                        mainLayout.setVisibility(View.VISIBLE);
                        adview.setVisibility(View.GONE);
                        noteText.setVisibility(View.GONE);
                        SQLiteDatabase db = dbHelper.getWritableDatabase();

                        ContentValues values = new ContentValues();
                        values.put("all_notification", 1);
                        // A null where clause updates every row of Ask_Notification.
                        db.update("Ask_Notification", values, null, null);
                        db.close();
                        // Without the permission, the request uses code 1, which
                        // onRequestPermissionsResult handles. "is_on_manage_call" stays false
                        // until the permission is granted, and the return just ends early like the
                        // break would.
                        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
                            AdManager.getInstance(this).isPermissionRequesting = true;
                            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(this, permissions, 1);
                            }
                            SharedPrefs.getInstance(this).putBoolean("is_on_manage_call", false);
                            return;
                        }
                    } else {
                        // Unchecking re-enters this method through the off branch, which stops the
                        // services and stores all_notification = 0.
                        allNotificationSwitch.setChecked(false);
                        CenteredToast.show(this, R.string.error_flash_camera);
                    }
                } else {
                    Context context = getApplicationContext();
                    try {
                        // The services are stopped through the application context; a failure is
                        // only logged, so the database and UI updates still run.
                        context.stopService(new Intent(context, NotificationService.class));
                        context.stopService(new Intent(context, RestarterService.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("all_notification", 0);
                    db.update("Ask_Notification", values, null, null);
                    db.close();
                    mainLayout.setVisibility(View.GONE);
                    adview.setVisibility(View.VISIBLE);
                    noteText.setVisibility(View.VISIBLE);
                    offText.setVisibility(View.VISIBLE);
                    onText.setVisibility(View.GONE);
                }

                break;
            case R.id.tone:
                SharedPrefs.getInstance(this).putBoolean("is_on_mode_tone", isChecked);
                Log.d("FLASH_LIGHT", "IS_ON_MODE_TONE : " + isChecked);
                break;
            case R.id.vibrate:
                SharedPrefs.getInstance(this).putBoolean("is_on_mode_vibrate", isChecked);
                Log.d("FLASH_LIGHT", "IS_ON_MODE_VIBRATE : " + isChecked);
                break;
            case R.id.silent:
                SharedPrefs.getInstance(this).putBoolean("is_on_mode_silent", isChecked);
                Log.d("FLASH_LIGHT", "IS_ON_MODE_SILENT : " + isChecked);
                break;
            case R.id.notification:
                if (isChecked) {
                    Log.d("checkValue8", "notification checked true");
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    values.put("notification", 1);
                    db.update("Ask_Notification", values, null, null);
                    db.close();

                    // A true "StartListApp" is treated like granted listener access and suppresses
                    // the dialog.
                    boolean a = PreferenceHelper.getBoolean(getApplicationContext(), "StartListApp", false);

                    if (!isNotificationServiceEnabled() && !a) {
                        Dialog dialogPermission = new Dialog(this);
                        dialogPermission.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialogPermission.setCancelable(false);
                        View view = getLayoutInflater().inflate(R.layout.alert_access_read_notification, null);
                        // The dialog is the screen width minus 100 pixels wide and wraps its
                        // height.
                        dialogPermission.setContentView(view, new LinearLayout.LayoutParams(AppUtils.getScreenSize(this).x - 100, LinearLayout.LayoutParams.WRAP_CONTENT));
                        TextView cancel = view.findViewById(R.id.cancel);
                        TextView ok = view.findViewById(R.id.ok);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogPermission.cancel();
                            }
                        });
                        ok.setOnClickListener(v -> {
                            dialogPermission.cancel();
                            // onRestart unchecks the switch if access is still missing on return
                            isWaitingForAppList = true;
                            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                            CenteredToast.show(this, R.string.toast_2);
                        });
                        dialogPermission.show();
                    }
                } else {
                    Log.d("checkValue8", "notification checked false");

                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    values.put("notification", 0);
                    db.update("Ask_Notification", values, null, null);
                    db.close();
                }
                break;
            case R.id.not_disturb:
                // Mirrors the restore logic in onCreate: "timer_flash" is stored and the two time
                // buttons are enabled or dimmed and disabled to match.
                if (isChecked) {
                    btnStar.setAlpha(1.0f);
                    btnEnd.setAlpha(1.0f);
                    SharedPrefs.getInstance(this).putBoolean("timer_flash", true);
                    btnStar.setOnClickListener(this);
                    btnEnd.setOnClickListener(this);
                    btnStar.setClickable(true);
                    btnEnd.setClickable(true);
                } else {
                    btnStar.setAlpha(0.3f);
                    btnEnd.setAlpha(0.3f);
                    SharedPrefs.getInstance(this).putBoolean("timer_flash", false);
                    btnStar.setOnClickListener(null);
                    btnEnd.setOnClickListener(null);
                    btnStar.setClickable(false);
                    btnEnd.setClickable(false);
                }
                break;
            case R.id.screen:
                if (isChecked) {
                    PreferenceHelper.putBoolean(this, "IsOffFlashWhenUseDevice", true);
                    Log.d("FLASH_LIGHT", "true");
                } else {
                    PreferenceHelper.putBoolean(this, "IsOffFlashWhenUseDevice", false);
                    Log.d("FLASH_LIGHT", "false");
                }
                break;
            // Writes the call column of every Ask_Notification row, 1 or 0, to match the switch.
            case R.id.flashCall:
                if (isChecked) {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    values.put("call", 1);
                    db.update("Ask_Notification", values, null, null);
                    db.close();
                } else {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    values.put("call", 0);
                    db.update("Ask_Notification", values, null, null);
                    db.close();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        seekBar.getId();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (!isDemoRunning) {
            throw new NullPointerException();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1 comes from the master switch's on branch.
            case 1: {
                if (grantResults.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // When the system will not show a rationale, the manual-permission dialog
                        // is shown instead; in both denial cases the master switch is unchecked,
                        // which runs its off branch.
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                            AppUtils.showManualPermissionDialog(FlashLightActivity.this, FlashLightActivity.this, R.string.phone_access, R.string.phone_access_guide);
                        }
                        allNotificationSwitch.setChecked(false);
                    } else {
                        // On a grant, the restarter is started, call handling is stored as on, and
                        // a mode 1 FlashPollingRunnable is started on its own thread, off the UI
                        // thread.
                        ensureRestarterRunning();
                        SharedPrefs.getInstance(this).putBoolean("is_on_manage_call", true);

                        new Thread(new FlashPollingRunnable(this, 1)).start();
                    }
                } else {
                    // An empty result array, as when the request is interrupted, is handled like a
                    // denial.
                    allNotificationSwitch.setChecked(false);
                }
                break;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // -1 is PERMISSION_DENIED. On any other result the flag is cleared and the master
            // switch is rechecked, which runs its on branch and sets the flag back to true.
            if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != -1) {
                checkPhoneStatePermission = false;
                allNotificationSwitch.setChecked(true);
            }
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // On return from the listener settings, if access is still missing and "StartListApp" is
        // false, the switch is unchecked, which stores notification = 0, and a toast explains why.
        // The flag is cleared only in this case.
        if (isWaitingForAppList) {
            boolean a = PreferenceHelper.getBoolean(getApplicationContext(), "StartListApp", false);
            if (!isNotificationServiceEnabled() && !a) {
                notificationSwitch.setChecked(false);
                isWaitingForAppList = false;
                CenteredToast.show(this, R.string.content_toast_1);
            }
        }
    }

    @Override
    public final void onStart() {
        // Stays false while the screen is started; onStop sets it back to true.
        PreferenceHelper.putBoolean(this, "IsRunReleaseFlash", false);

        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {
        }
        try {
            // A new FlashCamera bound to this activity is put into the FlashController singleton
            // on every start; a failure is logged and the previous camera is kept.
            FlashController.getInstance().flashCamera = new FlashCamera(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean a = PreferenceHelper.getBoolean(getApplicationContext(), "StartListApp", false);
        // When listener access is available and "IsServerRunning" is set, the screen jumps to
        // ListAppActivity once and clears the flag. If "StartListApp" is set and the intent
        // carries "start_service_notification", this activity also finishes. Every other case runs
        // LoadTask in mode 1.
        if (a || isNotificationServiceEnabled()) {
            if (PreferenceHelper.getBoolean(this, "IsServerRunning", false)) {
                skipNext = true;
                isWaitingForAppList = false;
                Intent intent = getIntent();
                startActivity(new Intent(FlashLightActivity.this, ListAppActivity.class));
                if (a) {
                    if (intent.getBooleanExtra("start_service_notification", false)) {
                        finish();
                    }
                    PreferenceHelper.putBoolean(getApplicationContext(), "StartListApp", false);
                }
                PreferenceHelper.putBoolean(this, "IsServerRunning", false);
            } else {
                new LoadTask(this, 1).execute();
            }
        } else {
            new LoadTask(this, 1).execute();
        }
        super.onStart();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Posts the flash state true on the main looper each time the screen pauses.
        postFlashState(this, true);

        // Stops the demo and resets the label colours, so the handler does not keep posting after
        // the screen leaves.
        if (isDemoRunning) {
            ((TextView) findViewById(R.id.demo)).setTextColor(getResources().getColor(R.color.colorPrimary));
            ((TextView) findViewById(R.id.cancel)).setTextColor(getResources().getColor(R.color.color_txt_tab_item));
            handler.removeCallbacks(runnable);
            isDemoRunning = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        PreferenceHelper.putBoolean(this, "IsRunReleaseFlash", true);
    }

    @Override
    public final void onResume() {
        // If the row read in onCreate says notifications are on but listener access has since been
        // removed, unchecking the switch runs the listener and stores 0. skipNext suppresses this
        // once, right after onStart opens ListAppActivity.
        if (flashSettings.notifyFlash == 1 && !skipNext) {
            if (!isNotificationServiceEnabled()) {
                notificationSwitch.setChecked(false);
            }
        }
        skipNext = false;

        if (isNotificationServiceEnabled())
            lblNotification.setVisibility(View.VISIBLE);

        int permission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        // The interstitial is preloaded only when the phone-state permission is granted.
        if (permission == PackageManager.PERMISSION_GRANTED) {
            AdManager adManager = AdManager.getInstance(this);
            adManager.loadInterstitial(adManager.clickThreshold2, adManager.adUnitId2);
        }
        super.onResume();
    }
}
