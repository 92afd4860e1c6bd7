// Part of the stand-ins for ffmpeg-kit and mobile-ffmpeg (com.arthenica.*), in neither library: runs
// one command through the machine's ffmpeg binary (Debian's /usr/bin/ffmpeg), keeps its output,
// reports the time= of its progress lines, and gives back its real exit code.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.LongConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FFmpegProcess {
    /** The exit code of ffmpeg stopped by a signal, as a cancel does. */
    static final int STOPPED = 255;
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");

    private final String[] arguments;
    private final StringBuilder output = new StringBuilder();
    private Process process;

    public FFmpegProcess(String[] arguments) {
        this.arguments = arguments;
    }

    /** Runs the command to its end; timeMillis gets each progress line's time= in milliseconds. */
    public int run(LongConsumer timeMillis) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        // The libraries run ffmpeg in-process with no console: it must never wait on stdin.
        command.add("-nostdin");
        Collections.addAll(command, arguments);
        Process p;
        try {
            p = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            append(e.toString());
            return 1;
        }
        synchronized (this) {
            process = p;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            // ffmpeg ends its progress lines with \r, which readLine also takes as a line end.
            for (String line; (line = reader.readLine()) != null; ) {
                append(line);
                Matcher m = TIME.matcher(line);
                if (m.find() && timeMillis != null) {
                    double seconds = Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                            + Double.parseDouble(m.group(3));
                    timeMillis.accept(Math.round(seconds * 1000));
                }
            }
            return p.waitFor();
        } catch (IOException e) {
            append(e.toString());
            p.destroy();
            return STOPPED;
        } catch (InterruptedException e) {
            p.destroy();
            Thread.currentThread().interrupt();
            return STOPPED;
        }
    }

    /** Stops the running command; ffmpeg then ends with its own exit code for a signal. */
    public synchronized void cancel() {
        if (process != null) {
            process.destroy();
        }
    }

    public synchronized String getOutput() {
        return output.toString();
    }

    private synchronized void append(String line) {
        output.append(line).append('\n');
    }
}
