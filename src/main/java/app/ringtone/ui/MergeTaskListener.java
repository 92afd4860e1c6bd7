/*
 * Receives FFmpegMergeTask events: start, percent progress, then success or failure.
 */
package app.ringtone.ui;

public interface MergeTaskListener {
    void onFailure();

    void onProgress(Integer integer);

    void onStart();

    void onSuccess();
}
