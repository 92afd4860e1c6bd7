/*
 * Starts an audio merge and shows its progress. onCreate normalises the output name and finds a
 * free path in the merged-files directory. It then builds an ffmpeg argument list that
 * concatenates the selected inputs' audio and hands it to MergeService. When the activity is
 * reopened with EXTRA_MERGING it only reattaches to the merge already running. Progress and
 * results come back as "FILTER_PROGRESS" local broadcasts to progressReceiver. The lifecycle
 * methods keep the shared "is_activity_merging_destroy" flag current so MergeService can choose
 * between broadcasting a result and posting a notification.
 */
package com.wellatra.android.view.merge;

import android.view.Window;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.j0_2;
import androidx.appcompat.widget.c_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.util.PermissionUtils;
import com.wellatra.android.util.StoragePaths;

import java.io.File;
import java.util.ArrayList;

import com.wellatra.android.view.DismissClickListener;

import app.ringtone.ui.MergingStopClickListener;
import app.ringtone.ui.PlayMediaRunnable;

import app.ads.AdManager;

import prefs.SharedPrefs;

public class ActivityProgressMerging extends AppCompatActivity {
    /**
     * Loaded in onCreate from "key_boolean" in "MyPreferences", which onSaveInstanceState sets to
     * true, so after any instance has saved state, later onCreate calls read true.
     */
    public static boolean isFileDeleted = false;
    /**
     * Set to the newest instance in onCreate; onDestroy does not clear it.
     */
    public static ActivityProgressMerging instance;
    public static String outputFilePath = "";
    /**
     * Static so that ActivityPlayMedia and MergeService can read the final output name after this
     * activity built it, including any "(n)" suffix added for duplicates.
     */
    public static String mergedFileName = "";
    /**
     * Fixed when the instance is created from the elapsed time since boot, e.g.
     * "AudioMerger_123456.mp3", and used only when the user gave a blank name.
     */
    public final String defaultFileName = "AudioMerger_" + SystemClock.elapsedRealtime() + ".mp3";
    public TextView progressText, runUnderText, exitMergeText, nameMergeText;
    public ArrayList<MediaObj> mediaObjects;
    /**
     * Registered for "FILTER_PROGRESS" in onCreate and unregistered in onDestroy, so it gets
     * MergeService's progress and success broadcasts while the activity exists.
     */
    public final j0_2 progressReceiver = new j0_2(4, this);

