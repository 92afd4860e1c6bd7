/*
 * Robolectric tests of TextToSpeakActivity's save flow, read through ShadowTextToSpeech, plus its
 * output file naming. The MediaRows provider under the MediaStore authority plays the media
 * scanner: it answers a lookup by file path with a 1-based id, so the activity can turn the file
 * it wrote into a content URI and set it as the ringtone. startWithText builds the activity, idles
 * the looper so the speech engine can initialise, and then fills the text field. Because the
 * synthesis runs on an AsyncTask thread, the ringtone test polls the main looper with real sleeps
 * until the activity's timer appears.
 */
package com.wellatra.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;

import com.wellatra.android.R;
import com.wellatra.android.dialog.TextToSpeakDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeakActivityTest {

    /** The phone's MediaStore: rows the media scanner would add, found by their file path. */
    public static class MediaRows extends ContentProvider {
        /**
         * Static and shared by every provider query; setUp clears it so the ids start at 1 in each
         * test.
         */
        static final List<String> paths = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID});
            for (int i = 0; i < paths.size(); i++) {
                // Each stored path equal to the first selection argument gives a row whose id is
                // its index plus one, so paths [p] and args {p} yield one row with id "1"; null
                // args yield no rows.
                if (args != null && paths.get(i).equals(args[0])) cursor.addRow(new Object[]{String.valueOf(i + 1)});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        MediaRows.paths.clear();
        Robolectric.buildContentProvider(MediaRows.class).create(MediaStore.AUTHORITY);
    }

    private TextToSpeakActivity startWithText(String text) {
        TextToSpeakActivity activity = Robolectric.buildActivity(TextToSpeakActivity.class).setup().get();
        // Idling lets the engine's initialisation callback run before the text is set and the
        // buttons are used.
        shadowOf(Looper.getMainLooper()).idle();
        activity.ed.setText(text);
        return activity;
    }

    @Test
    public void createAsRingtoneSynthesizesTheTextAndSetsTheDefaultRingtone() throws Exception {
        TextToSpeakActivity activity = startWithText("hello ringtone");
        activity.create.performClick();
        // the media scanner knows the file the app is about to write
        String expectedPath = activity.uniqueOutputPath("Ringtone_hello ringtone", ".wav");
        // Once the activity writes the file, its MediaStore lookup by this path finds id 1.
        MediaRows.paths.add(expectedPath);
        TextToSpeakDialog dialog = (TextToSpeakDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_ringtone).performClick();
        dialog.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the engine ends the silent "finish" utterance
        // The activity's mode must be 3 at this point.
        assertEquals(3, activity.mode);

        ShadowTextToSpeech speech = shadowOf(activity.tts);
        // the synthesis runs on the AsyncTask's own thread; its result comes back through the main looper
        for (int i = 0; i < 200 && activity.timer == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("hello ringtone", speech.getLastSynthesizeToFileText());
        File output = speech.getLastSynthesizeToFile();
        assertNotNull(output);
        assertTrue(output.getName().startsWith("Ringtone_hello ringtone"));

        assertEquals(expectedPath, output.getAbsolutePath());
        // Two seconds of looper time let the delayed ringtone step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Id 1 is the row MediaRows gives the first stored path.
        Uri expected = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1);
        assertEquals(expected, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void emptyTextOpensNoSaveDialog() {
        TextToSpeakActivity activity = startWithText("");
        activity.create.performClick();
        // With empty text no save dialog opens, and the create button stays enabled.
        assertFalse(ShadowDialog.getLatestDialog() instanceof TextToSpeakDialog);
        assertTrue(activity.create.isEnabled());
    }

    @Test
    public void aTakenNameGetsANumberedPath() throws Exception {
        TextToSpeakActivity activity = startWithText("x");
        String first = activity.uniqueOutputPath("taken", ".wav");
        // Creating the file makes the first name taken.
        assertTrue(new File(first).createNewFile());
        String second = activity.uniqueOutputPath("taken", ".wav");
        // The second call adds 1 before the extension in the same directory.
        assertEquals(new File(new File(first).getParent(), "taken1.wav").getPath(), second);
    }
}
