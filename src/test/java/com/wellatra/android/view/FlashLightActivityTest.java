/*
 * Tests the flash-alert feature under Robolectric: a camera with a flash unit is faked, and a
 * torch callback records every on and off in order with the thread that caused it. Phone-state
 * broadcasts drive CallReceiver and posted notifications drive NotificationService, while the
 * settings screen, its dialogs and the app list decide whether and how the torch blinks. Blinking
 * runs on threads of its own, so tests mix advancing the main looper's clock with real sleeps and
 * polling, and tearDown waits for those threads so one test's torch changes cannot leak into the
 * next. CallReceiver's static flash values carry saved settings into the call path.
 */
package com.wellatra.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TimePicker;

import org.robolectric.RuntimeEnvironment;

import app.db.PromoDatabaseHelper;
import app.model.AppEntry;
import app.model.AppTitleItem;

import com.wellatra.android.R;
import com.wellatra.android.receiver.CallReceiver;
import com.wellatra.android.service.NotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FlashLightActivityTest {
    private Application app;
    private CameraManager cameraManager;
    /** Every torch change, in order: true for on, false for off. */
    private final List<Boolean> torch = Collections.synchronizedList(new ArrayList<>());
    /** The threads that switched the torch: a blink cycle runs to its end after the call or notification stops. */
    private final Set<Thread> blinkThreads = ConcurrentHashMap.newKeySet();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The phone-state permission lets the phone-state broadcasts reach the receiver.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The flash feature flag and camera "0", with FLASH_INFO_AVAILABLE set, together make the
        // torch look present and usable.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        cameraManager = app.getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameraManager).addCamera("0", characteristics);
        // With a null handler the callback records on the thread that changed the torch, which is
        // how the blink threads get into blinkThreads.
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
                blinkThreads.add(Thread.currentThread());
            }
        }, null);
        // A sticky battery intent at level 80 is left in place, so any lookup of the current
        // battery state finds a level.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
    }

    /** Lets every blink cycle finish, or its last changes land in the next test's torch record. */
    @After
    public void tearDown() throws InterruptedException {
        for (Thread thread : blinkThreads) {
            // The test thread itself is skipped because a thread joining itself waits forever;
            // every other thread gets up to 10 s.
            if (thread != Thread.currentThread()) thread.join(10000);
        }
    }

    /** Opens the screen and turns flash alerts on, as a user does the first time. */
    private FlashLightActivity openAndSwitchOn() {
        FlashLightActivity activity = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        // Tapping the master switch must also turn on the call switch; the idle lets posted work
        // settle before the check.
        activity.allNotificationSwitch.performClick();
        idle();
        assertTrue(activity.flashCallSwitch.isChecked());
        return activity;
    }

    private void phoneState(String state) {
        // The idle after sending runs the registered receivers, which are dispatched through the
        // main looper.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the blink thread to record at least count torch changes. */
    private void awaitTorch(int count) throws InterruptedException {
        // The torch is switched from another thread, so this polls in real time, every 10 ms for
        // up to 5 s, and prints the recorded changes on failure.
        long deadline = System.currentTimeMillis() + 5000;
        while (torch.size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue("torch changes: " + torch, torch.size() >= count);
    }

    @Test
    public void ringingBlinksTheTorchUntilTheCallEnds() throws InterruptedException {
        openAndSwitchOn();

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        awaitTorch(2);
        // One blink is an on followed by an off, so the first two entries must be true then false.
        assertEquals(List.of(true, false), torch.subList(0, 2));
        // The next blink follows one cycle later, while the phone still rings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CallReceiver.flashDelay));
        awaitTorch(4);

        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        // After the call goes idle, a real sleep one flash delay plus 100 ms long lets a cycle
        // already under way end; from then on, 3 s of looper time and 200 ms more of real time
        // must add no changes, and the torch must be off.
        Thread.sleep(CallReceiver.flashDelay + 100);
        int afterIdle = torch.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(200);
        assertEquals(afterIdle, torch.size());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    private void pickTime(FlashLightActivity activity, int buttonId, int hour) {
        activity.findViewById(buttonId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.timePicker);
        // The picked time is always on the hour, minute 0, and the dialog's positive button stores
        // it.
        picker.setHour(hour);
        picker.setMinute(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void noBlinkInsideQuietHours() throws InterruptedException {
        FlashLightActivity activity = openAndSwitchOn();
        activity.notDisturbSwitch.performClick();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The quiet window runs from one hour before to one hour after the current hour, wrapping
        // through midnight with mod 24: at 14:37 it is 13:00 to 15:00, at 00:10 it is 23:00 to
        // 01:00, so now is always inside.
        pickTime(activity, R.id.btnStar, (hour + 23) % 24);
        pickTime(activity, R.id.btnEnd, (hour + 1) % 24);
        assertEquals(String.format("%02d:00", (hour + 1) % 24), activity.timeEnd.getText().toString());

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // A real 300 ms sleep gives a blink thread time to start if the quiet-hours rule failed to
        // block it.
        Thread.sleep(300);
        assertTrue(torch.isEmpty());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
    }

    @Test
    public void savedBlinkSettingsAreTheOnesTheCallUses() throws InterruptedException {
        FlashLightActivity activity = openAndSwitchOn();
        activity.findViewById(R.id.setting_flash).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping stopBreak and setting the off-time bar to 10 are saved together; ringing must
        // then give a delay of 1400, 8 flashes and an off time of 50, and 8 torch changes must
        // follow.
        dialog.findViewById(R.id.stopBreak).performClick();
        ((SeekBar) dialog.findViewById(R.id.timeOffChange)).setProgress(10);
        dialog.findViewById(R.id.save).performClick();
        idle();

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(1000 + 400, CallReceiver.flashDelay);
        assertEquals(8, CallReceiver.flashCount);
        assertEquals(50, CallReceiver.flashOffTime);
        awaitTorch(8);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
    }

    /** Makes a launchable app the app list can show. */
    private void installApp(String packageName, String label) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        // A non-localized label lets the package manager report the name without any resources.
        appInfo.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = packageName;
        resolveInfo.activityInfo.name = packageName + ".Main";
        resolveInfo.activityInfo.applicationInfo = appInfo;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher ResolveInfo for ACTION_MAIN with CATEGORY_LAUNCHER makes the package show up
        // among launchable apps.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, resolveInfo);
    }

    private static StatusBarNotification posted(String packageName) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle("Anna").setContentText("See you at six").build();
        // The notification has id 1, no tag, uid 0 and the current user, with the post time taken
        // from the wall clock.
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    @Test
    public void aNotificationBlinksOnlyForAChosenApp() throws InterruptedException {
        installApp("com.example.chat", "Chat");
        FlashLightActivity activity = openAndSwitchOn();
        activity.notificationSwitch.performClick();
        long deadline = System.currentTimeMillis() + 5000;
        // Turning notification alerts on sets the static isFlashEnabled later, so this polls for
        // up to 5 s, idling the main looper each pass so posted work can run.
        while (!FlashLightActivity.isFlashEnabled && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            idle();
        }
        ListAppActivity list = Robolectric.buildActivity(ListAppActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listApp);
        int row = -1;
        // The last row whose AppEntry has the package is kept; -1 is left when none matches.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof AppEntry && ((AppEntry) item).packageName.equals("com.example.chat")) row = i;
        }
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.isCheck).performClick();
        assertEquals("com.example.chat", ((AppEntry) new PromoDatabaseHelper(app).getNotificationPackages().get(0)).packageName);

        NotificationService service = Robolectric.setupService(NotificationService.class);
        // A notification from an app that was not chosen must neither start flashing nor touch the
        // torch, even after 100 ms of looper time and 200 ms of real time.
        service.onNotificationPosted(posted("com.example.other"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(200);
        assertFalse(service.isFlashRunning);
        assertTrue(torch.isEmpty());

        service.onNotificationPosted(posted("com.example.chat"));
        // For the chosen app the running flag is already set when the call returns, before any
        // idling; torch changes follow once the looper moves on.
        assertTrue(service.isFlashRunning);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        awaitTorch(2);
    }

    /** Waits for the app list that the flash screen loads on each start (LoadTask, on AsyncTask's serial executor). */
    private static void awaitAppList() throws InterruptedException {
        CountDownLatch loaded = new CountDownLatch(1);
        // Tasks on AsyncTask's serial executor run one at a time in order, so this latch counts
        // down only after every task queued before it has finished; the idle then runs whatever
        // those tasks posted back to the main thread.
        AsyncTask.execute(loaded::countDown);
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        idle();
    }

    /** The positions of the package's rows in the app list. */
    private static List<Integer> rowsOf(ListView rows, String packageName) {
        // Every matching position is returned, in order, so a list of more than one shows the app
        // listed twice, and an empty list shows it is missing.
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof AppEntry && ((AppEntry) item).packageName.equals(packageName)) found.add(i);
        }
        return found;
    }

    @Test
    public void appsChosenByTappingTheirRowsAreStoredAndListedOnce() throws InterruptedException {
        List<String> chosen = List.of("com.example.chat", "com.example.mail");
        installApp(chosen.get(0), "Chat");
        installApp(chosen.get(1), "Mail");
        openAndSwitchOn().notificationSwitch.performClick();
        awaitAppList();
        ListView rows = Robolectric.buildActivity(ListAppActivity.class).setup().get().findViewById(R.id.listApp);
        for (String packageName : chosen) {
            // Each app is chosen by tapping its whole row, not its check box, and the stored order
            // must match the tap order.
            rows.getAdapter().getView(rowsOf(rows, packageName).get(0), null, rows).findViewById(R.id.item).performClick();
            idle();
        }
        List<String> stored = new ArrayList<>();
        for (Object entry : new PromoDatabaseHelper(app).getNotificationPackages()) stored.add(((AppEntry) entry).packageName);
        assertEquals(chosen, stored);

        // Flash alerts opened again from Home, then its app list: both apps once, under "Selected apps".
        Robolectric.buildActivity(FlashLightActivity.class).setup();
        awaitAppList();
        rows = Robolectric.buildActivity(ListAppActivity.class).setup().get().findViewById(R.id.listApp);
        // After the screen is reopened, row 0 is the selected-apps header and each chosen app
        // appears exactly once, at rows 1 and 2.
        assertEquals(app.getString(R.string.title_list_app_select), ((AppTitleItem) rows.getAdapter().getItem(0)).title);
        assertEquals(List.of(1), rowsOf(rows, chosen.get(0)));
        assertEquals(List.of(2), rowsOf(rows, chosen.get(1)));
    }

    @Test
    public void leavingAfterALowRatingWithOnlyDifficultTickedStillCloses() {
        FlashLightActivity activity = openAndSwitchOn();
        // Going back opens the rating dialog; a rating of 2 followed by the rate button opens the
        // feedback dialog in its place.
        activity.onBackPressed();
        idle();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingView) rate.findViewById(R.id.rating_bar)).setRating(2f);
        rate.findViewById(R.id.rate).performClick();
        idle();
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.ckb_difficult).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // submit ignores taps 800 ms apart
        feedback.findViewById(R.id.btn_submit).performClick();
        idle();
        // With only the difficult box ticked, submit must still close the feedback dialog and
        // finish the activity.
        assertFalse(feedback.isShowing());
        assertTrue(activity.isFinishing());
    }
}
