/*
 * Holds the four views of one video list row. They are looked up once when the holder is created,
 * so binding can set them without searching the layout again.
 */
package app.ui.convert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView durationView;
    public final ConstraintLayout itemLayout;
    public final ImageView thumbView;

    public VideoViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.durationView = (TextView) view.findViewById(com.wellatra.android.R.id.row_duration);
        // itemLayout is the view the adapter resizes and attaches the click listener to.
        this.itemLayout = (ConstraintLayout) view.findViewById(com.wellatra.android.R.id.item_video);
        this.thumbView = (ImageView) view.findViewById(com.wellatra.android.R.id.iv_image);
    }
}
