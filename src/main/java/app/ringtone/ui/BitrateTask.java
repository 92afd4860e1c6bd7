/*
 * Reads the bit rate of the merged output file off the UI thread and shows it in kb/s.
 * doInBackground writes into the caller's one-element array and onPostExecute reads it. Any
 * failure is swallowed, so the array keeps its prior value and nothing shows unless that value is
 * positive.
 */
package app.ringtone.ui;

import android.app.Activity;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.wellatra.android.view.merge.ActivityPlayMedia;
import com.wellatra.android.view.merge.ActivityProgressMerging;
import tasks.ActivityTask;

public final class BitrateTask extends ActivityTask {

    public final ActivityPlayMedia media;
    public final MediaExtractor extractor;
    public final int[] bitrate;

    public BitrateTask(ActivityPlayMedia activity, Activity act, MediaExtractor extractor0, int[] bitrate0) {
        super(7, act);
        media = activity;
        extractor = extractor0;
        bitrate = bitrate0;
    }

    @Override
    public final void doInBackground() {
        try {
            extractor.setDataSource(ActivityProgressMerging.outputFilePath);
            MediaFormat format = extractor.getTrackFormat(0);
            // Only track 0 is read. getInteger throws if the format has no bit rate, and the catch
            // swallows it.
            bitrate[0] = format.getInteger(MediaFormat.KEY_BIT_RATE);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPostExecute() {
        if (bitrate[0] > 0) {
            // Integer division truncates, so 128000 shows as "MP3 |128kb/s" and 127999 as
            // "127kb/s".
            media.infoFileText.setText("MP3 |" + bitrate[0] / 1000 + "kb/s");
        }
    }
}
