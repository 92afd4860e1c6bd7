// Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg.Config): return code and statistics callback.
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;

    private static volatile StatisticsCallback statisticsCallback;

    private Config() {
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** Statistics reach only the callback, while their command runs: no earlier run's are kept. */
    public static void resetStatistics() {
    }

    static void statisticsReceived(Statistics statistics) {
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            callback.apply(statistics);
        }
    }
}
