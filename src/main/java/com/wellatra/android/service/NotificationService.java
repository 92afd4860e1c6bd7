/*
 * Listens to posted notifications and blinks the camera flash for incoming messages from selected
 * apps when the current ringer mode allows it. Unless a flash is already running, each
 * notification reloads the FlashConfig and the saved package list from the database. Known
 * messaging apps are classified by matching localized call phrases in the text or title, so call
 * notifications are left out. The ringer-mode, off-period, battery and lock-screen gates come
 * next, and passing them all leads to startFlash, which posts flashTask on a main-thread Handler.
 * The timing for that flash stays in instance fields.
 */
package com.wellatra.android.service;

import model.FlashConfig;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import app.db.PromoDatabaseHelper;
import app.dialog.UiTaskRunnable;

import com.wellatra.android.R;
import com.wellatra.android.receiver.CallReceiver;
import com.wellatra.android.view.FlashLightActivity;

import flash.FlashCamera;
import flash.FlashController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import app.model.AppEntry;
import prefs.PreferenceHelper;
import prefs.SharedPrefs;

public class NotificationService extends NotificationListenerService {
    /**
     * Set in onCreate; onNotificationPosted uses it for the database, system services and
     * preferences.
     */
    public Context context;
    public boolean isSilentMode;
    public PromoDatabaseHelper settingsDb;

    public boolean isBatteryOk;
    public boolean isNotifyFlashEnabled;
    public FlashConfig config;

    /**
     * Timing for the current flash, filled in by onNotificationPosted just before startFlash, with
     * values that depend on type_flash.
     */
    public int flashCount;
    public int flashOffTime;
    public int flashStopCount;
    public int flashDelay;

    public boolean isTimerFlash;
    public boolean isAppInList;
    public boolean isTypeFlash;
    public boolean isKeyguardLocked;
    public boolean isOffFlashWhenUseDevice;
    public boolean isFlashEnabled;

    public boolean isFacebook;
    public boolean isLine;
    public boolean isKakaoTalk;
    public boolean isWhatsApp;
    public boolean isViber;
    public boolean isZalo;
    public boolean isTelegram;
    public boolean isHangouts;
    public boolean isVk;

    public boolean isNotCallNotification;
    public boolean hasActions;
    /**
     * Main-looper handler, so flashTask runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Raw list of AppEntry objects, replaced from getNotificationPackages on every handled
     * notification.
     */
    public ArrayList apps = new ArrayList();
    /**
     * Becomes true once startFlash posts flashTask; while it is true, onNotificationPosted does
     * nothing.
     */
    public boolean isFlashRunning = false;

    public final UiTaskRunnable flashTask = new UiTaskRunnable(10, this);



