/*
 * Background thread that loads EditActivity.sourceFile into a SoundFile, sends load progress to
 * the given listener, and stores the result in mSoundFile. On a null result it builds an error
 * message from the file extension and posts it to mHandler. After a good load it posts the next
 * step to mHandler only while mLoadingKeepGoing is true, and finishes the activity otherwise. The
 * three kinds differ in which runnable they post, in their logging, in whether the progress dialog
 * is dismissed on failure, and in how an exception is handled.
 */
package com.wellatra.android.view;

import android.util.Log;

import audio.ProgressListener;
import audio.SoundFile;

import com.wellatra.android.R;

public final class FileLoadThread extends Thread {
    public final int kind;
    public final ProgressListener options;
    public final EditActivity activity;

    /**
     * The EditProgressCallback is kept as a ProgressListener and passed to SoundFile.load, so load
     * progress is reported to it.
     */
    public FileLoadThread(EditActivity editActivity, EditProgressCallback editProgressCallback, int kind) {
        this.kind = kind;
        this.activity = editActivity;
        this.options = editProgressCallback;
    }

    @Override
    public final void run() {
        String message;
        int kind = this.kind;
        ProgressListener listener = this.options;
        EditActivity editActivity = this.activity;
        switch (kind) {
            case 0:
                // This runs off the UI thread, so every UI follow-up is posted to
                // editActivity.mHandler.
                try {
                    Log.d("load_file", "try");
                    // mSoundFile is assigned before the null check, so a failed load leaves it
                    // null. When load throws, no assignment happens.
                    SoundFile soundFile = SoundFile.load(editActivity.sourceFile.getAbsolutePath(), listener);
                    editActivity.mSoundFile = soundFile;
                    if (soundFile == null) {
                        Log.d("load_file", "if");
                        // The extension is the text after the last dot of the lowercased name; the
                        // dot is escaped because split takes a regex. "Song.MP3" splits to
                        // ["song", "mp3"] and gives bad_extension_error plus " mp3". "song" or
                        // "song." splits to one part, since trailing empty parts are dropped, and
                        // gives no_extension_error.
                        String[] nameParts = editActivity.sourceFile.getName().toLowerCase().split("\\.");
                        if (nameParts.length < 2) {
                            message = editActivity.getResources().getString(R.string.no_extension_error);
                        } else {
                            message = editActivity.getResources().getString(R.string.bad_extension_error) + " " + nameParts[nameParts.length - 1];
                        }
                        // The message is handed to mHandler so the next step runs on the handler's
                        // thread rather than on this worker.
                        editActivity.mHandler.post(new androidx.appcompat.app.v0_2(26, this, message));
                        return;
                    }
                    Log.d("load_file", "else");
                } catch (Exception e) {
                    e.printStackTrace();
                    // In kind 0 any exception ends the activity with no message posted.
                    editActivity.finish();
                    Log.d("load_file", "catch");
                    return;
                }
                // mLoadingKeepGoing is cleared by EditCancelListener, so a load whose dialog was
                // cancelled finishes the activity instead of continuing.
                if (editActivity.mLoadingKeepGoing) {
                    editActivity.mHandler.post(new androidx.activity.ActivityTask(23, this));
                } else {
                    editActivity.finish();
                }
                return;
            case 1:
                try {
                    SoundFile soundFile1 = SoundFile.load(editActivity.sourceFile.getAbsolutePath(), listener);
                    editActivity.mSoundFile = soundFile1;
                    if (soundFile1 == null) {
                        // Kind 1 dismisses the progress dialog before reporting a bad file, and
                        // also before finishing on an exception.
                        editActivity.dismissProgressDialog();
                        String[] nameParts1 = editActivity.sourceFile.getName().toLowerCase().split("\\.");
                        if (nameParts1.length < 2) {
                            message = editActivity.getResources().getString(R.string.no_extension_error);
                        } else {
                            message = editActivity.getResources().getString(R.string.bad_extension_error) + " " + nameParts1[nameParts1.length - 1];
                        }
                        editActivity.mHandler.post(new androidx.appcompat.app.v0_2(27, this, message));
                        return;
                    }
                } catch (Exception e) {
                    editActivity.dismissProgressDialog();
                    e.printStackTrace();
                    editActivity.finish();
                    return;
                }
                if (editActivity.mLoadingKeepGoing) {
                    editActivity.mHandler.post(new androidx.activity.ActivityTask(24, this));
                } else {
                    editActivity.finish();
                }
                return;
            default:
                try {
                    SoundFile soundFile2 = SoundFile.load(editActivity.sourceFile.getAbsolutePath(), listener);
                    editActivity.mSoundFile = soundFile2;
                    if (soundFile2 == null) {
                        String[] nameParts2 = editActivity.sourceFile.getName().toLowerCase().split("\\.");
                        if (nameParts2.length < 2) {
                            message = editActivity.getResources().getString(R.string.no_extension_error);
                        } else {
                            message = editActivity.getResources().getString(R.string.bad_extension_error) + " " + nameParts2[nameParts2.length - 1];
                        }
                        // The default kind posts LoadErrorRunnable on both failures, with mode 0
                        // for the message and mode 1 for the exception. It never calls finish() on
                        // failure.
                        editActivity.mHandler.post(new LoadErrorRunnable(this, message, 0));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    editActivity.mHandler.post(new LoadErrorRunnable(this, e, 1));
                    return;
                }
                if (editActivity.mLoadingKeepGoing) {
                    editActivity.mHandler.post(new androidx.activity.ActivityTask(26, this));
                } else {
                    editActivity.finish();
                }
                return;
        }
    }
}
