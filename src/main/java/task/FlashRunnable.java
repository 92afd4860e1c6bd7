package task;

import app.dialog.UiTaskRunnable;

import com.wellatra.android.receiver.CallReceiver;

/**
 * Blinks the torch while the phone rings: runs one blink cycle on a worker thread, then posts
 * itself again after CallReceiver.flashDelay ms, until CallReceiver removes it on idle or off-hook.
 */
public final class FlashRunnable implements Runnable {
    @Override
    public final void run() {
        new Thread(new UiTaskRunnable(8, this)).start();
        CallReceiver.handler.postDelayed(this, CallReceiver.flashDelay);
    }
}
