package audio;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * The sound the editor draws: a PCM WAV file read into one gain per frame of samples. The editor
 * turns every other format into a temporary WAV with FFmpeg first; a file of another type loads
 * as null, which the editor reports as an unsupported extension.
 */
public class SoundFile {
    public static final int SAMPLES_PER_FRAME = 1024;

    private int sampleRate;
    private int channels;
    private int numFrames;
    private int[] frameGains;

    public static SoundFile load(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        if (!path.toLowerCase().endsWith(".wav")) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        try (InputStream in = new FileInputStream(file)) {
            if (!soundFile.read(new DataInputStream(in), file.length(), listener)) {
                return null;
            }
        }
        return soundFile;
    }

    private boolean read(DataInputStream in, long fileLength, ProgressListener listener) throws IOException {
        byte[] tag = new byte[4];
        in.readFully(tag);
        if (!"RIFF".equals(new String(tag, "US-ASCII"))) {
            return false;
        }
        readIntLE(in);
        in.readFully(tag);
        if (!"WAVE".equals(new String(tag, "US-ASCII"))) {
            return false;
        }
        int bits = 0;
        int format = 0;
        while (true) {
            try {
                in.readFully(tag);
            } catch (EOFException e) {
                return false;
            }
            String chunk = new String(tag, "US-ASCII");
            long size = readIntLE(in) & 0xffffffffL;
            if (chunk.equals("fmt ")) {
                format = readShortLE(in);
                channels = readShortLE(in);
                sampleRate = readIntLE(in);
                readIntLE(in);
                readShortLE(in);
                bits = readShortLE(in);
                skip(in, size - 16 + (size & 1));
            } else if (chunk.equals("data")) {
                if (format != 1 || channels < 1 || sampleRate <= 0 || (bits != 8 && bits != 16)) {
                    return false;
                }
                readData(in, Math.min(size, fileLength), bits, listener);
                return true;
            } else {
                skip(in, size + (size & 1));
            }
        }
    }

    /**
     * A frame's gain is the loudest sample of the frame, scaled to 0..255, over all channels.
     */
    private void readData(DataInputStream in, long size, int bits, ProgressListener listener) throws IOException {
        int bytesPerSample = bits / 8;
        long totalSamples = size / bytesPerSample / channels;
        numFrames = (int) ((totalSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME);
        frameGains = new int[numFrames];
        byte[] buffer = new byte[SAMPLES_PER_FRAME * channels * bytesPerSample];
        for (int frame = 0; frame < numFrames; frame++) {
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            int max = 0;
            for (int i = 0; i + bytesPerSample <= read; i += bytesPerSample) {
                int value = bits == 8 ? Math.abs((buffer[i] & 0xff) - 128) << 8
                        : Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)));
                max = Math.max(max, value);
            }
            frameGains[frame] = Math.min(255, max >> 7);
            if (listener != null && frame % 64 == 0 && !listener.onProgress((double) frame / numFrames)) {
                return;
            }
        }
    }

    private static int readIntLE(DataInputStream in) throws IOException {
        return Integer.reverseBytes(in.readInt());
    }

    private static int readShortLE(DataInputStream in) throws IOException {
        return Short.reverseBytes(in.readShort()) & 0xffff;
    }

    private static void skip(DataInputStream in, long count) throws IOException {
        while (count > 0) {
            long n = in.skip(count);
            if (n <= 0) {
                throw new EOFException();
            }
            count -= n;
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }
}
