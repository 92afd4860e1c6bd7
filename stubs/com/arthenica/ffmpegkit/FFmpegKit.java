// Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit.FFmpegKit): run and cancel ffmpeg commands.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public class FFmpegKit {
    private FFmpegKit() {
    }

    /** Stops every running session. */
    public static void cancel() {
        List<FFmpegSession> sessions;
        synchronized (FFmpegKitConfig.running) {
            sessions = new ArrayList<>(FFmpegKitConfig.running);
        }
        for (FFmpegSession session : sessions) {
            session.process.cancel();
        }
    }
}
