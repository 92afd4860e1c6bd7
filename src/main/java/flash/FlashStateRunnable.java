package flash;

import android.content.Context;

import com.wellatra.android.view.FlashLightActivity;
import com.wellatra.android.view.FlashReleaseTimer;

/**
 * Arms the 2 s timer that releases the torch camera, replacing one still pending. With autoRelease
 * the release waits for "IsRunReleaseFlash", which is false while the flash screen is shown.
 */
public final class FlashStateRunnable implements Runnable {
    public final Context context;
    public final boolean autoRelease;

    public FlashStateRunnable(Context context, boolean autoRelease) {
        this.context = context;
        this.autoRelease = autoRelease;
    }

    @Override
    public final void run() {
        if (FlashLightActivity.countDownTimer != null) {
            FlashLightActivity.countDownTimer.cancel();
        }
        FlashLightActivity.countDownTimer = new FlashReleaseTimer(autoRelease, context).start();
    }
}
