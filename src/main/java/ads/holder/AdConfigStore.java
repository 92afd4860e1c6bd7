package ads.holder;

/**
 * Interstitial session counters shared by every full-screen ad. Times are epoch seconds; 0 means
 * unset. A session opens at the first dismissal and lasts the config's timePerSession.
 */
public final class AdConfigStore {
    /** Seconds that must pass after a dismissal before the next interstitial shows. */
    public static long interstitialInterval;
    public static long lastDismissTime;
    public static int dismissCount;
    public static long sessionStartTime;
    public static SessionCountDownTimer sessionTimer;

    private AdConfigStore() {
    }
}
