/*
 * Shows device images in a three-column grid, newest first, either all of them or only those
 * directly inside one folder. onCreate reads the folder argument; onCreateView builds the grid and
 * then calls loadImages, which fills the images list from MediaStore and notifies the adapter. The
 * list and adapter outlive view recreation, so each reload clears and refills the same list rather
 * than replacing it.
 */
package app.audio;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickCallback;
import app.model.ImageItem;
import app.ui.MultiTypeAdapter;
import gallery.GalleryHost;
import com.wellatra.android.R;

import java.util.ArrayList;

/**
 * Image grid, optionally limited to the "folder" argument. The host context must implement
 * GalleryHost, or the cast in onAttach throws.
 */
public class GalleryFragment extends Fragment {
    public RecyclerView recyclerView;
    public GalleryHost callback;
    public String folder;

    public MultiTypeAdapter adapter;
    public ArrayList images;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        callback = (GalleryHost) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            folder = bundle.getString("folder");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.rcl_photo);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setHasFixedSize(true);

        // Created once per fragment instance; a new view reuses the existing list and adapter, and
        // loadImages relies on both being set here first.
        if (this.images == null) {
            this.images = new ArrayList();
        }

        if (this.adapter == null) {
            this.adapter = new MultiTypeAdapter(this.images, new ClickCallback(15, this), 2);
        }
        this.recyclerView.setAdapter(this.adapter);
        loadImages(this.folder);

        return view;
    }

    /**
     * Replaces the list contents with the matching images and refreshes the grid, using the images
     * list and adapter that onCreateView sets up.
     */
    public final void loadImages(String folder) {
        if (images != null && images.size() > 0) {
            images.clear();
        }
        int columnIndex;
        // An empty folder name is treated like none, so "" lists every image with no selection.
        if (folder == null || folder.isEmpty()) {
            folder = null;
        }
        String selection = null;
        String args[] = null;
        if (folder != null) {
            selection = MediaStore.Images.Media.DATA + " like ? AND " + MediaStore.Images.Media.DATA + " not like ?";
            // Only images directly inside the folder: "/sdcard/DCIM" matches neither subfolders
            // nor siblings such as "/sdcard/DCIM2".
            args = new String[]{folder + "/%", folder + "/%/%"};
        }
        Cursor cursor = null;
        // From API 29 on, items are content URIs built from each row's ID, e.g. ID 42 becomes the
        // images collection URI with "/42" appended; older releases use the file path from the
        // DATA column instead.
        if (Build.VERSION.SDK_INT >= 29) {
            cursor = getActivity().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media._ID
                    },
                    selection,
                    args,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                if (cursor.moveToFirst()) {
                    do {
                        long imageId = cursor.getLong(columnIndex);
                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                        ImageItem imageItem = new ImageItem(uri.toString());
                        images.add(imageItem);
                    } while (cursor.moveToNext());
                }
            }
        } else {
            // A null projection returns all columns; only DATA is read from them.
            cursor = getActivity().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    selection,
                    args,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    do {
                        String string = cursor.getString(columnIndex);
                        ImageItem imageItem = new ImageItem(string);
                        images.add(imageItem);
                    } while (cursor.moveToNext());
                }
            }
        }

        // The cursor is closed whichever branch ran, and the adapter is notified even when no
        // cursor came back, so the grid then shows an empty list.
        if (cursor != null) {
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }
}
