/*
 * Holds the views of one ringtone list row. Each view is looked up once by id in the constructor,
 * so RingtoneAdapter and the listeners can update the row without repeated findViewById calls. It
 * also keeps the owning RingtoneAdapter, through which PlayClickListener and SeekBarListener kind
 * 0 reach the shared player and the item list.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout container;
    public final TextView titleView;
    public final TextView artistView;
    public final TextView formatView;
    public final TextView defaultText;
    public final TextView durationView;
    public final TextView currentTimeView;
    public final TextView totalTimeView;
    public final AppCompatRadioButton checkedButton;
    public final ImageView iconView;
    public final FrameLayout progressFrame;
    public final SeekBar seekBar;
    /**
     * The owning adapter; the row's listeners use it for selectItem, releasePlayer, isPlaying and
     * notifyItemChanged, and to reach its player.
     */
    public final RingtoneAdapter adapter;

    public MediaViewHolder(RingtoneAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // findViewById returns null when the inflated layout lacks an id; because the fields are
        // final, they stay tied to this row view for the holder's life.
        this.container = view.findViewById(R.id.tab_item);
        this.titleView = view.findViewById(R.id.row_title);
        this.artistView = view.findViewById(R.id.row_artist);
        this.formatView = view.findViewById(R.id.format);
        this.durationView = view.findViewById(R.id.row_duration);
        this.currentTimeView = view.findViewById(R.id.time_current);
        this.totalTimeView = view.findViewById(R.id.time_dua);
        this.checkedButton = view.findViewById(R.id.checked);
        this.iconView = view.findViewById(R.id.row_icon);
        this.progressFrame = view.findViewById(R.id.progress);
        this.seekBar = view.findViewById(R.id.prg_player_fra);
        this.defaultText = view.findViewById(R.id.txt_default);
    }
}
