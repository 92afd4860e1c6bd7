package com.wellatra.android.view;

import java.io.File;

import app.ringtone.ui.MergeTaskListener;

/**
 * The steps of a save, each an FFmpeg run: kind 2 wrote the cut (fades come next), kind 0 wrote
 * the faded copy (speed comes next), kind 1 wrote the sped-up copy (the save is done).
 */
public final class EditSaveCallback implements MergeTaskListener {
    public final EditActivity activity;
    public final CharSequence title;
    public final String path;
    public final File file;
    public final int duration;
    public final int kind;

    public EditSaveCallback(EditActivity activity, CharSequence title, String path, File file, int duration, int kind) {
        this.activity = activity;
        this.title = title;
        this.path = path;
        this.file = file;
        this.duration = duration;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(Integer progress) {
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            case 0:
                activity.saveWithSpeed(title, path, file, duration);
                break;
            case 1:
                activity.onSaveSuccess(title, path, file, duration);
                break;
            default:
                EditActivity.afterSavingRingtone(activity, title, path, file, duration);
                break;
        }
    }

    @Override
    public void onFailure() {
        activity.mSaveButton.setEnabled(true);
        activity.saveDialog.dismiss();
        activity.showErrorDialog(activity.getResources().getText(com.wellatra.android.R.string.write_error), null);
    }
}
