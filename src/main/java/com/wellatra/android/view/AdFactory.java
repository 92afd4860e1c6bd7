package com.wellatra.android.view;

import android.media.RingtoneManager;
import android.net.Uri;

import com.wellatra.android.object.MediaObj;

/**
 * Runs after a file of My files was renamed on disk (RenameFileClickListener): reloads the list,
 * and gives back the default ringtone, notification sound and alarm that pointed at the old row
 * to the renamed file's new row, found by its title (or its display name).
 */
public final class AdFactory implements Runnable {
    public final CreatedActivity activity;
    public final String title;
    public final boolean isRingtone;
    public final boolean isNotification;
    public final boolean isAlarm;

    public AdFactory(CreatedActivity activity, String title, boolean isRingtone, boolean isNotification, boolean isAlarm) {
        this.activity = activity;
        this.title = title;
        this.isRingtone = isRingtone;
        this.isNotification = isNotification;
        this.isAlarm = isAlarm;
    }

    @Override
    public void run() {
        activity.loadMediaItems();
        if (!isRingtone && !isNotification && !isAlarm) return;
        for (Object o : activity.allItems) {
            MediaObj item = (MediaObj) o;
            // CreatedActivity keeps TITLE in artist and the content URI in mimeType.
            boolean named = title.equals(item.artist)
                    || (item.displayName != null && item.displayName.startsWith(title + "."));
            if (!named || item.mimeType == null) continue;
            Uri uri = Uri.parse(item.mimeType);
            try {
                if (isRingtone) RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri);
                if (isNotification) RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION, uri);
                if (isAlarm) RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }
}
