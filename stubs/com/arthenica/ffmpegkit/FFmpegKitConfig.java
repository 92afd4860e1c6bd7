// Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit.FFmpegKitConfig): runs a session through the
// machine's ffmpeg binary and hands its progress to the global statistics callback.
package com.arthenica.ffmpegkit;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FFmpegKitConfig {
    private static volatile StatisticsCallback statisticsCallback;
    static final Set<FFmpegSession> running = Collections.synchronizedSet(new HashSet<>());

    private FFmpegKitConfig() {
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** Runs the session on the calling thread and sets its return code. */
    public static void ffmpegExecute(FFmpegSession session) {
        running.add(session);
        try {
            int code = session.process.run(time -> {
                StatisticsCallback callback = statisticsCallback;
                if (callback != null) {
                    callback.apply(new Statistics(time));
                }
            });
            session.setReturnCode(new ReturnCode(code));
        } finally {
            running.remove(session);
        }
    }
}
