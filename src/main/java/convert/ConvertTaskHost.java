package convert;

import android.content.Context;

/**
 * Host of a video-to-audio conversion run by util/MediaWorkerTask mode 0: the screen whose context
 * shows the result.
 */
public final class ConvertTaskHost {
    public final Context context;
    public final int kind;

    public ConvertTaskHost(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
