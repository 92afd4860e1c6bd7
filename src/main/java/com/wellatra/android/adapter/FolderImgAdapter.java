/*
 * Lists FolderModel entries, each showing a preview image, a name and an item count. The
 * RecyclerView creates holders, and onBindViewHolder passes the model at each position to
 * ViewHolder.bind. A tap anywhere on a row sends that folder's model to ItemListener.
 */
package com.wellatra.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.FolderModel;
import com.wellatra.android.utility.AppUtils;

import java.util.List;

/**
 * Folder image adapter
 */
public class FolderImgAdapter extends RecyclerView.Adapter<FolderImgAdapter.ViewHolder> {

    private List<FolderModel> arrFolder;
    private ItemListener listener;

    public interface ItemListener {
        void onItemClickedListener(FolderModel model);
    }

    public FolderImgAdapter(List<FolderModel> arrFolder, ItemListener listener) {
        this.arrFolder = arrFolder;
        this.listener = listener;
    }

    @Override
    public FolderImgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_img, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FolderImgAdapter.ViewHolder holder, int position) {
        if (getItemCount() > 0) {
            // Guard against an empty list; position indexes arrFolder directly.
            holder.bind(arrFolder.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return arrFolder.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgDemo;
        private TextView lblName;
        private TextView lblQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            imgDemo = itemView.findViewById(R.id.img_folder);
            lblName = itemView.findViewById(R.id.lbl_name);
            lblQuantity = itemView.findViewById(R.id.lbl_quantity);
        }

        public void bind(final FolderModel data) {

            if (data == null) {
                return;
            }

            // Loads the folder's demo URI into the preview through the shared AppUtils image
            // helper.
            AppUtils.setImage(itemView.getContext(), imgDemo, data.getDemoUri(), false);
            lblName.setText(data.getName());
            // Converted to a String because setText(int) would treat the count as a string
            // resource ID.
            lblQuantity.setText(String.valueOf(data.getQuantity()));

            if (listener != null) {
                // The click target is the whole row, and the lambda captures the model bound in
                // this call.
                itemView.setOnClickListener(v -> listener.onItemClickedListener(data));
            }
        }
    }
}
