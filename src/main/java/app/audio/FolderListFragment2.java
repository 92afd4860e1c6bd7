/*
 * Lists audio folders that hold at least one clip of two seconds or longer, with a leading entry
 * covering all of them. onAttach inflates the view early and binds the host as both SelectActivity
 * and FolderCallback. onCreateView hands back that same view. onViewCreated then queries
 * MediaStore, counts matching files per parent directory and fills the folders list behind a
 * SongAdapter, whose taps go through a ClickCallback built with this fragment.
 */
package app.audio;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.callback.ClickCallback;
import app.model.FolderItem;
import app.ui.SongAdapter;
import com.wellatra.android.R;
import com.wellatra.android.view.SelectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class FolderListFragment2 extends Fragment {
    public FolderCallback callback;
    public SelectActivity activity;

    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public RecyclerView recyclerView;

    public View rootView = null;

    public SongAdapter adapter;
    public final ArrayList folders = new ArrayList<>();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be both a SelectActivity and a FolderCallback, or one of these
        // casts throws a ClassCastException.
        activity = (SelectActivity) context;
        callback = (FolderCallback) context;
        // Inflated without a parent so the same view can be returned from onCreateView; the
        // RecyclerView is looked up here, before any view callback runs.
        rootView = LayoutInflater.from(context).inflate(R.layout.show_folder, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listview_item);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME};
        String selection = MediaStore.Audio.Media.DURATION + " >= ?";
        // TimeUnit turns 2 seconds into 2000, so the query keeps clips whose duration is at least
        // 2000 milliseconds.
        String[] selectionArgs = {String.valueOf(TimeUnit.MILLISECONDS.convert(2, TimeUnit.SECONDS))};
        Cursor cursor = getActivity().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
        );
        if (cursor == null) {
            // With no cursor the list stays as it was and the RecyclerView gets no adapter.
            return;
        }

        try {
            int columnNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
            int columnDataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            HashMap hashMap = new HashMap<>();
            ArrayList<String> extensions = AdManager.getInstance(getContext()).getExtensionWhiteList();
            while (cursor.moveToNext()) {
                String fileName = cursor.getString(columnNameIndex);
                // an empty white list accepts every file
                boolean validate = extensions.size() == 0 ? true : false;
                if (!validate) {
                    if (fileName.contains(".")) {
                        // Text after the last dot is lowercased before lookup, so "Track.MP3"
                        // gives "mp3". When the white list is non-empty, names without a dot stay
                        // rejected, and list entries match only if they are lowercase.
                        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                        validate = extensions.contains(extension.toLowerCase());
                    }
                }
                if (validate) {
                    String path = cursor.getString(columnDataIndex);
                    // Counts go by parent directory: "/storage/emulated/0/Music/a.mp3" adds one to
                    // "/storage/emulated/0/Music", which becomes folder "Music" below.
                    String parentPath = path.substring(0, path.lastIndexOf("/"));
                    if (hashMap.containsKey(parentPath)) {
                        hashMap.put(parentPath, ((Integer) hashMap.get(parentPath)) + 1);
                    } else {
                        hashMap.put(parentPath, 1);
                    }
                }
            }
            // Cleared first so a repeated call rebuilds the list instead of appending to it;
            // HashMap key order decides the order of the folder entries.
            folders.clear();
            int totalSong = 0;
            Iterator parentPathIterator = hashMap.keySet().iterator();
            while (parentPathIterator.hasNext()) {
                String fullPath = (String) parentPathIterator.next();
                String folderName = fullPath.substring(fullPath.lastIndexOf("/") + 1);
                int size = hashMap.get(fullPath) != null ? (Integer) hashMap.get(fullPath) : 0;
                if (size > 0) {
                    folders.add(new FolderItem(fullPath, folderName, size));
                    totalSong = totalSong + size;
                }
            }
            // The combined entry goes to index 0 with an empty path and the sum of every folder
            // count, e.g. folders of 3 and 5 give 8.
            folders.add(0, new FolderItem("", getString(R.string.all), totalSong));
            adapter = new SongAdapter(getActivity(), folders, new ClickCallback(14, this));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
    }
}
