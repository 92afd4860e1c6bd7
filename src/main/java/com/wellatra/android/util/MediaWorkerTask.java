/*
 * Runs one of two background jobs chosen by mode and finishes it on the UI thread. Mode 0 builds
 * an FFmpeg command that copies inputPath to outputPath with the video stream dropped, returning
 * outputPath on success or an error string, which onPostExecute shows as a long toast through the
 * ConvertTaskHost's context. Any other mode treats host as a TextToSpeakActivity, synthesizes its
 * text to a file, then hands the file to the media scanner or MediaStore, sets the activity
 * result, starts a timer and increments the stored file count. Host type must match mode, since
 * both methods cast it unchecked.
 */
package com.wellatra.android.util;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.wellatra.android.R;
import com.wellatra.android.view.TextToSpeakActivity;


import app.ui.CallbackTimer;

import convert.ConvertTaskHost;

import prefs.SharedPrefs;

import app.util.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;

public final class MediaWorkerTask extends AsyncTask<Void, Object, Object> {
    /**
     * 0 selects audio extraction; every other value selects text-to-speech.
     */
    public final int mode;
    /**
     * A ConvertTaskHost in mode 0, a TextToSpeakActivity in every other mode.
     */
    public final Object host;
    public final String inputPath;
    public final String outputPath;

    public MediaWorkerTask(int mode, Object host, String inputPath, String outputPath) {
        this.mode = mode;
        this.host = host;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    @Override
    public Object doInBackground(Void... args) {
        switch (mode) {
            case 0: {
                // Example: input a.mp4 and output a.mp3 give the arguments -i a.mp4 -vn a.mp3,
                // where -vn drops video so only audio is written.
                LinkedList ffmpeList = new LinkedList<>();
                ffmpeList.add("-i");
                ffmpeList.add(inputPath);
                ffmpeList.add("-vn");
                ffmpeList.add(outputPath);
                String[] command = (String[]) ffmpeList.toArray(new String[ffmpeList.size()]);
                FFmpegSession ffmpegCommand = FFmpegSession.create(command);
                // Runs synchronously on the worker thread, so the return code below is read after
                // FFmpeg has finished.
                FFmpegKitConfig.ffmpegExecute(ffmpegCommand);
                Log.e("xxxx", "convertVideoToAudio: " + ffmpegCommand);
                // Any non-zero return code counts as failure, and the error string is what the
                // toast later shows.
                if (ffmpegCommand.getReturnCode().getValue() != 0) {
                    return "Error-khong convert duoc";
                } else {
                    return outputPath;
                }
            }

            default: {
                HashMap<String, String> myHashAlarm = new HashMap();
                TextToSpeakActivity activity = (TextToSpeakActivity) host;
                // pendingName becomes the MediaStore title in onPostExecute.
                activity.pendingName = inputPath;
                // The utterance id is the text itself.
                myHashAlarm.put("utteranceId", activity.text);
                // On Android 11+ speech is written to outputPath while filePath gets a unique .mp3
                // name; below that, a unique .wav path is both the target and filePath.
                if (PermissionUtils.isAndroid11OrNewer()) {
                    activity.filePath = activity.uniqueOutputPath(inputPath, ".mp3");
                    activity.tts.synthesizeToFile(activity.text, myHashAlarm, outputPath);
                } else {
                    activity.filePath = activity.uniqueOutputPath(inputPath, ".wav");
                    activity.tts.synthesizeToFile(activity.text, myHashAlarm, activity.filePath);
                }
                // Nothing is returned here; the default branch of onPostExecute reads the
                // activity's fields instead.
                return null;
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                String message = (String) result;
                super.onPostExecute(message);
                // The long toast shows either the output path or the error text.
                Toast.makeText(((ConvertTaskHost) host).context, message, Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                super.onPostExecute(null);
                TextToSpeakActivity activity = (TextToSpeakActivity) host;
                Settings.System.canWrite(activity.getApplicationContext());

                Uri contentUri;
                File file = new File(activity.filePath);
                // On Android 11+ only a scan broadcast with the file uri is sent; below it a
                // MediaStore row is inserted with the columns built here and its uri is broadcast.
                if (PermissionUtils.isAndroid11OrNewer()) {
                    contentUri = Uri.fromFile(file);
                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri));
                } else {
                    String name = "" + activity.getResources().getText(R.string.app_name);
                    long sizeFile = file.length();
                    ContentValues values = new ContentValues();
                    values.put("_data", activity.filePath);
                    values.put("title", activity.pendingName);
                    values.put("_size", sizeFile);
                    values.put("artist", name);

                    // Duration is estimated at 64 ms per character, minus 640 ms from 100
                    // characters up; example: 50 characters give 3,200 ms and 200 give 12,160 ms.
                    long durationInMillis = 0;
                    String lengthText = String.valueOf(activity.text.length());
                    if (activity.text.length() < 100) {
                        durationInMillis = Long.parseLong(lengthText) * 64;
                    } else {
                        durationInMillis = Long.parseLong(lengthText) * 64 - 640;
                    }

                    values.put("duration", durationInMillis);
                    // Activity mode 0 marks music, 3 ringtone and 2 alarm; any other mode sets no
                    // type flag.
                    if (activity.mode == 0) {
                        values.put("is_music", Boolean.TRUE);
                    } else if (activity.mode == 3) {
                        values.put("is_ringtone", Boolean.TRUE);
                    } else if (activity.mode == 2) {
                        values.put("is_alarm", Boolean.TRUE);
                    }

                    contentUri = MediaStore.Audio.Media.getContentUriForPath(activity.filePath);
                    Uri uri = activity.getContentResolver().insert(contentUri, values);
                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                    contentUri = uri;
                }

                // -1 is RESULT_OK; the caller receives the MediaStore row uri, or the file uri
                // on Android 11+.
                activity.setResult(-1, (new Intent()).setData(contentUri));
                // Replaces the activity's timer with a new CallbackTimer bound to this task,
                // running 3,600,000 ms with 1,000 ms ticks.
                activity.timer = new CallbackTimer(this, 3600000L, 1000L, 12);
                activity.timer.start();
                // Adds one to the saved my_file_quantity count for each synthesis run.
                AppUtils.setMyFileQuantity(activity, SharedPrefs.getInstance(activity).getInt(0, "my_file_quantity") + 1);
            }
        }

    }

}
