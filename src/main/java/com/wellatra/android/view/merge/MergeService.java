package com.wellatra.android.view.merge;

import android.app.Notification;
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

import com.wellatra.android.MyApplication;
import com.wellatra.android.R;
import com.wellatra.android.util.PermissionUtils;
import com.wellatra.android.view.HomeActivity;

import platform.NotificationChannels;

import java.io.File;
import java.util.ArrayList;

import prefs.SharedPrefs;

import app.ringtone.ui.FFmpegMergeTask;
import app.ringtone.ui.MergeTaskListener;
import app.ringtone.ui.NotificationApiHelper;

import analytics.Analytics;

import app.util.AppUtils;

import notifications.NotificationBuilder;

import broadcast.BroadcastBus;
import broadcast.ReceiverRecord;

/**
 * Runs FFmpegMergeTask as a foreground service. It relays progress through BroadcastBus and
 * notification id 1.
 */
public class MergeService extends Service implements MergeTaskListener {

    public static boolean isRunning = false;
    /**
     * Listens for "remove_notification", which ActivityPlayMedia sends.
     */
    public final j0_2 removeNotificationReceiver = new j0_2(5, this);
    public String fileName = "";
    public int updateCount = 0;
    public NotificationManager notificationManager;
    public NotificationBuilder notificationBuilder;
    public ArrayList<String> commandList = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BroadcastBus.getInstance(this).registerReceiver(removeNotificationReceiver, new IntentFilter("remove_notification"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        BroadcastBus broadcastBus = BroadcastBus.getInstance(this);
        j0_2 receiver = this.removeNotificationReceiver;
        // Unregister the receiver: drop its records and mark them dead
        synchronized (broadcastBus.receivers) {
            ArrayList records = (ArrayList) broadcastBus.receivers.remove(receiver);
            if (records != null) {
                // Both lists are walked backwards so remove(k) does not shift entries that have
                // not been visited yet.
                for (int i = records.size() - 1; i >= 0; i--) {
                    ReceiverRecord record = (ReceiverRecord) records.get(i);
                    record.dead = true;
                    for (int j = 0; j < record.filter.countActions(); j++) {
                        String action = record.filter.getAction(j);
                        ArrayList actionRecords = (ArrayList) broadcastBus.actions.get(action);
                        if (actionRecords != null) {
                            for (int k = actionRecords.size() - 1; k >= 0; k--) {
                                ReceiverRecord actionRecord = (ReceiverRecord) actionRecords.get(k);
                                if (actionRecord.receiver == receiver) {
                                    actionRecord.dead = true;
                                    actionRecords.remove(k);
                                }
                            }
                            // Empty action lists are dropped so later lookups for that action find
                            // no entry at all.
                            if (actionRecords.size() <= 0) {
                                broadcastBus.actions.remove(action);
                            }
                        }
                    }
                }
            }
        }
        isRunning = false;
    }

    @Override
    public void onFailure() {
        stopSelf();
    }

    /**
     * This is the MergeTaskListener callback. The stack is Home, then the audio list, then the
     * progress screen with EXTRA_MERGING, so tapping the notification does not restart the merge.
     */
    @Override
    public void onStart() {
        Intent firstIntent = new Intent(this, HomeActivity.class);
        firstIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent secondIntent = new Intent(this, ActivityAudioList.class);
        String mergedFileName = ActivityProgressMerging.mergedFileName;
        Intent thirdIntent = new Intent(this, ActivityProgressMerging.class);
        thirdIntent.putExtra("EXTRA_MERGING", true);
        PendingIntent pendingIntent = PendingIntent.getActivities(this, 0, new Intent[]{firstIntent, secondIntent, thirdIntent}, PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder builder = new NotificationBuilder(this, "CHANNEL_DEFAULT_IMPORTANCE");
        builder.priority = 0;
        builder.setFlag(2);
        builder.setFlag(16);
        Notification notification = builder.notification;
        notification.sound = null;
        notification.audioStreamType = -1;
        notification.audioAttributes = new android.media.AudioAttributes.Builder().setContentType(4).setUsage(5).build();
        notification.icon = R.drawable.ic_launcher;
        builder.fullScreenIntent = pendingIntent;
        builder.setFlag(128);
        notificationBuilder = builder;

        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService("notification");
        }

        // On API 26 and later the channel must exist before startForeground posts a notification
        // on it.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannels.init();
            NotificationChannel defaultChannel = NotificationApiHelper.createDefaultChannel();
            NotificationChannels.setupChannel(defaultChannel);
            NotificationChannels.applySettings(defaultChannel);
            notificationManager.createNotificationChannel(defaultChannel);
        }

        // Progress and success updates reuse id 1, so they replace this notification.
        startForeground(1, notificationBuilder.build());
    }

