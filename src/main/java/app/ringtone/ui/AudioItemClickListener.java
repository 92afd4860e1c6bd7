/*
 * Handles taps on one audio picker row, with kind choosing the action: kinds 0 and 1 both toggle
 * selection of the row through the ActivityAudioList held as the adapter's listener, and any other
 * kind starts or stops a looping preview. Playback state lives in the adapter, in its items'
 * isPlaying flags and its MediaPlayer, which this listener replaces whenever a new row starts.
 */
package app.ringtone.ui;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.wellatra.android.object.MediaObj;
import com.wellatra.android.view.merge.ActivityAudioList;

import java.io.IOException;
import java.util.List;

public final class AudioItemClickListener implements View.OnClickListener {
    /**
     * Set by AudioListAdapter.onBindViewHolder: 0 for the radio button, 1 for the whole row, 2 for
     * the play button.
     */
    public final int kind;
    public final AudioItemViewHolder holder;

    public AudioItemClickListener(AudioItemViewHolder audioItemViewHolder, int i) {
        this.kind = i;
        this.holder = audioItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AudioItemViewHolder audioItemViewHolder = this.holder;
        switch (i) {
            case 0:
                CancelRenameListener cancelRenameListener = audioItemViewHolder.adapter.listener;
                // Read at click time, not bind time, so it reflects inserts and removals since
                // binding; the cast throws ClassCastException for any other listener type.
                int adapterPosition = audioItemViewHolder.getAdapterPosition();
                ((ActivityAudioList) cancelRenameListener).toggleSelection(adapterPosition);
                return;
            case 1:
                CancelRenameListener cancelRenameListener2 = audioItemViewHolder.adapter.listener;
                int adapterPosition2 = audioItemViewHolder.getAdapterPosition();
                ((ActivityAudioList) cancelRenameListener2).toggleSelection(adapterPosition2);
                return;
            default:
                int adapterPosition3 = audioItemViewHolder.getAdapterPosition();
                // A holder no longer tied to a position reports -1 (NO_POSITION), and the tap is
                // ignored.
                if (adapterPosition3 >= 0) {
                    AudioListAdapter audioListAdapter = audioItemViewHolder.adapter;
                    MediaObj mediaObj = (MediaObj) audioListAdapter.items.get(adapterPosition3);
                    if (!mediaObj.isPlaying) {
                        int i2 = 0;
                        // Clears any other playing flag so at most one row is flagged; rows are
                        // not notified one by one because notifyDataSetChanged below redraws them
                        // all.
                        while (true) {
                            List list = audioListAdapter.items;
                            if (i2 < list.size()) {
                                MediaObj mediaObj2 = (MediaObj) list.get(i2);
                                if (mediaObj2.isPlaying) {
                                    mediaObj2.isPlaying = false;
                                }
                                i2++;
                            } else {
                                // Stops and frees the previous player, and its progress task,
                                // before a new one is created.
                                audioListAdapter.releasePlayer();
                                MediaObj mediaObj3 = (MediaObj) list.get(adapterPosition3);
                                try {
                                    MediaPlayer mediaPlayer = new MediaPlayer();
                                    audioListAdapter.mediaPlayer = mediaPlayer;
                                    mediaPlayer.setDataSource(audioListAdapter.context, Uri.parse(mediaObj3.name));
                                    audioListAdapter.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    audioListAdapter.mediaPlayer.setLooping(true);
                                    // prepare is synchronous and runs on the UI thread; an
                                    // unreadable source throws IOException.
                                    audioListAdapter.mediaPlayer.prepare();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    audioListAdapter.mediaPlayer.release();
                                    audioListAdapter.mediaPlayer = null;
                                    audioListAdapter.notifyDataSetChanged();
                                    return;
                                }
                                audioListAdapter.mediaPlayer.start();
                                // Set only after start succeeds; the redraw then binds this row
                                // with the pause icon and its progress task.
                                mediaObj.isPlaying = true;
                                audioListAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    } else {
                        audioListAdapter.clearPlaying();
                    }
                } else {
                    return;
                }
                return;
        }
    }
}
