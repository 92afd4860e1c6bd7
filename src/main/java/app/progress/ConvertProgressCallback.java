package app.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.android.R;
import com.wellatra.android.util.PermissionUtils;

import java.io.File;

import app.dialog.FormatDialog;
import app.dialog.UiTaskRunnable;
import app.dialog.VolumeDialog;
import app.ringtone.ui.MergeTaskListener;
import app.util.AppUtils;
import prefs.SharedPrefs;

/**
 * Progress and result of the FFmpeg job of the volume booster (kind 4, owner a VolumeDialog) or of
 * the format change (kind 5, owner a FormatDialog): shows the percentage in the progress dialog;
 * on success registers the new file (a media scan on Android 11 and newer, a MediaStore row
 * before), marks it as a new file of My files, and 500 ms later UiTaskRunnable 0 or 1 closes the
 * dialog and refreshes My files; on failure closes the dialog.
 */
public final class ConvertProgressCallback implements MergeTaskListener {
    public final Object owner;
    public final TextView label;
    public final ProgressBar bar;
    public final String title;
    public final File outFile;
    public final int kind;

    public ConvertProgressCallback(Object owner, TextView label, ProgressBar bar, String title, File outFile, int kind) {
        this.owner = owner;
        this.label = label;
        this.bar = bar;
        this.title = title;
        this.outFile = outFile;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        onProgress(1);
    }

    @Override
    public void onProgress(Integer progress) {
        label.setText(progress + "%");
        bar.setProgress(progress);
    }

    @Override
    public void onSuccess() {
        Activity activity = kind == 4 ? ((VolumeDialog) owner).activity : ((FormatDialog) owner).activity;
        int duration = kind == 4 ? ((VolumeDialog) owner).position : ((FormatDialog) owner).position;
        String outPath = outFile.getAbsolutePath();
        Uri itemUri;
        if (PermissionUtils.isAndroid11OrNewer()) {
            itemUri = Uri.fromFile(outFile);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, itemUri));
        } else {
            ContentValues values = new ContentValues();
            // Any extension other than .m4a or .wav is tagged as mp3.
            values.put(MediaStore.MediaColumns.MIME_TYPE, outPath.endsWith(".m4a") ? "audio/mp4a-latm"
                    : outPath.endsWith(".wav") ? "audio/wav" : "audio/mpeg");
            values.put(MediaStore.MediaColumns.DATA, outPath);
            values.put(MediaStore.MediaColumns.TITLE, title);
            values.put(MediaStore.MediaColumns.SIZE, outFile.length());
            values.put(MediaStore.Audio.Media.ARTIST, activity.getString(R.string.artist_file));
            values.put(MediaStore.Audio.Media.DURATION, duration);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);
            itemUri = activity.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(outPath), values);
        }
        activity.setResult(Activity.RESULT_OK, new Intent().setData(itemUri));
        AppUtils.updateNewCreatedFiles(activity, outPath, true);
        SharedPrefs.getInstance(activity).putInt(2, "state_save_file_cut");
        new Handler(Looper.getMainLooper()).postDelayed(new UiTaskRunnable(kind == 4 ? 0 : 1, owner), 500);
    }

    @Override
    public void onFailure() {
        Dialog dialog = kind == 4 ? ((VolumeDialog) owner).dialog : ((FormatDialog) owner).dialog;
        dialog.dismiss();
    }
}
