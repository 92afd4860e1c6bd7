package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellatra.android.view.EditActivity;

/**
 * Receives a save dialog's answer on the main thread: obj is the chosen name, arg1 the chosen
 * type. Kind 3: the editor's save dialog.
 */
public final class k_2 extends Handler {
    public final int kind;
    public final Object target;

    public k_2(int kind, Object target) {
        super(Looper.getMainLooper());
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleMessage(Message message) {
        switch (kind) {
            case 3: {
                EditActivity activity = (EditActivity) target;
                activity.ringtoneType = message.arg1;
                activity.saveRingtone((CharSequence) message.obj);
                break;
            }
        }
    }
}
