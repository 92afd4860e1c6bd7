/*
 * Shows the device's images from MediaStore in a three-column grid, newest first, optionally
 * limited to files directly inside one folder path passed through newInstance. The host context
 * must implement GalleryListener, which receives each clicked MediaModel. onCreateView builds the
 * grid, reuses any existing list and adapter, and calls getAllPhotos to refill the list. On
 * Android Q and later each MediaModel holds a content URI built from the image ID; on older
 * versions it holds the file path from the DATA column.
 */
package com.wellatra.android.fragment;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.adapter.GalleryAdapter;
import com.wellatra.android.object.MediaModel;

import java.util.ArrayList;

public class GalleryFragment extends Fragment {
    private static final String ARG_FOLDER = "folder";

    private RecyclerView mRclPhoto;
    private GalleryAdapter mGalleryAdapter;
    private ArrayList<MediaModel> mArrPhoto;
    private GalleryListener mListener;
    private String mFolder;

    public interface GalleryListener{
        void onPhotoClicked(MediaModel photo);
    }

    /**
     * The folder is kept in the arguments Bundle, so it is restored when the system recreates the
     * fragment; a null or empty folder means all images.
     */
    public static GalleryFragment newInstance(final String folder) {
        final GalleryFragment fragment = new GalleryFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_FOLDER, folder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement GalleryListener.
        mListener = (GalleryListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFolder = getArguments().getString(ARG_FOLDER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        initWidget(rootView);
        return rootView;
    }

    private void initWidget(View rootView) {
        mRclPhoto = rootView.findViewById(R.id.rcl_photo);
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRclPhoto.setLayoutManager(layoutManager);
        mRclPhoto.setHasFixedSize(true);
        // These fields outlive the view, so when the view is recreated the same list and adapter
        // are reused and only refilled.
        if (mArrPhoto == null) {
            mArrPhoto = new ArrayList<>();
        }
        if (mGalleryAdapter == null) {
            mGalleryAdapter = new GalleryAdapter(mArrPhoto, media -> {
                if (mListener != null) {
                    mListener.onPhotoClicked(media);
                }
            });
        }
        mRclPhoto.setAdapter(mGalleryAdapter);

        getAllPhotos(mFolder);
    }

    /**
     * Public, but it needs the list and adapter from initWidget and an attached activity; if
     * called earlier, mArrPhoto or mGalleryAdapter is still null. The query runs on the calling
     * thread.
     */
    public void getAllPhotos(String folder) {
        if (mArrPhoto != null && mArrPhoto.size() > 0) {
            mArrPhoto.clear();
        }
        MediaModel media;
        Cursor cursor = null;
        String[] filterArgs = null;
        String filter = null;
        // A null or empty folder means no filter, so all images are returned. Otherwise only the
        // images directly inside it: "/sdcard/DCIM" matches neither subfolders nor "/sdcard/DCIM2".
        if (folder != null && !folder.isEmpty()) {
            // The first pattern keeps paths under the folder, and the second drops any path with a
            // further slash. With /sdcard/DCIM, /sdcard/DCIM/a.jpg matches only the first pattern
            // and is kept, while /sdcard/DCIM/x/b.jpg matches both and is dropped. A % or _ in the
            // folder name itself also acts as a LIKE wildcard.
            filterArgs = new String[]{ folder + "/%", folder + "/%/%"};
            filter = MediaStore.Images.ImageColumns.DATA + " like ? AND " + MediaStore.Images.ImageColumns.DATA + " not like ?";
        }
        String[] columns;
        /*nếu thiết bị chạy android 29+ thì chỉ cần column ID - tối ưu tốc độ query*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            columns = new String[]{MediaStore.Images.ImageColumns._ID};
            // The selection can still test DATA although only _ID is projected, and DATE_ADDED
            // DESC puts the newest images first.
            cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, filter, filterArgs, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cursor != null) {
                final int columnID = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
                if (cursor.moveToFirst()) {
                    do {
                        final long id = cursor.getLong(columnID);
                        // Example: ID 42 becomes EXTERNAL_CONTENT_URI with /42 appended.
                        media = new MediaModel(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString());
                        mArrPhoto.add(media);
                    } while (cursor.moveToNext());
                }
            }
        } else {
            // A null projection returns every column, DATA included.
            columns = null;
            cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, filter, filterArgs, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cursor != null) {
            /*các version cũ vẫn giữ nguyền*/
                final int columnFilePath = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                if (cursor.moveToFirst()) {
                    do {
                        final String filePath = cursor.getString(columnFilePath);
                        media = new MediaModel(filePath);
                        mArrPhoto.add(media);
                    } while (cursor.moveToNext());
                }
            }
        }
        // Closes the cursor from whichever branch ran; a null cursor leaves the list empty,
        // because it was already cleared.
        if (cursor != null) {
            cursor.close();
        }
        // Redraws the grid from the refilled list, also when no image was found.
        mGalleryAdapter.notifyDataSetChanged();
    }
}
