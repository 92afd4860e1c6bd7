package app.ringtone.ui;

import android.os.AsyncTask;

import app.callback.ClickCallback;
import app.ffmpeg.FFmpegCommand;
import app.ffmpeg.FFmpegStatistics;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

/**
 * Runs one FFmpeg command off the main thread and reports progress. The result is FFmpeg's return
 * code, and only 0 counts as success.
 */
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
        FFmpegKitConfig.f = new ClickCallback(21, this);
        Object lock = FFmpegCommand.lock;
        int configValue = FFmpegKitConfig.i;
        FFmpegCommand ffmpegCommand = new FFmpegCommand(commands, configValue);
        FFmpegKitConfig.b(ffmpegCommand);
        return ffmpegCommand.returnCode.value;
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    public static void updateProgress(FFmpegMergeTask task, FFmpegStatistics statistics) {
        // time and totalDuration must share units. Example: 15000 of 60000 gives 25. Values of 0
        // or 100 and above are dropped, so completion comes only through onSuccess. A zero
        // totalDuration publishes nothing.
        int progress = (int) ((float) statistics.time / task.totalDuration * 100.0f);
        if (progress > 0 && progress < 100) {
            task.publishProgress(progress);
        }
    }

    @Override
    public final void onPostExecute(Integer returnCode) {
        if (returnCode == 0) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
