/*
 * Runs one FFmpeg command on an AsyncTask worker thread and reports to a listener on the main
 * thread. The listener gets onStart before the run, updateProgress while it works, then onSuccess
 * or onFail depending on the return code. Progress is the statistics time as a percentage of the
 * duration passed in.
 */
package com.wellatra.android.view.merge;

import android.os.AsyncTask;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

public class RunCommandFFmpeg extends AsyncTask<Void, Integer, Integer> {
    private String[] cmd;
    private FFmpegListener listener;
    private long duration;


    public interface FFmpegListener {
        public void onSuccess();
        public void onFail();
        public void onStart();
        public void onFailure();

        void onFinish();

        public void updateProgress(Integer progress);
    }

    public RunCommandFFmpeg(String[] cmd, long toMillis, FFmpegListener listener) {
        // Statistics are reset when the task is built, before the command runs.
        Config.resetStatistics();
        this.cmd = cmd;
        this.duration = toMillis;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        this.listener.onStart();
        for (String s:cmd) {
            Log.e("command : ",s);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Config.enableStatisticsCallback(newStatistics -> {
            // Progress is encoded time over the expected duration in percent, so 30000 of 120000
            // ms gives 25. Only values strictly between 0 and 100 are published.
            int progress = (int) ((float) newStatistics.getTime() / duration * 100);
            if (progress > 0 && progress < 100) {
                publishProgress(progress);
            }
        });
        // Blocks this worker thread until FFmpeg finishes; the return code goes on to
        // onPostExecute.
        int rc = FFmpeg.execute(this.cmd);
        return rc;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        this.listener.updateProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Integer rc) {
        Log.e("code : ", "" + rc);

        if (rc == Config.RETURN_CODE_SUCCESS) {
            Log.e("command_cmd", "status_ffmpeg = true");
            this.listener.onSuccess();
        } else {
            Log.e("command_cmd", "status_ffmpeg = false");
            this.listener.onFail();
        }
    }
}
