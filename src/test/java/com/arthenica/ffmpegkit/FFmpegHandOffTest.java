package com.arthenica.ffmpegkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The ffmpeg stand-ins run real commands through the machine's ffmpeg. */
public class FFmpegHandOffTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearCallback() {
        FFmpegKitConfig.enableStatisticsCallback(null);
    }

    @Test
    public void convertsAWavAndReportsItsProgressTime() throws IOException {
        File wav = writeWav(folder.newFile("tone.wav"), 8000, 8000);
        File mp3 = new File(folder.getRoot(), "tone.mp3");
        AtomicLong lastTime = new AtomicLong();
        FFmpegKitConfig.enableStatisticsCallback(statistics -> lastTime.set((long) statistics.getTime()));

        FFmpegSession session = FFmpegSession.create(new String[]{"-i", wav.getPath(), "-af", "volume=0.5", mp3.getPath()});
        FFmpegKitConfig.ffmpegExecute(session);

        assertEquals(session.getOutput(), 0, session.getReturnCode().getValue());
        assertTrue(mp3.length() > 0);
        assertTrue("time= of the last progress line: " + lastTime, Math.abs(lastTime.get() - 1000) < 100);
    }

    @Test
    public void aCommandOnAMissingFileFails() {
        int rc = FFmpeg.execute(new String[]{"-i", new File(folder.getRoot(), "none.wav").getPath(), "out.mp3"});

        assertNotEquals(Config.RETURN_CODE_SUCCESS, rc);
    }

    @Test
    public void cancelStopsTheRunningCommand() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        FFmpegKitConfig.enableStatisticsCallback(statistics -> started.countDown());
        // A 60 s tone read at its real rate: only a cancel ends it soon.
        FFmpegSession session = FFmpegSession.create(new String[]{"-re", "-f", "lavfi", "-i", "sine=duration=60", "-f", "null", "-"});
        Thread runner = new Thread(() -> FFmpegKitConfig.ffmpegExecute(session));
        runner.start();
        assertTrue(started.await(20, TimeUnit.SECONDS));

        FFmpegKit.cancel();
        runner.join(20000);

        assertNotEquals(0, session.getReturnCode().getValue());
    }

    /** A mono 16-bit PCM WAV of a 440 Hz tone. */
    private static File writeWav(File file, int sampleRate, int samples) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(sampleRate));
            out.writeInt(Integer.reverseBytes(sampleRate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                out.writeShort(Short.reverseBytes((short) (8000 * Math.sin(2 * Math.PI * 440 * i / sampleRate))));
            }
        }
        return file;
    }
}
