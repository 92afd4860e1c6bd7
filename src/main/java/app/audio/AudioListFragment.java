/*
 * Shows the device's audio files in a searchable list, built from the media database and from a
 * walk of external storage. Once the view exists, startLoadingSongs shows a blocking progress
 * dialog and starts a FileScanTask. The scan code in HiddenSongScanTask fills the folders,
 * scannedPaths and songs fields and raises loadedCount. filterSongs then copies matching items
 * from songs into filteredSongs, which is the list the adapter displays. Search text changes and
 * the clear and search icons are handled by listener objects attached in onCreateView. List rows
 * report back through the RingtoneActionListener methods, and onPause releases playback held by
 * the adapter.
 */
package app.audio;

import android.view.Window;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ui.MediaListAdapter;
import app.ui.RingtoneActionListener;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.h7_2;
import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.DiacriticUtils;

import app.support.TitleComparator;

import app.data.FolderItem2;

import app.text.FileNameBuilder;

import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class AudioListFragment extends Fragment implements RingtoneActionListener {
    public static final int FLAG_NONE = 0;
    public LinearLayout adContainer;
    public AppCompatActivity activity;
    public EditText searchInput;
    /**
     * This is the same list object the adapter was built with in onCreateView, so it is cleared
     * and refilled in place and never replaced. songs holds the full set it is filtered from.
     */
    public ArrayList filteredSongs;
    public String folder;
    public MediaListAdapter adapter;
    /**
     * progressDialog is created and shown in startLoadingSongs. loadingDialog is the one that
     * HiddenSongScanTask.onFinished dismisses if it is showing.
     */
    public Dialog progressDialog;
    public Dialog loadingDialog;
    public RecyclerView songList;
    public ArrayList songs;
    public TextView emptyLabel;
    public ImageView closeIcon;
    public ImageView searchIcon;
    /**
     * Holds file paths accepted by either scan. Paths are added before the duplicate check on
     * songs, so a path seen twice is still stored only once, by the set.
     */
    public final HashSet scannedPaths = new HashSet();
    /**
     * Holds directories with matching audio files. scanFolderForAudio fills it and
     * HiddenSongScanTask walks it in order. Duplicates are skipped through FolderItem2 equality.
     */
    public final ArrayList folders = new ArrayList();
    /**
     * Counts songs newly added by a scan, and HiddenSongScanTask shows a result dialog with it
     * when it is above zero. Nothing in this class resets it, so repeated loads keep adding to it.
     */
    public int loadedCount = 0;
    public final TitleComparator titleComparator = new TitleComparator(13);

    /**
     * With a non-empty query, only items whose artist field passes
     * DiacriticUtils.containsIgnoreAccent are kept; otherwise all songs are kept and ad visibility
     * is recomputed. When songs is null or empty, the method returns before touching the list, the
     * empty label or the adapter, so they keep their last state.
     */
    public static void filterSongs(AudioListFragment fragment, String query) {
        if (fragment.songs == null || fragment.songs.size() <= 0) {
            return;
        }
        fragment.filteredSongs.clear();
        if (!query.isEmpty()) {
            for (int i = 0; i < fragment.songs.size(); i++) {
                MediaObj mediaObj = (MediaObj) fragment.songs.get(i);
                // loadSongsFromMediaStore stores the row title in artist, so songs from that scan
                // are searched by title. Null items are skipped.
                if (mediaObj != null && DiacriticUtils.containsIgnoreAccent(mediaObj.artist, query)) {
                    fragment.filteredSongs.add(mediaObj);
                }
            }
        } else {
            fragment.filteredSongs.addAll(fragment.songs);
            fragment.updateAdVisibility();
        }
        // The empty label shows when nothing matched, e.g. the query "xyz" against songs where no
        // artist field contains it.
        if (fragment.filteredSongs.size() > 0) {
            TextView textView = fragment.emptyLabel;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        } else {
            TextView textView = fragment.emptyLabel;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
        }
        // The adapter holds filteredSongs itself, so a full refresh is enough to show the new
        // contents.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override // app.ui.RingtoneActionListener
    public final void onStop2() {
        if (songs.size() == 0) {
            return;
        }
        for (int i = 0; i < songs.size(); i++) {
            MediaObj songModel = (MediaObj) songs.get(i);
            if (songModel.isPlaying) {
                songModel.isPlaying = false;
            }
        }
    }

    @Override // app.ui.RingtoneActionListener
    public final void onItemSelected(int position) {
        String fileName = ((MediaObj) filteredSongs.get(position)).name;
        AppUtils.showDeleteDialog(getActivity(), ((MediaObj) filteredSongs.get(position)).artist, filteredSongs, position, adapter, new h7_2(18, this, fileName));
    }

    @Override // app.ui.RingtoneActionListener
    public final void onItemPlayed(int position) {
    }


    /**
     * Queries the audio table for rows at least 2 seconds long, optionally under a path prefix,
     * and appends each acceptable new row to songs. It runs on the calling thread, and
     * HiddenSongScanTask calls it once for each non-hidden folder.
     */
    public final void loadSongsFromMediaStore(String query) {
        String selection = "duration >= ?";
        // TimeUnit turns 2 seconds into 2000, so the argument is the string "2000", compared
        // against duration in milliseconds.
        String[] selectionArgs = {String.valueOf(TimeUnit.MILLISECONDS.convert(2L, TimeUnit.SECONDS))};
        if (query != null && !query.isEmpty()) {
            // The prefix match means a query of /sdcard/Music also returns files in its
            // subfolders, e.g. /sdcard/Music/Live/a.mp3.
            selection = "duration >= ? AND _data like ?";
            selectionArgs = new String[]{String.valueOf(TimeUnit.MILLISECONDS.convert(2L, TimeUnit.SECONDS)), query + "%"};
        }
        Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "title", "_display_name", "duration", "_size", "artist"}, selection, selectionArgs, null);
        if (cursor != null) {
            // The inner finally closes the cursor on both the normal and the failing path. The
            // outer catch then logs any failure, such as a missing column, and keeps the rows
            // already added.
            try {
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("_id");
                    int titleColumn = cursor.getColumnIndexOrThrow("title");
                    int displayNameColumn = cursor.getColumnIndexOrThrow("_display_name");
                    int durationColumn = cursor.getColumnIndexOrThrow("duration");
                    int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                    int dataColumn = cursor.getColumnIndexOrThrow("_data");
                    int artistColumn = cursor.getColumnIndexOrThrow("artist");
                    boolean extension;
                    // Paths listed by AppUtils.getMyFiles are skipped below. The white list from
                    // AdManager is compared against bare lower-case extensions.
                    ArrayList excludedPaths = AppUtils.getMyFiles(requireContext());
                    ArrayList extensionWhiteList = AdManager.getInstance(getContext()).getExtensionWhiteList();
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String artist = cursor.getString(artistColumn);
                        String displayName = cursor.getString(displayNameColumn);
                        int duration = cursor.getInt(durationColumn);
                        int size = cursor.getInt(sizeColumn);
                        String path = cursor.getString(dataColumn);
                        // an empty white list allows every extension
                        extension = extensionWhiteList.size() == 0;
                        // The text after the last dot is lower-cased with no dot, e.g.
                        // "Song.Live.MP3" gives "mp3". With a non-empty white list, a null name or
                        // a name with no dot is rejected.
                        if (!extension && displayName != null && displayName.contains(".")) {
                            extension = extensionWhiteList.contains(displayName.substring(displayName.lastIndexOf(".") + 1).toLowerCase());
                        }
                        if (!extension) {
                            continue;
                        } else if (excludedPaths.contains(path)) {
                            continue;
                        } else if (!new File(path).exists()) {
                            continue;
                        } else {
                            // The path is recorded before the duplicate check, so scannedPaths
                            // also holds the paths of songs already in the list.
                            scannedPaths.add(path);
                            Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                            MediaObj mediaObj = new MediaObj();
                            mediaObj.key = String.valueOf(id);
                            mediaObj.genre = String.valueOf(duration);
                            mediaObj.name = path;
                            // The title column goes into artist, which filterSongs searches and
                            // the delete dialog receives. The file path goes into name, the
                            // content URI into mimeType, and duration and size are stored as
                            // strings.
                            mediaObj.artist = cursor.getString(titleColumn);
                            mediaObj.path = artist;
                            mediaObj.displayName = displayName;
                            mediaObj.mimeType = withAppendedId.toString();
                            mediaObj.source = String.valueOf(size);
                            mediaObj.isVisible = false;
                            // Duplicates are judged by MediaObj.equals. loadedCount grows only for
                            // newly added items, and only when a query was given.
                            if (!songs.contains(mediaObj)) {
                                songs.add(mediaObj);
                                if (query != null) {
                                    loadedCount++;
                                }
                            }
                        }
                    }
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a dialog with no title, a transparent background and an endlessly repeating animation,
     * then starts a FileScanTask for the folder. The dialog is not cancelable, so the user cannot
     * close it.
     */
    public final void startLoadingSongs(String folderPath) {
        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        View inflate = getLayoutInflater().inflate(R.layout.dialog_load_file_audio, (ViewGroup) null);
        ((LottieAnimationView) inflate.findViewById(R.id.progress_loading)).setRepeatCount(-1);
        progressDialog.setContentView(inflate);
        progressDialog.setCancelable(false);
        progressDialog.show();

        new FileScanTask(this, activity, folderPath, 0).start();
    }

    /**
     * The banner container shows only when three checks pass: AdManager's banner id is not
     * "nothing" (in any case), isAllowed is true and the network is connected.
     */
    public final void updateAdVisibility() {
        AdManager instance = AdManager.getInstance(activity);
        if (instance.bannerUnitIdType9.equalsIgnoreCase("nothing") || !instance.isAllowed || !AppUtils.isNetworkConnected(activity)) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks a directory tree depth first and records, once each, every directory that directly
     * holds a file with one of the listed extensions. A directory is flagged hidden when a
     * .nomedia file sits in it. A path that is not a directory, an unreadable directory (listFiles
     * returns null) or an empty one ends that branch.
     */
    public final void scanFolderForAudio(String folderPath) {
        ArrayList<String> extensions = new ArrayList<>();
        extensions.add(".wav");
        extensions.add(".aac");
        extensions.add(".mp3");
        extensions.add(".m4a");
        extensions.add(".amr");
        extensions.add(".flac");
        extensions.add(".ogg");
        File file = new File(folderPath);
        if (!file.isDirectory()) {
            return;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null || listFiles.length <= 0) {
            return;
        }
        File noMediaFile = null;
        for (File child : listFiles) {
            if (child.isDirectory()) {
                scanFolderForAudio(child.getAbsolutePath());
            } else {
                String name = child.getName();
                // The extension keeps its dot and is lower-cased, so "Track.MP3" matches ".mp3". A
                // name with no dot is skipped.
                if (name.contains(".") && extensions.contains(name.substring(name.lastIndexOf(".")).toLowerCase())) {
                    String parent = child.getParent();
                    String build = FileNameBuilder.build(parent, "/.nomedia");
                    // All files in one call share a parent, so the .nomedia File is built on the
                    // first match and reused for the rest of that directory.
                    if (noMediaFile == null || !noMediaFile.getAbsolutePath().equals(build)) {
                        noMediaFile = new File(build);
                    }
                    boolean exists = noMediaFile.exists();
                    FolderItem2 folderItem = new FolderItem2();
                    folderItem.path = parent;
                    folderItem.hidden = exists;
                    // Relies on FolderItem2 equality, so a folder with many audio files is added
                    // only once.
                    if (!folders.contains(folderItem)) {
                        folders.add(folderItem);
                    }
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws unless the host is an AppCompatActivity. The stored activity backs the
        // dialogs, the queries and the adapter.
        activity = (AppCompatActivity) context;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, folder stays null and startLoadingSongs receives null.
        if (getArguments() != null) {
            folder = getArguments().getString("folder");
        }
        setHasOptionsMenu(true);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_audio, viewGroup, false);
        adContainer = inflate.findViewById(R.id.adView);
        songList = (RecyclerView) inflate.findViewById(R.id.lst_audio);
        songList.setLayoutManager(new LinearLayoutManager(getContext()));
        songList.setHasFixedSize(true);
        emptyLabel = (TextView) inflate.findViewById(R.id.lbl_no_song);
        searchInput = (EditText) inflate.findViewById(R.id.txt_search);
        searchIcon = (ImageView) inflate.findViewById(R.id.img_search);
        closeIcon = (ImageView) inflate.findViewById(R.id.img_close);
        // songs and filteredSongs are created fresh with each view, so a recreated view starts
        // empty and is refilled by the load started in onViewCreated.
        songs = new ArrayList<>();
        filteredSongs = new ArrayList<>();
        // The adapter keeps a reference to filteredSongs, which filterSongs edits in place.
        adapter = new MediaListAdapter(activity, filteredSongs, this, false);
        songList.setNestedScrollingEnabled(false);
        songList.setAdapter(adapter);
        songList.setHasFixedSize(true);
        // The close and search icons share one listener class, told apart by its second argument.
        closeIcon.setOnClickListener(new ClearSearchClickListener(this, 0));
        searchInput.addTextChangedListener(new SearchTextWatcher(0, this));
        searchIcon.setOnClickListener(new ClearSearchClickListener(this, 1));
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        // Playback held by the adapter is released only if it is playing when the fragment pauses.
        // A failure during release is logged and ignored.
        if (adapter != null) {
            MediaPlayer mediaPlayer = adapter.player;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    adapter.releasePlayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Loading starts here, after onCreateView has built the lists and the adapter that the
        // scan fills and filterSongs refreshes.
        startLoadingSongs(folder);
    }
}
