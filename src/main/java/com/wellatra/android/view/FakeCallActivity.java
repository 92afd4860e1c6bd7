/*
 * Runs a call-style screen that plays the default ringtone in a loop and shows a timer and an
 * end-of-call state. onCreate reads flash timing from SharedPrefs, shows FakeCallFragment and
 * posts ToneLoopHolder runnables. startRinging creates the looping MediaPlayer and posts the
 * vibrate and ringtone holders to the shared handler; stopCall removes them and releases the
 * player. AppUtils.shouldRingOnResume chooses whether ringing starts and stops in onResume and
 * onPause or in onStart and onStop. onResume wakes the screen, disables the keyguard and sets the
 * lock-screen window flags, which onDestroy clears again.
 */
package com.wellatra.android.view;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellatra.android.R;

import app.util.AppUtils;
import flash.FlashCamera;
import flash.FlashController;
import app.ui.CallbackTimer;
import prefs.PreferenceHelper;
import prefs.SharedPrefs;
import app.audio.FakeCallFragment;
import app.audio.ListenCallFragment;

import java.util.Locale;

public class FakeCallActivity extends AppCompatActivity {

    public static final int STATE_ACTIVE_CODE = 0;
    public TextView timerText, totalTimerText;
    public LinearLayout backgroundLayout;
    public LinearLayout avatarLayout;
    public boolean countDownRunning = false;
    public CountDownTimer callTimer;
    /**
     * All three stored holders are posted to this one handler, so stopCall can remove them from it
     * by reference.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public static void startFakeCall(AppCompatActivity activity) {
        Intent intent = new Intent(activity, FakeCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public MediaPlayer ringtonePlayer;
    public Vibrator vibrator;
    public boolean flashEnabled = false;
    /**
     * onFlashDelay, offFlashDelay and flashPulseCount are set together in onCreate from the
     * type_flash preference; they stay 0 if reading the preferences throws.
     */
    public int onFlashDelay;
    public int offFlashDelay;
    public int flashCounter = 0;
    public int flashPulseCount;
    /**
     * True only when the last fragment passed to showFragment is a ListenCallFragment;
     * startRinging does nothing while it is true.
     */
    public boolean isFragmentShown = false;
    /**
     * These exact instances are posted and later removed, because removeCallbacks matches by
     * reference.
     */
    public final ToneLoopHolder flashRunnable = new ToneLoopHolder(this, 2);
    public final ToneLoopHolder vibrateRunnable = new ToneLoopHolder(this, 3);
    public final ToneLoopHolder ringtoneRunnable = new ToneLoopHolder(this, 4);
    public boolean callActive = false;
    public PowerManager.WakeLock wakeLock;
    /**
     * Created once in onResume and reused, so onDestroy re-enables the same lock it disabled.
     */
    private KeyguardManager.KeyguardLock myKeyguardLock;

