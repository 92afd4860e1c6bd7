/*
 * Shows a list of SampleAvatarModel entries in a RecyclerView, each with its image, its name and a
 * selection mark. Tapping an avatar image hands that model to ItemListener. The adapter never
 * changes which model is selected. The owner updates the models in the shared list and refreshes
 * the adapter to move the mark.
 */
package com.wellatra.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.SampleAvatarModel;

import java.util.List;

/**
 * Avatar choosing adapter
 */
public class AvatarChoosingAdapter extends RecyclerView.Adapter<AvatarChoosingAdapter.ViewHolder> {

    private List<SampleAvatarModel> arrAvt;
    private ItemListener listener;

    public interface ItemListener {
        void onItemClickedListener(SampleAvatarModel model);
    }

    public AvatarChoosingAdapter(List<SampleAvatarModel> arrPhoto, ItemListener listener) {
        this.arrAvt = arrPhoto;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar_choosing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Skips binding when the list is empty; otherwise position indexes arrAvt directly.
        if (getItemCount() > 0) {
            holder.bind(arrAvt.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return arrAvt.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgAvt;
        private ImageView imgSelected;
        private TextView lblName;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAvt = itemView.findViewById(R.id.img_avatar);
            imgSelected = itemView.findViewById(R.id.img_selected);
            lblName = itemView.findViewById(R.id.lbl_name);
        }

        public void bind(final SampleAvatarModel model) {
            if (model == null) {
                return;
            }

            imgAvt.setImageResource(model.getAvtRes());
            // GONE rather than INVISIBLE, so a recycled holder drops a mark left from an earlier
            // selected item.
            if (model.isSelected()) {
                imgSelected.setVisibility(View.VISIBLE);
            } else {
                imgSelected.setVisibility(View.GONE);
            }
            lblName.setText(model.getName());

            if (listener != null) {
                // Only the avatar image is clickable, not the whole row. The lambda captures this
                // bind's model, so a recycled holder reports the item it now shows.
                imgAvt.setOnClickListener(view -> listener.onItemClickedListener(model));
            }
        }
    }
}
