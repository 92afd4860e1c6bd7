package audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SoundFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Writes 16-bit mono PCM: a loud first half second, then silence. */
    static void writeWav(File file, int rate, double seconds, double loudSeconds) throws IOException {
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
                short value = i < rate * loudSeconds ? (short) (20000 * Math.sin(i * 0.3)) : 0;
                out.writeShort(Short.reverseBytes(value));
            }
        }
    }

    @Test
    public void readsOneGainPerFrameLoudWhereTheSoundIs() throws IOException {
        File wav = folder.newFile("tone.wav");
        writeWav(wav, 8000, 2.0, 0.5);
        SoundFile soundFile = SoundFile.load(wav.getPath(), fraction -> true);
        assertEquals(8000, soundFile.getSampleRate());
        assertEquals((16000 + 1023) / 1024, soundFile.getNumFrames());
        assertTrue(soundFile.getFrameGains()[0] > 100);
        assertEquals(0, soundFile.getFrameGains()[soundFile.getNumFrames() - 1]);
    }

    @Test
    public void otherTypesAndBrokenFilesLoadAsNull() throws IOException {
        File mp3 = folder.newFile("song.mp3");
        assertNull(SoundFile.load(mp3.getPath(), fraction -> true));
        File notWav = folder.newFile("text.wav");
        try (FileOutputStream out = new FileOutputStream(notWav)) {
            out.write("hello, this is not a wave file".getBytes());
        }
        assertNull(SoundFile.load(notWav.getPath(), fraction -> true));
    }
}
