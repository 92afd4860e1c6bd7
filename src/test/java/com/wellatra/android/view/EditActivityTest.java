/*
 * Exercises the audio cutter end to end under Robolectric: opening a WAV, setting the selection by
 * typing or by dragging markers, applying fade and speed, and saving. Each saved length is
 * measured by decoding the output. A fake MediaStore answers for the one WAV that setUp writes,
 * and two shadows supply playback parameters and scanner callbacks. openLoaded() starts the cutter
 * and waits for it to load, save() drives the save dialogs and reads the result intent, and
 * waitFor() polls while idling the main looper. Several checks shell out to ffmpeg, which must be
 * on the PATH.
 */
package com.wellatra.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;


import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.StoragePaths;

import app.audio.AudioListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Both shadows are installed for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EditActivityTest.SpeedMediaPlayer.class, EditActivityTest.AnsweringScanner.class})
public class EditActivityTest {
    // Static because the provider Robolectric creates reads it; setUp rewrites it before each
    // test.
    static File wav;

    /** Robolectric's player leaves the native getPlaybackParams() returning null; the cutter sets its speed on every play. */
    @Implements(MediaPlayer.class)
    public static class SpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * Each call returns a new default object, so a speed set on one is not seen by the next
         * call.
         */
        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return new PlaybackParams();
        }
    }

    /** Robolectric's scanner only records the paths; the phone's answers each one, as this does. */
    @Implements(MediaScannerConnection.class)
    public static class AnsweringScanner extends ShadowMediaScannerConnection {
        /**
         * Keeps Robolectric's record of the paths, then calls the callback once per path, in order
         * and on the calling thread, with a file URI for that path; a null callback gets nothing.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
            for (String path : paths) {
                if (callback != null) {
                    callback.onScanCompleted(path, Uri.fromFile(new File(path)));
                }
            }
        }
    }

    /** MediaStore with one row: the WAV the test wrote. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null projection is answered with the DATA column alone.
            String[] columns = projection != null ? projection : new String[]{MediaStore.Audio.Media.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            // Genre look-ups get an empty cursor, so no song has a genre.
            if (uri.getPath() != null && uri.getPath().contains("genres")) {
                return cursor;
            }
            // It knows only the WAV: a look-up by any other path finds nothing.
            String last = args != null && args.length > 0 ? args[args.length - 1] : "";
            // The last argument counts as a looked-up path only when it starts with "/"; with no
            // args or a non-path argument the WAV row is returned.
            if (last.startsWith("/") && !last.equals(wav.getAbsolutePath())) {
                return cursor;
            }
            // Fixed values for the known columns, e.g. DURATION 3000 ms for the 3 s file; any
            // other column reads 1.
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case MediaStore.Audio.Media.DATA: row[i] = wav.getAbsolutePath(); break;
                    case MediaStore.Audio.Media.MIME_TYPE: row[i] = "audio/wav"; break;
                    case MediaStore.Audio.Media.TITLE: row[i] = "song"; break;
                    case MediaStore.Audio.Media.DISPLAY_NAME: row[i] = wav.getName(); break;
                    case MediaStore.Audio.Media.DURATION: row[i] = 3000; break;
                    default: row[i] = 1;
                }
            }
            cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return "audio/wav"; }
        /**
         * Inserts echo the given URI; deletes and updates change nothing and report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return uri; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Both are granted, so the app's storage permission checks pass whichever of the two it
        // asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        wav = new File(app.getExternalFilesDir(null), "song.wav");
        // 3 s at 8000 Hz: 24000 samples, 48000 data bytes.
        writeWav(wav, 8000, 3.0);
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        // The player shadow needs each source registered; here 3000 ms long with no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    static void writeWav(File file, int rate, double seconds) throws IOException {
        // E.g. 8000 Hz for 3.0 s gives 24000 samples; the header has the same 44-byte
        // little-endian PCM layout as in the other test's writer.
        int samples = (int) (rate * seconds);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(rate));
            out.writeInt(Integer.reverseBytes(rate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                // Amplitude 12000 on a sine stepping 0.2 radians per sample, about 31 samples a
                // cycle.
                out.writeShort(Short.reverseBytes((short) (12000 * Math.sin(i * 0.2))));
            }
        }
    }

    /** Seconds of PCM in a 16-bit mono WAV written by ffmpeg (its data chunk, found by name). */
    static double wavSeconds(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // Skips the 12-byte RIFF header (tag, size, "WAVE") to the first chunk.
            in.seek(12);
            int rate = 0;
            while (true) {
                byte[] tag = new byte[4];
                in.readFully(tag);
                // Chunk sizes are little-endian, so the big-endian readInt is reversed.
                int size = Integer.reverseBytes(in.readInt());
                String chunk = new String(tag, "US-ASCII");
                if (chunk.equals("fmt ")) {
                    // Skips format and channel count, reads the sample rate, then skips the rest
                    // of the fmt body: size minus the 8 bytes read.
                    in.skipBytes(4);
                    rate = Integer.reverseBytes(in.readInt());
                    in.skipBytes(size - 8);
                } else if (chunk.equals("data")) {
                    // Assumes 16-bit mono, 2 bytes a sample: 16000 bytes at 8000 Hz is 1.0 s. fmt
                    // must come first, or rate is still 0 and the result is infinite.
                    return size / 2.0 / rate;
                } else {
                    // Other chunks, such as metadata ffmpeg adds, are skipped whole; with no data
                    // chunk, readFully ends the loop with EOFException.
                    in.skipBytes(size);
                }
            }
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of idle then a 50 ms sleep, about 30 s, for work on other threads; the
        // final assert fails the test if the condition never held.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    EditActivity openLoaded() throws InterruptedException {
        // The data URI is the bare file path, without a scheme.
        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(wav.getAbsolutePath()));
        intent.setClass(RuntimeEnvironment.getApplication(), EditActivity.class);
        return openLoaded(intent);
    }

    EditActivity openLoaded(Intent intent) throws InterruptedException {
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // The cutter counts as loaded once mMaxPos is above 0.
        waitFor(() -> activity.mMaxPos > 0);
        return activity;
    }

    void type(EditActivity activity, android.widget.EditText field, String seconds) {
        // Focus first, then DONE through the activity's editor handler commits the typed seconds
        // to the selection.
        field.requestFocus();
        field.setText(seconds);
        activity.onEditorAction(field, EditorInfo.IME_ACTION_DONE, null);
    }

    /** Saves the selection as music; the saved file is the one the cutter hands back as its result. */
    File save(EditActivity activity) throws InterruptedException {
        // The app's folder is a constant, fixed in the first test of this JVM: earlier saves may be there.
        File[] earlier = new File(StoragePaths.publicRingtoneDir).listFiles();
        // listFiles gives null when the folder does not exist yet; then nothing is deleted.
        for (File file : earlier != null ? earlier : new File[0]) {
            file.delete();
        }
        // Three taps: the save button, the music option, the dialog's save.
        activity.findViewById(R.id.save_after_cutter).performClick();
        activity.convertDialog.findViewById(R.id.rb_music).performClick();
        activity.convertDialog.findViewById(R.id.save).performClick();
        waitFor(activity::isFinishing);
        // The result intent's data path names the saved file; more than 512 bytes means it holds
        // audio past the header.
        File saved = new File(shadowOf(activity).getResultIntent().getData().getPath());
        assertTrue(saved.length() > 512);
        return saved;
    }

    static void ffmpeg(String input, String... output) throws Exception {
        // -nostdin keeps ffmpeg off the test's input, -y overwrites the output, -v error prints
        // errors only; output arguments follow the input.
        String[] command = {"ffmpeg", "-nostdin", "-v", "error", "-y", "-i", input};
        String[] all = java.util.Arrays.copyOf(command, command.length + output.length);
        System.arraycopy(output, 0, all, command.length, output.length);
        // inheritIO shows ffmpeg's errors in the test output; a non-zero exit fails the test.
        assertEquals(0, new ProcessBuilder(all).inheritIO().start().waitFor());
    }

    /** Seconds of audio in any file ffmpeg reads, decoded by ffmpeg to a 16-bit mono WAV. */
    static double seconds(File file) throws Exception {
        File decoded = File.createTempFile("decoded", ".wav");
        // Decoding to mono pcm_s16le gives the form wavSeconds assumes, whatever the source codec.
        ffmpeg(file.getPath(), "-ac", "1", "-c:a", "pcm_s16le", decoded.getPath());
        return wavSeconds(decoded);
    }

    android.app.Dialog openFadeDialog(EditActivity activity) {
        // The fade dialog is returned once the looper has been idled.
        activity.findViewById(R.id.action_fade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    @Test
    public void cutsTheSelectionIntoANewFile() throws Exception {
        EditActivity activity = openLoaded();
        // Typing 1.0 and 2.0 sets the markers near one and two seconds, checked to 0.1 s.
        type(activity, activity.mStartEdit, "1.0");
        type(activity, activity.mEndEdit, "2.0");
        assertEquals(1.0, activity.mWaveformView.pixelsToSeconds(activity.mStartPos), 0.1);
        assertEquals(2.0, activity.mWaveformView.pixelsToSeconds(activity.mEndPos), 0.1);

        File saved = save(activity);

        // The file holds the 1 s selection, within 0.15 s.
        assertEquals(1.0, wavSeconds(saved), 0.15);
    }

    @Test
    public void removeSelectionModeKeepsTheRest() throws Exception {
        EditActivity activity = openLoaded();
        type(activity, activity.mStartEdit, "1.0");
        type(activity, activity.mEndEdit, "2.0");
        // false switches to removing the selection instead of keeping it.
        activity.mTypeSpinner.editSelected = false;

        File saved = save(activity);

        // 3 s minus the 1 s removed leaves 2 s.
        assertEquals(2.0, wavSeconds(saved), 0.15);
    }

    @Test
    public void aMarkerStaysInTheFileAndNeverPassesTheOther() throws Exception {
        EditActivity activity = openLoaded();
        // Markers are set directly in pixels, at one and two seconds.
        activity.mStartPos = activity.mWaveformView.secondsToPixels(1.0);
        activity.mEndPos = activity.mWaveformView.secondsToPixels(2.0);

        activity.markerTouchStart(activity.mStartMarker, 0);
        // A 10000-pixel drag right stops the start marker at the end marker.
        activity.markerTouchMove(activity.mStartMarker, 10000);
        assertEquals(activity.mEndPos, activity.mStartPos);

        activity.markerTouchStart(activity.mEndMarker, 0);
        activity.markerTouchMove(activity.mEndMarker, 10000);
        // The end marker stops at the file's end, mMaxPos.
        assertEquals(activity.mMaxPos, activity.mEndPos);

        activity.markerTouchStart(activity.mStartMarker, 0);
        activity.markerTouchMove(activity.mStartMarker, -10000);
        // Dragging the start left stops it at 0.
        assertEquals(0, activity.mStartPos);
    }

    @Test
    public void aFadeAndASpeedChosenInTheDialogAreSaved() throws Exception {
        EditActivity activity = openLoaded();
        // A 2 s selection, from 0.5 to 2.5 s.
        type(activity, activity.mStartEdit, "0.5");
        type(activity, activity.mEndEdit, "2.5");
        android.app.Dialog dialog = openFadeDialog(activity);
        ((android.widget.Spinner) dialog.findViewById(R.id.txtFadeIn)).setSelection(1);
        // The check below expects this speed to make the 2 s selection last 2.0 / 1.5, about 1.33
        // s.
        dialog.findViewById(R.id.speed_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_yes).performClick();
        // Applying starts a preview whose fade watcher reposts itself while it plays: stop it first.
        activity.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The dialog closed and the fade-in choice was stored.
        assertEquals(1, activity.prefs.prefs.getInt("positionFadeIn", 0));

        File saved = save(activity);

        assertEquals(2.0 / 1.5, seconds(saved), 0.15);
    }

    @Test
    public void anMp3FoundByTheHiddenFileScanOpensInTheCutterAndIsCut() throws Exception {
        File hidden = new File(Environment.getExternalStorageDirectory(), "Hidden");
        // A .nomedia file marks the folder as hidden from media scanning, and the provider knows
        // only the WAV, so the MP3 can only appear through the app's own scan.
        hidden.mkdirs();
        new File(hidden, ".nomedia").createNewFile();
        File mp3 = new File(hidden, "tune.mp3");
        // ffmpeg picks MP3 from the .mp3 extension.
        ffmpeg(wav.getPath(), mp3.getPath());
        // Registered so the player shadow can open the MP3.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        AudioListFragment list = select.audioListFragment;
        // Waits for the list to load with the WAV the provider reports.
        waitFor(() -> list.filteredSongs != null && !list.filteredSongs.isEmpty());

        select.findViewById(R.id.img_options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the scan entry.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_scan));
        // Advancing a second runs work the scan posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        waitFor(() -> list.filteredSongs.stream().anyMatch(song -> mp3.getPath().equals(((MediaObj) song).name)));

        int row = 0;
        // Index of the MP3 in the list; the wait above ensures the loop stops.
        while (!mp3.getPath().equals(((MediaObj) list.filteredSongs.get(row)).name)) {
            row++;
        }
        // Scrolling and idling lays out the row so its view holder exists.
        list.songList.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        list.songList.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.itemList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent the list started is opened as the cutter's own.
        EditActivity activity = openLoaded(shadowOf(select).getNextStartedActivity());
        type(activity, activity.mStartEdit, "1.0");
        type(activity, activity.mEndEdit, "2.0");

        // The 1 s selection of the MP3 decodes to 1 s.
        assertEquals(1.0, seconds(save(activity)), 0.15);
    }

    @Test
    public void fadesLongerThanTheSelectionAreRefused() throws Exception {
        EditActivity activity = openLoaded();
        // A 1 s selection.
        type(activity, activity.mStartEdit, "1.0");
        type(activity, activity.mEndEdit, "2.0");
        android.app.Dialog dialog = openFadeDialog(activity);
        android.widget.Spinner fadeIn = dialog.findViewById(R.id.txtFadeIn);
        // The listener is called directly with fade-in entry 1, which the checks below expect to
        // be refused for this selection.
        fadeIn.getOnItemSelectedListener().onItemSelected(fadeIn, null, 1, 1);

        dialog.findViewById(R.id.btn_yes).performClick();

        // The refusal shows a toast, keeps the dialog open and stores neither the position nor a
        // FADE_IN length.
        assertEquals(activity.getString(R.string.alert_select_fade), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(activity.prefs.prefs.getInt("positionFadeIn", 0) > 0);
        assertEquals(0L, activity.prefs.getLong("FADE_IN"));
    }
}
