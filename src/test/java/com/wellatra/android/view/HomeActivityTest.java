/*
 * Robolectric tests that drive HomeActivity through its real lifecycle, click its tiles and check
 * which Intent each click records. The main looper is idled after most clicks so that work the
 * handlers post also runs. AdManager's static fields are reset before each test and its instance
 * is cleared after, so one test's ad state does not reach the next. Tests that should not stop at
 * a permission prompt first grant permissions on the shadow application. The conversion test
 * registers VideoProvider under the MediaStore authority so the activity's lookup of a picked
 * video resolves to a real file.
 */
package com.wellatra.android.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;


import com.wellatra.android.R;
import com.wellatra.android.view.convert.ActivityListVideo;
import com.wellatra.android.view.merge.ActivityAudioList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.ads.AdManager;
import prefs.SharedPrefs;

/** Home menu: tiles open their screens behind the permission check and the interstitial gate. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The phone's MediaStore video table: one row, id 42, pointing at the video the test made. */
    public static class VideoProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets it before
         * registering, and each query reads it again.
         */
        static String videoPath;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the requested columns, and it gets a row only when the first
            // selection argument is "42", the id carried by the test's document URI; for any other
            // id, or null args, the cursor is empty.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (args != null && "42".equals(args[0])) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // The DATA column gets the file path and every other requested column gets
                    // "clip.mp4", so a projection of {DATA, DISPLAY_NAME} yields {videoPath,
                    // "clip.mp4"}.
                    row[c] = MediaStore.Video.Media.DATA.equals(projection[c]) ? videoPath : "clip.mp4";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The remaining operations change nothing and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These statics outlive a single activity, so they are cleared before each test to give
        // every test a fresh instance with no shows counted.
        AdManager.instance = null;
        AdManager.shownCount = 0;
        AdManager.lastResetTime = 0;
    }

    @After
    public void tearDown() {
        AdManager.instance = null;
    }

    /**
     * Grants the four permissions the tiles may check, so a click goes straight to its screen
     * instead of to the prompt.
     */
    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
    }

    private HomeActivity start() {
        // setup() runs create, start, postCreate, resume and visible, so the views and click
        // listeners exist when this returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void assertOpens(HomeActivity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue and returns null when
        // none is left, so consecutive calls each see the next started screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started for " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private void click(HomeActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper, such as a start that is deferred behind
        // the ad gate.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTileOpensItsScreen() {
        grantAll();
        // Stored before start() so they are already in place when the activity is created.
        SharedPrefs.getInstance(app).putInt(3, "my_file_quantity");
        SharedPrefs.getInstance(app).putBoolean("is_on_manage_call", true);
        HomeActivity activity = start();

        // Each click is checked at once, because an unconsumed intent would be read by the next
        // assertOpens and mismatch.
        click(activity, R.id.select);
        assertOpens(activity, SelectActivity.class);
        click(activity, R.id.merge);
        assertOpens(activity, ActivityAudioList.class);
        click(activity, R.id.contact);
        assertOpens(activity, ChooseContactActivity.class);
        click(activity, R.id.flash);
        assertOpens(activity, FlashLightActivity.class);
        click(activity, R.id.txtSpeak);
        assertOpens(activity, TextToSpeakActivity.class);
        click(activity, R.id.convert);
        assertOpens(activity, ActivityListVideo.class);
        click(activity, R.id.cropped);
        assertOpens(activity, CreatedActivity.class);
        click(activity, R.id.setting);
        assertOpens(activity, SettingActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fakecall).getVisibility());
        click(activity, R.id.fakecall);
        assertOpens(activity, FakeCallSettingActivity.class);

        // The fake call tile asks first, in its tutorial dialog.
        click(activity, R.id.txt_call);
        // The tutorial is the most recently shown dialog, and its start button is what launches
        // the call screen.
        Dialog tutorial = ShadowDialog.getLatestDialog();
        tutorial.findViewById(R.id.start).performClick();
        assertOpens(activity, FakeCallActivity.class);
    }

    @Test
    public void deniedPermissionKeepsThePendingScreenUntilGranted() {
        // No permissions are granted here, so the merge tile has to ask for READ_MEDIA_AUDIO
        // before it can open its screen.
        HomeActivity activity = start();
        click(activity, R.id.merge);

        // Robolectric records the permission prompt as a started activity; no screen follows it.
        String[] asked = {Manifest.permission.READ_MEDIA_AUDIO};
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        assertArrayEquals(asked, prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The screen waiting on the permission is remembered by name, so a later grant can still
        // open it.
        assertEquals("AudioListActivity", activity.pendingScreen);
        // Denied for good: the settings guide shows instead of the screen.
        activity.onRequestPermissionsResult(11, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The permission is granted on the shadow before the result arrives, so a check made while
        // handling the result also sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        activity.onRequestPermissionsResult(11, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpens(activity, ActivityAudioList.class);
    }

    @Test
    public void pastTheHomeCountTheInterstitialRunsBeforeTheScreen() {
        grantAll();
        AdManager ads = AdManager.getInstance(app);
        ads.enabled = true;
        ads.maxShowsTotal = 2;
        ads.adUnitId1 = "unit-click-item-home";
        // Written to the default preferences before start() so that HomeActivity reads it during
        // creation.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("NumberGoHome", 2).commit();
        HomeActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();   // the preloaded ad arrives
        // The preloaded interstitial is stored at the clickThreshold1 slot once the looper has
        // delivered it.
        assertNotNull(ads.interstitialAds[ads.clickThreshold1]);

        // No idle follows this click, so the state is checked before posted work runs: the ad
        // counts as shown and no screen has started yet.
        activity.findViewById(R.id.merge).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, AdManager.shownCount);

        shadowOf(Looper.getMainLooper()).idle();   // the ad is shown, then dismissed
        // The screen opens only after the looper has run the ad's show and dismissal.
        assertOpens(activity, ActivityAudioList.class);
    }

    @Test
    public void badgeShowsTheNumberOfNewFiles() {
        // Two names in the list should give a badge that reads "2", the list's size.
        SharedPrefs.getInstance(app).setList("array_new_created_file", Arrays.asList("a.mp3", "b.mp3"));
        HomeActivity activity = start();

        TextView badge = activity.findViewById(R.id.lbl_new_files);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void backShowsTheExitDialogWithItsAdContainer() {
        HomeActivity activity = start();
        // Set before the back press so that the exit dialog is built as if a native ad were
        // already loaded.
        AdManager.getInstance(app).nativeLoaded = true;

        activity.onBackPressed();

        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertNotNull(exit.findViewById(R.id.nativeAd));
        // The press time is recorded, so a later press can be measured against it.
        assertTrue(activity.lastBackPressTime > 0);
    }

    @Test
    public void pickedVideoBecomesAWavBesideIt() throws Exception {
        File dir = new File(app.getFilesDir(), "videos");
        dir.mkdirs();
        File video = new File(dir, "clip.mp4");
        // Needs an ffmpeg executable on the test machine's path; it writes a one-second clip with
        // a 440 Hz tone and a 32x32 blue picture, and -shortest ends it at the shorter input.
        Process make = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1",
                "-f", "lavfi", "-i", "color=c=blue:s=32x32:d=1", "-shortest", video.getPath())
                .redirectErrorStream(true).start();
        assertEquals(0, make.waitFor());
        VideoProvider.videoPath = video.getPath();
        // Registered under MediaStore.AUTHORITY so the activity's MediaStore query reaches
        // VideoProvider, which answers id 42 with the clip's path.
        Robolectric.buildContentProvider(VideoProvider.class).create(MediaStore.AUTHORITY);
        // Running AsyncTask work with Runnable::run executes it synchronously on the calling
        // thread, so the conversion has finished before the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HomeActivity activity = start();

        // The document URI carries "video:42" as its id, which is the one id VideoProvider
        // answers.
        activity.onActivityResult(100, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/video%3A42")));
        shadowOf(Looper.getMainLooper()).idle();

        File[] wavs = dir.listFiles((d, name) -> name.startsWith("output-") && name.endsWith(".wav"));
        assertEquals(1, wavs.length);
        // A WAV file's canonical header is 44 bytes, so a longer file holds some audio data.
        assertTrue(wavs[0].length() > 44);
        // The toast reports the full path of the new file.
        assertEquals(wavs[0].getPath(), ShadowToast.getTextOfLatestToast());
    }
}
