// Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg.Statistics): the time of one progress line.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;

    Statistics(int time) {
        this.time = time;
    }

    /** Processed time of the output so far, in milliseconds. */
    public int getTime() {
        return time;
    }
}
