package com.wellatra.android.view.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.util.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoConvertTest {

    /** The phone's MediaStore: the videos the test made; no audio rows. */
    public static class Videos extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.getPath().contains("/video/")) return cursor;
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    if (projection[i].equals(MediaStore.Video.Media.DATA)) values[i] = row[0];
                    if (projection[i].equals(MediaStore.Video.Media.DISPLAY_NAME)) values[i] = row[1];
                    if (projection[i].equals(MediaStore.Video.Media._ID)) values[i] = row[2];
                    if (projection[i].equals(MediaStore.Video.Media.DURATION)) values[i] = row[3];
                    if (projection[i].equals(MediaStore.Video.Media.WIDTH)) values[i] = 160;
                    if (projection[i].equals(MediaStore.Video.Media.HEIGHT)) values[i] = 120;
                }
                cursor.addRow(values);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private Application app;
    private File video;

    private static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        video = new File(app.getCacheDir(), "holiday.mp4");
        run("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=d=2:s=160x120:r=10",
                "-f", "lavfi", "-i", "sine=d=2", "-c:v", "mpeg4", "-c:a", "aac", "-shortest", video.getPath());
        Videos.rows.clear();
        Videos.rows.add(new Object[]{video.getPath(), video.getName(), "7", 2000L});
        Robolectric.buildContentProvider(Videos.class).create(MediaStore.AUTHORITY);
        File[] saved = new File(StoragePaths.publicRingtoneDir).listFiles();
        for (File file : saved == null ? new File[0] : saved) file.delete();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the conversion's result: the player screen it opens. */
    private static Intent awaitPlayer(VideoConvertActivity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ActivityPlayAudio.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private VideoConvertActivity openConvert(File file, int durationMs) {
        Intent intent = new Intent(app, VideoConvertActivity.class)
                .putExtra("path_video", file.getPath())
                .putExtra("title_video", file.getName())
                .putExtra("video_duration", durationMs);
        return Robolectric.buildActivity(VideoConvertActivity.class, intent).setup().get();
    }

    @Test
    public void listedVideoConvertsToAnMp3ThatOpensInThePlayer() throws Exception {
        ActivityListVideo list = Robolectric.buildActivity(ActivityListVideo.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.rcl_video);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_video).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(video.getPath(), open.getStringExtra("path_video"));

        VideoConvertActivity convert = Robolectric.buildActivity(VideoConvertActivity.class, open).setup().get();
        convert.findViewById(R.id.convert_video).performClick();
        Intent played = awaitPlayer(convert);

        assertEquals("Convert_holiday", played.getStringExtra("file_name_convert"));
        String out = played.getStringExtra("out_path_convert");
        assertTrue(out, out.endsWith("/Convert_holiday.mp3"));
        String probe = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration",
                "-of", "default=nw=1", out);
        assertTrue(probe, probe.contains("codec_type=audio"));
        assertFalse(probe, probe.contains("codec_type=video"));
        double seconds = Double.parseDouble(probe.substring(probe.indexOf("duration=") + 9).trim());
        assertEquals(2.0, seconds, 0.3);

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(new File(out))),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityPlayAudio player = Robolectric.buildActivity(ActivityPlayAudio.class, played).setup().get();
        assertEquals("Convert_holiday.mp3", player.nameText.getText().toString());
        assertEquals("00:02", player.timeDuration.getText().toString());
    }

    @Test
    public void laterConversionAsksForANameAndSkipsATakenOne() throws Exception {
        PreferenceHelper.putBoolean(app, "IsFirstConvertVideo", false);
        File dir = new File(StoragePaths.publicRingtoneDir);
        dir.mkdirs();
        assertTrue(new File(dir, "Convert_holiday.mp3").createNewFile());

        VideoConvertActivity convert = openConvert(video, 2000);
        convert.findViewById(R.id.convert_video).performClick();
        Dialog naming = ShadowDialog.getLatestDialog();
        assertEquals("Convert_holiday", ((EditText) naming.findViewById(R.id.name_fileMerge)).getText().toString());
        naming.findViewById(R.id.save_merge).performClick();

        Intent played = awaitPlayer(convert);
        assertEquals("Convert_holiday(1)", played.getStringExtra("file_name_convert"));
        assertTrue(new File(dir, "Convert_holiday(1).mp3").length() > 0);
    }

    @Test
    public void cancelStopsTheConversionAndDeletesThePartialFile() throws Exception {
        // A sound that arrives through a pipe and stops coming: FFmpeg stays busy until cancelled.
        File live = new File(app.getCacheDir(), "live.wav");
        run("mkfifo", live.getPath());
        CountDownLatch release = new CountDownLatch(1);
        Thread feeder = new Thread(() -> {
            try (FileOutputStream out = new FileOutputStream(live)) {
                ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
                header.put("RIFF".getBytes()).putInt(36 + 1920000).put("WAVEfmt ".getBytes()).putInt(16)
                        .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                        .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(1920000);
                out.write(header.array());
                out.write(new byte[320000]);
                out.flush();
                release.await();
            } catch (Exception ignored) {
            }
        });
        feeder.setDaemon(true);
        feeder.start();

        VideoConvertActivity convert = openConvert(live, 120000);
        convert.convertToMp3("live");
        File out = new File(convert.outPath);
        await(out::exists);
        convert.progressDialog.findViewById(R.id.cancel_convert).performClick();
        assertFalse(out.exists());
        assertFalse(convert.progressDialog.isShowing());

        release.countDown();
        feeder.join(10000);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertFalse(out.exists());
        assertNull(shadowOf(convert).getNextStartedActivity());
    }
}
