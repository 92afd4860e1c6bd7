/*
 * Binds audio picker rows from a list of MediaObj and previews one item at a time. Each bind
 * attaches three AudioItemClickListener kinds: the radio button and the row toggle selection, and
 * the play button starts or stops a preview. A play click releases the old player and builds a new
 * one, while clearPlaying resets every isPlaying flag, in items and in the activity's cachedMedia,
 * before releasing. The handler and progressUpdater tie each playing row's progress task to the
 * player's lifetime.
 */
package app.ringtone.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.UiTaskRunnable;
import app.util.AppUtils;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.view.merge.ActivityAudioList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the audio picker list. It owns one MediaPlayer shared by all rows. A MediaObj with
 * isPlaying set is the row currently playing.
 */
public final class AudioListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;
    /**
     * Null between a releasePlayer call and the next play click, which assigns a fresh player.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public final CancelRenameListener listener;
    /**
     * Handler() binds to the looper of the thread that builds the adapter, so construction must
     * happen on a looper thread such as the main thread.
     */
    public final Handler handler = new Handler();
    /**
     * Replaced each time a playing row is bound; releasePlayer removes its pending callbacks from
     * handler.
     */
    public Runnable progressUpdater;

    public AudioListAdapter(ArrayList arrayList, CancelRenameListener cancelRenameListener, Context context) {
        this.items = arrayList;
        this.listener = cancelRenameListener;
        this.context = context;
    }

    /**
     * Stops any preview: each flagged item is cleared and its row notified so it redraws with the
     * play icon. Does nothing when the player is already null or the list is empty.
     */
    public final void clearPlaying() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            List list = this.items;
            if (list.size() == 0) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                MediaObj mediaObj = (MediaObj) list.get(i);
                if (mediaObj.isPlaying) {
                    mediaObj.isPlaying = false;
                    notifyItemChanged(i);
                }
            }
            CancelRenameListener cancelRenameListener = this.listener;
            if (cancelRenameListener != null) {
                // The activity's cachedMedia is cleared as well, so no item in it stays marked as
                // playing.
                ArrayList arrayList = ((ActivityAudioList) cancelRenameListener).cachedMedia;
                if (arrayList.size() != 0) {
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        if (((MediaObj) arrayList.get(i2)).isPlaying) {
                            ((MediaObj) arrayList.get(i2)).isPlaying = false;
                        }
                    }
                }
            }
            releasePlayer();
        }
    }

    /**
     * Pauses, stops and releases, removing the pending progress task before release; null marks no
     * player, so repeat calls do nothing.
     */
    public final void releasePlayer() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            this.mediaPlayer.stop();
            this.handler.removeCallbacks(this.progressUpdater);
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AudioItemViewHolder audioItemViewHolder = (AudioItemViewHolder) viewHolder;
        if (getItemCount() > 0) {
            AudioListAdapter audioListAdapter = audioItemViewHolder.adapter;
            MediaObj mediaObj = (MediaObj) audioListAdapter.items.get(audioItemViewHolder.getAdapterPosition());
            File file = new File(mediaObj.name);
            String name = file.getName();
            // Drops the extension from the file name only: "tone.final.mp3" shows as "tone.final";
            // a name without a dot is shown whole.
            if (name.contains(".")) {
                name = file.getName().substring(0, file.getName().lastIndexOf("."));
            }
            audioItemViewHolder.nameLabel.setText(name);
            RadioButton radioButton = audioItemViewHolder.checkBox;
            radioButton.setChecked(mediaObj.isSelected);
            View view = audioItemViewHolder.itemLayout;
            if (mediaObj.isSelected) {
                view.setBackgroundResource(R.drawable.br_shape_blue_active);
            } else {
                view.setBackgroundResource(R.drawable.br_shape_blue);
            }
            if (mediaObj.name != null) {
                StringBuilder sb = new StringBuilder();
                String str = mediaObj.name;
                // 46 is the '.' character. "tone.mp3" gives ".mp3", then "MP3 | " plus the path; a
                // name without a dot gives an empty format, so the label starts with " | ".
                String substring = str.lastIndexOf(46) >= 0 ? str.substring(str.lastIndexOf(46)) : "";
                if (substring.contains(".")) {
                    substring = substring.replace(".", "");
                }
                sb.append(substring.toUpperCase());
                sb.append(" | ");
                sb.append(mediaObj.path);
                audioItemViewHolder.artistLabel.setText(sb.toString());
            }
            String str2 = mediaObj.genre;
            // genre holds a duration in milliseconds as text. Example: 3725400 gives seconds
            // ceil(3725.4)%60=6, minutes 62%60=2, hours 1, shown as "01:02:06". Under an hour the
            // format is mm:ss. Non-numeric text throws NumberFormatException.
            if (!AppUtils.isBlankOrNull(str2)) {
                int parseInt = Integer.parseInt(str2);
                int totalSeconds = (int) Math.ceil(parseInt / 1000.0d);
                int ceil = totalSeconds % 60;
                int i2 = (totalSeconds / 60) % 60;
                int i3 = (totalSeconds / 3600) % 24;
                TextView textView = audioItemViewHolder.durationLabel;
                TextView textView2 = audioItemViewHolder.metaLabel;
                if (i3 == 0) {
                    textView2.setText(String.format("%02d:%02d", Integer.valueOf(i2), Integer.valueOf(ceil)));
                    textView.setText(String.format("%02d:%02d", Integer.valueOf(i2), Integer.valueOf(ceil)));
                } else {
                    textView2.setText(String.format("%02d:%02d:%02d", Integer.valueOf(i3), Integer.valueOf(i2), Integer.valueOf(ceil)));
                    textView.setText(String.format("%02d:%02d:%02d", Integer.valueOf(i3), Integer.valueOf(i2), Integer.valueOf(ceil)));
                }
            }
            // Listeners are recreated on every bind so each holds the holder it now serves; kind 0
            // is the radio button, 1 the row, 2 the play button.
            radioButton.setOnClickListener(new AudioItemClickListener(audioItemViewHolder, 0));
            audioItemViewHolder.itemView.setOnClickListener(new AudioItemClickListener(audioItemViewHolder, 1));
            AudioItemClickListener audioItemClickListener = new AudioItemClickListener(audioItemViewHolder, 2);
            ImageView imageView = audioItemViewHolder.playButton;
            imageView.setOnClickListener(audioItemClickListener);
            if (mediaObj.isPlaying) {
                imageView.setImageResource(R.drawable.ic_button_pause);
                audioItemViewHolder.progressLayout.setVisibility(View.VISIBLE);
                // Only the most recently bound playing row owns progressUpdater; the task runs
                // once right away.
                UiTaskRunnable uiTaskRunnable = new UiTaskRunnable(22, audioItemViewHolder);
                audioListAdapter.progressUpdater = uiTaskRunnable;
                uiTaskRunnable.run();
                return;
            }
            // Recycled holders may come from a playing row, so the play icon and hidden progress
            // are set explicitly.
            imageView.setImageResource(R.drawable.ic_button_play);
            audioItemViewHolder.progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new AudioItemViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_audio, viewGroup, false));
    }
}
