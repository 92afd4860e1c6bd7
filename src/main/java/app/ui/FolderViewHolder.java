/*
 * Caches the thumbnail, name and count views of one folder row, found by id once when the row is
 * inflated.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView nameLabel;
    public final TextView quantityLabel;
    /**
     * The adapter that created this holder; when its click handler is not null, binding puts a
     * click listener on the row.
     */
    public final MultiTypeAdapter owner;

    public FolderViewHolder(MultiTypeAdapter multiTypeAdapter, View view) {
        super(view);
        this.owner = multiTypeAdapter;
        this.thumbnail = (ImageView) view.findViewById(R.id.img_folder);
        this.nameLabel = (TextView) view.findViewById(R.id.lbl_name);
        this.quantityLabel = (TextView) view.findViewById(R.id.lbl_quantity);
    }
}
