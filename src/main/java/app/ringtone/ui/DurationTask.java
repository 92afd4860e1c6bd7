/*
 * Totals the duration and size of every item in ActivityAudioList.selectedMedia in the background.
 * It stores the totals in two static fields of ActivityAudioMergingList, then shows the duration
 * as mm:ss, or as hh:mm:ss once it reaches an hour.
 */
package app.ringtone.ui;

import android.app.Activity;

import com.wellatra.android.object.MediaObj;
import com.wellatra.android.view.merge.ActivityAudioList;
import com.wellatra.android.view.merge.ActivityAudioMergingList;
import tasks.ActivityTask;

public final class DurationTask extends ActivityTask {

    public final ActivityAudioMergingList mergeList;
    public int totalDuration = 0;
    public int totalSize = 0;

    public DurationTask(ActivityAudioMergingList list, Activity activity) {
        super(7, activity);
        mergeList = list;
    }

    @Override
    public final void doInBackground() {
        for (int i = 0; i < ActivityAudioList.selectedMedia.size(); ++i) {
            MediaObj media = (MediaObj) ActivityAudioList.selectedMedia.get(i);
            // genre holds milliseconds and source the size, both as text. A non-numeric value
            // makes parseInt throw NumberFormatException.
            totalDuration += Integer.parseInt(media.genre);
            totalSize += Integer.parseInt(media.source);
        }
        ActivityAudioMergingList.lastSelectedCount = totalDuration;
        ActivityAudioMergingList.lastRequestCode = totalSize;
    }

    @Override
    public final void onPostExecute() {
        int seconds, minutes, hours;
        // Totals above 1000 are read as milliseconds, so 185000 gives 03:05. Totals of 1000 or
        // less are read as seconds, so 75 gives 01:15. Hours wrap at 24.
        if (totalDuration > 1000) {
            seconds = totalDuration / 1000 % 60;
            minutes = totalDuration / 60000 % 60;
            hours = totalDuration / 3600000 % 24;
        } else {
            seconds = totalDuration % 60;
            minutes = totalDuration / 60 % 60;
            hours = totalDuration / 3600 % 24;
        }

        if (hours == 0) mergeList.durationText.setText(String.format("%02d:%02d", minutes, seconds));
        else mergeList.durationText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
    }
}
