// Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg.FFmpeg): runs a command through the machine's
// ffmpeg binary and returns its exit code; cancel stops the running one.
package com.arthenica.mobileffmpeg;

import com.arthenica.ffmpegkit.FFmpegProcess;

public class FFmpeg {
    private static volatile FFmpegProcess current;

    private FFmpeg() {
    }

    public static int execute(String[] arguments) {
        FFmpegProcess process = new FFmpegProcess(arguments);
        current = process;
        return process.run(time -> Config.statisticsReceived(new Statistics((int) time)));
    }

    public static void cancel() {
        FFmpegProcess process = current;
        if (process != null) {
            process.cancel();
        }
    }
}
