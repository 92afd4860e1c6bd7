package app.ringtone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The merge's FFmpeg task on the machine's ffmpeg: progress on the main thread, then success or failure. */
// Runs before the screen group is in the build, so without the app's own Application class.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FFmpegMergeTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Records the callbacks and the thread each progress value came on. */
    static class Listener implements MergeTaskListener {
        final List<Integer> progress = new ArrayList<>();
        boolean offMainThread, started;
        String result;

        @Override public void onStart() { started = true; }
        @Override public void onFailure() { result = "failure"; }
        @Override public void onSuccess() { result = "success"; }

        @Override
        public void onProgress(Integer value) {
            progress.add(value);
            offMainThread |= Looper.myLooper() != Looper.getMainLooper();
        }
    }

    private static Listener run(long durationMs, String... command) throws InterruptedException {
        Listener listener = new Listener();
        new FFmpegMergeTask(command, durationMs, listener).execute();
        assertTrue(listener.started);
        for (int i = 0; i < 600 && listener.result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return listener;
    }

    @Test
    public void reportsProgressOnTheMainThreadThenSuccess() throws Exception {
        File output = new File(folder.getRoot(), "tone.mp3");
        // -re reads the 2 s input in real time, so ffmpeg reports its progress along the way.
        Listener listener = run(2000, "-y", "-stats_period", "0.1", "-re", "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
                output.getPath());
        assertEquals("success", listener.result);
        assertTrue(output.length() > 0);
        assertFalse(listener.progress.isEmpty());
        for (int value : listener.progress) assertTrue(value > 0 && value < 100);
        assertFalse(listener.offMainThread);
    }

    @Test
    public void reportsFailureWhenFfmpegFails() throws Exception {
        File missing = new File(folder.getRoot(), "missing.wav");
        Listener listener = run(1000, "-y", "-i", missing.getPath(), new File(folder.getRoot(), "out.mp3").getPath());
        assertEquals("failure", listener.result);
    }
}
