/*
 * Runs one FFmpeg command on a background thread and reports to a MergeTaskListener on the UI
 * thread: onStart first, percent progress while running, then onSuccess or onFailure by return
 * code.
 */
package app.ringtone.ui;

import android.os.AsyncTask;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Statistics;

public final class FFmpegMergeTask extends AsyncTask<Void, Integer, Integer> {
    public final String[] commands;
    public final MergeTaskListener listener;
    public final long totalDuration;

    public FFmpegMergeTask(String[] commands, long totalDuration, MergeTaskListener listener) {
        this.commands = commands;
        this.totalDuration = totalDuration;
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
    }

    @Override
    public final Integer doInBackground(Void... params) {
        // The statistics callback is global FFmpegKit configuration, so it stays registered after
        // this task and fires for other sessions.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> updateProgress(this, statistics));
        FFmpegSession session = FFmpegSession.create(commands);
        FFmpegKitConfig.ffmpegExecute(session);
        return session.getReturnCode().getValue();
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    public static void updateProgress(FFmpegMergeTask task, Statistics statistics) {
        // Example: time 30000 against totalDuration 120000 gives 25; both must use the same unit,
        // and 0 or 100 and above are never published.
        int progress = (int) ((float) statistics.getTime() / task.totalDuration * 100.0f);
        if (progress > 0 && progress < 100) {
            task.publishProgress(progress);
        }
    }

    @Override
    public final void onPostExecute(Integer returnCode) {
        // FFmpeg reports success as return code 0.
        if (returnCode == 0) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
