package app.callback;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.wellatra.android.R;
import com.wellatra.android.util.CenteredToast;

import app.audio.FolderListFragment2;
import app.model.FolderItem;
import app.ringtone.ui.FFmpegMergeTask;
import app.ui.SelectionListener;

/**
 * A screen's callback, by kind, around its host: 13, 15, 19 mark the gallery, photo and avatar
 * lists as clickable (the row click reads the host); 14 hands a picked audio folder to the folder
 * list's host; 20 thanks the user once the settings feedback is stored; 21 hands FFmpeg's
 * statistics to the running FFmpegMergeTask (its progress).
 */
public final class ClickCallback implements SelectionListener, OnSuccessListener<Object>, StatisticsCallback {
    public final int kind;
    public final Object host;

    public ClickCallback(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onItemSelected(FolderItem folderItem) {
        if (kind == 14) {
            FolderListFragment2 fragment = (FolderListFragment2) host;
            if (fragment.callback != null) fragment.callback.onFolderSelected(folderItem.path);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 20) {
            CenteredToast.show((android.content.Context) host, R.string.feedback_thank);
        }
    }

    @Override
    public void apply(Statistics statistics) {
        if (kind == 21) {
            FFmpegMergeTask.updateProgress((FFmpegMergeTask) host, statistics);
        }
    }
}
