/*
 * Shows a dialog that changes the volume of an audio file and saves the result as a new file.
 * Builder.build shows a form with a file name field and a volume seek bar. Save checks the name,
 * then saveRingtone picks an unused output path and runs the FFmpeg volume filter behind a
 * progress dialog. On success, saveAudio registers the file with the media store, counts the save
 * in preferences and refreshes or opens CreatedActivity. mVolume, outPath and dialogProgress are
 * builder fields that carry state between these steps.
 */
package com.wellatra.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.wellatra.android.R;
import com.wellatra.android.object.AppPreference;
import com.wellatra.android.util.CommonUtil;
import com.wellatra.android.util.PermissionUtil;
import com.wellatra.android.utility.AppUtils;
import com.wellatra.android.utility.customseekbar.IndicatorSeekBar;
import com.wellatra.android.utility.customseekbar.OnSeekChangeListener;
import com.wellatra.android.utility.customseekbar.SeekParams;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.merge.RunCommandFFmpeg;

import java.io.File;

public class DialogChangeVolume {

    public static class Builder {

        private final AppCompatActivity activity;
        private String outPath;
        private String fileName;
        private String mFilePath;
        private boolean cancel;
        /**
         * Volume factor handed to FFmpeg; 1.0 keeps the original level.
         */
        private double mVolume = 1.0;
        private int vDurationFile;

        /**
         * The activity must be an AppCompatActivity or the cast throws. vDurationFile must parse
         * as a decimal integer or parseInt throws NumberFormatException. The suggested name is the
         * given one prefixed with Booster_.
         */
        public Builder(Activity activity, String fileName, String mFilePath, String vDurationFile) {
            this.activity = (AppCompatActivity) activity;
            this.fileName = "Booster_" + fileName;
            this.mFilePath = mFilePath;
            this.vDurationFile = Integer.parseInt(vDurationFile);
        }

        public Builder isCancellable(boolean val) {
            this.cancel = val;
            return this;
        }

