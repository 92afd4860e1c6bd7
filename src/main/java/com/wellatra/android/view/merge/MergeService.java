/*
 * Runs an ffmpeg merge in the background and reports on it. onStartCommand takes the argument list
 * sent by ActivityProgressMerging and starts FFmpegMergeTask with this service as its listener.
 * The task's onStart, onProgress, onSuccess and onFailure callbacks then drive the service. The
 * "is_activity_merging_destroy" flag written by ActivityProgressMerging decides whether success
 * goes out as a local broadcast or as a notification that opens ActivityPlayMedia. The
 * "is_convert_complete" flag is set for ActivityProgressMerging.onRestart to pick up. The static
 * isRunning marks a merge in progress.
 */
package com.wellatra.android.view.merge;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.j0_2;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.wellatra.android.MyApplication;
import com.wellatra.android.R;
import com.wellatra.android.util.PermissionUtils;
import com.wellatra.android.utility.EventTrackingManager;
import com.wellatra.android.view.HomeActivity;

import java.io.File;
import java.util.ArrayList;

import prefs.SharedPrefs;

import app.ringtone.ui.FFmpegMergeTask;
import app.ringtone.ui.MergeTaskListener;
import app.ringtone.ui.NotificationApiHelper;

import app.util.AppUtils;

/**
 * Runs FFmpegMergeTask as a foreground service. It relays progress through LocalBroadcastManager and
 * notification id 1.
 */
public class MergeService extends Service implements MergeTaskListener {

    /**
     * Set true in onStartCommand and false in onSuccess and onDestroy.
     */
    public static boolean isRunning = false;
    public final j0_2 removeNotificationReceiver = new j0_2(5, this);
    public String fileName = "";
    /**
     * Counts every onProgress call, including those that are not shown, so the first progress
     * value is always dropped.
     */
    public int updateCount = 0;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Kept from onStartCommand so that onSuccess can read the output path, its last element.
     */
    public ArrayList<String> commandList = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver listens for the broadcast ActivityPlayMedia sends when it opens, and
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(removeNotificationReceiver, new IntentFilter("remove_notification"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.removeNotificationReceiver);
        isRunning = false;
    }

    @Override
    public void onFailure() {
        // Failure only stops the service; no broadcast or flag is written, so listeners hear
        // nothing of it.
        stopSelf();
    }

    @Override
    public void onStart() {
        // Tapping the notification rebuilds a back stack of Home, the audio list and the progress
        // screen; CLEAR_TASK on the first intent empties the old task, and EXTRA_MERGING stops the
        // progress screen from starting a second merge.
        Intent firstIntent = new Intent(this, HomeActivity.class);
        firstIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent secondIntent = new Intent(this, ActivityAudioList.class);
        String mergedFileName = ActivityProgressMerging.mergedFileName;
        Intent thirdIntent = new Intent(this, ActivityProgressMerging.class);
        thirdIntent.putExtra("EXTRA_MERGING", true);
        PendingIntent pendingIntent = PendingIntent.getActivities(this, 0, new Intent[]{firstIntent, secondIntent, thirdIntent}, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "CHANNEL_DEFAULT_IMPORTANCE");
        builder.setPriority(0);
        builder.setOngoing(true);
        builder.setAutoCancel(true);
        // No sound: the stream and the sonification attributes of a silent notification.
        builder.setSound(null);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setFullScreenIntent(pendingIntent, true);
        notificationBuilder = builder;

        // The manager is fetched once and reused by onProgress, which relies on this method having
        // run first.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService("notification");
        }

