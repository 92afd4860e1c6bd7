/*
 * Lists the device's audio files for a cutting screen and lets the user search, play, pause and
 * delete them. getAudios queries MediaStore on a BackgroundTask into mAllAudio, the master list,
 * and updateAdapter sorts it and copies it into mFilteredAudio, the list the SongFragmentAdapter
 * was built with. Search text filters mAllAudio back into mFilteredAudio by title.
 * getLoadFileHidden walks external storage for folders holding audio files and adds their songs to
 * mAllAudio, either by reading each file's metadata or by querying MediaStore with the folder as a
 * path prefix. onAttach must run first, because mParentActivity backs the dialogs, the content
 * resolver and the adapter, and initWidget must create the lists before onViewCreated starts
 * loading.
 */
package com.wellatra.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.wellatra.android.R;
import com.wellatra.android.adapter.SongFragmentAdapter;
import com.wellatra.android.ads.AdManager;
import com.wellatra.android.object.FolderModel;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.StringUtil;
import com.wellatra.android.utility.AppUtils;
import com.wellatra.android.utility.BackgroundTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AudioCutterFragment extends Fragment implements SongFragmentAdapter.AudioListener {
    /**
     * Key under which newInstance stores the folder and onCreate reads it back.
     */
    private static final String ARG_FOLDER = "folder";
    private RecyclerView mRecyclerView;
    private SongFragmentAdapter mAudioAdapter;
    /**
     * Rows shown by the adapter. After initWidget this list is only cleared and refilled in place,
     * never reassigned, and each change is followed by notifyDataSetChanged on the adapter that
     * was built with it.
     */
    private ArrayList<MediaObj> mFilteredAudio;
    /**
     * Every loaded song. filterAudios reads from it, getAudioFiles and loadSongHidden append to
     * it, and onDelete removes from it.
     */
    private ArrayList<MediaObj> mAllAudio;
    private TextWatcher mTextChangedListener;
    private EditText mTxtSearch;
    private TextView mLblNoSong;
    private ImageView mImgSearch;
    private ImageView mImgClose;
    private Dialog mProgressDialog;
    private LinearLayout adView;
    private AppCompatActivity mParentActivity;
    private String mFolder;
    /**
     * Last position reported through onClickedItem; -1 until an item is clicked.
     */
    private int clickPlayPosition = -1;
    private Dialog mDialogLoading;
    /**
     * Collects each path that getAudioFiles or loadSongHidden accepts.
     */
    private Set<String> mScannedPaths = new HashSet<>();
    /**
     * Folders found by loadFolderHidden. Duplicates are kept out with contains, so this relies on
     * FolderModel.equals.
     */
    private ArrayList<FolderModel> mHiddenFolders = new ArrayList<>();
    /**
     * Number of songs added by the hidden-folder scan. It is reset to 0 only when that scan finds
     * at least one folder, and it is shown in the success message.
     */
    private int total_song_hidden = 0;

    /**
     * Stores the folder in the fragment arguments, which the framework keeps when it recreates the
     * fragment; onCreate copies it into mFolder.
     */
    public static AudioCutterFragment newInstance(String folder) {
        AudioCutterFragment fragment = new AudioCutterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_FOLDER, folder);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, otherwise this cast throws ClassCastException.
        mParentActivity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mFolder stays null when the fragment was created without arguments.
            mFolder = getArguments().getString(ARG_FOLDER);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio, container, false);
        // initWidget must run here, before onViewCreated calls getAudios, because it creates
        // mAllAudio, mFilteredAudio and the adapter that loading fills.
        initWidget(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads every MediaStore audio file, because getAudios queries with a null path. The
        // folder is only stored into mFolder once loading has finished.
        getAudios(mFolder, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground. Exceptions from the adapter are
        // printed and swallowed.
        if (mAudioAdapter != null && mAudioAdapter.isPlay()) {
            try {
                mAudioAdapter.onClickedPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike onPause, this pauses without first asking the adapter whether it is playing.
     */
    public void onPauseMediaAudio() {
        if (mAudioAdapter != null) {
            try {
                mAudioAdapter.onClickedPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds mFilteredAudio from mAllAudio. An empty query copies every song and re-evaluates
     * the banner. Any other query keeps only the entries for which
     * StringUtil.compareInSensitive(title, query) returns true. The rows are not re-sorted here,
     * so they follow the current order of mAllAudio.
     */
    private void filterAudios(String query) {
        // When nothing is loaded, the method returns without touching the rows or the empty label.
        if (mAllAudio != null && mAllAudio.size() > 0) {
            mFilteredAudio.clear();
            if (!query.isEmpty()) {
                for (int i = 0; i < mAllAudio.size(); i++) {
                    MediaObj audioNode = mAllAudio.get(i);
                    if (audioNode != null) {
                        if (StringUtil.compareInSensitive(audioNode.getTITLE(), query)) {
                            mFilteredAudio.add(audioNode);
                        }
                    }
                }
            } else {
                mFilteredAudio.addAll(mAllAudio);
                // The banner is re-evaluated only for an empty query, because beforeTextChanged
                // hid it on the first edit.
                isShowBannerView();
            }
            if (mFilteredAudio.size() > 0) {
                if (mLblNoSong != null) mLblNoSong.setVisibility(View.GONE);
            } else {
                if (mLblNoSong != null) mLblNoSong.setVisibility(View.VISIBLE);
            }
            mAudioAdapter.notifyDataSetChanged();
        }

    }

    private void initWidget(View view) {
        adView = view.findViewById(R.id.adView);
        mRecyclerView = view.findViewById(R.id.lst_audio);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mLblNoSong = view.findViewById(R.id.lbl_no_song);
        mTxtSearch = view.findViewById(R.id.txt_search);
        mImgSearch = view.findViewById(R.id.img_search);
        mImgClose = view.findViewById(R.id.img_close);
        mAllAudio = new ArrayList<>();
        mFilteredAudio = new ArrayList<>();
        // The adapter reports clicks, deletes, pauses and renames back through this fragment as
        // its AudioListener.
        mAudioAdapter = new SongFragmentAdapter(mParentActivity, mFilteredAudio, this, false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAudioAdapter);
        mRecyclerView.setHasFixedSize(true);

        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher from searchSong, which pauses playback and
                // restores the full list.
                mTxtSearch.setText("");
                mImgSearch.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mTxtSearch.getWindowToken(), 0);
            }
        });
        // Registers the search watcher once, while the widgets are first set up.
        searchSong();

        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focuses the search field before asking for the keyboard, so typed text goes into
                // it.
                mTxtSearch.requestFocus();
                AppUtils.openKeyboardFromDialog(mParentActivity);
                AppUtils.showKeyboard(getContext());
            }
        });

    }

    /**
     * Each call registers one more TextWatcher on mTxtSearch; initWidget calls this once.
     */
    public void searchSong() {
        mTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The banner is hidden on any edit. filterAudios shows it again only when the
                // query becomes empty.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The close icon shows while the field has text and the search icon shows while it
                // is empty. For example, typing "a" shows close; deleting it shows search again.
                mImgClose.setVisibility(View.VISIBLE);
                mImgSearch.setVisibility(View.GONE);
                if (mTxtSearch.getText().toString().equals("")) {
                    mImgClose.setVisibility(View.GONE);
                    mImgSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Playback is paused before the rows are rebuilt, so no item keeps playing while
                // the list changes under it.
                mAudioAdapter.onClickedPause();
                // The query is trimmed, so a field holding only spaces counts as empty and shows
                // every song.
                final String query = s.toString().trim();
                filterAudios(query);
            }
        };
        mTxtSearch.addTextChangedListener(mTextChangedListener);
    }

    /**
     * When nothing has focus, a new View is created so that getWindowToken can be called without a
     * null check.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the progress dialog, clears mAllAudio and refills it on a BackgroundTask, then in
     * onPostExecute sorts and shows the result, closes the dialog and stores folder.
     */
    public void getAudios(final String folder, boolean isMy) {
        showProgressDialog();
        BackgroundTask backgroundProcessor = new BackgroundTask(mParentActivity) {
            @Override
            public void doInBackground() {
                if (mAllAudio != null && mAllAudio.size() > 0)
                    mAllAudio.clear();
                // With a null path the query has no DATA filter, and total_song_hidden is not
                // incremented.
                getAudioFiles(null);
            }

            @Override
            public void onPostExecute() {
                updateAdapter(mAllAudio);
                dismissProgressDialog();
                mFolder = folder;
            }
        };
        backgroundProcessor.execute();
    }

    /**
     * Clears the rows and sorts the given list in place with StuNameComparator, so passing
     * mAllAudio reorders the master list too. It then copies the list into mFilteredAudio,
     * refreshes the adapter and toggles the empty label.
     */
    private void updateAdapter(ArrayList<MediaObj> arrayList) {//Set Up List Adapter
        mFilteredAudio.clear();
        if (arrayList != null) {
            if (arrayList.size() > 1) {
                try {
                    // An exception during sorting is printed and ignored, and the list is copied
                    // in whatever order it was left.
                    Collections.sort(arrayList, StuNameComparator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mFilteredAudio.addAll(arrayList);
        }
        mAudioAdapter.notifyDataSetChanged();

        AdManager adManager = AdManager.getInstance(mParentActivity);
        // The banner is requested and its visibility evaluated only when at least one song exists.
        // With an empty list, adView keeps its current state.
        if (mFilteredAudio.size() > 0) {
            adManager.showBanner(9, adView, 0);
            isShowBannerView();
        }
        if (mFilteredAudio.size() > 0) {
            if (mLblNoSong != null) mLblNoSong.setVisibility(View.GONE);
        } else {
            if (mLblNoSong != null) mLblNoSong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sorts by upper-cased title after convertVietnameseToASCII. When exactly one of the two
     * titles is flagged by AppUtils.startWithNumber, the flagged title sorts after the other, so
     * "1ABC" sorts after "BCD". Two titles of the same kind compare in plain order.
     */
    private final Comparator<MediaObj> StuNameComparator = (stu1, stu2) -> {
        // A null title throws here, outside the inner try blocks, and the exception reaches the
        // catch around Collections.sort in updateAdapter.
        String audioName1 = stu1.getTITLE().toUpperCase();
        String audioName2 = stu2.getTITLE().toUpperCase();
        audioName1 = StringUtil.convertVietnameseToASCII(audioName1);
        audioName2 = StringUtil.convertVietnameseToASCII(audioName2);
        boolean ok1 = AppUtils.startWithNumber(audioName1);
        boolean ok2 = AppUtils.startWithNumber(audioName2);

        if ((ok1 && !ok2) || (!ok1 && ok2)) {//1 chuoi bat dau bang so
            try {
                return ok1 ? 1 : -1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // When both titles are flagged, they still compare character by character. For
                // example, "10 SONG" sorts before "2 SONG" because '1' comes before '2'.
                return (audioName1.compareTo(audioName2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached only if a return inside the try blocks throws.
        return 0;
    };

    /**
     * Hides the banner when the configured list-banner id equals "nothing" ignoring case, when ads
     * are turned off, or when there is no network. In every other case the banner is shown.
     */
    private void isShowBannerView() {
        AdManager adManager = AdManager.getInstance(mParentActivity);
        if (adManager.getID_BANNER_LIST_FILE_CUT().equalsIgnoreCase("nothing") ||
                !adManager.getAdsVisibility() || !AppUtils.isNetworkAvailable(mParentActivity)) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
        }
    }

    private void showProgressDialog() {
        // A new non-cancelable dialog is built on each call and replaces the previous reference.
        // It stays open until dismissProgressDialog closes it.
        mProgressDialog = new Dialog(mParentActivity);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mProgressDialog.getWindow() != null)
            mProgressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_load_file_audio, null);
        final LottieAnimationView mProgressLoadFile = dialogView.findViewById(R.id.progress_loading);
        // The loading animation loops until the dialog is dismissed.
        mProgressLoadFile.setRepeatCount(LottieDrawable.INFINITE);

        mProgressDialog.setContentView(dialogView);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        try {
            // Dismissal is skipped once the activity is destroyed, and any exception is ignored.
            // Either way the reference is cleared in finally.
            if (!mParentActivity.isDestroyed()) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        } catch (Exception e) {
        } finally {
            mProgressDialog = null;
        }
    }

    @Override
    public void onClickedItem(int position) {
        clickPlayPosition = position;
    }

    @Override
    public void onDeleteItem(final int position) {
        // The path is read now, while position still indexes mFilteredAudio. onDelete later uses
        // this path to find the matching entry in mAllAudio.
        final String pathFile = mFilteredAudio.get(position).getDATA();
        AppUtils.confirmDelete(getActivity(), mFilteredAudio.get(position).getTITLE(), mFilteredAudio, position, mAudioAdapter,
                new AppUtils.AudioListener() {
                    @Override
                    public void onDelete() {
                        // Matches by path ignoring case and removes only the first match. The
                        // break ends the loop right after the removal.
                        for (MediaObj mediaObj : mAllAudio) {
                            if (mediaObj.getDATA().equalsIgnoreCase(pathFile)) {
                                mAllAudio.remove(mediaObj);
                                break;
                            }
                        }
                        // Checks mFilteredAudio, the list handed to confirmDelete, and shows the
                        // empty label when it holds no rows.
                        if (mFilteredAudio.size() == 0) {
                            mLblNoSong.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onPauseAudio() {
        // Clears the playing flag on every loaded song, including songs the current search hides.
        if (mAllAudio.size() == 0)
            return;
        for (int i = 0; i < mAllAudio.size(); i++) {
            MediaObj mediaObj = mAllAudio.get(i);
            if (mediaObj.isPlayingView()) {
                mediaObj.setPlayingView(false);
            }
        }
    }

    @Override
    public void onRenaming(int position) {

    }

    /**
     * Looks only at the direct children of folder f, not subfolders. Each audio file whose name
     * ends in one of the listed extensions is read with MediaMetadataRetriever and added to
     * mAllAudio when it passes the folder-name, title and duration checks.
     */
    private void loadSongHidden(String f) {
        Log.e("xxxxxxx", "loadSongHidden: " + f);
        File file = new File(f);

        File[] listFile = file.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (File value : listFile) {
                if (value.exists() && (value.getAbsolutePath().endsWith(".wav") || value.getAbsolutePath().endsWith(".aac")
                        || value.getAbsolutePath().endsWith(".mp3") || value.getAbsolutePath().endsWith(".m4a")
                        || value.getAbsolutePath().endsWith(".amr") || value.getAbsolutePath().endsWith(".flac")
                        || value.getAbsolutePath().endsWith(".ogg"))) {//music

                    String nameFolder;
                    String title = "", duration = null, sizefile = "";

                    // The folder name is the last segment of the parent path. For example, a
                    // parent of "/storage/emulated/0/Music/.hidden" gives ".hidden", and
                    // "/storage/emulated/0" gives "0", which the check below rejects.
                    String newPath = String.valueOf(value.getParentFile());
                    int x = newPath.lastIndexOf("/");
                    nameFolder = String.valueOf(value.getParentFile()).substring(x + 1);

                    try {
                        // The size is the byte length written as a decimal string.
                        sizefile = value.length() + "";

                        // The retriever is released in the inner finally even when setDataSource
                        // throws. The outer catch then swallows the error, leaving title as "" and
                        // duration as null.
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(value.getPath());
                            title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                            duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        } finally {
                            try {
                                mediaMetadataRetriever.release();
                            } catch (Exception ignored) {
                            }
                        }
                    } catch (Exception ignored) {
                    } finally {
                        // Only a null metadata title falls back to the file name. If reading
                        // failed, title is still "", so the check below skips the file.
                        if (title == null) {
                            title = value.getName();
                        }
                        // files of 2000 ms or shorter are skipped; an unreadable duration counts as valid
                        boolean isDurationValid;
                        try {
                            // For example, "2000" gives false and the file is skipped, while
                            // "2001" gives true.
                            isDurationValid = Integer.parseInt(duration) > 2000;
                        } catch (Exception e) {
                            isDurationValid = true;
                        }
                        // Songs in folders named "0", ".sound", "voice" or ".recycler" are left
                        // out.
                        if (!title.equals("") && !nameFolder.equals("0") && !nameFolder.equals(".sound") && !nameFolder.equals("voice") && !nameFolder.equals(".recycler") && isDurationValid) {
                            mScannedPaths.add(value.getPath());
                            MediaObj mediaObj = new MediaObj(nameFolder, value.getPath(), title, duration, value.toURI(), sizefile);
                            mediaObj.setEditable(false);
                            // A path not yet in AppUtils' scanned set is marked as just scanned
                            // and then recorded, so the next scan does not mark it again.
                            if (!AppUtils.getScannedFiles(requireContext()).contains(mediaObj.getDATA())) {
                                mediaObj.setJustScanned(true);
                                AppUtils.setNewScannedFile(requireContext(), mediaObj.getDATA());
                            }
                            // Duplicates are detected through MediaObj.equals. The hidden-song
                            // counter rises only for entries that were actually added.
                            if (!mAllAudio.contains(mediaObj)) {
                                mAllAudio.add(mediaObj);
                                total_song_hidden++;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Walks the tree under f depth first and records each folder that directly holds at least one
     * file with a listed extension, together with whether that folder contains a .nomedia file.
     */
    private void loadFolderHidden(final String f) {
        final List<String> mediaExtensions = new ArrayList<>();
        mediaExtensions.add(".wav");
        mediaExtensions.add(".aac");
        mediaExtensions.add(".mp3");
        mediaExtensions.add(".m4a");
        mediaExtensions.add(".amr");
        mediaExtensions.add(".flac");
        mediaExtensions.add(".ogg");

        File file = new File(f);
        if (file.isDirectory()) {
            File[] fileArrays = file.listFiles();
            if (fileArrays != null && fileArrays.length > 0) {
                // Keeps the .nomedia File object while consecutive files share a parent; exists()
                // is still checked for each matching file.
                File tempFilePath = null;
                for (File value : fileArrays) {
                    if (value.isDirectory()) {
                        // Each recursive call also saves the folder list when it finishes, so the
                        // stored list grows during the walk and the outermost call saves the
                        // complete list.
                        loadFolderHidden(value.getAbsolutePath());
                    } else {
                        final String filename = value.getName();
                        if (filename.contains(".")) {
                            // The extension runs from the last dot and is lower-cased before the
                            // lookup. For example, "take.Final.MP3" gives ".MP3", then ".mp3",
                            // which matches.
                            final String fileExtension = filename.substring(filename.lastIndexOf("."));
                            if (mediaExtensions.contains(fileExtension.toLowerCase())) {
                                final String tempPathFile = value.getParent() + "/.nomedia";
                                //cache
                                if (tempFilePath == null || !tempFilePath.getAbsolutePath().equals(tempPathFile)) {
                                    tempFilePath = new File(tempPathFile);
                                }
                                boolean isNoMediaFolder = tempFilePath.exists();

                                String tempParentPath = value.getParent();
                                FolderModel folderModel = new FolderModel();
                                folderModel.setPath(tempParentPath);
                                folderModel.setNoMediaFolder(isNoMediaFolder);

                                if (!mHiddenFolders.contains(folderModel)) {
                                    mHiddenFolders.add(folderModel);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Saved even when f is not a directory, in which case the current list is stored
        // unchanged.
        AppUtils.setHiddenFolders(mParentActivity, mHiddenFolders);
    }

    /**
     * Queries external MediaStore audio of at least 2000 ms. When path is given, the query also
     * restricts DATA to that prefix. A row is kept only if its extension is whitelisted, its path
     * is not in AppUtils.getMyFiles, and the file exists on disk.
     */
    public void getAudioFiles(String path) {
        String[] projection = new String[]{
                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns._ID,
                MediaStore.Audio.AudioColumns.TITLE,
                MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                MediaStore.Audio.AudioColumns.DURATION,
                MediaStore.Audio.AudioColumns.SIZE,
                MediaStore.Audio.AudioColumns.ARTIST
        };
        String selection = MediaStore.Audio.Media.DURATION + " >= ?";

        // Two seconds converted to milliseconds gives "2000". Because this bound is inclusive, a
        // 2000 ms file passes here, while loadSongHidden requires more than 2000 ms.
        String[] selectionArgs = {String.valueOf(TimeUnit.MILLISECONDS.convert(2, TimeUnit.SECONDS))};
        if (path != null && !path.isEmpty()) {
            // LIKE with a trailing % matches every DATA value that starts with path, including
            // files in deeper subfolders.
            selectionArgs = new String[]{String.valueOf(TimeUnit.MILLISECONDS.convert(2, TimeUnit.SECONDS)), path + "%"};
            selection = MediaStore.Audio.Media.DURATION + " >= ? AND " + MediaStore.Audio.Media.DATA + " like ?";
        }
        // No sort order is requested; updateAdapter orders the songs later with StuNameComparator.
        String sortOrder = null;

        Cursor cursor = mParentActivity.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
        );

        try {
            if (cursor != null) {
                // getColumnIndexOrThrow throws if a column is missing. The catch below then prints
                // the error and the cursor is still closed in finally.
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                int displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                int artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);

                ArrayList<String> myFiles = AppUtils.getMyFiles(requireContext());
                ArrayList<String> whitelist = AdManager.getInstance(getContext()).getExtWhiteList();

                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    String artist = cursor.getString(artistColumn);
                    String displayName = cursor.getString(displayNameColumn);
                    int duration = cursor.getInt(durationColumn);
                    int size = cursor.getInt(sizeColumn);
                    String data = cursor.getString(dataColumn);

                    // an empty whitelist accepts every extension
                    boolean isWhitelisted = whitelist.size() == 0;
                    if (!isWhitelisted && displayName.contains(".")) {
                        // The extension is taken without its dot and lower-cased. For example,
                        // "Track.MP3" gives "mp3", so whitelist entries are matched in that form.
                        final String fileExtension = displayName.substring(displayName.lastIndexOf(".") + 1);
                        isWhitelisted = whitelist.contains(fileExtension.toLowerCase());
                    }

                    if (isWhitelisted && !myFiles.contains(data) && new File(data).exists()) {
                        mScannedPaths.add(data);
                        Uri external = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        // The content URI is the external audio URI with the row id appended.
                        Uri contentUri = ContentUris.withAppendedId(external, id);
                        MediaObj mediaObj = new MediaObj();
                        mediaObj.setID(String.valueOf(id));
                        mediaObj.setDURATION(String.valueOf(duration));
                        mediaObj.setDATA(data);
                        mediaObj.setTITLE(cursor.getString(titleColumn));
                        mediaObj.setArtist(artist);
                        mediaObj.setFileName(displayName);
                        mediaObj.setINTERNAL_CONTENT_URI(contentUri.toString());
                        mediaObj.setSIZE(String.valueOf(size));
                        mediaObj.setEditable(false);

                        // The counter rises only when a path was given, which is the case when the
                        // hidden-folder scan calls this method.
                        if (!mAllAudio.contains(mediaObj)) {
                            mAllAudio.add(mediaObj);
                            if (path != null)
                                total_song_hidden++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Walks all of external storage on a background task 1000 ms after showing the loading dialog,
     * then loads songs from the folders found on that task. total_song_hidden is reset
     * only when folders were found.
     */
    public void getLoadFileHidden() {
        showLoadingDialog();
        // The folder list is cleared before the delayed task runs, so the scan starts from an
        // empty list.
        mHiddenFolders.clear();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                {
                    BackgroundTask backgroundProcessor = new BackgroundTask(mParentActivity) {
                        @Override
                        public void doInBackground() {
                            //NoMedia folder
                            loadFolderHidden(Environment.getExternalStorageDirectory().toString());
                            // The counter is reset only when folders were found. With none,
                            // onPostExecute returns early and never reads it.
                            if (mHiddenFolders.size() > 0) {
                                total_song_hidden = 0;
                            }
                            for (FolderModel folderModel : mHiddenFolders) {
                                // Folders holding .nomedia are read file by file with
                                // loadSongHidden. The others are queried through MediaStore with
                                // their path as the DATA prefix.
                                if (folderModel.isNoMediaFolder()) {
                                    loadSongHidden(folderModel.getPath());
                                } else {
                                    getAudioFiles(folderModel.getPath());
                                }
                            }
                        }

                        @Override
                        public void onPostExecute() {
                            dismissLoadingDialog();
                            if (mHiddenFolders.size() == 0) {
                                processAfterScanning();
                                return;
                            }
                            // Re-applies the current search text to the enlarged mAllAudio. New
                            // songs are appended and not re-sorted here.
                            filterAudios(mTxtSearch.getText().toString());
                            if (total_song_hidden > 0) {
                                // The count is placed into the title_load_file_success string as
                                // text.
                                String message = String.format(getString(R.string.title_load_file_success), String.valueOf(total_song_hidden));
                                Notification(message);
                            } else {
                                processAfterScanning();
                            }
                        }
                    };
                    backgroundProcessor.execute();
                }

            }
        }, 1000);
    }

    private void processAfterScanning() {
    }

    /**
     * Shows a non-cancelable dialog with the given text and dismisses it after 3000 ms through a
     * Handler bound to the calling thread's looper.
     */
    private void Notification(String content) {
        final Dialog mDialogSuccess = new Dialog(mParentActivity);
        mDialogSuccess.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mDialogSuccess.getWindow() != null)
            mDialogSuccess.getWindow().setBackgroundDrawableResource(R.color.transparent);

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.layout_load_file_hidden_success, null);
        TextView txtMessage = view.findViewById(R.id.label_loading);
        txtMessage.setText(content);
        mDialogSuccess.setContentView(view);
        mDialogSuccess.setCancelable(false);
        mDialogSuccess.show();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mDialogSuccess.dismiss();
            }
        }, 3000);
    }

    private void showLoadingDialog() {
        // The loading dialog is built once and reused on later calls.
        if (mDialogLoading == null) {
            mDialogLoading = new Dialog(mParentActivity);
            mDialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (mDialogLoading.getWindow() != null)
                mDialogLoading.getWindow().setBackgroundDrawableResource(R.color.transparent);

            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.layout_progress_loading, null);
            TextView mLblCodecName = dialogView.findViewById(R.id.label_loading);
            mLblCodecName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mLblCodecName.setText(R.string.title_loadding);
            mDialogLoading.setContentView(dialogView);
            mDialogLoading.setCancelable(false);

        }

        // show is skipped while the dialog is already visible, so repeated scans do not stack it.
        if(mDialogLoading!=null && !mDialogLoading.isShowing()){
            mDialogLoading.show();
        }
    }

    /**
     * Unlike dismissProgressDialog, this keeps the instance so showLoadingDialog can reuse it.
     */
    private void dismissLoadingDialog() {
        if (mDialogLoading != null) {
            if(mDialogLoading.isShowing()){
                mDialogLoading.dismiss();
            }
        }
    }

    public void hideKeyboard() {
        // Acts only when the adapter reports the keyboard as showing, and then resets that flag.
        if (mAudioAdapter != null && mAudioAdapter.isKeyboardShowing()) {
            AppUtils.closeKeyboardFromDialog(mParentActivity);
            mAudioAdapter.setIsKeyboardShowing(false);
        }
    }

    public void deleteAllText(Activity activity) {
        // Clearing the text fires the search watcher, which pauses playback and restores the full
        // list. The keyboard is then closed only if the input method is accepting text.
        mTxtSearch.setText("");
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            AppUtils.closeKeyboardFromDialog(activity);
        }
    }

    public boolean isEmptyText() {
        // The text is not trimmed here, so "  " counts as non-empty, even though the search filter
        // treats it as empty.
        return mTxtSearch.getText().toString().equals("");
    }

    public Uri getUri() {
        // Returns the adapter's URI, or null before initWidget has created the adapter.
        if (mAudioAdapter != null) {
            return mAudioAdapter.getUri();
        }
        return null;
    }
}
