/*
 * Drives the app's list of made audio files through Robolectric, against an in-memory MediaStore
 * provider whose rows point at real WAV files written into the public ringtone folder. Each test
 * seeds files with made(), which puts them on disk, in the provider and in the app's own record.
 * It then starts the activity and idles the main looper. Row actions go through menu(), which lays
 * out the list so view holders exist, opens a row's options dialog and taps an entry; rename() and
 * select() fill in the dialogs that follow. The format test runs ffprobe, so ffprobe must be on
 * the PATH.
 */
package com.wellatra.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.AudioRowViewHolder;
import app.util.AppUtils;

/** My files: the list of made files, rename, delete, format change, set as ringtone. */
@RunWith(RobolectricTestRunner.class)
public class CreatedActivityTest {

    /** The phone's MediaStore, here a list of rows that point at files the test wrote. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so the instance Robolectric creates and the test's helpers share the same rows,
         * kept oldest first; setUp clears them before each test.
         */
        static final List<ContentValues> rows = new ArrayList<>();
        /**
         * Next _ID to hand out; setUp does not reset it, so ids keep rising across the tests of
         * one JVM, and nothing here relies on them starting at 1.
         */
        static long nextId = 1;
        /**
         * When set, every query throws IllegalStateException, so the activity meets a store it
         * cannot read.
         */
        static boolean unavailable;

