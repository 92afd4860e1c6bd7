/*
 * Lists the folders that hold images on external storage, plus a leading entry for all images, and
 * forwards the folder the user taps to the host. getFolders walks MediaStore image rows newest
 * first and keeps the first row seen for each parent directory. For each new directory it runs a
 * second query through getImageFileCount to count the images directly inside it. The list and
 * adapter outlive view recreation, and every onCreateView repeats the full query.
 */
package com.wellatra.android.fragment;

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

import com.wellatra.android.R;
import com.wellatra.android.adapter.FolderImgAdapter;
import com.wellatra.android.object.FolderModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderImgFragment extends Fragment {
    private RecyclerView mRclFolder;
    private ArrayList<FolderModel> mArrFolder;
    private FolderImgAdapter mFolderAdapter;

    private IFolderListener mListener;

    public interface IFolderListener {
        void onFolderSelected(FolderModel folder);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement IFolderListener; otherwise the cast throws
        // ClassCastException when the fragment attaches.
        this.mListener = (IFolderListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder, container, false);
        initWidget(view);
        return view;
    }

    private void initWidget(View view) {
        mRclFolder = view.findViewById(R.id.rcl_folder);
        mRclFolder.setLayoutManager(new LinearLayoutManager(getContext()));
        mRclFolder.setHasFixedSize(true);
        // List and adapter are created once and reused when the view is rebuilt, so the adapter
        // keeps pointing at the same list that getFolders clears and refills.
        if (mArrFolder == null) {
            mArrFolder = new ArrayList<>();
        }

        if (mFolderAdapter == null) {
            mFolderAdapter = new FolderImgAdapter(mArrFolder, folder -> {
                if (mListener != null) {
                    mListener.onFolderSelected(folder);
                }
            });
        }

        mRclFolder.setAdapter(mFolderAdapter);

        getFolders();
    }

    private void getFolders() {
        // Clearing first keeps repeated calls from stacking duplicate entries.
        mArrFolder.clear();
        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA};
        // Newest first, so the first row of each folder gives that folder the thumbnail of its
        // newest image, and the very first row gives the all-images thumbnail.
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";

        Cursor cursor = getContext().getContentResolver().query(uriExternal, projection, null, null, sortOrder);
        if (cursor != null) {
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);

            List<String> buckets = new ArrayList<>();
            int totalImagesCount = 0;
            String allImagesThumbUri = null;

            while (cursor.moveToNext()) {
                String bucketId =  cursor.getString(bucketIdColumn);
                String filePath = cursor.getString(dataColumn);
                String thumbUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn)).toString();
                File file = new File(filePath);

                // Folders are keyed by directory path, so each directory is listed once.
                String folderPath = file.getParentFile().getPath();
                // buckets is a list, so each lookup scans every folder seen so far.
                if (!buckets.contains(folderPath)) {
                    buckets.add(folderPath);

                    if (allImagesThumbUri == null) {
                        allImagesThumbUri = thumbUri;
                    }
                    // The count only includes images directly inside this folder.
                    int count = getImageFileCount(folderPath);
                    // Summing the per-folder counts gives the total for the leading entry.
                    totalImagesCount += count;
                    mArrFolder.add(new FolderModel(folderPath, bucketId, thumbUri, count));
                }
            }

            // The all-images entry has an empty path and sits at index 0; with no images its
            // thumbnail is null and its count 0.
            mArrFolder.add(0, new FolderModel("", getString(R.string.all), allImagesThumbUri, totalImagesCount));
            mFolderAdapter.notifyDataSetChanged();
            cursor.close();
        }
    }

    /**
     * Counts images whose parent directory equals path exactly. The LIKE prefix also matches
     * subfolders and siblings sharing the prefix, so rows are filtered by comparing parents. For
     * '/sdcard/DCIM', an 'a.jpg' directly inside counts, while 'Camera/b.jpg' below it and
     * '/sdcard/DCIMX/c.jpg' do not.
     */
    private int getImageFileCount(String path) {
        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media.DATA + " like ?";
        String[] selectionArguments = {path + "%"};
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArguments, null);
        if (cursor != null) {
            try {
                int count = 0;
                while (cursor.moveToNext()) {
                    String data = cursor.getString(0);
                    if (data != null && path.equals(new File(data).getParent())) {
                        count++;
                    }
                }
                return count;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            } finally {
                cursor.close();
            }
        }

        return 0;
    }
}