        /**
         * Shows the dialog as a side effect and returns a new DialogChangeVolume that holds no
         * reference to it, so the dialog is driven only by its own buttons.
         */
        public DialogChangeVolume build() {

            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(cancel);
            dialog.setContentView(R.layout.dialog_change_volume);


            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = getScreenSize(activity).x - 100;
            dialog.getWindow().setAttributes(params);

            final LinearLayout lbl_layout = dialog.findViewById(R.id.lbl_layout);

            // The height depends on lbl_layout's measured height, which is only known after
            // layout, so it is set in a runnable posted to that view. Until then the window keeps
            // its default height.
            lbl_layout.post(new Runnable() {
                @Override
                public void run() {
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    // For example, a 300-pixel lbl_layout at density 2.0 gives 300 + 160 = 460
                    // pixels.
                    params.height = lbl_layout.getHeight() + pxToDp(activity, 80);
                    dialog.getWindow().setAttributes(params);
                }
            });

            final EditText inputRingtoneName = (EditText) dialog.findViewById(R.id.filename);
            inputRingtoneName.setText(fileName);

            IndicatorSeekBar select_volume = dialog.findViewById(R.id.select_volume);
            select_volume.setProgress((float) ((mVolume * 100)));
            select_volume.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    // A progress of 50 gives 0.5, and the starting value 1.0 puts the bar at 100.
                    // The value is read when saveRingtone builds the FFmpeg command.
                    mVolume = (double) seekParams.progress / 100;
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                }
            });
            TextView lblinvalid = dialog.findViewById(R.id.lbl_invalid);


            dialog.findViewById(R.id.save).setOnClickListener(view -> {


                String namePhonetics = inputRingtoneName.getText().toString();
                // Names made only of spaces count as empty and show a toast instead of saving.
                if (namePhonetics.replace(" ", "").length() > 0) {
                    // When inValidForm returns true the name is rejected: the dialog stays open
                    // and shows the note with the listed characters.
                    if (!AppUtils.inValidForm(namePhonetics)) {
                        // The form closes before the save starts. The extension comes from the
                        // source path, so the output keeps the input's suffix.
                        dialog.dismiss();
                        // save ringtone name
                        saveRingtone(namePhonetics, getExtensionFromFilename(mFilePath));

                    } else {
                        lblinvalid.setVisibility(View.VISIBLE);
                        lblinvalid.setText(activity.getString(R.string.characters_note) + " *\\/\":?<>|#%");
                    }
                } else {
                    CommonUtil.showToast(activity, R.string.not_enter_file_name_merge);
                }

            });
            dialog.findViewById(R.id.cancel).setOnClickListener(view -> dialog.dismiss());

            dialog.setCancelable(cancel);
            dialog.show();

            DialogChangeVolume mDialogChange = new DialogChangeVolume();
            return mDialogChange;
        }


        /**
         * Multiplies by the display density and rounds to the nearest integer. With density 2.75,
         * 80 gives 220.5, which is truncated to 220.
         */
        private int pxToDp(Activity activity, int px) {
            Resources r = activity.getResources();
            return (int) (px * r.getDisplayMetrics().density + 0.5f);
        }
        public Point getScreenSize(Context context) {
            Point point = new Point();
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getSize(point);
            return point;
        }
        ///// Save File After Change Volume
        private Dialog dialogProgress;
        private int count_cutter ,process_old;
        private void saveRingtone(final CharSequence title, String extension) {

            outPath = AppUtils.makeRingtoneFilename(title, extension);
            File fileAddress = new File(outPath);
            // Each clash cuts the path at its last dot and appends (2) plus the extension. A taken
            // song.mp3 becomes song(2).mp3 and, if that also exists, song(2)(2).mp3.
            while (fileAddress.exists()) {
                outPath = outPath.substring(0, outPath.lastIndexOf(".")) + "(2)" + extension;
                fileAddress = new File(outPath);
            }
            final File outFile = new File(outPath);

            dialogProgress = new Dialog(activity);
            dialogProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogProgress.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialogProgress.setContentView(R.layout.layout_progress_loading_audio_cutter);
            // Back presses and outside touches cannot close the progress dialog; it is closed by
            // cancel_cut, onFail or the delayed step in saveAudio.
            dialogProgress.setCancelable(false);

            ImageView cancel_cut = (ImageView) dialogProgress.findViewById(R.id.cancel_cut);
            TextView lblNumber = (TextView) dialogProgress.findViewById(R.id.progress_number_cut);
            ProgressBar progressBar = dialogProgress.findViewById(R.id.progress_cut);

            dialogProgress.show();
            count_cutter = 0;
            process_old = 0;

             // FFmpeg arguments: read mFilePath, tag the output with the chosen title and the
             // app's artist string, scale the audio by mVolume, and write to outPath, whose
             // extension selects the output format.
             String[] changeVolumeCommand = new String[]{
                    "-i", mFilePath,
                    "-metadata", "title=" + title,
                    "-metadata", "artist=" + activity.getString(R.string.artist_file),
                    "-af", "volume=" + mVolume,
                    outPath};

            new RunCommandFFmpeg(changeVolumeCommand, vDurationFile, new RunCommandFFmpeg.FFmpegListener() {

                @Override
                public void onStart() {

                    // Callbacks may arrive off the main thread, so widget updates are posted with
                    // runOnUiThread.
                    activity.runOnUiThread(() -> {
                        lblNumber.setText(1 + "%");
                        progressBar.setProgress(1);
                    });
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess() {
                    count_cutter = 0;
                    saveAudio(title, outPath, outFile, vDurationFile);
                }

                @Override
                public void updateProgress(Integer progress) {

                    activity.runOnUiThread(() -> {
                        lblNumber.setText(progress + "%");
                        progressBar.setProgress(progress);
                    });
                }

                @Override
                public void onFailure() {
                }

                @Override
                public void onFail() {
                    // A failure only closes the progress dialog; no message is shown.
                    dialogProgress.dismiss();
                }
            }).execute();

            cancel_cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The partly written output is deleted before FFmpeg.cancel stops the running
                    // job, and then the progress dialog closes.
                    deleteFile(outPath);
                    count_cutter = 0;
                    FFmpeg.cancel();
                    dialogProgress.dismiss();
                }
            });

        }

        private void saveAudio(final CharSequence title, String outPath, File mFile, int vDurationFile) {

            long fileSize = mFile.length();
            ContentValues values = new ContentValues();

            Uri itemUri;

            // The MIME type follows the output suffix; any suffix other than .m4a or .wav is
            // treated as MP3.
            if (outPath.endsWith(".m4a"))  // for m4a file
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp4a-latm");
            else if (outPath.endsWith(".wav"))  // for wav file
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/wav");
            else // for mp3 file
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");

            // On API 30 and higher the file is announced through a media-scanner broadcast
            // carrying its file Uri. Older versions insert a MediaStore row instead.
            if (PermissionUtil.isApi30orHigher()) {

                itemUri = Uri.fromFile(new File(outPath));
                Intent local = new Intent();
                local.setData(itemUri);
                local.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                activity.sendBroadcast(local);

            } else {

                String artistName = "" + activity.getResources().getText(R.string.artist_file);

                values.put(MediaStore.MediaColumns.DATA, outPath);
                values.put(MediaStore.MediaColumns.TITLE, title.toString());
                values.put(MediaStore.MediaColumns.SIZE, fileSize);

                values.put(MediaStore.MediaColumns.ARTIST, artistName);
                values.put(MediaStore.Audio.Media.DURATION, vDurationFile);
                values.put(MediaStore.Audio.Media.IS_MUSIC, true);

                Uri newUri = MediaStore.Audio.Media.getContentUriForPath(outPath);
                // ContentResolver.insert can return null, in which case the activity result
                // carries no data Uri.
                Uri uri = activity.getContentResolver().insert(newUri, values);
                itemUri = uri;
            }
            activity.setResult(Activity.RESULT_OK, new Intent().setData(itemUri));

            /// Increase Count of Saved Files
            SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
            // Counts successful saves in this activity's private preferences. commit writes
            // synchronously before the following steps run.
            int success_count = settings.getInt("success_count", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("success_count", ++success_count);
            editor.commit();

            AppUtils.setNewCreatedFile(activity, outPath, true);
            AppPreference.getInstance(activity).setInteger("state_save_file_cut", 2);


            // After 500 ms on the main thread, the progress dialog closes and a success toast
            // shows. The saved list is then refreshed in place if the host is CreatedActivity;
            // otherwise CreatedActivity is started.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogProgress.dismiss();
                    CommonUtil.showToast(activity, R.string.save_success_message);

                    if (activity instanceof CreatedActivity) {
                        ((CreatedActivity) activity).getAllAudios();

                    } else {
                        activity.startActivity(new Intent(activity, CreatedActivity.class));
                    }
                }
            }, 500);

        }

        private void deleteFile(String str) {
            File file = new File(str);

            // AppUtils.deleteFile runs only when the file was actually removed; a missing file
            // just logs.
            if (file.delete()) {
                AppUtils.deleteFile();
                Log.e("delete", "if");
            } else
                Log.e("delete", "else");
        }

        /**
         * Returns the suffix from the last dot, dot included, so /music/a.mp3 gives .mp3. A null
         * name gives an empty string. A name with no dot makes lastIndexOf return -1, so substring
         * throws and the catch returns an empty string.
         */
        private String getExtensionFromFilename(String filename) {
            if (filename != null) {
                try {
                    return filename.substring(filename.lastIndexOf('.'));
                } catch (Exception e) {
                    return "";
                }
            }
            return "";
        }
    }
}