        /**
         * Appends a row for the file and returns its content URI; e.g. with nextId 3 the row gets
         * _ID 3, DATE_ADDED 4 (read after the increment) and the URI ends in /3. SIZE is read from
         * disk, so the file must exist first.
         */
        static Uri add(String path, String title) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Audio.Media._ID, nextId++);
            row.put(MediaStore.Audio.Media.DATA, path);
            row.put(MediaStore.Audio.Media.TITLE, title);
            row.put(MediaStore.Audio.Media.DISPLAY_NAME, new File(path).getName());
            row.put(MediaStore.Audio.Media.DURATION, 1000);
            row.put(MediaStore.Audio.Media.SIZE, new File(path).length());
            row.put(MediaStore.Audio.Media.ARTIST, "test");
            row.put(MediaStore.Audio.Media.DATE_ADDED, nextId);
            rows.add(row);
            return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, nextId - 1);
        }

        @Override public boolean onCreate() { return true; }

        /**
         * Ignores uri, selection, args and order and returns every row; projection must be
         * non-null since its length sizes each row, and a column a row lacks comes back null.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (unavailable) throw new IllegalStateException("media store unavailable");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = rows.size() - 1; i >= 0; i--) {   // newest first
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) values[c] = rows.get(i).get(projection[c]);
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Collects rows named by the call: by id when the URI's last segment is all digits
         * (…/media/5 matches _ID 5), or by path only when the selection is exactly "_data=?" and
         * args[0] equals the row's DATA.
         */
        private List<ContentValues> match(Uri uri, String selection, String[] args) {
            List<ContentValues> found = new ArrayList<>();
            for (ContentValues row : rows) {
                boolean byId = uri.getLastPathSegment().matches("\\d+")
                        && row.getAsLong(MediaStore.Audio.Media._ID) == ContentUris.parseId(uri);
                boolean byPath = "_data=?".equals(selection) && args[0].equals(row.getAsString(MediaStore.Audio.Media.DATA));
                if (byId || byPath) found.add(row);
            }
            return found;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            List<ContentValues> found = match(uri, selection, args);
            for (ContentValues row : found) {
                // Each value is stored as its string form, and is_pending is dropped, so a row
                // never takes the pending flag an update sends.
                for (String key : values.keySet()) if (!key.equals("is_pending")) row.put(key, values.getAsString(key));
            }
            // The count of matched rows, zero when neither id nor path matched.
            return found.size();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            List<ContentValues> found = match(uri, selection, args);
            // Removes the matched rows and reports how many there were.
            rows.removeAll(found);
            return found.size();
        }

        /**
         * Inserts are not recorded and return null; rows enter only through add().
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public String getType(Uri uri) { return "audio/wav"; }
    }

    private Context context;
    private File dir;

    @Before
    public void setUp() {
        // Rows and the flag are static, so they are reset here before the provider is registered
        // again under the MediaStore authority.
        MediaProvider.rows.clear();
        MediaProvider.unavailable = false;
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        context = RuntimeEnvironment.getApplication();
        // Made files live in the app's public ringtone folder; mkdirs leaves an existing folder as
        // it is.
        dir = new File(StoragePaths.publicRingtoneDir);
        dir.mkdirs();
    }

    /** A file the app made: on disk, in the MediaStore and in the app's own list. */
    private File made(String name) throws IOException {
        // Written before the row is added, because add() reads the size from disk.
        File file = writeWav(new File(dir, name + ".wav"));
        MediaProvider.add(file.getPath(), name);
        // Records the path in the app's own list as well, so the file counts as one the app made.
        AppUtils.updateMyFiles(context, file.getPath(), true);
        // Gives the metadata retriever shadow a 128000 bit rate for this path, so a bit rate read
        // of the file returns a value.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "128000");
        return file;
    }

    private CreatedActivity start() {
        // setup() runs create, start and resume; idling afterwards lets work the activity posted
        // to the main looper finish before the test looks.
        CreatedActivity activity = Robolectric.buildActivity(CreatedActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Index of the item whose name ends in "/" plus fileName, or -1; the slash keeps "ring.wav"
     * from matching ".../bring.wav".
     */
    private static int position(CreatedActivity activity, String fileName) {
        for (int i = 0; i < activity.mediaItems.size(); i++) {
            if (((MediaObj) activity.mediaItems.get(i)).name.endsWith("/" + fileName)) return i;
        }
        return -1;
    }

    /** Opens the row's options menu and taps one of its entries. */
    private static void menu(CreatedActivity activity, String fileName, int entry) {
        int position = position(activity, fileName);
        RecyclerView list = activity.recyclerView;
        // Measuring and laying out the list by hand makes it bind its rows now, so
        // findViewHolderForAdapterPosition finds the holder; for a row not laid out it returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        AudioRowViewHolder holder = (AudioRowViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
        holder.optionsButton.performClick();
        // The options are themselves a dialog; the entry is clicked there and the looper idled so
        // its action runs.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        idle();
    }

    /** The rename dialog of the row, with the name typed in and saved. */
    private static Dialog rename(CreatedActivity activity, String fileName, String newName) {
        menu(activity, fileName, R.id.lbl_rename);
        // Whatever the rename entry opened is now the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(newName);
        dialog.findViewById(R.id.save_rename).performClick();
        // Returned so a test can check the dialog stayed open after a refused name.
        return dialog;
    }

    @Test
    public void listsRenamesAndDeletesTheFilesTheAppMade() throws IOException {
        File bell = made("bell");
        File chime = made("chime");
        CreatedActivity activity = start();
        // Both made files are listed.
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());

        rename(activity, "bell.wav", "ring");
        File ring = new File(dir, "ring.wav");
        assertTrue(ring.exists());
        assertFalse(bell.exists());
        // The media scanner that the app asked for adds the renamed file's row.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(ring.getPath()));
        // The scanner shadow only records the path, so the test adds the row itself.
        MediaProvider.add(ring.getPath(), "ring");
        // Advancing the clock one second runs tasks posted with a delay up to then; afterwards
        // only the new name is listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(position(activity, "ring.wav") >= 0);
        assertEquals(-1, position(activity, "bell.wav"));

        // Deleting takes two taps: the menu entry, then the confirm button.
        menu(activity, "chime.wav", R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        idle();
        assertFalse(chime.exists());
        // Only the renamed file is left.
        assertEquals(1, activity.mediaItems.size());
        assertTrue(position(activity, "ring.wav") >= 0);
    }

    @Test
    public void backLeavesThePageEvenWhenTheListCouldNotBeRead() {
        // Every query throws from here on, so the activity starts with no list.
        MediaProvider.unavailable = true;
        CreatedActivity activity = start();

        activity.onBackPressed();
        idle();

        // Back still finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNameWithAnInvalidCharacterIsRefused() throws IOException {
        File bell = made("bell");
        CreatedActivity activity = start();

        // A colon in the new name must be refused.
        Dialog dialog = rename(activity, "bell.wav", "ri:ng");

        // The dialog stays open with its invalid-name label shown, and nothing on disk changes.
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lbl_invalid).getVisibility());
        assertTrue(bell.exists());
        assertFalse(new File(dir, "ri:ng.wav").exists());
    }

    @Test
    public void aFormatChangeWritesAFileWithTheChosenBitrate() throws Exception {
        made("bell");
        CreatedActivity activity = start();

        menu(activity, "bell.wav", R.id.lbl_bitrate_format);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename)).setText("bell64");
        select(dialog.findViewById(R.id.spinner_format), "MP3");
        select(dialog.findViewById(R.id.spinner_bitrate), "64kb/s");
        dialog.findViewById(R.id.save).performClick();

        File out = new File(dir, "bell64.mp3");
        // The output is awaited: up to 300 polls 100 ms apart, about 30 s, idling the looper each
        // time, until its path is in the app's list of new files.
        for (int i = 0; i < 300 && !AppUtils.getNewCreatedFiles(context).contains(out.getPath()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(out.exists());
        // ffprobe prints only the container's bit rate as a bare number, e.g. 64000, read from its
        // first output line.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=bit_rate",
                "-of", "default=nw=1:nk=1", out.getPath()).start();
        int bitrate = Integer.parseInt(new BufferedReader(new InputStreamReader(probe.getInputStream())).readLine().trim());
        // Allows under 8000 either side, so any rate from 56001 to 71999 passes.
        assertTrue("bit rate " + bitrate, Math.abs(bitrate - 64000) < 8000);
    }

    /**
     * Picks the entry whose item equals label and calls the spinner's listener directly with that
     * position, so the dialog reacts within this call; a missing label fails the test.
     */
    private static void select(View view, String label) {
        Spinner spinner = (Spinner) view;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).equals(label)) {
                spinner.setSelection(i);
                AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
                listener.onItemSelected(spinner, null, i, 0);
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    @Test
    public void setAsRingtoneMakesTheFileTheDefaultRingtone() throws IOException {
        made("bell");
        Application app = RuntimeEnvironment.getApplication();
        // Allows the write-settings app op for this app's uid, so the app may change the default
        // ringtone.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        CreatedActivity activity = start();
        // Captured before the menu action, from the item the list shows for bell.wav.
        MediaObj bell = (MediaObj) activity.mediaItems.get(position(activity, "bell.wav"));

        menu(activity, "bell.wav", R.id.lbl_set_as);
        Dialog setAs = ShadowDialog.getLatestDialog();
        setAs.findViewById(R.id.rb_ringtone).performClick();
        setAs.findViewById(R.id.save).performClick();
        idle();

        // Read back from system settings after the dialog's save ran.
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        assertNotNull(ringtone);
        // The expected URI is the one held in the item's mimeType field.
        assertEquals(Uri.parse(bell.mimeType), ringtone);
    }

    /** One second of a 440 Hz tone, 8 kHz mono 16-bit PCM. */
    static File writeWav(File file) throws IOException {
        // 8000 samples at 8000 Hz make one second; 16-bit mono gives 2 bytes each, 16000 data
        // bytes.
        int rate = 8000;
        int samples = rate;
        // DataOutputStream writes big-endian, so each number is byte-reversed to give the
        // little-endian fields WAV needs.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // The RIFF size counts all that follows this field: 36 header bytes plus 16000 data
            // bytes is 16036.
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            // A 16-byte fmt body: format 1 (PCM), 1 channel, sample rate, byte rate 8000 × 2 =
            // 16000, block align 2 and 16 bits per sample.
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
                // Sample i of a 440 Hz sine at amplitude 8000, under a quarter of the 16-bit
                // range.
                out.writeShort(Short.reverseBytes((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate))));
            }
        }
        return file;
    }
}
