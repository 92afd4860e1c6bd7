/*
 * Turns an audio file into one gain per frame of samples for drawing. load screens the name, reads
 * a WAV straight away or has FFmpeg decode the file into a temporary 16-bit PCM WAV first, and
 * hands the result to the chunk parser. The parser sets sampleRate and channels from the fmt
 * chunk, then passes the data chunk to readData, which uses channels and fills numFrames and
 * frameGains. A ProgressListener may be null and is polled as frames are filled.
 */
package audio;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;

/**
 * The sound the editor draws: a PCM WAV file read into one gain per frame of samples. Any other
 * audio file (MP3, 3GP/AMR recordings, a WAV that is not 8- or 16-bit PCM) is first decoded by
 * FFmpeg into a temporary 16-bit PCM WAV. A name without an audio extension loads as null, which
 * the editor reports as an unsupported extension.
 */
public class SoundFile {
    /**
     * Samples per channel in one gain frame; readData's buffer is this times channels times bytes
     * per sample, e.g. 1024 × 2 × 2 = 4096 bytes for 16-bit stereo.
     */
    public static final int SAMPLES_PER_FRAME = 1024;
    private static final String[] EXTENSIONS = {".wav", ".mp3", ".3gp", ".amr", ".aac", ".m4a", ".mp4", ".flac", ".ogg", ".wma"};

    private int sampleRate;
    private int channels;
    private int numFrames;
    private int[] frameGains;

    public static SoundFile load(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        // A missing file throws, while an unlisted extension returns null, so a caller can tell
        // the two apart.
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        String name = path.toLowerCase();
        if (Arrays.stream(EXTENSIONS).noneMatch(name::endsWith)) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        // Only a false result falls through to FFmpeg, e.g. a WAV that is not 8- or 16-bit PCM; an
        // IOException from this read propagates instead.
        if (name.endsWith(".wav") && soundFile.read(file, listener)) {
            return soundFile;
        }
        // createTempFile already makes the file, so FFmpeg's -y is needed to overwrite it without
        // asking.
        File pcm = File.createTempFile("sound", ".wav");
        try {
            FFmpegSession session = FFmpegSession.create(new String[]{"-y", "-i", path, "-c:a", "pcm_s16le", pcm.getPath()});
            FFmpegKitConfig.ffmpegExecute(session);
            // A fresh instance drops any fields a failed WAV read left behind.
            soundFile = new SoundFile();
            return session.getReturnCode().getValue() == 0 && soundFile.read(pcm, listener) ? soundFile : null;
        } finally {
            // Deletion of the temporary WAV is attempted on every path, including a thrown
            // exception.
            pcm.delete();
        }
    }

    private boolean read(File file, ProgressListener listener) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return read(new DataInputStream(in), file.length(), listener);
        }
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
        // Walks chunks until the data chunk; running out of input at a chunk tag returns false,
        // but an EOF inside a size field or a skip throws.
        while (true) {
            try {
                in.readFully(tag);
            } catch (EOFException e) {
                return false;
            }
            String chunk = new String(tag, "US-ASCII");
            // Masked to an unsigned 32-bit value so sizes above 2^31 - 1 stay positive.
            long size = readIntLE(in) & 0xffffffffL;
            if (chunk.equals("fmt ")) {
                format = readShortLE(in);
                channels = readShortLE(in);
                sampleRate = readIntLE(in);
                readIntLE(in);
                readShortLE(in);
                bits = readShortLE(in);
                // Skips what the fmt chunk holds past the 16 bytes read here, plus a pad byte for
                // an odd size; an 18-byte fmt skips 2.
                skip(in, size - 16 + (size & 1));
            } else if (chunk.equals("data")) {
                // A data chunk seen before any fmt chunk fails here too, since format is still 0.
                if (format != 1 || channels < 1 || sampleRate <= 0 || (bits != 8 && bits != 16)) {
                    return false;
                }
                // Capping by the file length bounds the frame count when the header claims more
                // data than the file holds.
                readData(in, Math.min(size, fileLength), bits, listener);
                return true;
            } else {
                // Other chunks are skipped together with their even-alignment pad byte.
                skip(in, size + (size & 1));
            }
        }
    }

    /**
     * A frame's gain is the loudest sample of the frame, scaled to 0..255, over all channels.
     */
    private void readData(DataInputStream in, long size, int bits, ProgressListener listener) throws IOException {
        int bytesPerSample = bits / 8;
        // For example 8,192,000 data bytes at 16-bit stereo give 8192000 / 2 / 2 = 2,048,000
        // samples per channel.
        long totalSamples = size / bytesPerSample / channels;
        // Ceiling division: 2,048,000 samples give 2,000 frames, and 2,048,001 give 2,001 with a
        // short last frame.
        numFrames = (int) ((totalSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME);
        frameGains = new int[numFrames];
        byte[] buffer = new byte[SAMPLES_PER_FRAME * channels * bytesPerSample];
        for (int frame = 0; frame < numFrames; frame++) {
            int read = 0;
            // Fills the buffer across short reads; at end of input the frame keeps what arrived,
            // and later frames get read = 0 and gain 0.
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            int max = 0;
            // Steps over interleaved samples of all channels alike, so the maximum spans every
            // channel; a trailing partial sample is ignored.
            for (int i = 0; i + bytesPerSample <= read; i += bytesPerSample) {
                // 8-bit WAV is unsigned around 128 and is shifted into the 16-bit range; byte 0
                // gives |0 − 128| << 8 = 32768.
                int value = bits == 8 ? Math.abs((buffer[i] & 0xff) - 128) << 8
                        : Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)));
                max = Math.max(max, value);
            }
            // 32768 >> 7 = 256 is clamped to 255, and a peak of 16000 gives 125.
            frameGains[frame] = Math.min(255, max >> 7);
            // Reports every 64th frame, starting with 0.0; a false answer stops filling, leaving
            // later gains 0, and read still returns true.
            if (listener != null && frame % 64 == 0 && !listener.onProgress((double) frame / numFrames)) {
                return;
            }
        }
    }

    /**
     * DataInputStream reads big-endian, so reversing the bytes gives the WAV's little-endian
     * value.
     */
    private static int readIntLE(DataInputStream in) throws IOException {
        return Integer.reverseBytes(in.readInt());
    }

    private static int readShortLE(DataInputStream in) throws IOException {
        return Short.reverseBytes(in.readShort()) & 0xffff;
    }

    /**
     * Loops because skip may move fewer bytes than asked; no progress is taken as end of input.
     */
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
