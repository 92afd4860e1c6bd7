/*
 * Builds a list of folders holding audio files from MediaStore, plus a leading entry for all
 * audio, and routes taps either to the host or to a per-folder screen. The view is inflated once
 * in onAttach and returned from onCreateView. getFolders fills it after onViewCreated by counting
 * qualifying tracks per directory and installing a fresh adapter. The host must be a
 * SelectActivity that implements IFolderListener. GetPath lets other code swap in a new list,
 * applied only when its size differs from the current one.
 */
package com.wellatra.android.fragment;

import android.content.Context;
import android.content.Intent;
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

import com.wellatra.android.R;
import com.wellatra.android.adapter.FolderSongAdapter;
import com.wellatra.android.ads.AdManager;
import com.wellatra.android.object.FileSong;
import com.wellatra.android.view.PlaylistsByFolderActivity;
import com.wellatra.android.view.SelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FolderSongFragment extends Fragment{
	/**
	 * Absolute path of the primary external storage directory, read once when the class loads.
	 */
	public static String PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	private View view = null;
	private SelectActivity activity;
	private ArrayList<FileSong> mFolderList = new ArrayList<>();
	private RecyclerView mRecyclerView;
	private FolderSongAdapter adapter;
	private IFolderListener mFolderListener;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Both casts throw ClassCastException unless the host is a SelectActivity implementing
		// IFolderListener.
		this.activity = (SelectActivity) activity;
		mFolderListener = (IFolderListener) activity;
        // The view is inflated here without a parent so onCreateView can return this same
        // instance; the recycler view reference is taken now and set up later by getFolders.
        view = LayoutInflater.from(activity).inflate(R.layout.show_folder, null);
		mRecyclerView = view.findViewById(R.id.listview_item);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs the MediaStore query synchronously each time the view is created.
		getFolders();
	}

	public interface IFolderListener{
        void onFolderSelected(String path);
    }

    /**
     * Counts entries directly in path whose names end with one of the listed audio extensions. The
     * match is case sensitive and subfolders are not searched. A non-directory or unreadable path
     * gives 0.
     */
    private int loadFile(String path) {
        int count = 0;
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File temp : files) {
                    if (temp.getAbsolutePath().endsWith(".wav")
                            || temp.getAbsolutePath().endsWith(".aac")
                            || temp.getAbsolutePath().endsWith(".mp3")
                            || temp.getAbsolutePath().endsWith(".m4a")
                            || temp.getAbsolutePath().endsWith(".amr")
                            || temp.getAbsolutePath().endsWith(".flac")
							|| temp.getAbsolutePath().endsWith(".ogg")) {
                        count++;
                    }
                }
            }
        }
        return count;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

    /**
     * Replaces the list only when the new one has a different size, so a same-size list with other
     * contents is ignored: going from 5 folders to another 5 changes nothing. The no_folder view
     * is shown only for an empty list, and any error while toggling it is ignored.
     */
    public void GetPath(ArrayList<FileSong> mFiles) {
        if (mFiles.size() > mFolderList.size()) {
            mFolderList.clear();
            mFolderList.addAll(mFiles);
            notifyAdapter();
			try {
				if (mFolderList.size() > 0) view.findViewById(R.id.no_folder).setVisibility(View.GONE);
				else view.findViewById(R.id.no_folder).setVisibility(View.VISIBLE);
			} catch (Exception ignored) {

			}
        } else if (mFiles.size() < mFolderList.size()) {
            mFolderList.clear();
            mFolderList.addAll(mFiles);
            notifyAdapter();
			try {
				if (mFolderList.size() > 0) view.findViewById(R.id.no_folder).setVisibility(View.GONE);
				else view.findViewById(R.id.no_folder).setVisibility(View.VISIBLE);
			} catch (Exception ignored) {

			}
        }
    }

    /**
     * Posts the refresh to the UI thread; before getFolders has built an adapter there is nothing
     * to refresh.
     */
    private void notifyAdapter(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

	private void getFolders() {
		String[] projection = {
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DISPLAY_NAME,
		};

		// Skips clips shorter than two seconds; the argument is 2 seconds converted to 2000
		// milliseconds.
		String selection = MediaStore.Audio.Media.DURATION + " >= ?";
		String[] selectionArgs = {
				String.valueOf(TimeUnit.MILLISECONDS.convert(2, TimeUnit.SECONDS))
		};

		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,	projection, selection, selectionArgs, null);
		if (cursor == null) {
			return;
		}
		try {
			int cursorFileName = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME);
			int cursorFile = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA);

			Map<String, Integer> buckets = new HashMap<>();

			ArrayList<String> extWhiteList = AdManager.getInstance(getContext()).getExtWhiteList();
			while (cursor.moveToNext()) {
				String fileName = cursor.getString(cursorFileName);
				// An empty whitelist lets every file through. Otherwise the lower-cased text after
				// the last dot must be listed, so 'Track.MP3' passes as 'mp3' when 'mp3' is
				// listed. Names without a dot are rejected.
				boolean canAdd = extWhiteList.size() == 0;

				if (!canAdd && fileName.contains(".")) {
					canAdd = extWhiteList.contains(fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase());
				}

				if (canAdd) {
					String bucketName = cursor.getString(cursorFile);
					// Groups by directory: '/storage/emulated/0/Music/a.mp3' is counted under
					// '/storage/emulated/0/Music'.
					String id = bucketName.substring(0, bucketName.lastIndexOf("/"));

					if (buckets.containsKey(id)) {
						int count = buckets.get(id) + 1;
						buckets.put(id, count);
					} else {
						buckets.put(id, 1);
					}
				}
			}

			mFolderList.clear();
			int tempCount = 0;
			// HashMap iteration order is unspecified, so the folder order after the leading entry
			// is not fixed; every key has a count of at least 1.
			for (String key : buckets.keySet()) {
				String fullPath = key;
				// Display name is the last path segment, for example 'Music'.
				String name = fullPath.substring(fullPath.lastIndexOf("/") + 1);
				int count = buckets.get(fullPath) != null ? buckets.get(fullPath) : 0;
				if (count > 0) {
					FileSong model = new FileSong(fullPath, name, null, count);
					mFolderList.add(model);

					tempCount += count;
				}
			}

			// The all-audio entry has an empty path and a count summed over every folder above.
			mFolderList.add(0, new FileSong("", getString(R.string.all), null, tempCount));

			// A new adapter is built on each call, so notifyAdapter only refreshes the adapter
			// from the latest query.
			adapter = new FolderSongAdapter(getActivity(), mFolderList, false, folder -> {
				if (mFolderListener != null) {
					// An empty path means the all-audio entry, which goes to the host. A real
					// folder opens PlaylistsByFolderActivity with name and path extras and request
					// code 1, started from the host activity so its result arrives there.
					if (folder.getPath() == null || folder.getPath().isEmpty()) {
						mFolderListener.onFolderSelected(folder.getPath());
					} else {
						Intent intent = new Intent(activity, PlaylistsByFolderActivity.class);
						intent.putExtra("name", folder.getName());
						intent.putExtra("path", folder.getPath());
						activity.startActivityForResult(intent, 1);
					}
				}
			});

			mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
			mRecyclerView.setHasFixedSize(true);
			mRecyclerView.setAdapter(adapter);
		}catch (Exception e){
			// Failures are printed; the cursor is closed in finally either way.
			e.printStackTrace();
		} finally {
			cursor.close();
		}
	}
}
