/*
 * Binds the ordered list of tracks to merge and previews one track at a time. Every bind attaches
 * a delete handler, a drag handle that starts a reorder through the host activity, and a
 * play-button listener built from the holder and host. Only the playing row also shows its
 * progress layout, gets a seek bar sized to the player's duration and stores its progress task in
 * progressUpdater. stopItem releases the player and clears one row's flag; releasePlayer also
 * drops the pending progress task.
 */
package app.ringtone.ui;

import android.view.View;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ClickDispatcher;
import app.dialog.UiTaskRunnable;
import app.merge.MergingHost;
import app.ui.SeekBarListener;
import app.util.AppUtils;

import com.google.android.material.snackbar.a_2;
import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the ordered merge list. It owns one MediaPlayer shared by all rows. A MediaObj with
 * isPlaying set is the playing row.
 */
public final class MergingListAdapter extends RecyclerView.Adapter implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public final Context context;
    public final List items;
    public final MergingHost listener;
    /**
     * Only this initializer creates a player in this class; releasePlayer sets the field to null.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public final Handler handler = new Handler();
    public Runnable progressUpdater;

    public MergingListAdapter(ArrayList arrayList, MergingHost mergingHost, Context context) {
        this.items = arrayList;
        this.listener = mergingHost;
        this.context = context;
    }

    /**
     * Releases the player even when i is negative; an index outside the list is swallowed by the
     * catch. z decides whether row i redraws now, so pass false when another notify follows.
     */
    public final void stopItem(int i, boolean z) {
        releasePlayer();
        if (i >= 0) {
            try {
                ((MediaObj) this.items.get(i)).isPlaying = false;
            } catch (Exception unused) {
            }
            if (z) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Null marks no player, so repeat calls do nothing; the progress task's callbacks are removed
     * from handler along with the player.
     */
    public final void releasePlayer() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.handler.removeCallbacks(this.progressUpdater);
            this.mediaPlayer = null;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MergingItemViewHolder mergingItemViewHolder = (MergingItemViewHolder) viewHolder;
        if (getItemCount() > 0) {
            // Reads by the bind position i; a null entry returns before any view is touched.
            MediaObj mediaObj = (MediaObj) this.items.get(i);
            if (mediaObj == null) {
                return;
            }
            mergingItemViewHolder.getClass();
            // Delete handler created per bind with the holder it now serves.
            ClickDispatcher clickDispatcher = new ClickDispatcher(11, mergingItemViewHolder);
            ImageView imageView = mergingItemViewHolder.deleteButton;
            imageView.setOnClickListener(clickDispatcher);
            String name = new File(mediaObj.name).getName();
            mergingItemViewHolder.nameLabel.setText(name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name);
            String str = mediaObj.name;
            MergingListAdapter mergingListAdapter = mergingItemViewHolder.adapter;
            mergingListAdapter.getClass();
            // 46 is '.'; with no dot lastIndexOf gives -1 and substring(0) shows the whole name.
            // "tone.wav" shows "wav".
            String substring = str.substring(str.lastIndexOf(46) + 1);
            TextView textView = mergingItemViewHolder.formatLabel;
            textView.setText(substring);
            // The format goes to formatLabel, so this label holds only the separator and path.
            StringBuilder sb = new StringBuilder(" | ");
            sb.append(mediaObj.path);
            String sb2 = sb.toString();
            TextView textView2 = mergingItemViewHolder.artistLabel;
            textView2.setText(sb2);
            String str2 = mediaObj.genre;
            // Same format as the picker list: 95000 ms is 95 s, shown "01:35"; 95001 rounds up to
            // 96 s, "01:36".
            if (!AppUtils.isBlankOrNull(str2)) {
                int parseInt = Integer.parseInt(str2);
                int totalSeconds = (int) Math.ceil(parseInt / 1000.0d);
                int ceil = totalSeconds % 60;
                int i2 = (totalSeconds / 60) % 60;
                int i3 = (totalSeconds / 3600) % 24;
                TextView textView3 = mergingItemViewHolder.durationLabel;
                TextView textView4 = mergingItemViewHolder.metaLabel;
                if (i3 == 0) {
                    textView4.setText(String.format("%02d:%02d", Integer.valueOf(i2), Integer.valueOf(ceil)));
                    textView3.setText(String.format("%02d:%02d", Integer.valueOf(i2), Integer.valueOf(ceil)));
                } else {
                    textView4.setText(String.format("%02d:%02d:%02d", Integer.valueOf(i3), Integer.valueOf(i2), Integer.valueOf(ceil)));
                    textView3.setText(String.format("%02d:%02d:%02d", Integer.valueOf(i3), Integer.valueOf(i2), Integer.valueOf(ceil)));
                }
            }
            DragStartTouchListener dragStartTouchListener = new DragStartTouchListener(this.listener, mergingItemViewHolder);
            ImageView imageView2 = mergingItemViewHolder.dragButton;
            imageView2.setOnTouchListener(dragStartTouchListener);
            // Re-reads the item by adapter position rather than i to get its playing flag.
            boolean z = ((MediaObj) mergingListAdapter.items.get(mergingItemViewHolder.getAdapterPosition())).isPlaying;
            FrameLayout frameLayout = mergingItemViewHolder.mediaLayout;
            ImageView imageView3 = mergingItemViewHolder.playButton;
            if (z) {
                imageView3.setImageResource(R.drawable.ic_button_pause);
                frameLayout.setVisibility(View.VISIBLE);
                UiTaskRunnable uiTaskRunnable = new UiTaskRunnable(23, mergingItemViewHolder);
                mergingListAdapter.progressUpdater = uiTaskRunnable;
                // Requires mediaPlayer to be non-null whenever a row is flagged playing; the
                // progress task starts only if the player is running, otherwise it is just stored.
                if (mergingListAdapter.mediaPlayer.isPlaying()) {
                    mergingListAdapter.progressUpdater.run();
                }
                int duration = mergingListAdapter.mediaPlayer.getDuration();
                SeekBar seekBar = mergingItemViewHolder.progressBar;
                // getDuration is in milliseconds, so seek bar progress values are milliseconds
                // too.
                seekBar.setMax(duration);
                seekBar.setOnSeekBarChangeListener(new SeekBarListener(7, mergingItemViewHolder));
            } else {
                // Recycled holders may come from a playing row, so the idle state is set
                // explicitly.
                imageView3.setImageResource(R.drawable.ic_button_play);
                frameLayout.setVisibility(View.GONE);
            }
            // Set on every row, playing or not.
            imageView3.setOnClickListener(new a_2(17, mergingItemViewHolder, this.listener));
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MergingItemViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_merging_audio, viewGroup, false));
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
    }
}
