package androidx.appcompat.app;

import com.wellatra.android.R;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.FileLoadThread;

/**
 * Posts the editor's load errors to the UI thread: 25 the player could not open the file
 * (payload the exception), 26 and 27 the sound file could not be read (payload the message).
 */
public final class v0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public v0_2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25: {
                EditActivity activity = (EditActivity) target;
                activity.showErrorDialog(activity.getResources().getText(R.string.read_error), (Exception) payload);
                break;
            }
            default: {
                EditActivity activity = ((FileLoadThread) target).activity;
                activity.showErrorDialog((CharSequence) payload, new Exception());
                break;
            }
        }
    }
}