    /**
     * Does nothing unless notifyFlash is 1 in the config loaded by the last onNotificationPosted.
     * The wake lock is acquired and released at once with the given flag value. A new FlashCamera
     * then replaces the controller's camera and flashTask is posted 10 ms later; a camera failure
     * is only printed, and the task is still posted.
     */
    public final void startFlash() {
        if (this.isNotifyFlashEnabled) {
            PowerManager pm = (PowerManager) getSystemService("power");
            PowerManager.WakeLock wl = pm.newWakeLock(805306394, "MyWakeLock");
            wl.acquire();
            wl.release();
            try {
                FlashController controller = FlashController.getInstance();
                Context context2 = this.context;
                controller.flashCamera = new FlashCamera(context2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            this.handler.postDelayed(this.flashTask, 10);
            this.isFlashRunning = true;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();
    }

    @Override
    public final void onListenerConnected() {
        // Only when the IsServerRunning preference is set does connecting the listener set
        // StartListApp and open FlashLightActivity with the start_service_notification extra.
        if (PreferenceHelper.getBoolean(getApplicationContext(), "IsServerRunning", false)) {
            PreferenceHelper.putBoolean(getApplicationContext(), "StartListApp", true);
            Intent it = new Intent(getApplication(), FlashLightActivity.class);
            it.putExtra("start_service_notification", true);
            it.setFlags(268435456);
            startActivity(it);
        }
        super.onListenerConnected();
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        String text;
        // Skipping while a flash runs stops the next notification from starting a second flash
        // over the first.
        if (!this.isFlashRunning) {
            this.settingsDb = new PromoDatabaseHelper(this.context);
            boolean canFlash = false;
            this.isSilentMode = false;
            String str = "";
            this.isAppInList = false;
            this.isNotCallNotification = false;
            boolean isPhoneMuted = false;
            // Each read is guarded so that missing data never ends the method. On an error the
            // package flags keep their previous values, text, title and template fall back to the
            // empty string, and flags falls back to 0.
            try {
                this.isFacebook = sbn.getPackageName().equals("com.facebook.orca");
                this.isLine = sbn.getPackageName().equals("com.linecorp.linelite") || sbn.getPackageName().equals("jp.naver.line.android");
                this.isKakaoTalk = sbn.getPackageName().equals("com.kakao.talk");
                this.isWhatsApp = sbn.getPackageName().equals("com.whatsapp");
                this.isViber = sbn.getPackageName().equals("com.viber.voip");
                this.isZalo = sbn.getPackageName().equals("com.zing.zalo");
                this.isTelegram = sbn.getPackageName().equals("org.telegram.messenger");
                this.isHangouts = sbn.getPackageName().equals("com.google.android.talk");
                this.isVk = sbn.getPackageName().equals("com.vkontakte.android");

                this.hasActions = sbn.getNotification().actions != null;
            } catch (Exception ignored) {
            }
            try {
                text = sbn.getNotification().extras.getCharSequence("android.text").toString();
            } catch (Exception ex) {
                text = str;
            }
            String title = str;
            try {
                // Joining with the empty string turns a null title into the text "null" instead of
                // throwing.
                title = str + sbn.getNotification().extras.getString("android.title");
            } catch (Exception ignored) {
            }
            String template = str;
            try {
                template = sbn.getNotification().extras.getCharSequence("android.template").toString();
            } catch (Exception ignored) {
            }
            int flags = 0;
            try {
                flags = sbn.getNotification().flags;
            } catch (Exception ignored) {
            }
            AudioManager am = (AudioManager) this.context.getSystemService("audio");
            // A database failure keeps the previous config and app list. A null config then throws
            // at the flashEnabled read below; that is caught and leaves isFlashEnabled at its
            // previous value.
            try {
                this.settingsDb.getFlashType();
                this.config = this.settingsDb.getAskNotification();
                this.apps = this.settingsDb.getNotificationPackages();
            } catch (Exception ignored) {
            }
            try {
                // isAppInList becomes true when any saved entry has exactly this package name;
                // duplicate entries change nothing.
                Iterator it = this.apps.iterator();
                while (it.hasNext()) {
                    if (((AppEntry) it.next()).packageName.equals(sbn.getPackageName())) {
                        this.isAppInList = true;
                    }
                }
                this.isFlashEnabled = this.config.flashEnabled == 1;
            } catch (Exception ignored) {
            }
            // isNotCallNotification starts false and is set true only for notifications judged not
            // to be calls. In the isFacebook case the notification counts only when it has actions
            // and its text contains none of four call phrases. isFacebook without actions, and any
            // MediaStyle notification, stay false and never flash.
            if (this.isFacebook && this.hasActions) {
                if (!(text.toLowerCase().contains(getString(R.string.txt_app_facebook_call_1).toLowerCase()) || text.toLowerCase().contains(getString(R.string.txt_app_facebook_call_2).toLowerCase()) || text.toLowerCase().contains(getString(R.string.txt_app_facebook_call_3).toLowerCase()) || text.toLowerCase().contains(getString(R.string.txt_app_facebook_call_4).toLowerCase()))) {
                    this.isNotCallNotification = true;
                }
            } else if (!this.isFacebook && !template.equals("android.app.Notification$MediaStyle")) {
                if (this.isZalo) {
                    if (!(text.toLowerCase().contains(getString(R.string.txt_app_zalo_call).toLowerCase()) || text.toLowerCase().contains(getString(R.string.txt_app_zalo_call_1).toLowerCase()) || (text.equals("") && flags == 122))) {
                        this.isNotCallNotification = true;
                    }
                } else if (this.isViber) {
                    if (!text.toLowerCase().contains(getString(R.string.txt_app_viber_call).toLowerCase()) && !text.toLowerCase().contains(getString(R.string.txt_app_viber_call_1).toLowerCase())) {
                        this.isNotCallNotification = true;
                    }
                } else if (this.isLine) {
                    if (!(text.toLowerCase().contains(getString(R.string.txt_app_line_call_1).toLowerCase()) || text.toLowerCase().contains(getString(R.string.txt_app_line_call_2).toLowerCase()) || text.toLowerCase().contains(getString(R.string.txt_app_line_call_3).toLowerCase()))) {
                        this.isNotCallNotification = true;
                    }
                } else if (this.isWhatsApp) {
                    if (!(text.toLowerCase().contains(getString(R.string.txt_app_whatapp_call_1).toLowerCase()) || text.toLowerCase().contains(getString(R.string.txt_app_whatapp_call_2).toLowerCase()) || text.toLowerCase().contains(getString(R.string.txt_app_whatapp_call_3).toLowerCase()) || text.toLowerCase().contains(getString(R.string.txt_app_whatapp_call_4).toLowerCase()) || text.equals(""))) {
                        this.isNotCallNotification = true;
                    }
                } else if (this.isKakaoTalk) {
                    if (!title.toLowerCase().contains(getString(R.string.txt_app_kakaotalk_call).toLowerCase())) {
                        this.isNotCallNotification = true;
                    }
                } else if (this.isTelegram) {
                    if (!title.toLowerCase().contains(getString(R.string.txt_app_telegram_call).toLowerCase())) {
                        this.isNotCallNotification = true;
                    }
                } else if (this.isHangouts) {
                    if (!text.toLowerCase().contains(getString(R.string.txt_app_hangouts_call).toLowerCase())) {
                        this.isNotCallNotification = true;
                    }
                } else if (this.isVk) {
                    if (!text.toLowerCase().contains(getString(R.string.txt_app_vk_call).toLowerCase())) {
                        this.isNotCallNotification = true;
                    }
                } else {
                    // Packages outside the known set always count as non-call notifications.
                    this.isNotCallNotification = true;
                }
            }
            // Same rule as in CallReceiver: modes 0, 1 and 2 (silent, vibrate, normal) each have a
            // switch, and isPhoneMuted is true only when the switch for the current mode is on.
            switch (am.getRingerMode()) {
                case 0:
                    if (SharedPrefs.getInstance(this.context).getBoolean("is_on_mode_silent", false)) {
                        isPhoneMuted = true;
                        break;
                    }
                    break;
                case 1:
                    if (SharedPrefs.getInstance(this.context).getBoolean("is_on_mode_vibrate", false)) {
                        isPhoneMuted = true;
                        break;
                    }
                    break;
                case 2:
                    if (SharedPrefs.getInstance(this.context).getBoolean("is_on_mode_tone", false)) {
                        isPhoneMuted = true;
                        break;
                    }
                    break;
            }
            boolean isPhoneMuted2 = isPhoneMuted;
            this.isSilentMode = isPhoneMuted2;
            // All four must hold: master switch on, flashing allowed in this ringer mode, app in
            // the saved list, and not a call.
            if (this.isFlashEnabled && isPhoneMuted2 && this.isAppInList && this.isNotCallNotification) {
                boolean isKeyLock = false;
                KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService("keyguard");
                // The lock state is read here and used at the end to decide whether device-in-use
                // mode may flash.
                isKeyLock = mKeyguardManager.isKeyguardLocked();
                if (isKeyLock) {
                    this.isKeyguardLocked = true;
                } else {
                    this.isKeyguardLocked = false;
                }
                Handler callHandler = CallReceiver.handler;
                Intent batteryStatus = this.context.getApplicationContext().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                // The battery level must be strictly above the stored threshold, which defaults to
                // 3.
                this.isBatteryOk = batteryStatus.getIntExtra("level", -1) > SharedPrefs.getInstance(this.context).getInt(3, "battery_level");
                this.isTimerFlash = SharedPrefs.getInstance(this.context).getBoolean("timer_flash", false);
                this.isTypeFlash = SharedPrefs.getInstance(this.context).getInt(0, "type_flash") == 1;
                // type_flash 1 gives the stop-break pattern: off time 50, delay from the
                // preference (default 750), stop count from the preference (default 2) and count
                // 8. Any other value gives the continuity pattern: stored off time (default 450),
                // delay 0, stop count 1 and twice the stored count, so the default 3 gives 6.
                if (this.isTypeFlash) {
                    this.flashOffTime = 50;
                } else {
                    this.flashOffTime = SharedPrefs.getInstance(this.context).getInt(450, "time_off_flash_continuity");
                }
                if (this.isTypeFlash) {
                    this.flashDelay = SharedPrefs.getInstance(this.context).getInt(750, "time_delay_flash_stopbreak");
                } else {
                    this.flashDelay = 0;
                }
                if (this.isTypeFlash) {
                    this.flashStopCount = SharedPrefs.getInstance(this.context).getInt(2, "number_flash_stopbreak");
                } else {
                    this.flashStopCount = 1;
                }
                if (this.isTypeFlash) {
                    this.flashCount = 8;
                } else {
                    this.flashCount = SharedPrefs.getInstance(this.context).getInt(3, "number_flash_continuity") * 2;
                }
                this.isOffFlashWhenUseDevice = PreferenceHelper.getBoolean(this.context, "IsOffFlashWhenUseDevice", true);
                // startFlash checks this flag, so with notifyFlash off every gate can pass and
                // still no flash is started.
                this.isNotifyFlashEnabled = this.config.notifyFlash == 1;
                // Flash only outside the configured off period
                if (this.isTimerFlash) {
                    Date currentTime = new Date();
                    // isTimer starts true and is cleared when the current time falls inside the
                    // off period; fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
                    boolean isTimer = true;
                    String startTime = PreferenceHelper.getString(getApplicationContext(), "TimeStartOffFlash", "23,0");
                    String endTime = PreferenceHelper.getString(getApplicationContext(), "TimeEndOffFlash", "6,0");
                    String[] startTimeArray = startTime.split(",");
                    String[] endTimeArray = endTime.split(",");
                    int startHour = Integer.parseInt(startTimeArray[0]);
                    int startMinute = Integer.parseInt(startTimeArray[1]);
                    int endHour = Integer.parseInt(endTimeArray[0]);
                    int endMinute = Integer.parseInt(endTimeArray[1]);
                    Calendar calendarStart = Calendar.getInstance();
                    Calendar calendarEnd = Calendar.getInstance();

                    calendarStart.set(11, startHour);
                    calendarStart.set(12, startMinute);
                    calendarEnd.set(11, endHour);
                    calendarEnd.set(12, endMinute);

                    // A start hour later than the end hour means the period wraps past midnight.
                    // With 23:00 to 06:00, 23:30 is after today's 23:00 and blocks flashing, while
                    // 12:00 is neither and allows it. Equal hours compare the minutes the same
                    // way.
                    if (startHour > endHour) {
                        if (currentTime.after(calendarStart.getTime()) || currentTime.before(calendarEnd.getTime())) {
                            isTimer = false;
                        }
                    } else if (startHour != endHour) {
                        if (currentTime.after(calendarStart.getTime()) && currentTime.before(calendarEnd.getTime())) {
                            isTimer = false;
                        }
                    } else if (startMinute > endMinute) {
                        if (currentTime.after(calendarStart.getTime()) || currentTime.before(calendarEnd.getTime())) {
                            isTimer = false;
                        }
                    } else if (currentTime.after(calendarStart.getTime()) && currentTime.before(calendarEnd.getTime())) {
                        isTimer = false;
                    }

                    if (isTimer) {
                        canFlash = true;
                    }
                    // From here on, isPhoneMuted holds the result of the off-period check; when
                    // the timer is off it is simply true.
                    isPhoneMuted = canFlash;
                } else {
                    isPhoneMuted = true;
                }

                if (isPhoneMuted) {
                    Log.e("FLASH_LIGHT_NOTIFY", "isFlash");
                    Log.e("FLASH_LIGHT_NOTIFY", "check show flash");

                    // With device-in-use mode on (the default), flashing also needs a locked
                    // keyguard; otherwise only the battery check comes before startFlash.
                    if (this.isBatteryOk) {
                        if (this.isOffFlashWhenUseDevice) {
                            if (this.isKeyguardLocked) {
                                startFlash();
                            }
                        } else {
                            startFlash();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
    }
}
