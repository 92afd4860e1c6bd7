/*
 * Caches the single image view of a photo cell. The owner adapter's click handler decides whether
 * taps on that image get a listener.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final MultiTypeAdapter owner;

    public PhotoViewHolder(MultiTypeAdapter multiTypeAdapter, View view) {
        super(view);
        this.owner = multiTypeAdapter;
        this.imageView = (ImageView) view.findViewById(R.id.img_photo);
    }
}
