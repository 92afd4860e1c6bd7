// Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit.Statistics): the time of one ffmpeg progress line.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final double time;

    Statistics(double time) {
        this.time = time;
    }

    /** Processed time of the output so far, in milliseconds. */
    public double getTime() {
        return time;
    }
}
