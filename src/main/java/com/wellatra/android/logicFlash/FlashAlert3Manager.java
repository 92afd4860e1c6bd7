/*
 * Process-wide singleton that picks a torch back end for the running Android version and forwards
 * on, off, toggle and release calls to it. init or setCameraUtil must run before any flash call,
 * because mCameraUtil is null until then. It also drives a repeating blink: startBlinkFlash posts
 * runFlashBlink to the main looper, each run starts a worker thread that performs one burst, and
 * the runnable reposts itself every timeDelay ms until stopBlinkFlash removes it.
 */
package com.wellatra.android.logicFlash;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class FlashAlert3Manager {
    private static FlashAlert3Manager mInstance;
    private CameraFlashUtility mCameraUtil;
    /**
     * All three start at 0 and change only through changeValue; with numberRepeat still 0 a burst
     * performs no steps.
     */
    private int numberRepeat, timeDelay, timeDelayOffFlash;

    public static FlashAlert3Manager getInstance() {
        if (mInstance == null) {
            mInstance = new FlashAlert3Manager();
        }
        return mInstance;
    }

    private FlashAlert3Manager() {
    }

    public void init(Context context) throws CameraAccessException, SecurityException {
        // API 23 and above use the camera2 torch back end; older releases use the Lollipop class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mCameraUtil = new FlashAlert3UtilMarshMallow(context);
        } else {
            mCameraUtil = new FlashAlert3UtilLollipop(context);
        }
    }

    public void setCameraUtil(CameraFlashUtility mUtil) {
        mCameraUtil = mUtil;
    }

    public boolean isFlashOn() {
        return mCameraUtil.isFlashOn();
    }

    public void turnOnFlash() throws CameraAccessException {
        mCameraUtil.turnOnFlash();
    }

    public void turnOffFlash() throws CameraAccessException {
        mCameraUtil.turnOffFlash();
    }

    /**
     * Toggling relies on the back end's isFlashOn, so it flips whatever state that reports.
     */
    public void toggleFlash() throws CameraAccessException {
        if (isFlashOn()) {
            turnOffFlash();
        } else {
            turnOnFlash();
        }
    }

    public void release(boolean isDestroy) {
        if (mCameraUtil != null) {
            mCameraUtil.release();
        }
    }

    /**
     * Only positive arguments replace the stored value, so 0 or a negative keeps the previous one;
     * for example changeValue(0, 300, 5) keeps timeDelay and sets the other two.
     */
    public void changeValue(int timeDelay, int timeDelayOffFlash, int numberRepeat) {
        if (timeDelay > 0) {
            this.timeDelay = timeDelay;
        }
        if (timeDelayOffFlash > 0) {
            this.timeDelayOffFlash = timeDelayOffFlash;
        }
        if (numberRepeat > 0) {
            this.numberRepeat = numberRepeat;
        }

    }

    private Handler mHandle = new Handler(Looper.getMainLooper());

    /**
     * Removes only the pending repost; a burst thread already started still runs its loop to the
     * end.
     */
    public void stopBlinkFlash() {
        mHandle.removeCallbacks(runFlashBlink);
    }

    public void startBlinkFlash() {
        mHandle.post(runFlashBlink);
    }

    // Alternates the torch on and off on a worker thread, then reschedules itself after timeDelay.
    private Runnable runFlashBlink = new Runnable() {
        @Override
        public void run() {
            // Odd steps switch on and hold 50 ms, even steps switch off and hold
            // timeDelayOffFlash; with numberRepeat 4 and timeDelayOffFlash 200 a burst lasts about
            // 500 ms, and an odd count ends with the torch on.
            Thread thread = new Thread(() -> {
                for (int i = 1; i <= numberRepeat; i++) {
                    if (i % 2 == 0) {
                        try {
                            FlashAlert3Manager.getInstance().turnOffFlash();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            Thread.sleep(timeDelayOffFlash);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            FlashAlert3Manager.getInstance().turnOnFlash();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            thread.start();
            // The next burst is timed from the start of this one, so it does not wait for the
            // worker thread to finish.
            mHandle.postDelayed(this, timeDelay);
        }
    };
}
