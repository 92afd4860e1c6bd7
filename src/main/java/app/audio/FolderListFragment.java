/*
 * Lists the directories that hold images in the media database, newest first, each with a count of
 * the images directly inside it, below an "All" entry carrying the total. The list and adapter are
 * created once and kept when the view is recreated, while each onCreateView call clears and
 * refills the list. The host activity must implement FolderHost, and row clicks go through a
 * ClickCallback built with this fragment.
 */
package app.audio;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MultiTypeAdapter;

import com.wellatra.android.R;

import app.data.FolderItem2;

import app.text.FileNameBuilder;

import app.callback.ClickCallback;

import java.io.File;
import java.util.ArrayList;

public class FolderListFragment extends Fragment {
    public RecyclerView folderList;
    public ArrayList folders;
    public FolderHost listener;
    public MultiTypeAdapter adapter;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host implements FolderHost.
        listener = (FolderHost) context;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int total = 0;
        View inflate = layoutInflater.inflate(R.layout.fragment_folder, viewGroup, false);
        folderList = (RecyclerView) inflate.findViewById(R.id.rcl_folder);
        folderList.setLayoutManager(new LinearLayoutManager(getContext()));
        folderList.setHasFixedSize(true);
        // folders and adapter outlive a destroyed view, so a rebuilt view reuses the same list and
        // adapter.
        if (folders == null) {
            folders = new ArrayList();
        }
        if (adapter == null) {
            adapter = new MultiTypeAdapter(folders, new ClickCallback(13, this), 1);
        }
        folderList.setAdapter(adapter);
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {"_id", "bucket_display_name", "_data"};
        // Sorting by date_added DESC makes each directory's first row its newest image, which
        // becomes that folder's cover. The first row overall becomes the cover of "All".
        Cursor query = getContext().getContentResolver().query(contentUri, projection, null, null, "date_added DESC");
        if (query != null) {
            // Clearing first stops a repeated onCreateView from doubling the entries.
            folders.clear();
            int idColumn = query.getColumnIndexOrThrow("_id");
            int bucketColumn = query.getColumnIndexOrThrow("bucket_display_name");
            int dataColumn = query.getColumnIndexOrThrow("_data");
            ArrayList<String> buckets = new ArrayList<>();
            String coverUri = null;
            while (query.moveToNext()) {
                String bucket = query.getString(bucketColumn);
                String data = query.getString(dataColumn);
                String uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, query.getLong(idColumn)).toString();
                File file = new File(data);
                // Buckets are deduplicated by directory path, so each directory is listed once.
                String path = file.getParentFile().getPath();
                if (!buckets.contains(path)) {
                    buckets.add(path);
                    if (coverUri == null) {
                        coverUri = uri;
                    }
                    // Only images directly inside this directory are counted.
                    Cursor countQuery = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "_data like ? AND _data not like ?", new String[]{FileNameBuilder.build(path, "/%"), FileNameBuilder.build(path, "/%/%")}, null);
                    // For the path /sdcard/DCIM the patterns are /sdcard/DCIM/% and
                    // /sdcard/DCIM/%/%, so /sdcard/DCIM/a.jpg counts and /sdcard/DCIM/Camera/b.jpg
                    // does not. A failed count query leaves count at 0.
                    int count = 0;
                    if (countQuery != null) {
                        try {
                            try {
                                count = countQuery.getCount();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } finally {
                            countQuery.close();
                        }
                    }
                    // The running total adds each directory's count, e.g. counts of 3 and 5 give 8
                    // for the "All" row.
                    int newTotal = count + total;
                    folders.add(new FolderItem2(path, bucket, uri, count));
                    total = newTotal;
                }
            }
            // The "All" row has an empty path and goes in at index 0. It is added even when there
            // are no images, in which case its total is 0 and its cover is null.
            folders.add(0, new FolderItem2("", getString(R.string.all), coverUri, total));
            adapter.notifyDataSetChanged();
            query.close();
        }
        return inflate;
    }
}
