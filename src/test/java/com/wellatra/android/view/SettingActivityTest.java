/*
 * Robolectric tests of SettingActivity's rows: the ringtone picker, the purchase offer, the
 * feedback dialog, the update notice and the web links. Each test starts with the Sounds provider
 * registered under the MediaStore authority and a SettingActivity that is already set up, so any
 * title lookup the screen makes during creation resolves. Results are checked through the system
 * ringtone setting, the premium and ad flags, a JSON-lines file the feedback dialog writes, and
 * view visibility. The update check reads a config file named by the remote.config.file system
 * property.
 */
package com.wellatra.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.wellatra.android.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.ads.AdManager;
import prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** MediaStore with one sound, titled "Morning". */
    public static class Sounds extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // With no projection it returns the _ID and TITLE columns; any URI or selection gets
            // this same single row.
            String[] columns = projection != null ? projection : new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // _ID columns get 7 and every other column gets "Morning", so a TITLE-only
                // projection yields {"Morning"}.
                row[i] = columns[i].equals(MediaStore.Audio.Media._ID) ? 7 : "Morning";
            }
            cursor.addRow(row);
            return cursor;
        }
        /**
         * Reports audio/mpeg for any URI.
         */
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private SettingActivity activity;

    @Before
    public void setUp() {
        // Registered before the activity is built, because setup() runs onCreate, which may
        // already query MediaStore.
        Robolectric.buildContentProvider(Sounds.class).create(MediaStore.AUTHORITY);
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void aPickedRingtoneBecomesTheDefault() {
        activity.findViewById(R.id.lbl_ringtone).performClick();
        // The recorded request is kept because receiveResult needs this same intent to route the
        // result back to the activity.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // Id 7 matches the _ID the Sounds provider returns.
        Uri morning = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 7);
        // Gives ShadowMediaPlayer media info for this URI (1000 ms long, ready with no delay), so
        // a player the activity opens on it can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, morning), new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, morning));
        // The picked URI is written as the system default ringtone, and the shown title comes from
        // the provider's TITLE column.
        assertEquals(morning, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Morning", activity.ringtoneText.getText().toString());
    }

    @Test
    public void theUnpaidPurchaseLeavesAdsOn() {
        activity.findViewById(R.id.buy).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btn_ok).performClick();
        // Lets the purchase flow finish; it ends unpaid, so the premium flag, the ads and the buy
        // row all stay as they were.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceHelper.isPremium(activity));
        assertFalse(AdManager.getInstance(activity).disabled);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy).getVisibility());
    }

    @Test
    public void feedbackIsWrittenAsOneDocument() throws Exception {
        activity.findViewById(R.id.ll_feedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_feedback)).setText("Great app");
        dialog.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog appends each document as one JSON line to firestore.jsonl in the app's files
        // directory, so a single submission gives a single line.
        List<String> lines = Files.readAllLines(new File(activity.getFilesDir(), "firestore.jsonl").toPath());
        assertEquals(1, lines.size());
        JSONObject document = new JSONObject(lines.get(0));
        assertTrue(document.getString("path").startsWith("Feedback-Settings/"));
        assertEquals("Great app", document.getJSONObject("data").getString("feedback"));
        // The app_version field must equal the exact string the test expects.
        assertEquals("8.1", document.getJSONObject("data").getString("app_version"));
        // The dialog closes itself after OK.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNewerPublishedVersionOffersTheUpdate() throws Exception {
        File config = new File(activity.getFilesDir(), "remote.json");
        Files.write(config.toPath(), "{\"latest_app_version\": 9.0}".getBytes());
        // The property is set before the fresh activity is built, so it reads this config file
        // with its newer latest_app_version.
        System.setProperty("remote.config.file", config.getPath());
        try {
            // The AdManager instance is destroyed before the fresh activity is built, and again in
            // finally after the property is cleared, so state created under this file is not left
            // behind.
            AdManager.getInstance(activity).destroy();
            SettingActivity fresh = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals(View.VISIBLE, fresh.findViewById(R.id.update).getVisibility());
        } finally {
            System.clearProperty("remote.config.file");
            AdManager.getInstance(activity).destroy();
        }
    }

    @Test
    public void moreAppsAndPrivacyOpenTheirWebPagesAndNoUpdateIsOffered() {
        // The latest version in the app's config is the installed one.
        assertEquals(View.GONE, activity.findViewById(R.id.update).getVisibility());
        activity.findViewById(R.id.moreApp).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the scheme of the more-apps page is checked.
        assertEquals("https", page.getData().getScheme());
        activity.findViewById(R.id.privacy).performClick();
        // The privacy row opens exactly the privacy link set in the app's config.
        assertEquals("https://policy.example/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
