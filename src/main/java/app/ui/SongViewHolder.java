/*
 * Caches a folder row's container, two labels and divider. The container id comes from the
 * Material components R class; the other ids come from the app's own R.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;

public final class SongViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout layout;
    public final TextView nameLabel;
    public final TextView quantityLabel;
    public final View divider;
    /**
     * The adapter that created this holder; binding reads the item list and its size through it.
     */
    public final SongAdapter owner;

    public SongViewHolder(SongAdapter musicAdapter, View view) {
        super(view);
        this.owner = musicAdapter;
        this.layout = (ConstraintLayout) view.findViewById(R.id.layout);
        this.nameLabel = (TextView) view.findViewById(com.wellatra.android.R.id.lbl_name);
        this.quantityLabel = (TextView) view.findViewById(com.wellatra.android.R.id.lbl_quantity);
        this.divider = view.findViewById(com.wellatra.android.R.id.divider);
    }
}
