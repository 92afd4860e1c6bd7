/*
 * Toggles an audio preview for a list row, or forwards the click, depending on actionCode. A
 * nonzero code only reports the row's adapter position to the adapter's stopCallback, if one is
 * set. Code 0 stops the preview when the clicked row is playing. Otherwise it clears every row's
 * playing flag, replaces the adapter's shared MediaPlayer with a new looping one for the row's
 * file path or content uri, starts it, marks the row, and refreshes the whole list.
 */
package app.ui;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.wellatra.android.object.MediaObj;

import java.io.IOException;

import app.util.AppUtils;

public final class PreviewClickListener implements View.OnClickListener {
    public final AudioRowViewHolder holder;
    public final int actionCode;

    public PreviewClickListener(AudioRowViewHolder holder, int actionCode) {
        this.actionCode = actionCode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (this.actionCode != 0) {
            RingtoneActionListener listener = this.holder.adapter.stopCallback;
            if (listener != null) {
                listener.onItemSelected(this.holder.getAdapterPosition());
            }
            return;
        }
        final int adapterPosition = this.holder.getAdapterPosition();
        // getAdapterPosition is negative when the holder has no position, for example during
        // removal, and the click is then ignored.
        if (adapterPosition >= 0) {
            MediaObj item = (MediaObj) this.holder.adapter.items.get(adapterPosition);
            // Clicking the row that is already playing only calls the adapter's releasePlayer; the
            // list is not refreshed on this path.
            if (item.isPlaying) {
                this.holder.adapter.releasePlayer();
            } else {
                // Every row's flag is cleared before the new row is marked, so this path leaves at
                // most one row flagged.
                for (int i = 0; i < this.holder.adapter.items.size(); i++) {
                    MediaObj obj = (MediaObj) this.holder.adapter.items.get(i);
                    if (obj.isPlaying) {
                        obj.isPlaying = false;
                    }
                }

                // Any failure in this block releases the player, and the row is not marked playing.
                try {
                    // The old player is stopped, released and its update callbacks removed before
                    // the field is reassigned to a new player.
                    if (this.holder.adapter.player != null) {
                        this.holder.adapter.player.pause();
                        this.holder.adapter.player.stop();
                        this.holder.adapter.player.release();
                        this.holder.adapter.handler.removeCallbacks(this.holder.adapter.updateRunnable);
                        this.holder.adapter.player = null;
                    }

                    MediaObj data = (MediaObj) this.holder.adapter.items.get(adapterPosition);
                    // Fall back to the content uri when there is no file path
                    Uri uri = AppUtils.isBlankOrNull(data.name) ? Uri.parse(String.valueOf(data.uri)) : Uri.parse("file://" + data.name);
                    // An IOException from setDataSource or prepare is only printed. start() still
                    // runs, and anything it throws reaches the outer catch.
                    try {
                        this.holder.adapter.player = new MediaPlayer();
                        this.holder.adapter.player.setDataSource(this.holder.adapter.activity, uri);
                        this.holder.adapter.player.setAudioAttributes(new AudioAttributes.Builder().setContentType(2).build());
                        // Looping makes the preview repeat until the player is stopped.
                        this.holder.adapter.player.setLooping(true);
                        this.holder.adapter.player.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    this.holder.adapter.player.start();
                    item.isPlaying = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    this.holder.adapter.handler.removeCallbacks(this.holder.adapter.updateRunnable);
                    if (this.holder.adapter.player != null) {
                        this.holder.adapter.player.release();
                        this.holder.adapter.player = null;
                    }
                }
                // Runs after success and after failure, so rows redraw with the updated flags
                // either way.
                this.holder.adapter.notifyDataSetChanged();
            }
        }
    }
}
