/*
 * Shows a dialog where the user picks an output name, audio format and bitrate for an existing
 * audio file, then converts the file with FFmpeg and registers the result with the media library.
 * Builder reads the source file's bitrate and extension and fills two spinners, whose selections
 * land in formatSelect and bitrateSelect. The save button calls saveRingtone, which picks a free
 * output path, shows a progress dialog and runs RunCommandFFmpeg. On success, saveAudio records
 * the file and closes the progress dialog. All working state lives in the Builder, and the outer
 * class is only the return value of build().
 */
package com.wellatra.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.wellatra.android.R;
import com.wellatra.android.adapter.SpinnerListAdapter;
import com.wellatra.android.object.AppPreference;
import com.wellatra.android.util.CommonUtil;
import com.wellatra.android.util.PermissionUtil;
import com.wellatra.android.utility.AppUtils;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.merge.RunCommandFFmpeg;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DialogEditBitrateAndFormat {

    public static class Builder {
        private boolean cancel;
        private final AppCompatActivity activity;
        private String mFilePath;
        private String fileName;
        private int vDurationFile;
        private String outPath;
        private int count_cutter;
        private int process_old;
        private Dialog dialogProgress;
        /**
         * Lowercased and prefixed with a dot to form the output extension; it holds "mp3" until
         * the format spinner reports a selection.
         */
        private String formatSelect = "mp3";
        // 128000 is the default bitRate value and will be used in case failure occurs during the extraction process.
        private String bitrateSelect = String.valueOf(128000);
        /**
         * The source file's bitrate as a decimal string in bits per second; build() replaces it
         * when one can be read from the file, and it always becomes the first entry of the bitrate
         * spinner.
         */
        private String bitRate = String.valueOf(128000);

        /**
         * duration goes through Integer.parseInt, so it must be a whole decimal number or the
         * constructor throws NumberFormatException. The activity must be an AppCompatActivity or
         * the cast throws ClassCastException.
         */
        public Builder(Activity activity, String fileName, String filePath, String duration) {
            this.activity = (AppCompatActivity) activity;
            this.fileName = fileName;
            this.mFilePath = filePath;
            vDurationFile = Integer.parseInt(duration);
        }

        public Builder isCancellable(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public DialogEditBitrateAndFormat build() {
            Dialog dialog = new Dialog(activity);
            // It must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(cancel);
            dialog.setContentView(R.layout.dialog_edit_format_file);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The dialog is made 100 pixels narrower than the default display width.
            lp.width = getScreenSize(activity).x - 100;
            dialog.getWindow().setAttributes(lp);
            Spinner spinnerFormat = dialog.findViewById(R.id.spinner_format);
            Spinner spinnerBit = dialog.findViewById(R.id.spinner_bitrate);
            EditText edNameFile = dialog.findViewById(R.id.filename);
            edNameFile.setText(fileName);

            String[] arrForm = activity.getResources().getStringArray(R.array.arr_format_audio);
            String[] arrBit = activity.getResources().getStringArray(R.array.arr_bit_rate);
            ArrayList<String> arrBitRate = new ArrayList<>();
            ArrayList<String> arrTmpBitRate = new ArrayList<>();

            ArrayList<String> rListFormat = new ArrayList<>(Arrays.asList(arrForm));
            // get extension of file
            String extension = getExtensionFromFilename(mFilePath).toUpperCase();
            // the format of the file itself is moved to position 0
            for (String format : rListFormat) {
                // Only an entry equal to the uppercased extension matches. The break right after
                // remove stops the for-each before it touches the changed list, which would
                // otherwise throw ConcurrentModificationException.
                if (format.equals(extension)) {
                    rListFormat.remove(format);
                    break;
                }
            }
            // The extension is inserted even when it was not in the array, so the list can gain
            // one entry. Example: "song.wav" with a list MP3, M4A, WAV gives WAV, MP3, M4A, so the
            // spinner opens on the file's own format.
            rListFormat.add(0, extension);
            // get bitrate of file
            MediaExtractor extractor = new MediaExtractor();
            // Track 0's KEY_BIT_RATE is tried first. If that throws, MediaMetadataRetriever's
            // bitrate tag is used. If that also fails or returns null, the 128000 default stays.
            try {
                extractor.setDataSource(mFilePath);
                MediaFormat format = extractor.getTrackFormat(0);
                bitRate = String.valueOf(format.getInteger(MediaFormat.KEY_BIT_RATE));
            } catch (Exception e) {
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        mmr.setDataSource(mFilePath);
                        String metaBitRate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                        if (metaBitRate != null) {
                            bitRate = metaBitRate;
                        }
                    } finally {
                        mmr.release();
                    }
                } catch (Exception ignored) {
                }
            } finally {
                // The extractor and the retriever are each released whatever the outcome.
                extractor.release();
            }

            // get bitrate list and bitrate name to show in list
            for (String s : arrBit) {
                // Each arr_bit_rate entry is split at commas: part 0 is the value given to FFmpeg
                // and part 1 is the label shown. The two lists grow in step, so one spinner
                // position indexes both.
                String[] rs = s.split(",");
                // check bitrate of file , if duplicate with app list bitrate we do not show app list bitrate
                if (!rs[0].equals(bitRate)) {
                    arrTmpBitRate.add(rs[0]);
                    arrBitRate.add(rs[1]);
                }
            }
            arrTmpBitRate.add(0, bitRate);
            // The label is whole kilobits: 192000 gives "192kb/s" and 96500 gives "96kb/s".
            // Integer.parseInt throws if bitRate is not a plain integer string.
            arrBitRate.add(0, Integer.parseInt(bitRate) / 1000 + "kb/s");
            // set the recommended bit rate
            for (int i = 0; i < arrBitRate.size(); i++) {
                // Every label equal to "128kb/s", including the file's own entry, gets a trailing
                // star, e.g. "128kb/s*".
                if (arrBitRate.get(i).equals("128kb/s")) {
                    arrBitRate.set(i, arrBitRate.get(i) + "*");
                }
            }
            SpinnerListAdapter formatAdapter = new SpinnerListAdapter(activity, rListFormat);
            spinnerFormat.setAdapter(formatAdapter);
            spinnerFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Stores the shown text, which is an uppercase extension; saving lowercases
                    // it.
                    formatSelect = formatAdapter.getItem(arg2).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            spinnerBit.setAdapter(new SpinnerListAdapter(activity, arrBitRate));
            spinnerBit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Reads the same position from arrTmpBitRate, so FFmpeg receives the raw
                    // bits-per-second string rather than the label.
                    bitrateSelect = arrTmpBitRate.get(arg2);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            TextView lblInvalid = dialog.findViewById(R.id.lbl_invalid);
            // event button save
            dialog.findViewById(R.id.save).setOnClickListener(view -> {
                String _fileForm = edNameFile.getText().toString();
                // A name made only of spaces counts as empty; other whitespace such as tabs is not
                // removed by this check.
                if (_fileForm.replace(" ", "").length() > 0) {
                    if (AppUtils.inValidForm(_fileForm)) {
                        lblInvalid.setVisibility(View.VISIBLE);
                        // A rejected name keeps the dialog open and lists the characters a name
                        // may not contain.
                        lblInvalid.setText(activity.getString(R.string.characters_note) + " *\\/\":?<>|#%");
                    } else {
                        dialog.dismiss();
                        // The edit dialog is closed before saveRingtone opens the progress dialog.
                        saveRingtone(_fileForm, "." + formatSelect.toLowerCase());
                    }
                } else {
                    CommonUtil.showToast(activity, R.string.not_enter_file_name_merge);
                }
            });
            // event button cancel
            dialog.findViewById(R.id.cancel).setOnClickListener(view -> dialog.dismiss());
            dialog.show();
            // The dialog is already showing; the returned object carries no state.
            return new DialogEditBitrateAndFormat();
        }

        /**
         * Returns the default display size in pixels, as filled in by Display.getSize.
         */
        public Point getScreenSize(Context context) {
            WindowManager ww = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = ww.getDefaultDisplay();
            Point s = new Point();
            d.getSize(s);
            return s;
        }

        private void saveRingtone(CharSequence title, String format) {
            final String filename = AppUtils.makeRingtoneFilename(title, format);
            outPath = filename;
            File f = new File(outPath);
            // An existing file is never overwritten: "(2)" is inserted before the extension until
            // the path is free. Example: with song.mp3 and song(2).mp3 both present, the loop ends
            // on song(2)(2).mp3.
            while (f.exists()) {
                String tmp_outPath = outPath;
                tmp_outPath = tmp_outPath.substring(0, tmp_outPath.lastIndexOf(".")) + "(2)" + format;
                outPath = tmp_outPath;
                f = new File(outPath);
            }
            // Built after the loop, so it names the same final path that FFmpeg writes and
            // saveAudio registers.
            File outFile = new File(outPath);
            // dialog save file
            dialogProgress = new Dialog(activity);
            dialogProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogProgress.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialogProgress.setContentView(R.layout.layout_progress_loading_audio_cutter);
            // Back and outside touches cannot close it; before conversion ends, only the
            // cancel_cut icon or a failure closes it.
            dialogProgress.setCancelable(false);

            ImageView cancel_cut = dialogProgress.findViewById(R.id.cancel_cut);
            TextView txtPercent = dialogProgress.findViewById(R.id.progress_number_cut);
            ProgressBar progressBar = dialogProgress.findViewById(R.id.progress_cut);
            dialogProgress.show();

            //run file conversion / ffmpeg

            count_cutter = 0;
            process_old = 0;
            //command with bit and format
            String[] cmd = {"-i", mFilePath, "-metadata",
                    "title=" + title, "-metadata", "artist=" + activity.getString(R.string.artist_file), "-ab", bitrateSelect, outPath};

            new RunCommandFFmpeg(cmd, vDurationFile, new RunCommandFFmpeg.FFmpegListener() {
                @Override
                public void onStart() {
                    // View updates go through runOnUiThread, so they reach the views on the main
                    // thread whichever thread calls back.
                    activity.runOnUiThread(() -> {
                        txtPercent.setText(1 + "%");
                        progressBar.setProgress(1);
                    });
                }

                @Override
                public void updateProgress(Integer progress) {
                    activity.runOnUiThread(() -> {
                        txtPercent.setText(progress + "%");
                        progressBar.setProgress(progress);
                    });
                }

                @Override
                public void onSuccess() {
                    count_cutter = 0;
                    // saveAudio takes over from here and closes the progress dialog itself once
                    // the file is registered.
                    saveAudio(title, outPath, outFile, vDurationFile);
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onFail() {
                    // A failed run closes the progress dialog, and nothing is saved or recorded.
                    dialogProgress.dismiss();
                }

                @Override
                public void onFinish() {

                }
            }).execute();

            cancel_cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The partial output is deleted before FFmpeg is stopped; no media entry,
                    // result or count is recorded for a cancelled run.
                    deleteFile(outPath);
                    count_cutter = 0;
                    FFmpeg.cancel();
                    dialogProgress.dismiss();
                }
            });
        }

        // save audio after convert
        private void saveAudio(CharSequence title, String outPath, File outFile, int vDurationFile) {
            // Read after conversion, so the size is that of the finished output.
            long fileSize = outFile.length();

            String mimeType;
            // The MIME type follows the extension: .m4a and .wav get their own types, and every
            // other extension, .mp3 included, is stored as audio/mpeg.
            if (outPath.endsWith(".m4a")) {
                mimeType = "audio/mp4a-latm";
            } else if (outPath.endsWith(".wav")) {
                mimeType = "audio/wav";
            } else {
                mimeType = "audio/mpeg";
            }

            Uri newUri;
            if (PermissionUtil.isApi30orHigher()) {
                newUri = Uri.fromFile(new File(outPath));
                // add audio has been created to scanner
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri);
                activity.sendBroadcast(intent);
            } else {
                String artist = "" + activity.getResources().getText(R.string.artist_file);
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, outPath);
                values.put(MediaStore.MediaColumns.TITLE, title.toString());
                values.put(MediaStore.MediaColumns.SIZE, fileSize);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.Audio.Media.ARTIST, artist);
                // The duration stored is the value given to the constructor, not one measured from
                // the output.
                values.put(MediaStore.Audio.Media.DURATION, vDurationFile);
                values.put(MediaStore.Audio.Media.IS_MUSIC, true);

                Uri uri = MediaStore.Audio.Media.getContentUriForPath(outPath);

                //Insert it into the database
                newUri = activity.getContentResolver().insert(uri, values);
            }
            // The host activity's result carries the Uri from whichever branch ran.
            activity.setResult(Activity.RESULT_OK, new Intent().setData(newUri));
            // count successful saves
            SharedPreferences rRate = activity.getPreferences(Context.MODE_PRIVATE);
            // getPreferences is private to this activity class, so each activity class keeps its
            // own success_count; commit writes synchronously.
            int dem = rRate.getInt("success_count", 0);
            SharedPreferences.Editor rEdit = rRate.edit();
            rEdit.putInt("success_count", dem + 1);
            rEdit.commit();
            // mark the file as newly created
            AppUtils.setNewCreatedFile(activity, outPath, true);
            AppPreference.getInstance(activity).setInteger("state_save_file_cut", 2);
            // After 500 ms on the main looper, the progress dialog closes and a success toast
            // appears; when the host is a CreatedActivity, its audio list is also reloaded.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogProgress.dismiss();
                    CommonUtil.showToast(activity, R.string.save_success_message);
                    if (activity instanceof CreatedActivity) {
                        ((CreatedActivity) activity).getAllAudios();
                    }
                }
            }, 500);
        }


        // delete file temp when cancel
        private void deleteFile(String mOutPath) {
            boolean deleted = false;
            File file = new File(mOutPath);
            // AppUtils.deleteFile() runs only when File.delete returned true; a missing file or a
            // failed delete only logs.
            if (file.delete()) {
                deleted = true;
            }

            if (deleted) {
                AppUtils.deleteFile();
                Log.e("delete", "if");
            } else {
                Log.e("delete", "else");
            }
        }

        // convert timer
        private String convertTimer(int ms) {
            String duration;
            int seconds, minutes, hours;
            float milliseconds = ms;
            milliseconds = (milliseconds / 1000) % 60;
            seconds = (int) Math.ceil(milliseconds);
            minutes = (ms / (60 * 1000)) % 60;
            hours = (ms / (60 * 60 * 1000)) % 24;
            if (hours == 0) {
                duration = String.format("%02d:%02d", minutes, seconds);
            } else {
                duration = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            }
            return duration;
        }

        // get format file to auto set position spinner format when create view
        private String getExtensionFromFilename(String filename) {
            String extension = "";
            if (filename != null) {
                try {
                    // Returns the text after the last dot. With no dot, lastIndexOf gives -1 and
                    // the whole string comes back; a null name gives an empty string.
                    extension = filename.substring(filename.lastIndexOf(".") + 1);
                } catch (Exception e) {
                    extension = "";
                }
            }
            return extension;
        }
    }

}
