/*
 * Holds the views of one audio row in a media list, found once by id when the holder is created,
 * together with the adapter that owns it, so binding code reads fields instead of searching the
 * view tree each time.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;

public final class AudioRowViewHolder extends RecyclerView.ViewHolder {
    /**
     * CallbackTimer of kind 0 calls notifyDataSetChanged on this adapter when its countdown ends.
     */
    public final MediaListAdapter adapter;
    public final TextView artist;
    public final ImageView icon;
    public final TextView title;
    public final TextView duration;
    public final ImageView optionsButton;
    public final FrameLayout progress;
    public final TextView timeCurrent;
    public final SeekBar seekBar;
    public final TextView timeDuration;
    public final TextView format;
    /**
     * Re-enabled by that same timer after the refresh.
     */
    public final ConstraintLayout itemList;
    public static final int VIEW_TYPE = 0;

    /**
     * Each lookup searches itemView only; an id missing from the inflated layout leaves that field
     * null.
     */
    public AudioRowViewHolder(MediaListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.title = (TextView) itemView.findViewById(R.id.row_title);
        this.format = (TextView) itemView.findViewById(R.id.format);
        this.artist = (TextView) itemView.findViewById(R.id.row_artist);
        this.duration = (TextView) itemView.findViewById(R.id.row_duration);
        this.icon = (ImageView) itemView.findViewById(R.id.row_icon);
        this.optionsButton = (ImageView) itemView.findViewById(R.id.row_options_button);
        this.progress = (FrameLayout) itemView.findViewById(R.id.progress);
        this.seekBar = (SeekBar) itemView.findViewById(R.id.prg_player_fra);
        this.timeCurrent = (TextView) itemView.findViewById(R.id.time_current);
        this.timeDuration = (TextView) itemView.findViewById(R.id.time_dua);
        this.itemList = (ConstraintLayout) itemView.findViewById(R.id.itemList);
    }
}