        // On Android 8 (API 26) and newer a notification is only shown if its channel exists, so
        // the channel is created before startForeground.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel defaultChannel = NotificationApiHelper.createDefaultChannel();
            notificationManager.createNotificationChannel(defaultChannel);
        }

        // The same builder and id are reused by onProgress and onSuccess, so their updates replace
        // this one notification.
        startForeground(1, notificationBuilder.build());
    }

    @Override
    public void onSuccess() {
        // If the progress screen is in the foreground the result is broadcast to its receiver;
        // otherwise a notification and, when MyApplication.initialized is true, a centered toast
        // tell the user.
        if (!SharedPrefs.getInstance(this).getBoolean("is_activity_merging_destroy", false)) {
            Intent progressIntent = new Intent("FILTER_PROGRESS");
            progressIntent.putExtra("success", 1);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(progressIntent);
        } else {
            Intent playMediaIntent = new Intent(this, ActivityPlayMedia.class);
            PendingIntent playPendingIntent = PendingIntent.getActivity(this, 0, playMediaIntent, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder notification = notificationBuilder;
            notification.setContentTitle(fileName + ".mp3");
            notification.setContentText(getString(R.string.txt_merge_audio) + " : " + getString(R.string.txt_tilte_play_media));
            notification.setContentIntent(playPendingIntent);
            notification.setAutoCancel(true);
            notification.setProgress(0, 0, false);
            NotificationManager manager = (NotificationManager) getSystemService("notification");
            // Stays until ActivityPlayMedia asks for its removal ("remove_notification").
            manager.notify(1, notificationBuilder.build());
            if (MyApplication.initialized) {
                Toast toast = Toast.makeText(getApplication(), getString(R.string.txt_tilte_play_media) + "\n" + getString(R.string.txt_merge_audio), 0);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        // Set in both branches so that ActivityProgressMerging.onRestart can open playback the
        // next time it comes back.
        SharedPrefs.getInstance(this).putBoolean("is_convert_complete", true);
        isRunning = false;

        if (commandList != null && commandList.size() > 0) {
            // ActivityProgressMerging adds the output path last, so the last argument is the
            // created file; a null or empty list skips the file bookkeeping and media scan.
            String finalOutputPath = commandList.get(commandList.size() - 1);
            AppUtils.updateNewCreatedFiles(this, finalOutputPath, true);
            AppUtils.setMyFileQuantity(this, SharedPrefs.getInstance(this).getInt(0, "my_file_quantity") + 1);
            // Only Android 11 and newer ask the media scanner to index the file, because on older
            // versions ActivityProgressMerging has already inserted it into MediaStore.
            if (PermissionUtils.isAndroid11OrNewer()) {
                File file = new File(finalOutputPath);
                Uri fileUri = Uri.fromFile(file);
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                sendBroadcast(scanIntent);
            }
        }
        EventTrackingManager.newInstance(this).logEvent(EventTrackingManager.MERGED_AUDIO_SUCCESS);
    }

    @Override
    public void onProgress(Integer integer) {
        updateCount++;
        // A value is shown only from the second call on and only when it is at most 100; e.g.
        // calls with 3, 12, 140 broadcast 12 only, and the notification shows "12%".
        if (updateCount > 1 && integer <= 100) {
            int progress = integer;

            Intent progressIntent = new Intent("FILTER_PROGRESS");
            progressIntent.putExtra("progress", progress);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(progressIntent);

            NotificationCompat.Builder builder = notificationBuilder;
            builder.setContentTitle(fileName + ".mp3");
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, false);
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only code 2 starts a merge; a null intent or another code starts no task, though
        // isRunning is still set.
        if (intent != null && intent.getIntExtra("", 0) == 2) {
            commandList = intent.getStringArrayListExtra("cmd");
            long duration = intent.getLongExtra("duration", 0);
            String[] cmdArray = new String[commandList.size()];
            String[] commands = commandList.toArray(cmdArray);
            new FFmpegMergeTask(commands, duration, this).execute(new Void[0]);
        }
        isRunning = true;
        // The notification title uses this stored name with ".mp3" added, falling back to the app
        // name.
        fileName = getSharedPreferences("fileName", 0).getString("name", getString(R.string.app_name));
        // The base Service result is returned, so the system's default restart behaviour applies.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        // When the user swipes the app's task away, the service stops itself and drops its
        // foreground notification.
        stopSelf();
        stopForeground(true);
    }
}
