/*
 * Shows a grid or list of photos from MediaModel entries, loading each photo URI through
 * AppUtils.setImage. Tapping a photo passes its model to ItemListener. The adapter reads the
 * shared list on every bind, so the owner must call a notify method after changing it.
 */
package com.wellatra.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaModel;
import com.wellatra.android.utility.AppUtils;

import java.util.List;

/**
 * Gallery adapter
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private List<MediaModel> arrPhoto;
    private ItemListener listener;

    public interface ItemListener {
        void onItemClickedListener(MediaModel model);
    }

    public GalleryAdapter(List<MediaModel> arrPhoto, ItemListener listener) {
        this.arrPhoto = arrPhoto;
        this.listener = listener;
    }

    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GalleryAdapter.ViewHolder holder, int position) {
        if (getItemCount() > 0) {
            // Guard against an empty list; position indexes arrPhoto directly.
            holder.bind(arrPhoto.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return arrPhoto.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.img_photo);
        }

        public void bind(final MediaModel data) {
            if (data == null) {
                return;
            }

            // The same AppUtils helper and flag as the folder adapter, so both screens load
            // thumbnails the same way.
            AppUtils.setImage(itemView.getContext(), imgPhoto, data.getPhotoUri(), false);
            if (listener != null) {
                // Only the image receives clicks, and the lambda captures the model bound in this
                // call.
                imgPhoto.setOnClickListener(view -> listener.onItemClickedListener(data));
            }
        }
    }

}
