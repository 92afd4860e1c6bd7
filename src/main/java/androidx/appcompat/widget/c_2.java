package androidx.appcompat.widget;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.wellatra.android.view.merge.ActivityProgressMerging;
import com.wellatra.android.view.merge.MergeService;

import java.io.File;

/**
 * A dialog button of the video list and merge screens; kind picks the action. Kind 9 is "yes" of
 * the stop-merge dialog (owner: ActivityProgressMerging): it stops FFmpeg and MergeService, deletes
 * the partial output and leaves the progress screen. Any other kind (6 video list guide, 7 and 8
 * merge guide) only closes the dialog.
 */
public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Dialog dialog;

    public c_2(int kind, Object owner, Dialog dialog) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 9: {
                ActivityProgressMerging activity = (ActivityProgressMerging) owner;
                dialog.dismiss();
                FFmpegKit.cancel();
                activity.stopService(new Intent(activity, MergeService.class));
                new File(ActivityProgressMerging.outputFilePath).delete();
                activity.finish();
                return;
            }
            default:
                dialog.dismiss();
        }
    }
}
