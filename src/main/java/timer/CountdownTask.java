package timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A countdown over millisInFuture that ticks every TICK_MILLIS on the main thread. Message 1 on
 * handler runs one tick; the owner arms the task by setting running and posting message 1. Setting
 * paused (under the task's lock) stops the ticks and keeps elapsed, so posting message 1 again
 * resumes; setting cancelled stops it for good. onFinish runs once elapsed reaches millisInFuture.
 */
public abstract class CountdownTask {
    public static final long TICK_MILLIS = 100;

    public final long millisInFuture;
    public boolean running;
    public boolean paused;
    public boolean cancelled;
    public long elapsed;
    public Handler handler;

    protected CountdownTask(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    tick();
                }
            }
        };
    }

    private void tick() {
        synchronized (this) {
            if (cancelled || paused || !running) {
                return;
            }
        }
        // A resume may post message 1 while a tick is still queued; only one stays queued.
        handler.removeMessages(1);
        if (elapsed >= millisInFuture) {
            running = false;
            onFinish();
            return;
        }
        onTick(elapsed);
        elapsed += TICK_MILLIS;
        handler.sendMessageDelayed(handler.obtainMessage(1), TICK_MILLIS);
    }

    /** Called on each tick with the time counted so far, in milliseconds. */
    protected abstract void onTick(long elapsedMillis);

    protected abstract void onFinish();
}
