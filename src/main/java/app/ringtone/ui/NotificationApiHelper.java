/*
 * Static one-call wrappers for notification builder options, job work items, canvas clip-out and a
 * default notification channel. Every wrapped platform call needs API 26 or later, so callers
 * check the SDK version before using them.
 */
package app.ringtone.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Path;

public abstract class NotificationApiHelper {
    public static Notification.Builder newBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static JobWorkItem newWorkItem(Intent genericWorkItem) {
        return new JobWorkItem(genericWorkItem);
    }

    public static void enqueueWork(JobScheduler scheduler, JobInfo jobInfo, JobWorkItem genericWorkItem) {
        scheduler.enqueue(jobInfo, genericWorkItem);
    }

    public static void setGroupAlertAll(Notification.Builder builder) {
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }

    public static void setGroupAlertSummary(Notification.Builder builder) {
        // GROUP_ALERT_SUMMARY lets only the group summary alert; GROUP_ALERT_ALL above lets every
        // notification alert.
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY);
    }

    /**
     * null or 0 resets each option here: no shortcut, no timeout, no settings text.
     */
    public static Notification.Builder clearShortcutId(Notification.Builder any) {
        return any.setShortcutId(null);
    }

    public static Notification.Builder clearTimeout(Notification.Builder any) {
        return any.setTimeoutAfter(0L);
    }

    public static Notification.Builder clearSettingsText(Notification.Builder any) {
        return any.setSettingsText(null);
    }

    public static Notification.Builder hideBadge(Notification.Builder builder) {
        return builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    /**
     * clipOutPath excludes the inside of path from later drawing.
     */
    public static void clipPath(Canvas canvas, Path path) {
        canvas.clipOutPath(path);
    }

    /**
     * The same string serves as id and visible name; the channel takes effect only once passed to
     * NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel("CHANNEL_DEFAULT_IMPORTANCE", "CHANNEL_DEFAULT_IMPORTANCE", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void doNothing() {
    }
}
