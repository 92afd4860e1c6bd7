/*
 * Holds the views of one merge-list row, found once in the inflated item layout, with the owning
 * adapter so row handlers can reach its items and player. MergingListAdapter fills the labels on
 * each bind; the drag handle, delete and play buttons get their listeners there.
 */
package app.ringtone.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;

public final class MergingItemViewHolder extends RecyclerView.ViewHolder {
    public final MergingListAdapter adapter;
    public final ImageView deleteButton;
    public final TextView artistLabel;
    public final FrameLayout mediaLayout;
    public final TextView metaLabel;
    public final TextView progressLabel;
    public final TextView nameLabel;
    public final TextView durationLabel;
    public final ImageView playButton;
    public final ImageView dragButton;
    public final SeekBar progressBar;
    /**
     * Shows the text after the last dot of the item's name.
     */
    public final TextView formatLabel;

    /**
     * findViewById returns null for an id absent from the layout, leaving that field null; a view
     * of another type throws ClassCastException here.
     */
    public MergingItemViewHolder(MergingListAdapter mergingListAdapter, View view) {
        super(view);
        this.adapter = mergingListAdapter;
        this.playButton = (ImageView) view.findViewById(R.id.img_play);
        this.dragButton = (ImageView) view.findViewById(R.id.img_drag);
        this.nameLabel = (TextView) view.findViewById(R.id.lbl_name);
        this.metaLabel = (TextView) view.findViewById(R.id.lbl_meta);
        this.artistLabel = (TextView) view.findViewById(R.id.lbl_artist_merging);
        this.mediaLayout = (FrameLayout) view.findViewById(R.id.media_item);
        this.durationLabel = (TextView) view.findViewById(R.id.time_duration);
        this.progressLabel = (TextView) view.findViewById(R.id.time_progress);
        this.progressBar = (SeekBar) view.findViewById(R.id.progress_plg);
        this.deleteButton = (ImageView) view.findViewById(R.id.delete);
        this.formatLabel = (TextView) view.findViewById(R.id.format_detected);
    }
}
