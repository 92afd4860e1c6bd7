/*
 * Handles taps on a ringtone row. Kinds 0 and 1 both select the item through
 * RingtoneAdapter.selectItem. Any other kind toggles a looping preview through the adapter's
 * single shared player field. The isPlaying flags on the MediaObj items record which item owns
 * that player, so starting a preview first finds the item marked as playing, stops it and
 * refreshes its row.
 */
package app.ui;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.wellatra.android.object.MediaObj;

import java.io.IOException;

public final class PlayClickListener implements View.OnClickListener {
    public final int kind;
    public final MediaViewHolder holder;
    public final MediaObj media;

    public PlayClickListener(MediaViewHolder mediaViewHolder, MediaObj mediaObj, int kind) {
        this.kind = kind;
        holder = mediaViewHolder;
        media = mediaObj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                RingtoneAdapter.selectItem(holder.adapter, media);
                return;
            case 0:
                RingtoneAdapter.selectItem(holder.adapter, media);
                return;
            default:
                // Toggles looping preview playback of this item, stopping any other playing item
                boolean isPlaying = media.isPlaying;
                RingtoneAdapter adapter = holder.adapter;
                if (isPlaying) {
                    adapter.releasePlayer();
                    media.isPlaying = false;
                } else {
                    if (adapter.isPlaying()) {
                        // Only the first item marked as playing is stopped and redrawn.
                        for (int i = 0; i < adapter.items.size(); ++i) {
                            MediaObj other = (MediaObj) adapter.items.get(i);
                            if (other.isPlaying) {
                                adapter.releasePlayer();
                                other.isPlaying = false;
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                    Uri uri = media.name.equals("") ? Uri.parse(String.valueOf(media.uri)) : Uri.parse("file://" + media.name);
                    try {
                        adapter.player = new MediaPlayer();
                        adapter.player.setDataSource(adapter.context, uri);
                        adapter.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        adapter.player.setLooping(true);
                        // prepare() is synchronous, so start() can follow at once; the click
                        // thread waits until the source is loaded.
                        adapter.player.prepare();
                        adapter.player.start();
                        media.isPlaying = true;
                    } catch (IOException iOException) {
                        iOException.printStackTrace();
                        adapter.player.release();
                        adapter.player = null;
                    }
                }
                // Runs on every toggle so this row redraws its play state.
                adapter.notifyItemChanged(holder.getAdapterPosition());
                return;
        }
    }
}
