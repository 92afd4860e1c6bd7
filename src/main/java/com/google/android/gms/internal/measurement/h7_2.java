package com.google.android.gms.internal.measurement;

import java.io.File;

import app.ringtone.ui.MergeTaskListener;
import com.wellatra.android.R;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.ProgressUpdateRunnable;

/**
 * FFmpeg progress and result by kind. 23: the editor's source turned into its temporary WAV
 * (payload the source path), which is then loaded.
 */
public final class h7_2 implements MergeTaskListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public h7_2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onStart() {
        switch (kind) {
            case 23:
                ((EditActivity) target).showLoadingDialog();
                break;
        }
    }

    @Override
    public void onProgress(Integer progress) {
        switch (kind) {
            case 23:
                new ProgressUpdateRunnable((EditActivity) target, progress / 100.0).run();
                break;
        }
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            case 23: {
                EditActivity activity = (EditActivity) target;
                activity.sourceFile = new File(activity.tempWavPath);
                activity.loadAudio();
                break;
            }
        }
    }

    @Override
    public void onFailure() {
        switch (kind) {
            case 23: {
                EditActivity activity = (EditActivity) target;
                activity.showErrorDialog(activity.getResources().getText(R.string.read_error), new Exception((String) payload));
                break;
            }
        }
    }
}
