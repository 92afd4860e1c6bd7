package ads.holder;

import android.os.CountDownTimer;

/**
 * Ends the interstitial session when it runs out: the session start and the dismissal count go back
 * to 0, so the next dismissal opens a new session.
 */
public final class SessionCountDownTimer extends CountDownTimer {
    public SessionCountDownTimer(long millisInFuture) {
        super(millisInFuture, millisInFuture);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        AdConfigStore.sessionStartTime = 0L;
        AdConfigStore.dismissCount = 0;
        AdConfigStore.sessionTimer = null;
    }
}
