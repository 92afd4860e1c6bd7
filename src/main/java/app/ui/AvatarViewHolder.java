/*
 * Holds the avatar image, selection mark and name label of one avatar row, looked up by id once
 * when the row is created so that binding does not search the view tree again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatarImage;
    public final ImageView selectedImage;
    public final TextView nameLabel;
    /**
     * The adapter that created this holder; binding reads its click handler through this
     * reference.
     */
    public final MultiTypeAdapter owner;

    public AvatarViewHolder(MultiTypeAdapter multiTypeAdapter, View view) {
        super(view);
        this.owner = multiTypeAdapter;
        this.avatarImage = (ImageView) view.findViewById(R.id.img_avatar);
        this.selectedImage = (ImageView) view.findViewById(R.id.img_selected);
        this.nameLabel = (TextView) view.findViewById(R.id.lbl_name);
    }
}
