package androidx.appcompat.app;

import android.view.Window;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import app.audio.ListenCallFragment;
import app.audio.SearchTextWatcher;
import app.dialog.FormatDialog;
import app.dialog.VolumeDialog;
import app.util.AppUtils;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.wellatra.android.R;
import com.wellatra.android.util.PermissionUtils;
import com.wellatra.android.view.ChooseContactActivity;
import com.wellatra.android.view.ChoosingRingtoneActivity;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.DismissClickListener;
import com.wellatra.android.view.FakeCallActivity;
import com.wellatra.android.view.HomeActivity;
import com.wellatra.android.view.RingerModeRunnable;
import com.wellatra.android.view.SettingActivity;
import com.wellatra.android.view.TextToSpeakActivity;
import com.wellatra.android.view.merge.ActivityAudioList;
import com.wellatra.android.view.convert.ActivityListVideo;
import com.wellatra.android.view.convert.ActivityPlayAudio;

/**
 * Click listener of several screens; kind picks the screen and the action. The search icons
 * (5 contacts, 8 songs) focus the search field with the keyboard; the close icons (6 contacts,
 * 7 songs; target is the screen's SearchTextWatcher) clear the search. Kind 15: the
 * text-to-speech tutorial button shows the screen's guide; 14: settings' share row shares the app's
 * store link.
 * Kind 4: the end button of the answered fake call stops the voice and the call timer, shows the end
 * state, lets the screen sleep, gives back the ringer mode and closes the call. My files: 9 search,
 * 10 close, and 2, 3 cancel of the volume booster's or the format change's FFmpeg progress. Kind 11: Home's convert
 * tile opens the video list (after the video permission). Video to audio: 16 close of the video
 * list's search, 17 the player's "open in the cutter".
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
            case 5:
                showSearch(((ChooseContactActivity) target).searchField);
                return;
            case 6:
                ((ChooseContactActivity) ((SearchTextWatcher) target).target).searchField.setText("");
                return;
            case 7:
                ((ChoosingRingtoneActivity) ((SearchTextWatcher) target).target).searchField.setText("");
                return;
            case 8:
                showSearch(((ChoosingRingtoneActivity) target).searchField);
                return;
            // The close icon of the merge screen's audio list; target is its SearchTextWatcher.
            case 18:
                ((ActivityAudioList) ((SearchTextWatcher) target).target).searchInput.setText("");
                return;
            case 14: {
                SettingActivity activity = (SettingActivity) target;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.setting_share)));
                return;
            }
            case 11:
                ((HomeActivity) target).openVideoList();
                return;
            case 15: {
                TextToSpeakActivity activity = (TextToSpeakActivity) target;
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                View guide = LayoutInflater.from(activity).inflate(R.layout.layout_alert_dialog_guide_app, null);
                ((TextView) guide.findViewById(R.id.tips)).setText(R.string.content_alert_guide_textvoid);
                dialog.setContentView(guide, new LinearLayout.LayoutParams(
                        activity.getResources().getDisplayMetrics().widthPixels - 100, LinearLayout.LayoutParams.WRAP_CONTENT));
                ((ImageView) guide.findViewById(R.id.close)).setOnClickListener(new DismissClickListener(dialog, 1));
                dialog.show();
                return;
            }
            case 4: {
                ListenCallFragment fragment = (ListenCallFragment) target;
                FakeCallActivity activity = fragment.activity;
                fragment.stopRingtone();
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                }
                activity.stopCall(true);
                if (activity.wakeLock != null && activity.wakeLock.isHeld()) {
                    activity.wakeLock.release();
                }
                RingerModeRunnable.restoreRingerMode(activity);
                activity.finish();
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
            case 9:
                showSearch(((CreatedActivity) target).searchText);
                return;
            case 10:
                ((CreatedActivity) ((SearchTextWatcher) target).target).searchText.setText("");
                return;
            case 16:
                ((ActivityListVideo) ((SearchTextWatcher) target).target).searchInput.setText("");
                return;
            // The converted file opens in the cutter; without read access the permission is asked
            // first (request 133, answered by the player screen).
            case 17: {
                ActivityPlayAudio activity = (ActivityPlayAudio) target;
                if (PermissionUtils.hasAudioPermission(activity)) {
                    AppUtils.openEditor(activity, activity.outPath, activity.fileName);
                } else {
                    PermissionUtils.requestMediaPermissions(activity, 133);
                }
                return;
            }
            default:
        }
    }

    private static void showSearch(EditText field) {
        field.requestFocus();
        InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
}
