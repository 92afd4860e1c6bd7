/*
 * Drives AudioRecorderActivity's record, pause, resume, done and discard buttons under Robolectric
 * and checks its state string, button visibility and result. Before each test, grantMicrophone
 * grants RECORD_AUDIO and installs an empty MediaStore provider. start launches the activity with
 * the isFakeCall extra, which decides whether done returns the recording path or opens
 * EditActivity on it.
 */
package com.wellatra.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;


import com.wellatra.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderActivityTest {

    /** MediaStore as an empty provider: the phone's recordings are not there under the host. */
    public static class EmptyMediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only an _ID column and no rows, so any audio listing comes back
            // empty; the write methods change nothing.
            return new MatrixCursor(new String[]{MediaStore.Audio.Media._ID});
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void grantMicrophone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Registered under MediaStore.AUTHORITY so media queries made through the content resolver
        // reach this provider.
        Robolectric.buildContentProvider(EmptyMediaProvider.class).create(MediaStore.AUTHORITY);
    }

    private AudioRecorderActivity start(boolean fakeCall) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioRecorderActivity.class);
        intent.putExtra("isFakeCall", fakeCall);
        ActivityController<AudioRecorderActivity> controller = Robolectric.buildActivity(AudioRecorderActivity.class, intent);
        // setup() takes the activity to resumed, so its buttons are ready for clicks.
        return controller.setup().get();
    }

    @Test
    public void recordPauseResumeDoneReturnsThePathToTheFakeCall() throws Exception {
        AudioRecorderActivity activity = start(true);
        // The path is read before recording so it can be compared with the extra returned at the
        // end.
        String path = activity.outputPath;
        // Before recording, done and discard are hidden or gone, either way not VISIBLE.
        assertNotEquals(View.VISIBLE, activity.doneButton.getVisibility());
        assertNotEquals(View.VISIBLE, activity.discardButton.getVisibility());
        activity.recordButton.performClick();
        assertEquals("is_recording", activity.state);
        assertEquals(View.VISIBLE, activity.doneButton.getVisibility());
        assertEquals(View.VISIBLE, activity.discardButton.getVisibility());
        Thread.sleep(1300); // the clock is a java.util.Timer ticking each second
        // idle lets any clock update posted to the main thread reach timerText.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("00:00", activity.timerText.getText().toString());
        // The same button toggles: the second click pauses and the third resumes.
        activity.recordButton.performClick();
        assertEquals("is_pause", activity.state);
        activity.recordButton.performClick();
        assertEquals("is_recording", activity.state);

        // Done finishes with RESULT_OK, puts the path in the "data" extra and sets the state back
        // to "not_started".
        activity.doneButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(path, shadowOf(activity).getResultIntent().getStringExtra("data"));
        assertEquals("not_started", activity.state);
    }

    @Test
    public void discardDeletesTheRecordingAndFinishes() {
        AudioRecorderActivity activity = start(true);
        activity.recordButton.performClick();
        File file = new File(activity.outputPath);
        // The file at outputPath exists as soon as recording starts.
        assertTrue(file.exists());
        activity.discardButton.performClick();
        // Discard asks for confirmation first; only btn_ok in that dialog deletes the file and
        // finishes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneWithoutFakeCallOpensTheCutterOnTheRecording() {
        AudioRecorderActivity activity = start(false);
        activity.recordButton.performClick();
        activity.doneButton.performClick();
        // The cutter is started for a result, with ACTION_EDIT, isRecord true and the recording's
        // path as the data uri.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_EDIT, next.getAction());
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isRecord", false));
        assertEquals(Uri.parse(activity.outputPath), next.getData());
    }
}
