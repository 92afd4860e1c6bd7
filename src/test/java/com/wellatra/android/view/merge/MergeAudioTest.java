package com.wellatra.android.view.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.MergeItemCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.bridge.MultiTypeAdapter;
import app.ringtone.ui.AudioItemViewHolder;
import app.ringtone.ui.MergingItemViewHolder;
import app.util.AppUtils;

/** Merge: pick files, order them, merge them in MergeService with the machine's ffmpeg, play the result. */
@RunWith(RobolectricTestRunner.class)
public class MergeAudioTest {
    private static final int RATE = 8000;

    /** The phone's MediaStore, here the rows of the WAVs the test wrote (every query gets them all). */
    public static class MediaProvider extends ContentProvider {
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) values[c] = row.get(projection[c]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return "audio/wav"; }
    }

    private Application app;
    private File dir;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
        MediaProvider.rows.clear();
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        ActivityAudioList.selectedMedia.clear();
        MergeService.isRunning = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "merge_test");
        dir.mkdirs();
    }

    /** A mono 16-bit WAV of the given length: a 440 Hz tone, or silence; registered in the MediaStore. */
    private File audio(String title, int seconds, boolean tone) throws IOException {
        File file = new File(dir, title + ".wav");
        int samples = RATE * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort(tone ? (short) (12000 * Math.sin(2 * Math.PI * 440 * i / RATE)) : 0);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media._ID, MediaProvider.rows.size() + 1);
        row.put(MediaStore.Audio.Media.DATA, file.getPath());
        row.put(MediaStore.Audio.Media.TITLE, title);
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        row.put(MediaStore.Audio.Media.DURATION, seconds * 1000);
        row.put(MediaStore.Audio.Media.SIZE, file.length());
        row.put(MediaStore.Audio.Media.ARTIST, "test");
        row.put(MediaStore.Audio.Media.DATE_ADDED, MediaProvider.rows.size() + 1);
        MediaProvider.rows.add(row);
        return file;
    }

    /** Lets the app's worker threads run, delivering what they post to the main thread, until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A fixed-size list applies removals on the next frame: let it run first.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void tap(ActivityAudioList picker, String title) {
        for (int i = 0; i < picker.displayedMedia.size(); i++) {
            if (title.equals(((MediaObj) picker.displayedMedia.get(i)).artist)) {
                ((AudioItemViewHolder) row(picker.recyclerView, i)).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private ActivityAudioList picker() throws InterruptedException {
        ActivityAudioList picker = Robolectric.buildActivity(ActivityAudioList.class).setup().get();
        waitFor(() -> picker.displayedMedia.size() == MediaProvider.rows.size());
        return picker;
    }

    /** The merge list of what the picker has selected, as Next opens it. */
    private ActivityAudioMergingList mergeList(ActivityAudioList picker) throws InterruptedException {
        picker.nextButton.performClick();
        ActivityAudioMergingList list = Robolectric.buildActivity(ActivityAudioMergingList.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        // The total length is shown once DurationTask has summed the selection.
        waitFor(() -> list.durationText.getText().length() > 0);
        return list;
    }

    /** The intent that started MergeService (other services the app started are skipped). */
    private Intent mergeCommand() {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (MergeService.class.getName().equals(started.getComponent().getClassName())) return started;
        }
        return null;
    }

    private static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(false).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        process.waitFor();
        return out.toString("ISO-8859-1");
    }

    /** Loudness (RMS) of the decoded output between from and to seconds. */
    private static double loudness(byte[] pcm, double from, double to) {
        ByteBuffer samples = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        double sum = 0;
        int first = (int) (from * RATE), last = (int) (to * RATE);
        for (int i = first; i < last; i++) sum += Math.pow(samples.getShort(i * 2), 2);
        return Math.sqrt(sum / (last - first));
    }

    @Test
    public void mergesThePickedFilesInTheirOrderIntoOneFileAndPlaysIt() throws Exception {
        audio("one", 1, false);
        audio("two", 2, true);
        audio("three", 1, true);
        ActivityAudioList picker = picker();
        tap(picker, "two");
        tap(picker, "one");
        tap(picker, "three");
        ActivityAudioMergingList list = mergeList(picker);
        assertEquals("00:04", list.durationText.getText().toString());

        list.mergeButton.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.name_fileMerge)).setText("mix");
        nameDialog.findViewById(R.id.save_merge).performClick();
        ActivityProgressMerging progress = Robolectric.buildActivity(ActivityProgressMerging.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        File output = new File(ActivityProgressMerging.outputFilePath);
        assertEquals("mix.mp3", output.getName());

        Robolectric.buildService(MergeService.class, mergeCommand()).create().startCommand(0, 1);
        waitFor(progress::isFinishing);

        Intent play = shadowOf(progress).getNextStartedActivity();
        assertEquals(ActivityPlayMedia.class.getName(), play.getComponent().getClassName());
        assertFalse(MergeService.isRunning);
        // Decoded with the machine's ffmpeg: 4 s, and two, then one (silence), then three: loud for
        // 2 s, quiet for 1 s, loud again.
        byte[] pcm = run("ffmpeg", "-v", "error", "-i", output.getPath(), "-f", "s16le", "-ac", "1", "-ar", "8000", "-")
                .getBytes("ISO-8859-1");
        assertEquals(4.0, pcm.length / 2.0 / RATE, 0.1);
        assertTrue(loudness(pcm, 0.5, 1.5) > 4000);
        assertTrue(loudness(pcm, 2.3, 2.7) < 500);
        assertTrue(loudness(pcm, 3.3, 3.7) > 4000);
        assertTrue(AppUtils.getMyFiles(app).contains(output.getPath()));

        ActivityPlayMedia player = Robolectric.buildActivity(ActivityPlayMedia.class, play).setup().get();
        assertEquals("mix.mp3", player.nameText.getText().toString());
        assertEquals("00:04", player.timeDurationText.getText().toString());
    }

    @Test
    public void aSecondMergeOpensOnePlayer() throws Exception {
        audio("one", 1, true);
        audio("two", 1, true);
        ActivityAudioList picker = picker();
        tap(picker, "one");
        tap(picker, "two");
        Intent start = new Intent(app, ActivityProgressMerging.class)
                .putParcelableArrayListExtra("media_objects", ActivityAudioList.selectedMedia).putExtra("name", "first");
        // The first merge is stopped midway and its screen destroyed.
        ActivityController<ActivityProgressMerging> first = Robolectric.buildActivity(ActivityProgressMerging.class, start).setup();
        mergeCommand();
        first.get().exitMergeText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        first.pause().stop().destroy();

        ActivityProgressMerging second = Robolectric.buildActivity(ActivityProgressMerging.class,
                start.putExtra("name", "second")).setup().get();
        Robolectric.buildService(MergeService.class, mergeCommand()).create().startCommand(0, 1);
        waitFor(second::isFinishing);
        int players = 0;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (ActivityPlayMedia.class.getName().equals(started.getComponent().getClassName())) players++;
        }
        assertEquals(1, players);
    }

    @Test
    public void refusesToMergeFewerThanTwoFiles() throws Exception {
        audio("one", 2, true);
        audio("two", 2, true);
        ActivityAudioList picker = picker();
        tap(picker, "one");
        picker.nextButton.performClick();
        assertEquals(app.getString(R.string.txt_not_file_select_merge), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        tap(picker, "two");
        ActivityAudioMergingList list = mergeList(picker);
        ((MergingItemViewHolder) row(list.recyclerView, 0)).deleteButton.performClick();
        assertEquals(1, ActivityAudioList.selectedMedia.size());
        Dialog before = ShadowDialog.getLatestDialog();
        list.mergeButton.performClick();
        assertEquals(app.getString(R.string.txt_not_file_select_merge), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void removingARowRemovesThatRow() throws Exception {
        audio("one", 2, true);
        audio("two", 2, true);
        audio("three", 2, true);
        audio("four", 2, true);
        ActivityAudioList picker = picker();
        for (String title : new String[]{"one", "two", "three", "four"}) tap(picker, title);
        ActivityAudioMergingList list = mergeList(picker);

        ((MergingItemViewHolder) row(list.recyclerView, 1)).deleteButton.performClick();
        assertEquals(List.of("one", "three", "four"), titles());
        // A swipe on a row removes the swiped row too.
        new MergeItemCallback(new MultiTypeAdapter(29, list)).onSwiped(row(list.recyclerView, 1), ItemTouchHelper.LEFT);
        assertEquals(List.of("one", "four"), titles());
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Object media : ActivityAudioList.selectedMedia) titles.add(((MediaObj) media).artist);
        return titles;
    }

    @Test
    public void stopCancelsTheServiceAndDeletesThePartialOutput() throws Exception {
        audio("one", 2, true);
        audio("two", 2, true);
        ActivityAudioList picker = picker();
        tap(picker, "one");
        tap(picker, "two");
        Intent start = new Intent(app, ActivityProgressMerging.class)
                .putParcelableArrayListExtra("media_objects", ActivityAudioList.selectedMedia).putExtra("name", "cut short");
        ActivityProgressMerging progress = Robolectric.buildActivity(ActivityProgressMerging.class, start).setup().get();
        assertNotNull(mergeCommand());
        File partial = new File(ActivityProgressMerging.outputFilePath);
        try (FileOutputStream out = new FileOutputStream(partial)) {
            out.write(new byte[]{1, 2, 3});
        }

        progress.exitMergeText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertEquals(MergeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(partial.exists());
        assertTrue(progress.isFinishing());
    }
}
