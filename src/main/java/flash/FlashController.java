package flash;

import android.hardware.camera2.CameraAccessException;
import android.os.Handler;
import android.os.Looper;

import app.dialog.UiTaskRunnable;

/**
 * The one torch switch of the app: flashCamera is set by whoever starts flashing (call, notification,
 * flash screen, fake call). The blink pattern: every interval ms, count steps alternate the torch
 * off for 50 ms and on for delay ms (flashRunnable, posted on handler, repeats until removed).
 */
public final class FlashController {
    private static FlashController instance;

    public FlashCamera flashCamera;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int interval;
    public int delay;
    public int count;
    public final Runnable flashRunnable = new UiTaskRunnable(7, this);

    public static synchronized FlashController getInstance() {
        if (instance == null) instance = new FlashController();
        return instance;
    }

    public void setPattern(int interval, int delay, int count) {
        this.interval = interval;
        this.delay = delay;
        this.count = count;
    }

    /** Does nothing until a camera is set. */
    public void flashOn() throws CameraAccessException {
        if (flashCamera != null) flashCamera.turnOnFlash();
    }

    public void flashOff() throws CameraAccessException {
        if (flashCamera != null) flashCamera.turnOffFlash();
    }
}