    public CallbackTimer countDownTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call);

        try {
            FlashController flashController = FlashController.getInstance();
            flashController.flashCamera = new FlashCamera(this);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        try {
            // A type_flash value of 1 turns on flashEnabled; the default of 0 leaves it off.
            if (SharedPrefs.getInstance(this).getInt(0, "type_flash") == 1) {
                flashEnabled = true;
            } else {
                flashEnabled = false;
            }

            if (flashEnabled) {
                // With default values, flash mode gives 400 + 750 = 1150 on, 50 off and 8 pulses.
                // Otherwise it gives 50 + 450 = 500 on, 450 off and 2 pulses.
                onFlashDelay = 400 + SharedPrefs.getInstance(this).getInt(750, "time_delay_flash_stopbreak");
            } else {
                onFlashDelay = 50 + SharedPrefs.getInstance(this).getInt(450, "time_off_flash_continuity");
            }

            offFlashDelay = flashEnabled ? 50 : SharedPrefs.getInstance(this).getInt(450, "time_off_flash_continuity");
            flashPulseCount = flashEnabled ? 8 : 2;

        }
        catch(Exception ignored) {

        }

        timerText = findViewById(R.id.txtTimer);
        totalTimerText = findViewById(R.id.totalTimer);
        TextView txtName = findViewById(R.id.name);
        TextView txtPhone = findViewById(R.id.phone);
        avatarLayout = findViewById(R.id.avi);
        backgroundLayout = findViewById(R.id.bgr);

        // Posted at once, separate from startRinging, and removed only by stopCall.
        handler.post(flashRunnable);

        FakeCallFragment fragment = new FakeCallFragment();
        showFragment(fragment);

        // Holders 0 and 1 go to a separate handler, so stopCall's removeCallbacks on the shared
        // handler cannot cancel them.
        Handler setStateHandler = new Handler(Looper.getMainLooper());
        setStateHandler.post(new ToneLoopHolder(this, 0));
        setStateHandler.post(new ToneLoopHolder(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes what onResume set up: the lock-screen and screen-on flags are cleared and the
        // keyguard is re-enabled if a lock was created.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        if (myKeyguardLock != null) {
            myKeyguardLock.reenableKeyguard();
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        callActive = false;

        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

        // The ended state is shown once here, so stopCall gets false to avoid showing it again.
        this.showEndCallState();
        this.stopCall(false);

        // When getCountDownTimer reports a nonzero value, 0 is written under CountDownTimer in the
        // default shared preferences.
        if(PreferenceHelper.getCountDownTimer(this) != 0) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            sharedPreferences.edit()
                    .putInt("CountDownTimer", 0)
                    .apply();
        }
    }

    @Override
    public final void onPause() {
        // callTimer is cancelled only while countDownRunning is true, so that flag has to be kept
        // in step with callTimer.
        if (countDownRunning) {
            callTimer.cancel();
            PreferenceHelper.putBoolean(this, "IsRunCountDown", false);
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        super.onPause();

        // Pairs with the startRinging call in onResume; when shouldRingOnResume is false, onStart
        // and onStop do this pairing instead.
        if (AppUtils.shouldRingOnResume()) {
            stopCall(false);
        }
    }

    @Override
    public final void onResume() {
        KeyguardManager myKeyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        if (myKeyguardLock == null) {
            myKeyguardLock = myKeyguardManager.newKeyguardLock("MyKeyguardLock");
        }
        myKeyguardLock.disableKeyguard();

        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

        // briefly wake the screen
        PowerManager.WakeLock screenWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyWakeLock");

        // Acquired and released at once: ACQUIRE_CAUSES_WAKEUP turns the screen on, and
        // ON_AFTER_RELEASE delays the screen timeout after release.
        screenWakeLock.acquire();
        screenWakeLock.release();

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Hides the navigation bar; with IMMERSIVE_STICKY, a swipe shows it only for a short time.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();

        if (AppUtils.shouldRingOnResume()) {
            startRinging();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        if (!AppUtils.shouldRingOnResume()) {
            startRinging();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (!AppUtils.shouldRingOnResume()) {
            stopCall(false);
        }
    }

    /**
     * Sets the call-state background colour, halves its alpha when a UriImage preference exists
     * and puts the end-call text in timerText.
     */
    public final void showEndCallState()
    {
        backgroundLayout.setBackgroundResource(R.color.bgr_call_state);

        if (PreferenceHelper.getString(this, "UriImage", null) != null) {
            backgroundLayout.setAlpha(0.5f);
        }
        timerText.setText(R.string.state_end_call);
    }

    /**
     * For an Arabic locale a fixed text replaces the layout's text; the state view is then shown
     * in every locale.
     */
    public final void setStateText(){
        if (Locale.getDefault().getLanguage().equals("ar")) {
            TextView txtState =  (TextView)findViewById(R.id.txtState);
            txtState.setText("معلق");
        }

        findViewById(R.id.txtState).setVisibility(View.VISIBLE);
    }
    /**
     * Values 0 to 9 get a leading zero, so 7 gives "07" and 12 gives "12"; negatives are not
     * padded, so -3 gives "-3".
     */
    public static String padTwoDigits(int number) {
        return (number >= 0 && number <= 9) ? "0" + number : "" + number;
    }

    public final void startCountDown() {
        // Marks the call active and swaps the single timer view for the total timer view, when
        // both exist.
        callActive = true;
        if (totalTimerText != null) {
            totalTimerText.setVisibility(View.VISIBLE);
            if (timerText != null) {
                timerText.setVisibility(View.GONE);
            }
        }

        // The timer is created only once, so later calls restart the same instance.
        if(countDownTimer == null) {
            countDownTimer = new CallbackTimer(this,360000L, 1000L, 7); // play 6 minutes
        }

        countDownTimer.start();
    }

    /**
     * After one second, posts holder 5 when getCountDownTimer is nonzero and holder 6 otherwise.
     */
    public final void scheduleStateUpdate() {
        if(PreferenceHelper.getCountDownTimer(this) != 0)
        {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ToneLoopHolder(this, 5), 1000);
        }
        else{
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ToneLoopHolder(this, 6), 1000);
        }
    }

    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.layout, fragment);
        fragmentTransaction.commit();

        // Set right after commit, which runs later, so the flag reflects the requested fragment
        // even before it appears on screen.
        isFragmentShown = fragment instanceof ListenCallFragment;
    }

    public final void startRinging() {
        if (!isFragmentShown) {
            try {
                Uri ringUri = RingtoneManager.getActualDefaultRingtoneUri(this.getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
                // A player is created only when none exists, so repeated calls never start a
                // second one. Failures, such as create returning null, are swallowed.
                if (ringtonePlayer == null) {
                    ringtonePlayer = MediaPlayer.create(this.getApplicationContext(), ringUri);
                    ringtonePlayer.setLooping(true);
                    ringtonePlayer.start();
                }
            } catch (Exception e) {

            }

            try {
                // The vibrator is fetched each time, and vibrateRunnable is posted only if that
                // succeeds.
                vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
                handler.post(vibrateRunnable);
            } catch (Exception e) {

            }


            handler.post(ringtoneRunnable);
        }
    }

    /**
     * Can run more than once: each step checks for null or removes callbacks that may already be
     * gone.
     */
    public final void stopCall(boolean showInCallDelayUI)
    {
        if (showInCallDelayUI) {
            showEndCallState();
        }

        handler.removeCallbacks(flashRunnable);

        if(avatarLayout != null) {
            avatarLayout.setVisibility(View.GONE);
        }

        // The player is stopped, released and cleared only while it is playing.
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            ringtonePlayer.stop();
            ringtonePlayer.reset();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }

        handler.removeCallbacks(vibrateRunnable);
        handler.removeCallbacks(ringtoneRunnable);

        // Cancels any vibration, even one started by the posted holders.
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

}
