/*
 * Runs the song load in runInBackground: it walks external storage for folders with audio files,
 * then fills the AudioListFragment held as host.target with songs. Folders flagged hidden because
 * of a .nomedia file are read straight from disk with MediaMetadataRetriever. Other folders are
 * looked up in the media database through loadSongsFromMediaStore, with the folder path as a
 * prefix. onFinished then closes the fragment's loadingDialog, reapplies the current search text
 * through filterSongs and, when songs were added, shows a brief dialog with the count. Both phases
 * read and write the fragment's folders, scannedPaths, songs and loadedCount fields directly.
 */
package app.audio;

import android.view.Window;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;

import app.common.DismissRunnable;
import tasks.ActivityTask;

import app.dialog.UiTaskRunnable;

import app.data.FolderItem2;
import prefs.SharedPrefs;

import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public final class HiddenSongScanTask extends ActivityTask {
    /**
     * Its target must hold an AudioListFragment, since every access casts it to that type.
     */
    public final UiTaskRunnable host;

    public HiddenSongScanTask(UiTaskRunnable host, AppCompatActivity appCompatActivity) {
        super(7, appCompatActivity);
        this.host = host;
    }

    /**
     * Walks the external storage root for audio folders, then runs through them in order. Songs go
     * into the fragment's songs list, and loadedCount grows once per newly added item.
     */
    @Override
    public final void runInBackground() {
        ((AudioListFragment) this.host.target).scanFolderForAudio(Environment.getExternalStorageDirectory().toString());
        // Each folder takes exactly one branch: hidden folders are read from disk here, and the
        // rest go through the media database in the else branch.
        for (FolderItem2 folderItem : (ArrayList<FolderItem2>) ((AudioListFragment) this.host.target).folders) {
            if (folderItem.hidden) {
                String folderPath = folderItem.path;
                Log.e("xxxxxxx", "loadSongHidden: " + folderPath);
                // Only files directly in the folder are read. Subfolders that hold audio appear as
                // their own entries in folders.
                File[] listFiles = new File(folderPath).listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    for (File file : listFiles) {
                        // Extensions are matched with endsWith on exact lower-case text, so a file
                        // ending in .MP3 is skipped here even though scanFolderForAudio
                        // lower-cases before matching.
                        if (file.exists() && (file.getAbsolutePath().endsWith(".wav") || file.getAbsolutePath().endsWith(".aac") || file.getAbsolutePath().endsWith(".mp3") || file.getAbsolutePath().endsWith(".m4a") || file.getAbsolutePath().endsWith(".amr") || file.getAbsolutePath().endsWith(".flac") || file.getAbsolutePath().endsWith(".ogg"))) {
                            // folderName is the last segment of the parent path, e.g.
                            // /storage/emulated/0/Music gives Music.
                            String folderName = String.valueOf(file.getParentFile()).substring(String.valueOf(file.getParentFile()).lastIndexOf("/") + 1);
                            // title starts empty, so a file whose metadata read throws before the
                            // title is taken fails the empty-title test later. duration stays null
                            // in that case.
                            String title = "";
                            String duration = null;
                            MediaMetadataRetriever mediaMetadataRetriever = null;
                            try {
                                file.length();
                                mediaMetadataRetriever = new MediaMetadataRetriever();
                                mediaMetadataRetriever.setDataSource(file.getPath());
                                title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                                duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            } catch (Exception unused) {
                                // files the retriever can't read keep the values read so far
                            } finally {
                                if (mediaMetadataRetriever != null) {
                                    try {
                                        mediaMetadataRetriever.release();
                                    } catch (Exception unused3) {
                                    }
                                }
                                // A readable file with no title tag falls back to its file name,
                                // e.g. ring.mp3.
                                if (title == null) {
                                    title = file.getName();
                                }
                                // A file is kept only when its title is not empty and its parent
                                // folder is not named 0, .sound, voice or .recycler.
                                if (!title.equals("") && !folderName.equals("0") && !folderName.equals(".sound") && !folderName.equals("voice") && !folderName.equals(".recycler")) {
                                    boolean longEnough;
                                    try {
                                        // Duration must exceed 2000 ms, so exactly 2000 is
                                        // rejected here although the media database query accepts
                                        // it. A null or non-numeric duration makes parseInt throw,
                                        // and the file is kept.
                                        longEnough = !(Integer.parseInt(duration) <= 2000);
                                    } catch (Exception unused2) {
                                        longEnough = true;
                                    }
                                    if (longEnough) {
                                        ((AudioListFragment) this.host.target).scannedPaths.add(file.getPath());
                                        String path = file.getPath();
                                        file.toURI();
                                        MediaObj mediaObj = new MediaObj(folderName, path, title, duration, "" + file.length());
                                        mediaObj.isVisible = false;
                                        SharedPrefs instance = SharedPrefs.getInstance(((AudioListFragment) this.host.target).requireContext());
                                        // A name not yet in "array_scanned_file" sets isNewlyScanned on
                                        // this item and is recorded, so later scans do not flag it
                                        // again.
                                        if (!instance.getArrayList("array_scanned_file").contains(mediaObj.name)) {
                                            mediaObj.isNewlyScanned = true;
                                            AppUtils.addScannedFile(((AudioListFragment) this.host.target).requireContext(), mediaObj.name);
                                        }
                                        // Duplicates are judged by MediaObj.equals, and
                                        // loadedCount counts only songs actually added.
                                        if (!((AudioListFragment) this.host.target).songs.contains(mediaObj)) {
                                            ((AudioListFragment) this.host.target).songs.add(mediaObj);
                                            ((AudioListFragment) this.host.target).loadedCount++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Non-hidden folders are queried through the media database with the folder path
                // as a prefix.
                Object target = this.host.target;
                ((AudioListFragment) target).loadSongsFromMediaStore(folderItem.path);
            }
        }
    }

    @Override
    public final void onFinished() {
        // Only loadingDialog is dismissed here, and only if it is showing.
        Dialog dialog = ((AudioListFragment) this.host.target).loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            ((AudioListFragment) this.host.target).loadingDialog.dismiss();
        }
        // Reapplying the current search text moves the loaded songs into filteredSongs and
        // refreshes the adapter. If nothing was loaded, filterSongs returns early.
        AudioListFragment.filterSongs((AudioListFragment) this.host.target, ((AudioListFragment) this.host.target).searchInput.getText().toString());
        if (((AudioListFragment) this.host.target).loadedCount > 0) {
            // For example, a loadedCount of 12 fills the title_load_file_success format with "12".
            // With a count of 0 no dialog is built at all.
            String format = String.format(((AudioListFragment) this.host.target).getString(R.string.title_load_file_success), String.valueOf(((AudioListFragment) this.host.target).loadedCount));
            Dialog resultDialog = new Dialog(((AudioListFragment) this.host.target).activity);
            resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (resultDialog.getWindow() != null) {
                resultDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
            View inflate = ((AudioListFragment) this.host.target).getLayoutInflater().inflate(R.layout.layout_load_file_hidden_success, (ViewGroup) null);
            ((TextView) inflate.findViewById(R.id.label_loading)).setText(format);
            resultDialog.setContentView(inflate);
            resultDialog.setCancelable(false);
            resultDialog.show();
            // The user cannot cancel the result dialog, so it goes to a DismissRunnable, together
            // with the fragment, posted to run 3000 ms later.
            new Handler().postDelayed(new DismissRunnable(16, (AudioListFragment) this.host.target, resultDialog), 3000L);
        }
    }
}
