/*
 * Fills a list of audio entries and then updates the screen that owns it, with the mode choosing
 * which screen target is. In mode 0 target is an AudioListFragment: runInBackground empties its
 * songs and reloads them from the media store for path. onFinished then sorts them by title into
 * filteredSongs, refreshes the adapter, banner, empty label and progress dialog, and records path
 * as the current folder. In any other mode target is an ActivityAudioList: runInBackground lists
 * the audio files directly inside path into cachedMedia and reads their tags, and onFinished
 * sorts, shows and syncs them. Both methods work on the target's lists, so onFinished expects
 * runInBackground to have filled them first.
 */
package app.audio;

import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import tasks.ActivityTask;

import com.wellatra.android.object.MediaObj;
import com.wellatra.android.view.merge.ActivityAudioList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class FileScanTask extends ActivityTask {
    /**
     * 0 means target is an AudioListFragment, and any other value means an ActivityAudioList, in
     * both runInBackground and onFinished.
     */
    public final int mode;
    /**
     * Folder to scan. In mode 0 it is passed to loadSongsFromMediaStore and stored as the
     * fragment's folder once the list is shown.
     */
    public final String path;
    public final Object target;

    public FileScanTask(Object obj, AppCompatActivity appCompatActivity, String str, int i) {
        super(7, appCompatActivity);
        this.mode = i;
        this.target = obj;
        this.path = str;
    }

    @Override // app.task.ActivityTask
    public final void runInBackground() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                AudioListFragment audioListFragment = (AudioListFragment) obj;
                ArrayList arrayList = audioListFragment.songs;
                // Clearing first means the reload starts from an empty list rather than adding to
                // what an earlier scan left.
                if (arrayList != null && arrayList.size() > 0) {
                    audioListFragment.songs.clear();
                }
                audioListFragment.loadSongsFromMediaStore(this.path);
                return;
            default:
                ActivityAudioList activityAudioList = (ActivityAudioList) obj;
                // The directory is scanned only while cachedMedia is empty, so a second run with
                // entries already cached leaves them unchanged.
                if (activityAudioList.cachedMedia.size() == 0) {
                    ArrayList arrayList2 = activityAudioList.cachedMedia;
                    File file2 = new File(this.path);
                    // A path that is not a directory, or whose listing comes back null or empty,
                    // adds nothing.
                    if (!file2.isDirectory()) {
                        return;
                    }
                    File[] listFiles = file2.listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        // Only direct children are examined, and subfolders are not descended
                        // into. The extension test is case-sensitive on the end of the absolute
                        // path, so "SONG.MP3" is skipped.
                        for (File file3 : listFiles) {
                            if (file3.getAbsolutePath().endsWith(".wav") || file3.getAbsolutePath().endsWith(".aac") || file3.getAbsolutePath().endsWith(".mp3") || file3.getAbsolutePath().endsWith(".m4a") || file3.getAbsolutePath().endsWith(".amr") || file3.getAbsolutePath().endsWith(".flac") || file3.getAbsolutePath().endsWith(".ogg")) {
                                // Concatenating with an empty string turns the parent File into
                                // its path text. For "/sdcard/Music/a.mp3" this gives
                                // "/sdcard/Music", and the next step keeps "Music".
                                String str2 = file3.getParentFile() + "";
                                // The folder name stands in for the artist until the tags are read
                                String artist = str2.substring(str2.lastIndexOf("/") + 1);
                                String title = null;
                                String duration = null;
                                MediaMetadataRetriever mediaMetadataRetriever = null;
                                try {
                                    mediaMetadataRetriever = new MediaMetadataRetriever();
                                    mediaMetadataRetriever.setDataSource(file3.getPath());
                                    title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                                    // extractMetadata returns null for a missing tag, so a
                                    // readable file with no artist tag ends up with a null artist
                                    // rather than the folder name.
                                    artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                                    duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                } catch (Exception unused) {
                                    // Unreadable tags: the file is still listed with what is known
                                } finally {
                                    // Releasing in finally frees the retriever whether or not
                                    // setDataSource or extraction threw.
                                    if (mediaMetadataRetriever != null) {
                                        try {
                                            mediaMetadataRetriever.release();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    // The file name, extension included, is the fallback, so title
                                    // is non-null from here on.
                                    if (title == null) {
                                        title = file3.getName();
                                    }
                                    // With a null artist, only a non-empty title is needed. With a
                                    // known artist the entry is also dropped for the artists
                                    // listed below. For example, a file in a folder named "voice"
                                    // whose tags cannot be read keeps artist "voice" and is
                                    // skipped.
                                    boolean keep = true;
                                    boolean add = !title.equals("");
                                    if (artist != null) {
                                        if (title.equals("") || artist.equals("0") || artist.equals(".sound") || artist.equals("voice") || artist.equals(".recycler")) {
                                            keep = false;
                                        }
                                        add = keep;
                                    }
                                    if (add) {
                                        String filePath = file3.getPath();
                                        file3.toURI();
                                        // Size is the byte length as text; File.length() gives 0
                                        // for a file that no longer exists.
                                        String size = file3.length() + "";
                                        MediaObj mediaObj = new MediaObj(artist, filePath, title, duration, size);
                                        mediaObj.isPlaying = false;
                                        mediaObj.description = "idle";
                                        arrayList2.add(mediaObj);
                                    }
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // app.task.ActivityTask
    public final void onFinished() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                AudioListFragment audioListFragment = (AudioListFragment) obj;
                ArrayList arrayList = audioListFragment.songs;
                // filteredSongs is rebuilt on every finish, so afterwards it holds the sorted
                // songs, or nothing when songs is null.
                audioListFragment.filteredSongs.clear();
                if (arrayList != null) {
                    // A single song needs no sort. A failure in titleComparator is only logged,
                    // and the songs are then shown in their loaded order.
                    if (arrayList.size() > 1) {
                        try {
                            Collections.sort(arrayList, audioListFragment.titleComparator);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    audioListFragment.filteredSongs.addAll(arrayList);
                }
                audioListFragment.adapter.notifyDataSetChanged();
                AdManager adManager = AdManager.getInstance(audioListFragment.activity);
                // The banner is requested only when at least one song is listed.
                if (audioListFragment.filteredSongs.size() > 0) {
                    adManager.showBanner(9, audioListFragment.adContainer, 0);
                    audioListFragment.updateAdVisibility();
                }
                if (audioListFragment.filteredSongs.size() > 0) {
                    View view = audioListFragment.emptyLabel;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    View view2 = audioListFragment.emptyLabel;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                }
                // The dialog is dismissed only while the activity is alive, and any exception here
                // is swallowed so that the folder is still recorded below.
                try {
                    if (!audioListFragment.activity.isDestroyed()) {
                        Dialog dialog = audioListFragment.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            audioListFragment.progressDialog.dismiss();
                        }
                    }
                } catch (Exception unused) {
                }
                audioListFragment.folder = this.path;
                return;
            default:
                ActivityAudioList activityAudioList = (ActivityAudioList) obj;
                ActivityAudioList.releaseTimerAndDialog(activityAudioList);
                ArrayList arrayList2 = activityAudioList.cachedMedia;
                // cachedMedia is sorted in place, so it keeps title order for the search watcher,
                // which filters from it or shows it whole.
                Collections.sort(arrayList2, activityAudioList.titleComparator);
                ActivityAudioList.updateDisplayedMedia(activityAudioList, arrayList2);
                activityAudioList.syncSelection();
                activityAudioList.updateSelectionUi();
                return;
        }
    }
}