    /**
     * The dialog is as wide as the screen minus 100 pixels and cannot be cancelled, so it closes
     * only through its two buttons, whose listeners receive the dialog.
     */
    public void showStopDialog() {
        Log.e("OUTPUT_FILE", "after delete = " + isFileDeleted);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = getLayoutInflater().inflate(R.layout.dialog_stop_merge, null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dialog.setContentView(view, new ConstraintLayout.LayoutParams(displayMetrics.widthPixels - 100, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.txt_no)).setOnClickListener(new DismissClickListener(dialog, 15));
        ((TextView) dialog.findViewById(R.id.txt_yes)).setOnClickListener(new c_2(9, this, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always goes through the stop dialog.
        showStopDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_merging);
        instance = this;
        runUnderText = findViewById(R.id.run_under);
        exitMergeText = findViewById(R.id.exit_merge);
        nameMergeText = findViewById(R.id.txt_nameMerge);
        progressText = findViewById(R.id.textProgress);
        getWindow().clearFlags(128);
        Intent intent = getIntent();

        // Both extras must be present, but the media list itself is taken from the static
        // ActivityAudioList.selectedMedia, not from the intent.
        if (intent.hasExtra("name") && intent.hasExtra("media_objects")) {
            mediaObjects = ActivityAudioList.selectedMedia;
            mergedFileName = intent.getStringExtra("name");
        }

        // A reopen with EXTRA_MERGING, as from MergeService's notification, or a missing audio
        // permission skips starting a new merge; the receiver and views below are still set up.
        if (!intent.getBooleanExtra("EXTRA_MERGING", false) && PermissionUtils.hasAudioPermission(this)) {
            File outputDir = PermissionUtils.isAndroid11OrNewer() ? new File(StoragePaths.publicMergedDir) : new File(StoragePaths.mergedDir);

            // If the directory neither exists nor can be created, the activity finishes and
            // returns before registering progressReceiver or updating any preferences.
            if (!(outputDir.exists() ? true : outputDir.mkdirs())) {
                finish();
                CenteredToast.show(this, R.string.err_merging_audio);
                return;
            } else {
                // Normalisation order matters: a blank name becomes the default, then ".mp3" is
                // added, then slashes become "+", e.g. "my/song" becomes "my+song.mp3".
                if (mergedFileName.trim().length() == 0) {
                    mergedFileName = defaultFileName;
                }

                if (!mergedFileName.endsWith(".mp3")) {
                    mergedFileName += ".mp3";
                }
                if (mergedFileName.contains("/")) {
                    mergedFileName = mergedFileName.replaceAll("/", "+");
                }
            }

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {

                for (MediaObj mediaObj : (ArrayList<MediaObj>) ActivityAudioList.selectedMedia) {
                    mediaMetadataRetriever.setDataSource(mediaObj.name);
                    Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The path is rebuilt here so it uses the normalised name.
            outputFilePath = outputDir.getPath() + "/" + mergedFileName;

            // The base is cut at the last dot of the unchanged path on every pass, so "/dir/a.mp3"
            // tries "/dir/a(1).mp3", "/dir/a(2).mp3" and so on up to "(100)". If all of those
            // exist, the original path is kept, and the "-y" argument lets ffmpeg overwrite it.
            if (new File(outputFilePath).exists()) {
                int copyIndex = 0;

                while (copyIndex < 100) {
                    String name = outputFilePath.substring(0, outputFilePath.lastIndexOf("."));
                    String newName = name + "(" + ++copyIndex + ").mp3";

                    if (!new File(newName).exists()) {
                        outputFilePath = newName;
                        mergedFileName = outputFilePath.substring(outputFilePath.lastIndexOf("/") + 1);
                        break;
                    }
                }
            }

            // For two inputs the arguments are: -y -i A -i B -metadata title=NAME -metadata
            // artist=ARTIST -filter_complex [0:0][1:0]concat=n=2:v=0:a=1[out] -map [out] OUTPUT.
            ArrayList<MediaObj> inputFiles = mediaObjects;
            String outputFile = outputFilePath;
            ArrayList<String> cmd = new ArrayList<>();
            cmd.add("-y");

            for (MediaObj mediaObj : inputFiles) {
                cmd.add("-i");
                cmd.add(mediaObj.name);
            }

            cmd.add("-metadata");
            cmd.add("title=" + mergedFileName);
            cmd.add("-metadata");
            cmd.add("artist=" + getString(R.string.artist_file));
            cmd.add("-filter_complex");
            StringBuilder filterComplex = new StringBuilder();

            // Each input contributes its first stream, e.g. "[0:0]". concat then joins n of them
            // into one audio-only output, labelled "[out]" and chosen by -map.
            for (int i = 0; i < inputFiles.size(); i++) {
                filterComplex.append("[").append(i).append(":0]");
            }

            filterComplex.append("concat=n=").append(inputFiles.size()).append(":v=0:a=1[out]");
            cmd.add(filterComplex.toString());
            cmd.add("-map");
            cmd.add("[out]");
            // The output path must stay the last argument, because MergeService.onSuccess takes
            // the final list element as the created file.
            cmd.add(outputFile);
            long duration = ActivityAudioMergingList.lastSelectedCount;
            if (MergeService.isRunning) {
            }
            // MergeService starts the merge only when the extra under the empty-string key is 2;
            // the duration is forwarded to FFmpegMergeTask.
            Intent serviceIntent = new Intent(this, MergeService.class);
            serviceIntent.putExtra("", 2);
            serviceIntent.putExtra("duration", duration);
            serviceIntent.putStringArrayListExtra("cmd", cmd);
            startService(serviceIntent);
        }

        AdManager adManager = AdManager.getInstance(this);
        adManager.loadInterstitial(adManager.clickThreshold21, adManager.adUnitId21);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(progressReceiver, new IntentFilter("FILTER_PROGRESS"));
        nameMergeText.setText(mergedFileName);
        runUnderText.setOnClickListener(new MergingStopClickListener(this, 0));
        exitMergeText.setOnClickListener(new MergingStopClickListener(this, 1));
        isFileDeleted = getApplicationContext().getSharedPreferences("MyPreferences", 0).getBoolean("key_boolean", isFileDeleted);
        Log.d("GGKHfdGGGG", "duration_file = " + ActivityAudioMergingList.lastSelectedCount);

        // Below Android 11, on a first creation that is not a reopen, the output file is added to
        // MediaStore by hand; Android 11 and newer rely on MergeService's media scan after success
        // instead.
        if (!PermissionUtils.isAndroid11OrNewer() && savedInstanceState == null && !intent.getBooleanExtra("EXTRA_MERGING", false)) {
            String mergedDir = StoragePaths.mergedDir;
            File mergedFile = new File(mergedDir);
            String artist = "" + getResources().getText(R.string.artist_file);
            ContentValues values = new ContentValues();
            values.put("_data", outputFilePath);
            values.put("duration", Integer.valueOf(ActivityAudioMergingList.lastSelectedCount));
            Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(outputFilePath);
            values.put("title", mergedFileName);
            values.put("_size", Integer.valueOf(ActivityAudioMergingList.lastRequestCode));
            values.put("artist", artist);
            Uri insertedUri = getContentResolver().insert(contentUri, values);
            // -1 is RESULT_OK, returned with the URI of the new MediaStore row.
            setResult(-1, new Intent().setData(insertedUri));
        }

        // Stored in this activity's own preferences and raised on every onCreate, including
        // reopens and recreations, not only when a merge succeeds.
        SharedPreferences sharedPreferences = getPreferences(0);
        int successCount = sharedPreferences.getInt("pref_success_count", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("pref_success_count", successCount + 1);
        editor.apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered with the same LocalBroadcastManager and receiver object used in onCreate.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(progressReceiver);
        SharedPrefs.getInstance(this).putBoolean("is_activity_merging_destroy", true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // True here and in onDestroy means "not in the foreground", which makes
        // MergeService.onSuccess post a notification instead of a broadcast the hidden screen
        // might miss.
        SharedPrefs.getInstance(this).putBoolean("is_activity_merging_destroy", true);

    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPrefs.getInstance(this).putBoolean("is_activity_merging_destroy", false);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SharedPrefs.getInstance(this).putBoolean("is_activity_merging_destroy", false);
        // A merge that finished while the activity was stopped is picked up here:
        // PlayMediaRunnable runs on the UI thread and the flag is cleared so it runs once.
        if (SharedPrefs.getInstance(this).getBoolean("is_convert_complete", false)) {
            runOnUiThread(new PlayMediaRunnable(1, this));
            SharedPrefs.getInstance(this).putBoolean("is_convert_complete", false);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("GGGFFF", "onRestoreInstanceState");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPreferences", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Only the true value is written, so the isFileDeleted value read in onCreate stays true
        // after the first save.
        editor.putBoolean("key_boolean", true);
        editor.apply();

        Log.e("GGGFFF", "onSaveInstanceState");
        Log.e("OUTPUT_FILE", "onSaveInstanceState = " + isFileDeleted);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, onResume and onRestart alike, so any return to the foreground restores
        // broadcast delivery of the result.
        SharedPrefs.getInstance(this).putBoolean("is_activity_merging_destroy", false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
