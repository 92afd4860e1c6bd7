/*
 * Handles two buttons on the video convert screen. The mode chosen at construction decides which:
 * mode 0 starts an MP3 conversion, and any other mode toggles preview playback. Both paths read
 * and write the activity's public videoView, isPlaying and converting state. The play/pause path
 * ends by calling updatePlayButton, and the convert path does too when it had to pause a playing
 * video. While MergeService reports a run, conversion is refused with a toast. Otherwise the
 * screen either converts at once under a default name or opens a naming dialog whose save button
 * hands the name to DialogActionClickListener.
 */
package app.ui.convert;

import android.view.Window;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.android.R;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.view.convert.VideoConvertActivity;
import com.wellatra.android.view.merge.MergeService;

import prefs.PreferenceHelper;
import app.ads.AdManager;
import com.wellatra.android.view.DismissClickListener;
import app.ui.DialogActionClickListener;

public final class ConvertButtonListener implements View.OnClickListener {
    public final VideoConvertActivity activity;
    /**
     * Picks the branch in onClick: 0 is the convert button, and any other value is the play/pause
     * button.
     */
    public final int mode;

    public ConvertButtonListener(VideoConvertActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                if (MergeService.isRunning) {
                    CenteredToast.show(activity, R.string.txt_mering);
                } else {
                    // The preference defaults to true when it was never stored, so a fresh install
                    // converts at once with the default name and skips the dialog. The dialog
                    // appears only after the flag has been stored as false.
                    boolean check = PreferenceHelper.getBoolean(activity, "IsFirstConvertVideo", true);
                    if (check) {
                        activity.convertToMp3("Convert_" + activity.videoTitle);
                    } else {
                        final Dialog dialog = new Dialog(activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // A zero color is fully transparent, so only the inflated layout's own
                        // background shows. The dialog is not cancelable, so only its cancel
                        // button closes it.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialog.setCancelable(false);
                        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_save_merge, null);
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        // The width is the screen width less 100 px, and a height of -2 is
                        // WRAP_CONTENT; on a 1080 px screen the dialog is 980 px wide.
                        dialog.setContentView(inflate, new LinearLayout.LayoutParams(displayMetrics.widthPixels - 100, -2));
                        EditText editText = (EditText) dialog.findViewById(R.id.name_fileMerge);
                        editText.setSelectAllOnFocus(true);
                        // Prefilled with the same default name the direct path uses;
                        // select-all-on-focus lets the user replace it in one step.
                        editText.setText("Convert_" + activity.videoTitle);
                        TextView textView = (TextView) dialog.findViewById(R.id.save_merge);
                        TextView textView2 = (TextView) dialog.findViewById(R.id.lbl_invalid);
                        textView.setOnClickListener(new DialogActionClickListener(activity, editText, textView2, dialog, 5));
                        ((TextView) dialog.findViewById(R.id.cancel_merge)).setOnClickListener(new DismissClickListener(dialog, 13));
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                    // Runs after either branch above, so preview playback stops whether conversion
                    // started directly or the dialog is waiting for a name.
                    if (activity.videoView != null && activity.videoView.isPlaying()) {
                        activity.videoView.pause();
                        activity.isPlaying = false;
                        activity.updatePlayButton();
                    }
                }
                break;
            default:
                if (activity.videoView != null) {
                    if (activity.videoView.isPlaying()) {
                        activity.videoView.pause();
                        activity.isPlaying = false;
                    } else {
                        // This branch sets converting to true, so later resumes skip the banner
                        // request until something clears the flag.
                        if (!activity.converting) {
                            activity.converting = true;
                            // quảng cáo Banner
                            if (!PreferenceHelper.isPremium(activity)) {
                                final LinearLayout adMobView = (LinearLayout) activity.findViewById(R.id.adMobView);
                                AdManager.getInstance(activity).showBanner(8, adMobView, 15);
                            }
                        }
                        activity.videoView.start();
                        activity.isPlaying = true;
                    }
                    activity.updatePlayButton();
                }
                break;
        }
    }
}