    @Override
    public void onSuccess() {
        // The flag is false only while the progress screen is started, as set by its onStart,
        // onRestart, onPause and onDestroy.
        if (!SharedPrefs.getInstance(this).getBoolean("is_activity_merging_destroy", false)) {
            Intent progressIntent = new Intent("FILTER_PROGRESS");
            progressIntent.putExtra("success", 1);
            BroadcastBus.getInstance(getApplicationContext()).sendBroadcast(progressIntent);
        } else {
            Intent playMediaIntent = new Intent(this, ActivityPlayMedia.class);
            PendingIntent playPendingIntent = PendingIntent.getActivity(this, 0, playMediaIntent, PendingIntent.FLAG_IMMUTABLE);
            NotificationBuilder notification = notificationBuilder;
            notification.contentTitle = NotificationBuilder.limitLength(fileName + ".mp3");
            notification.contentText = NotificationBuilder.limitLength(getString(R.string.txt_merge_audio) + " : " + getString(R.string.txt_tilte_play_media));
            notification.contentIntent = playPendingIntent;
            notification.setFlag(16);
            notification.progressMax = 0;
            notification.progress = 0;
            notification.progressIndeterminate = false;
            NotificationManager manager = (NotificationManager) getSystemService("notification");
            manager.notify(1, notificationBuilder.build());
            manager.cancel(1);
            // The toast is only shown when MyApplication.initialized is set.
            if (MyApplication.initialized) {
                Toast toast = Toast.makeText(getApplication(), getString(R.string.txt_tilte_play_media) + "\n" + getString(R.string.txt_merge_audio), 0);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        SharedPrefs.getInstance(this).putBoolean("is_convert_complete", true);
        isRunning = false;

        if (commandList != null && commandList.size() > 0) {
            // Relies on the output path being the last command argument.
            String finalOutputPath = commandList.get(commandList.size() - 1);
            AppUtils.addMergedFile(this, finalOutputPath, true);
            AppUtils.setFileQuantity(this, SharedPrefs.getInstance(this).getInt(0, "my_file_quantity") + 1);
            if (PermissionUtils.isAndroid11OrNewer()) {
                File file = new File(finalOutputPath);
                Uri fileUri = Uri.fromFile(file);
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                sendBroadcast(scanIntent);
            }
        }
        Analytics.getInstance(this);
        Analytics.logEvent("merged_audio_success");
    }

    @Override
    public void onProgress(Integer integer) {
        updateCount++;
        // The first callback is always dropped, and values above 100 are ignored. For example, the
        // calls 40, 55 and 120 send only 55.
        if (updateCount > 1 && integer <= 100) {
            int progress = integer;

            Intent progressIntent = new Intent("FILTER_PROGRESS");
            progressIntent.putExtra("progress", progress);
            BroadcastBus.getInstance(getApplicationContext()).sendBroadcast(progressIntent);

            NotificationBuilder builder = notificationBuilder;
            builder.contentTitle = NotificationBuilder.limitLength(fileName + ".mp3");
            builder = notificationBuilder;
            builder.contentText = NotificationBuilder.limitLength(progress + "%");
            builder = notificationBuilder;
            builder.progressMax = 100;
            builder.progress = progress;
            builder.progressIndeterminate = false;
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the service is restarted the intent can be null, so only an explicit merge request
        // starts a task. isRunning is still set in every case.
        if (intent != null && intent.getIntExtra("", 0) == 2) {
            commandList = intent.getStringArrayListExtra("cmd");
            long duration = intent.getLongExtra("duration", 0);
            String[] cmdArray = new String[commandList.size()];
            String[] commands = commandList.toArray(cmdArray);
            new FFmpegMergeTask(commands, duration, this).execute(new Void[0]);
        }
        isRunning = true;
        // The name is stored without an extension, and ".mp3" is added when it is shown in the
        // notification.
        fileName = getSharedPreferences("fileName", 0).getString("name", getString(R.string.app_name));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        // Stops the service when the user removes the app's task.
        super.onTaskRemoved(intent);
        stopSelf();
        stopForeground(true);
    }
}
