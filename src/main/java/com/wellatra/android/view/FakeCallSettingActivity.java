/*
 * Settings screen for a simulated incoming call: it collects a caller name, phone, avatar, voice
 * media and a start delay, and stores them through PreferenceHelper. btnClick either starts
 * FakeCallActivity at once or, for a nonzero delay, checks the overlay permission and ringer mode
 * and then runs startCountDown. The static timers and countDownSeconds, together with the
 * "IsRunCountDown" preference, outlive a single instance, so onCreate can resume a countdown that
 * was already running. Pickers for avatar, audio, recording and contacts all report back through
 * onActivityResult, which dispatches on the request code and writes the chosen values into
 * preferences and the input fields.
 */
package com.wellatra.android.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.wellatra.android.R;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.util.PermissionUtils;

import app.ads.AdManager;
import app.model.ActionItem;
import prefs.PreferenceHelper;
import app.dialog.ClickDispatcher;
import app.ui.CallbackTimer;
import app.ui.RingerOkListener;
import app.util.AppUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Acts as its own listener for the delay radio group and for taps on the profile image, the delay
 * row and the voice row. The other buttons use helper listeners that receive this activity and a
 * numeric action code.
 */
public class FakeCallSettingActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    public ImageView avatarImage;
    public ImageView addImageButton;
    /**
     * The delay label and delayMillis are always assigned as a pair, both in onCreate and in
     * onCheckedChanged, so the label shown matches the millisecond value.
     */
    public String selectedTimeLabel;
    public int delayMillis;
    public EditText nameInput;
    public EditText phoneInput;
    public TextView stateText;
    public TextView mediaStateText;
    public LinearLayout speakLayout;
    public Animation tryNowAnimation;
    public FakeCallSettingActivity activity;
    public View toolbarOverlay;
    public View overlayPage;
    public TextView tryNowLabel;
    public Button startButton;
    /**
     * Blocks a second launch of the avatar picker until onResume clears it after the picker
     * returns.
     */
    public boolean avatarPickerOpen;
    public ActionItem avatarModel;
    /**
     * The timers are static so a running countdown can still be cancelled from a new instance of
     * this activity.
     */
    public static CountDownTimer countDownTimer = null;
    public static CountDownTimer fakeCallTimer = null;
    /**
     * Read by onCreate to rebuild the countdown with the seconds that are left.
     */
    public static int countDownSeconds = 0;
    public int remainingSeconds;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lays the content out behind the status bar while keeping the layout stable when system
        // bars change.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_fake_call_setting);
        activity = FakeCallSettingActivity.this;
        // Resets the "CountDownTimer" integer in the default shared preferences to 0 each time the
        // screen is created.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putInt("CountDownTimer", 0).apply();
        // The guide dialog appears while "IsFirstActivityFakecall" is still true; onDestroy sets
        // it to false. The banner ad is requested here only when the guide is skipped.
        if (PreferenceHelper.getBoolean(activity, "IsFirstActivityFakecall", true)) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Display display = getWindowManager().getDefaultDisplay();
            Point size = AppUtils.getScreenSize(this);
            LayoutInflater inflate = LayoutInflater.from(FakeCallSettingActivity.this);
            View subView = inflate.inflate(R.layout.layout_alert_dialog_guide_app, null);
            TextView title = subView.findViewById(R.id.tips);
            title.setText(R.string.content_alert_guide_fakecall_1);
            // The dialog width is the screen width minus 100 px, so a 1080 px wide screen gives
            // 980 px.
            dialog.setContentView(subView, new LinearLayout.LayoutParams(size.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView close = subView.findViewById(R.id.close);
            close.setOnClickListener(new FakeCallDialogActionListener(this, dialog, 7));
            // The dialog cannot be cancelled, so only its close button (action 7) dismisses it.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            if (!PreferenceHelper.isPremium(activity)) {
                LinearLayout adMobLayout = findViewById(R.id.adMobView);
                AdManager.getInstance(activity).showBanner(1, adMobLayout, 15);
            }
        }
        LinearLayout LinearAddCall = findViewById(R.id.selectT);
        ImageView tutorial = findViewById(R.id.tutorial_fake_call);
        tutorial.setOnClickListener(new GuideDialogClickListener(this, 0));
        ImageView backImageView = findViewById(R.id.back);
        backImageView.setOnClickListener(new GuideDialogClickListener(this, 1));

        avatarImage = findViewById(R.id.img_profile);
        avatarImage.setOnClickListener(this);

        addImageButton = findViewById(R.id.img_plus);
        addImageButton.setOnClickListener(new ClickDispatcher(6, this));

        nameInput = findViewById(R.id.name);
        phoneInput = findViewById(R.id.phone);
        toolbarOverlay = findViewById(R.id.vw_overlay_toolbar);
        overlayPage = findViewById(R.id.vw_overlay_page);
        tryNowLabel = findViewById(R.id.lbl_try);

        String name = PreferenceHelper.getString(getApplicationContext(), "CallName", getApplicationContext().getResources().getString(R.string.name_call_default));
        // A saved name equal to the default string, compared without regard to case, leaves the
        // field empty.
        if (!name.equalsIgnoreCase(getString(R.string.name_call_default)))
            nameInput.setText(PreferenceHelper.getString(getApplicationContext(), "CallName", getApplicationContext().getResources().getString(R.string.name_call_default)));

        String phone = PreferenceHelper.getString(getApplicationContext(), "CallPhone", getApplicationContext().getResources().getString(R.string.phone_call_default));
        // The phone field follows the same rule: the default phone string is never written into
        // it.
        if (!phone.equalsIgnoreCase(getString(R.string.phone_call_default)))
            phoneInput.setText(PreferenceHelper.getString(getApplicationContext(), "CallPhone", getApplicationContext().getResources().getString(R.string.phone_call_default)));

        startButton = findViewById(R.id.btnStar);
        LinearAddCall.setOnClickListener(this);

        ImageView contactButton = findViewById(R.id.contact);
        contactButton.setOnClickListener(new ContactsPermissionClickListener(this, contactButton));

        speakLayout = findViewById(R.id.speak);
        speakLayout.setOnClickListener(this);

        // Maps the stored delay to its label. A value outside these seven leaves the label null
        // and delayMillis at its initial 0.
        switch (PreferenceHelper.getDelay(activity)) {
            case 0:
                selectedTimeLabel = "NOW";
                delayMillis = 0;
                break;
            case 5000:
                selectedTimeLabel = "5s";
                delayMillis = 5000;
                break;
            case 10000:
                selectedTimeLabel = "10s";
                delayMillis = 10000;
                break;
            case 15000:
                selectedTimeLabel = "15s";
                delayMillis = 15000;
                break;
            case 60000:
                selectedTimeLabel = "1m";
                delayMillis = 60000;
                break;
            case 300000:
                selectedTimeLabel = "5m";
                delayMillis = 300000;
                break;
            case 900000:
                selectedTimeLabel = "15m";
                delayMillis = 900000;
                break;
            default:
                break;
        }

        stateText = findViewById(R.id.stateT);
        stateText.setText(selectedTimeLabel);

        // Requests the permission under code 666. onRequestPermissionsResult has no branch for
        // 666, so the answer is not acted on here.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.DISABLE_KEYGUARD) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.DISABLE_KEYGUARD}, 666);
        }

        // A countdown was running when the screen was last left. Its remaining seconds come from
        // the static counter, so 42 seconds restart a 42000 ms timer that ticks every 1000 ms, and
        // the button offers Cancel.
        if (PreferenceHelper.getBoolean(this, "IsRunCountDown", false)) {
            startButton.setText(getString(R.string.file_save_button_cancel));
            remainingSeconds = countDownSeconds;
            int remainingMillis = remainingSeconds * 1000;
            countDownTimer = new CallbackTimer(FakeCallSettingActivity.this, remainingMillis, 1000L, 10).start();
        }
    }

    @Override
    public final void onResume() {
        // Reopens the avatar picker guard, because returning from the picker passes through
        // onResume.
        avatarPickerOpen = false;

        mediaStateText = findViewById(R.id.state);
        mediaStateText.setText(PreferenceHelper.getString(this, "StateMedia", getResources().getString(R.string.alert_button_cancel_app)));
        // A stored image URI takes precedence over a stored bitmap. Either one switches the add
        // button to the minus icon.
        if (PreferenceHelper.getString(activity, "UriImage", null) != null) {
            AppUtils.loadCallerImage(activity, avatarImage, PreferenceHelper.getString(activity, "UriImage", null));
            addImageButton.setImageResource(R.drawable.ic_minus);
        } else if (PreferenceHelper.getString(activity, "BitmapImage", null) != null) {
            String base64String = PreferenceHelper.getString(activity, "BitmapImage", null);
            // The bitmap is kept as a Base64 string, so it is decoded back to bytes and then to a
            // Bitmap before Glide draws it circle-cropped.
            byte[] byteArray = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            Glide.with(activity).asBitmap().load(bitmap)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.circleCropTransform()).into(avatarImage);
            addImageButton.setImageResource(R.drawable.ic_minus);
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Marks the first-run guide as seen, so later onCreate calls skip it and load the banner
        // instead.
        PreferenceHelper.putBoolean(activity, "IsFirstActivityFakecall", false);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.speak:
                // Disables the voice row while the voice dialog is opening, which prevents a fast
                // second tap from stacking a second dialog.
                speakLayout.setEnabled(false);
                Dialog dialog = new Dialog(FakeCallSettingActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Display display = getWindowManager().getDefaultDisplay();
                Point size = AppUtils.getScreenSize(this);
                LayoutInflater inflate = LayoutInflater.from(FakeCallSettingActivity.this);
                View subView = inflate.inflate(R.layout.dialog_select_speak, null);
                dialog.setContentView(subView, new LinearLayout.LayoutParams(size.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout sp = subView.findViewById(R.id.normal);
                // Actions 2 to 5 stand for the normal, media and record options and for close, in
                // that order.
                sp.setOnClickListener(new FakeCallDialogActionListener(this, dialog, 2));
                Button mp = subView.findViewById(R.id.media);
                mp.setOnClickListener(new FakeCallDialogActionListener(this, dialog, 3));
                Button rd = subView.findViewById(R.id.record);
                rd.setOnClickListener(new FakeCallDialogActionListener(this, dialog, 4));
                Button cl = subView.findViewById(R.id.close);
                cl.setOnClickListener(new FakeCallDialogActionListener(this, dialog, 5));
                dialog.show();
                AppUtils.startViewAnimation(speakLayout);
                break;
            case R.id.img_profile:
                // The picker result comes back under request code 256. The flag keeps repeated
                // taps from stacking pickers.
                avatarImage.setEnabled(false);
                if (!avatarPickerOpen) {
                    avatarPickerOpen = true;
                    startActivityForResult(new Intent(FakeCallSettingActivity.this, AvatarChoosingActivity.class), 256);
                }
                AppUtils.startViewAnimation(avatarImage);
                break;
            case R.id.selectT:
                // The delay dialog: a radio button reports to onCheckedChanged, OK applies the
                // choice (FakeCallDialogActionListener 1) and Cancel only closes it (0).
                Dialog timeDialog = new Dialog(FakeCallSettingActivity.this);
                timeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                timeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                View timeView = LayoutInflater.from(this).inflate(R.layout.dialog_select_time, null);
                timeDialog.setContentView(timeView, new LinearLayout.LayoutParams(AppUtils.getScreenSize(this).x - 100, ViewGroup.LayoutParams.WRAP_CONTENT));
                RadioGroup radioGroup = timeView.findViewById(R.id.radio_time);
                // The index in this array matches the child index in the radio group. For example,
                // delayMillis 60000 is index 4, so the fifth radio button is checked. The check
                // runs before the listener is attached, so preselecting does not call
                // onCheckedChanged.
                int[] delays = {0, 5000, 10000, 15000, 60000, 300000, 900000};
                for (int i = 0; i < delays.length; i++) {
                    if (delays[i] == delayMillis) radioGroup.check(radioGroup.getChildAt(i).getId());
                }
                radioGroup.setOnCheckedChangeListener(this);
                timeView.findViewById(R.id.btnOk).setOnClickListener(new FakeCallDialogActionListener(this, timeDialog, 1));
                timeView.findViewById(R.id.cancel).setOnClickListener(new FakeCallDialogActionListener(this, timeDialog, 0));
                timeDialog.show();
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // Closes the screen directly with finish instead of calling the default back handling.
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fakecall, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The help item shows the same guide layout as the first-run dialog, closed with action 6.
        // It does not set the tips text the way onCreate does.
        if (id == R.id.ask) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Display display = getWindowManager().getDefaultDisplay();
            Point size = AppUtils.getScreenSize(this);
            LayoutInflater inflate = LayoutInflater.from(this);
            View subView = inflate.inflate(R.layout.layout_alert_dialog_guide_app, null);
            dialog.setContentView(subView, new LinearLayout.LayoutParams(size.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView close = subView.findViewById(R.id.close);
            close.setOnClickListener(new FakeCallDialogActionListener(this, dialog, 6));
            dialog.setCancelable(false);
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCheckedChanged(RadioGroup i, int c) {
        // Only updates the pending label and delay. An id not listed here leaves both values
        // unchanged.
        switch (c) {
            case R.id.t1:
                selectedTimeLabel = "NOW";
                delayMillis = 0;
                break;
            case R.id.t2:
                selectedTimeLabel = "5s";
                delayMillis = 5000;
                break;
            case R.id.t3:
                selectedTimeLabel = "10s";
                delayMillis = 10000;
                break;
            case R.id.t4:
                selectedTimeLabel = "15s";
                delayMillis = 15000;
                break;
            case R.id.t5:
                selectedTimeLabel = "1m";
                delayMillis = 60000;
                break;
            case R.id.t6:
                selectedTimeLabel = "5m";
                delayMillis = 300000;
                break;
            case R.id.t7:
                selectedTimeLabel = "15m";
                delayMillis = 900000;
                break;
        }
    }

    /**
     * Works as a toggle. While "IsRunCountDown" is true it cancels the countdown; otherwise it
     * saves the caller details and starts the call, either at once or after the delay.
     */
    public void btnClick(View view) {
        // Posts starter action 2 to the main looper. Because it is posted, it runs after this
        // method has finished.
        new Handler(Looper.getMainLooper()).post(new FakeCallTimerStarter(this, 2));
        startButton.setEnabled(false);

        // Cancelling restores the hint style and the delay label on the state text, resets the
        // button text, clears the flag and stops both static timers. The null checks let a flag
        // that outlived its timers still be cleared.
        if (PreferenceHelper.getBoolean(activity, "IsRunCountDown", false)) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
                stateText.setTextSize(14);
                stateText.setTextColor(getResources().getColor(R.color.textColorHint));
                stateText.setTypeface(Typeface.DEFAULT);
                stateText.setText(selectedTimeLabel);
            }
            startButton.setText(getString(R.string.text_btn_fakecall));
            PreferenceHelper.putBoolean(activity, "IsRunCountDown", false);
            if (fakeCallTimer != null) {
                fakeCallTimer.cancel();
                fakeCallTimer = null;
            }
        } else {
            // Takes the saved delay from preferences, not the pending delayMillis field, and
            // converts it to whole seconds, so 300000 ms becomes 300.
            remainingSeconds = (PreferenceHelper.getDelay(activity));
            remainingSeconds = remainingSeconds / 1000;
            String callName = nameInput.getText().toString();
            String callPhone = phoneInput.getText().toString();
            // An empty field is saved as the default string, which onCreate later keeps out of the
            // input fields.
            if (!callName.equals("")) {
                PreferenceHelper.putString(getApplicationContext(), "CallName", callName);
            } else {
                PreferenceHelper.putString(getApplicationContext(), "CallName", getString(R.string.name_call_default));
            }
            if (!callPhone.equals("")) {
                PreferenceHelper.putString(getApplicationContext(), "CallPhone", callPhone);
            } else {
                PreferenceHelper.putString(getApplicationContext(), "CallPhone", getString(R.string.phone_call_default));
            }

            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

            // A delayed call needs the overlay permission on API 29 and above. If it is missing, a
            // dialog offers to open settings (action 8) or cancel (action 9), and the countdown is
            // not started.
            if (PreferenceHelper.getDelay(activity) != 0) {
                if (Build.VERSION.SDK_INT > 28 && !Settings.canDrawOverlays(getApplicationContext())) {
                    Dialog dialog = new Dialog(this);
                    LayoutInflater inflater = getLayoutInflater();
                    View view1 = inflater.inflate(R.layout.dialog_permission_setting, null);
                    View ok = view1.findViewById(R.id.btnOk);
                    ok.setOnClickListener(new FakeCallDialogActionListener(this, dialog, 8));
                    View cancel = view1.findViewById(R.id.cancel);
                    cancel.setOnClickListener(new FakeCallDialogActionListener(this, dialog, 9));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if (dialog.getWindow() != null)
                        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    dialog.setContentView(view1);
                    dialog.show();
                } else {
                    // A silent or vibrate ringer shows a reminder first, as long as
                    // "OffShowRingerMode" is true, which is its default. Otherwise the countdown
                    // starts.
                    if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL && PreferenceHelper.getBoolean(getApplicationContext(), "OffShowRingerMode", true)) {
                        showRingerModeDialog();
                    } else {
                        startCountDown();
                    }
                }
            } else {
                // With no delay the call screen opens right away and the try-now overlay is
                // hidden.
                if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL && PreferenceHelper.getBoolean(getApplicationContext(), "OffShowRingerMode", true)) {
                    showRingerModeDialog();
                } else {
                    FakeCallActivity.startFakeCall(activity);
                    setOverlayVisibility(View.GONE);
                }
            }
        }
    }

    public final void showRingerModeDialog() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(FakeCallSettingActivity.this);
        // The time OK was last pressed on the reminder defaults to 0, so a user who never pressed
        // it counts as many days ago.
        long lastTimeClickedOkRingerPopup = pref.getLong("last_time_clicked_ok_ringtone_popup", 0);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        Calendar curDateTime = Calendar.getInstance(TimeZone.getDefault());
        curDateTime.setTimeInMillis(currentTime);
        curDateTime.set(Calendar.HOUR_OF_DAY, 23);
        curDateTime.set(Calendar.MINUTE, 59);
        curDateTime.set(Calendar.SECOND, 59);
        curDateTime.set(Calendar.MILLISECOND, 999);
        // The end of today at 23:59:59.999 local time.
        long endTimeInMillisecond = curDateTime.getTimeInMillis();
        Calendar lastTimeDateTime = Calendar.getInstance(TimeZone.getDefault());
        lastTimeDateTime.setTimeInMillis(lastTimeClickedOkRingerPopup);
        lastTimeDateTime.set(Calendar.HOUR_OF_DAY, 0);
        lastTimeDateTime.set(Calendar.MINUTE, 0);
        lastTimeDateTime.set(Calendar.SECOND, 0);
        lastTimeDateTime.set(Calendar.MILLISECOND, 0);
        // Midnight at the start of the day of the last OK. The result of the division is
        // truncated, so a last OK earlier today gives just under 24 h and diffDay 0, while
        // yesterday gives just under 48 h and diffDay 1.
        long startTimeInMillisecond = lastTimeDateTime.getTimeInMillis();
        long diffDay = (endTimeInMillisecond - startTimeInMillisecond) / 24 / 60 / 60 / 1000;
        int numberShowRingerMode = pref.getInt("NumberShowRingerMode", 0);
        // Show the reminder on a later day, or fewer than two times on the same day
        boolean showMoreTime = diffDay > 0 || (diffDay == 0 && numberShowRingerMode < 2);
        if (showMoreTime) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Display display = getWindowManager().getDefaultDisplay();
            Point size = AppUtils.getScreenSize(this);
            @SuppressLint("InflateParams") View subView = LayoutInflater.from(this).inflate(R.layout.dialog_show_ringer_mode, null);
            dialog.setContentView(subView, new LinearLayout.LayoutParams(size.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT));
            Button btnOk = subView.findViewById(R.id.ok);
            // The OK listener receives the current show count and action 2.
            btnOk.setOnClickListener(new RingerOkListener(this, dialog, numberShowRingerMode, 2));
            dialog.setCancelable(false);
            dialog.show();
        } else if (PreferenceHelper.getDelay(getApplicationContext()) != 0) {
            startCountDown();
        } else {
            FakeCallActivity.startFakeCall(activity);
            setOverlayVisibility(View.GONE);
        }
    }

    /**
     * Switches the button to Cancel, sets "IsRunCountDown" and shows a centred toast with the
     * chosen delay label.
     */
    public final void startCountDown() {
        startButton.setText(getString(R.string.file_save_button_cancel));
        // Starter actions 0 and 1 are posted, so both run after this method returns. By then the
        // flag is already set and the toast has been shown.
        new Handler(Looper.getMainLooper()).post(new FakeCallTimerStarter(this, 0));
        PreferenceHelper.putBoolean(FakeCallSettingActivity.this, "IsRunCountDown", true);
        Toast toast = Toast.makeText(activity, getString(R.string.content_toast_timer_fakecall) + " " + selectedTimeLabel, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        new Handler(Looper.getMainLooper()).post(new FakeCallTimerStarter(this, 1));
    }

    /**
     * Showing the overlay starts the try-now animation and darkens the navigation bar.
     */
    public final void setOverlayVisibility(int visibility) {
        toolbarOverlay.setVisibility(visibility);
        overlayPage.setVisibility(visibility);
        tryNowLabel.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            tryNowAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_try_now);
            tryNowAnimation.setFillAfter(true);
            tryNowLabel.startAnimation(tryNowAnimation);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.color_black_1));
        } else {
            // Hiding only resets the animation, the navigation bar colour and the banner when the
            // animation was started earlier; otherwise just the three views are hidden.
            if (tryNowAnimation != null) {
                tryNowAnimation.cancel();
                tryNowAnimation.reset();
                tryNowLabel.clearAnimation();
                tryNowLabel.setVisibility(View.GONE);
                getWindow().setNavigationBarColor(getResources().getColor(R.color.color_navigation_bar));
                if (!PreferenceHelper.isPremium(activity)) {
                    LinearLayout adMobLayout = findViewById(R.id.adMobView);
                    AdManager.getInstance(activity).showBanner(1, adMobLayout, 15);
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int permissionRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permissionRequestCode, permissions, grantResults);

        if (permissionRequestCode == 111) {
            // The audio picker opens unless storage permission (media audio on Android 13+) is denied. Its result comes back
            // under request code 2.
            if (ContextCompat.checkSelfPermission(activity, PermissionUtils.getReadMediaPermission()) != PackageManager.PERMISSION_DENIED) {
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Intent.createChooser(intent, "Select Media"), 2);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        }

        // Code 333 opens the recorder in fake-call mode. The recording returns under request code
        // 1.
        if (permissionRequestCode == 333) {
            try {
                Intent intent = new Intent(this, AudioRecorderActivity.class);
                intent.putExtra("isFakeCall", true);
                startActivityForResult(intent, 1);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are read. The request-code 3 branch below runs
        // only when that check fails.
        if (resultCode == Activity.RESULT_OK && data != null) {

            // The recorder returns the media location in the "data" extra. It is saved with
            // IsVoice set and the recorded-state label.
            if (requestCode == 1) {
                String sReturnedData = "";
                try {
                    sReturnedData = data.getStringExtra("data");
                    PreferenceHelper.putBoolean(activity, "IsVoice", true);
                    PreferenceHelper.putString(activity, "UriMedia", sReturnedData);
                    PreferenceHelper.putString(this, "StateMedia", getResources().getString(R.string.state_tab_item_speaking_record));
                } catch (Exception ignored) {
                }
            } else if (requestCode == 2) {
                // The picked audio URI is queried for its title. The loop keeps the title from the
                // last row, and the title stays empty if the query fails or returns no rows.
                try {
                    Uri uri = data.getData();
                    String selection = "";
                    String uriString = uri.toString();
                    Cursor c = null;
                    try {
                        c = managedQuery(Uri.parse(uriString), new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE}, null, null, null);
                    } catch (Exception ignored) {
                    }
                    if (c != null) {
                        while (c.moveToNext()) {
                            selection = c.getString(1);
                        }
                    }
                    // The URI is stored even when no title was found, and the title is shown in
                    // the state text.
                    PreferenceHelper.putString(activity, "UriMedia", uri.toString());
                    PreferenceHelper.putBoolean(activity, "IsVoice", true);
                    PreferenceHelper.putString(activity, "StateMedia", selection);
                    mediaStateText.setText(selection);
                } catch (Exception ignored) {
                }
            } else if (requestCode == 256) {
                // A chosen preset fills the name and phone, then maps the phone string to a
                // built-in image key. A phone not listed gives a null key, which is also what gets
                // saved.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    if (extras.containsKey("avatar_model")) {
                        String name;
                        String phone;
                        avatarModel = (ActionItem) extras.getSerializable("avatar_model");
                        if (avatarModel != null) {
                            name = avatarModel.label;
                            phone = avatarModel.phone;
                            nameInput.setText(name);
                            phoneInput.setText(phone);

                            String userImageUrl = null;
                            switch (phone) {
                                case "(555) 010-0400":
                                    userImageUrl = "boy_friend_uri";
                                    break;
                                case "(555) 010-0300":
                                    userImageUrl = "mom_uri";
                                    break;
                                case "(555) 010-100":
                                    userImageUrl = "pizza_uri";
                                    break;
                                case "(555) 010-200":
                                    userImageUrl = "girl_friend_uri";
                                    break;
                            }

                            AppUtils.loadCallerImage(FakeCallSettingActivity.this, avatarImage, userImageUrl);
                            PreferenceHelper.putString(activity, "UriImage", userImageUrl);
                        }
                    }
                    // This runs after the preset block, so when both extras are present the custom
                    // image URI replaces the preset image and its saved key.
                    if (extras.containsKey("uri")) {
                        String uri = extras.getString("uri");
                        AppUtils.loadImage(activity, avatarImage, uri);
                        PreferenceHelper.putString(activity, "UriImage", uri);
                    }
                }
            } else if (requestCode == 333) {
                // A result under 333 opens the contact picker only when both read and write
                // contacts permissions are granted. The picked contact returns under 431.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, 431);
                }
            } else if (requestCode == 431) {
                // Reads the picked contact's id and its has-phone flag. Only the string "1" leads
                // to a lookup of that contact's phone rows, from which the first row is used.
                Uri uri = data.getData();
                try {
                    Cursor cursor = managedQuery(uri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasNumber.equalsIgnoreCase("1")){
                            // The try-with-resources statement closes the phone cursor even when
                            // reading a column throws.
                            try (Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null)) {
                            phones.moveToFirst();
                            String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            String imageUri = null;
                            try {
                                imageUri = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                            } catch (Exception ignored) {
                            }

                            // A contact photo clears the stored bitmap and saves the photo URI, so
                            // onResume later shows the contact's photo.
                            if (imageUri != null) {
                                PreferenceHelper.putString(activity, "BitmapImage", null);
                                PreferenceHelper.putString(activity, "UriImage", imageUri);
                            }

                            nameInput.setText(name);
                            phoneInput.setText(number);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } else if (requestCode == 3) {
            // Returning from the overlay settings on API 29 and above either starts the countdown
            // or shows a toast when the permission is still missing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                if (!Settings.canDrawOverlays(getApplicationContext())) {
                    CenteredToast.show(activity, R.string.content_toast);
                } else {
                    startCountDown();
                }
            }
        }
    }
}
