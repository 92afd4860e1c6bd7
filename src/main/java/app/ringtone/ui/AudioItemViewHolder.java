/*
 * Holds the views of one audio picker row, found once in the inflated item layout, together with
 * the owning adapter so the row's click listeners can reach its item list, player and selection
 * listener. AudioListAdapter fills these views from a MediaObj on each bind.
 */
package app.ringtone.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;

public final class AudioItemViewHolder extends RecyclerView.ViewHolder {
    public final AudioListAdapter adapter;
    public final RadioButton checkBox;
    public final TextView metaLabel;
    public final ImageView playButton;
    /**
     * Its background switches between the active and plain shapes with the item's selection.
     */
    public final ConstraintLayout itemLayout;
    public final FrameLayout progressLayout;
    public final TextView artistLabel;
    public final TextView nameLabel;
    public final TextView progressLabel;
    public final TextView durationLabel;
    public final SeekBar progressBar;

    /**
     * findViewById returns null for an id absent from the inflated layout, leaving that field
     * null; a view of another type throws ClassCastException here.
     */
    public AudioItemViewHolder(AudioListAdapter audioListAdapter, View view) {
        super(view);
        this.adapter = audioListAdapter;
        this.playButton = (ImageView) view.findViewById(R.id.img_play);
        this.nameLabel = (TextView) view.findViewById(R.id.lbl_name);
        this.metaLabel = (TextView) view.findViewById(R.id.lbl_meta);
        this.checkBox = (RadioButton) view.findViewById(R.id.chk_file);
        this.artistLabel = (TextView) view.findViewById(R.id.lbl_artist);
        this.progressLayout = (FrameLayout) view.findViewById(R.id.lnPrg_player);
        this.durationLabel = (TextView) view.findViewById(R.id.time_duration);
        this.progressLabel = (TextView) view.findViewById(R.id.item_time_progress);
        this.progressBar = (SeekBar) view.findViewById(R.id.item_prg_player);
        this.itemLayout = (ConstraintLayout) view.findViewById(R.id.item_audio);
    }
}
