/*
 * Mode 0 acts as back. Any other mode aborts a running conversion by cancelling FFmpegKit, closing
 * the progress dialog and deleting the partly written output file at outPath.
 */
package app.ui.convert;

import android.view.View;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.wellatra.android.view.convert.VideoConvertActivity;

import java.io.File;

public final class VideoConvertCancelListener implements View.OnClickListener {
    public final VideoConvertActivity activity;
    public final int mode;

    public VideoConvertCancelListener(VideoConvertActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                FFmpegKit.cancel();
                activity.progressDialog.dismiss();
                File file = new File(activity.outPath);
                // The exists check covers a cancel that happens before the output file was
                // created; the result of delete is ignored.
                if (file.exists()) {
                    file.delete();
                }
                break;
        }
    }
}
