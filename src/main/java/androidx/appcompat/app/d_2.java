package androidx.appcompat.app;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import app.audio.SearchTextWatcher;
import app.dialog.FormatDialog;
import app.dialog.VolumeDialog;
import app.util.AppUtils;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.wellatra.android.R;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.DismissClickListener;
import com.wellatra.android.view.TextToSpeakActivity;

/**
 * Click listener of several screens; kind picks the screen and the action. Kind 15: the
 * text-to-speech tutorial button shows the screen's guide. Kinds 2, 3, 9 and 10: My files (see each
 * case).
 */
public final class d_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 15: {
                TextToSpeakActivity activity = (TextToSpeakActivity) target;
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(1);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                View guide = LayoutInflater.from(activity).inflate(R.layout.layout_alert_dialog_guide_app, null);
                ((TextView) guide.findViewById(R.id.tips)).setText(R.string.content_alert_guide_textvoid);
                dialog.setContentView(guide, new LinearLayout.LayoutParams(
                        activity.getResources().getDisplayMetrics().widthPixels - 100, LinearLayout.LayoutParams.WRAP_CONTENT));
                ((ImageView) guide.findViewById(R.id.close)).setOnClickListener(new DismissClickListener(dialog, 1));
                dialog.show();
                return;
            }
            // The volume booster's (2) or the format change's (3) FFmpeg progress: cancel stops
            // FFmpeg, deletes the partial output and closes the progress dialog.
            case 2:
            case 3: {
                String output = kind == 2 ? ((VolumeDialog) target).title : ((FormatDialog) target).title;
                Dialog progress = kind == 2 ? ((VolumeDialog) target).dialog : ((FormatDialog) target).dialog;
                FFmpegKit.cancel();
                new File(output).delete();
                progress.dismiss();
                return;
            }
            // My files' search icon: type into the search field.
            case 9: {
                CreatedActivity activity = (CreatedActivity) target;
                activity.searchText.requestFocus();
                AppUtils.showKeyboard(activity);
                return;
            }
            // My files' clear icon (set by SearchTextWatcher 3): empty the search, hide the keyboard.
            case 10: {
                CreatedActivity activity = (CreatedActivity) ((SearchTextWatcher) target).target;
                activity.searchText.setText("");
                AppUtils.hideKeyboard(activity);
                return;
            }
            default:
        }
    }
}
