package com.google.android.gms.internal.measurement;

import java.io.File;

import app.listener.DeleteListener;
import app.ringtone.ui.MergeTaskListener;
import app.util.AppUtils;
import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.ProgressUpdateRunnable;

/**
 * FFmpeg progress and result by kind. 23: the editor's source turned into its temporary WAV
 * (payload the source path), which is then loaded. As a DeleteListener, 22: a file of My files
 * (payload its path) was deleted from the list.
 */
public final class h7_2 implements MergeTaskListener, DeleteListener {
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

    @Override
    public void onDelete() {
        switch (kind) {
            case 22: {
                // The delete dialog took the row out of the shown list; the full list, the app's
                // own file list and the saved count follow, and an empty list shows its label.
                CreatedActivity activity = (CreatedActivity) target;
                String path = (String) payload;
                for (int i = 0; i < activity.allItems.size(); i++) {
                    if (((MediaObj) activity.allItems.get(i)).name.equals(path)) {
                        activity.allItems.remove(i);
                        break;
                    }
                }
                AppUtils.updateMyFiles(activity, path, false);
                AppUtils.setMyFileQuantity(activity, activity.allItems.size());
                prefs.SharedPrefs.getInstance(activity).putBoolean("did_delete_file_from_my_file", true);
                if (activity.mediaItems.size() == 0) {
                    activity.noSongLabel.setVisibility(android.view.View.VISIBLE);
                    activity.setDeleteButtonVisible(false);
                }
                break;
            }
        }
    }
}
