/*
 * Backs the RecyclerView of tracks queued for merging, whose rows can be dragged, deleted and
 * previewed with one shared MediaPlayer. Each MediaObj's playing flag decides at bind time whether
 * a row shows pause controls and a 100 ms progress loop driven through the shared handler and
 * runnable fields. A tap on play first reports the position to the listener. It then either pauses
 * that row, or clears all flags, starts a looping player for the row, flags it and rebinds the
 * list. Moves swap list entries one step at a time, and deletions stop playback of a removed
 * playing row and ask the listener to update metadata.
 */
package com.wellatra.android.view.merge;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.AudioListener;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.utility.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class AudioMergingAdapter extends RecyclerView.Adapter<AudioMergingAdapter.ItemHolder> implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private final AudioListener listener;
    private final String TAG = "Adapter";
    public final List<MediaObj> mArrMedia;
    private final Context context;
    /**
     * Holds at most one preview player; it is null after release and replaced on each play.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();

    private Handler handler = new Handler();
    private Runnable mRunnable;

    public AudioMergingAdapter(List<MediaObj> data, AudioListener listener, Context context) {
        this.mArrMedia = data;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public AudioMergingAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merging_audio, parent, false);
        return new AudioMergingAdapter.ItemHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(AudioMergingAdapter.ItemHolder holder, int position) {
        // Items are looked up by the position argument, and a null entry skips bind, leaving the
        // row's previous content in place.
        if (this.getItemCount() > 0) {
            MediaObj item = this.mArrMedia.get(position);
            if (item != null) {
                holder.bind(holder, item, this.listener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.mArrMedia.size();
    }

    /**
     * With plus set to 1 this returns the text after the last separator, so "/m/song.mp3" gives
     * "mp3". With no separator the index is -1, so the whole path is returned.
     */
    private String getExtensionFromFilename(String filename, char extensionSeparator, int plus) {
        return filename.substring(filename.lastIndexOf(extensionSeparator) + plus);
    }

    /**
     * Prepare and start run synchronously on the calling thread. On IOException only the stack
     * trace is printed, and the new, unstarted player stays in the field.
     */
    public void onClickedPlay(int position) {

        // Any existing player is stopped and released before a new one replaces it.
        if (mMediaPlayer != null) {
            this.releaseMediaPlayer();
        }
        MediaObj item = this.mArrMedia.get(position);
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(context, Uri.parse(item.getDATA()));
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player whatever position is passed, and a negative position skips both the flag
     * and the notification. A failing lookup, such as an index past the end, is swallowed, so the
     * release has still happened. notify is false when the caller refreshes the list itself.
     */
    public void onClickedPause(int position, boolean notify) {
        this.releaseMediaPlayer();
        if (position >= 0) {
            try {
                MediaObj data = this.mArrMedia.get(position);
                data.setPlayingView(false);
            } catch (Exception e) {

            }
            if (notify) {
                this.notifyItemChanged(position);
            }
        }
    }

    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            mMediaPlayer.stop();
            handler.removeCallbacks(mRunnable);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Swaps the moved item only with its neighbour toward toPosition, so a move from 2 to 3 swaps
     * indices 2 and 3. The list therefore agrees with notifyItemMoved only when the two positions
     * are adjacent, as with a drag that reports one slot per callback.
     */
    public void onMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            Collections.swap(this.mArrMedia, fromPosition, fromPosition + 1);
        } else {
            Collections.swap(this.mArrMedia, fromPosition, fromPosition - 1);
        }
        this.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Rebinding every remaining row after the removal refreshes rows whose positions shifted;
     * unlike removeItem, this leaves playback and the listener alone.
     */
    public void onSwiped(int position) {
        this.mArrMedia.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, this.mArrMedia.size());
    }

    public void removeItem(int position) {
        // A playing item is stopped first without its own notification, because the row is removed
        // and notified right after.
        if (this.mArrMedia.get(position).isPlayingView()) {
            this.onClickedPause(position, false);
        }
        this.mArrMedia.remove(position);
        notifyItemRemoved(position);
        // The listener is told only after the list has shrunk, so it sees the new contents.
        this.listener.updateMetaData();
    }


    public boolean isPlay() {
        return (this.mMediaPlayer == null) ? false : this.mMediaPlayer.isPlaying();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final ImageView mImgPlay;
        private final ImageView mImgDrag;
        private final TextView mLblName;
        private final TextView mLblMeta;
        private final TextView mArtist;
        private final FrameLayout mLnPrg;
        private final TextView mTimeDua;
        private final TextView mTimePrg;
        private final SeekBar seekBar;
        private final ImageView mDelete;

        private final TextView mFormat;

        public ItemHolder(View itemView) {
            super(itemView);
            this.mImgPlay = (ImageView) itemView.findViewById(R.id.img_play);
            this.mImgDrag = (ImageView) itemView.findViewById(R.id.img_drag);
            this.mLblName = (TextView) itemView.findViewById(R.id.lbl_name);
            this.mLblMeta = (TextView) itemView.findViewById(R.id.lbl_meta);
            this.mArtist = (TextView) itemView.findViewById(R.id.lbl_artist_merging);
            this.mLnPrg = (FrameLayout) itemView.findViewById(R.id.media_item);
            this.mTimeDua = (TextView) itemView.findViewById(R.id.time_duration);
            this.mTimePrg = (TextView) itemView.findViewById(R.id.time_progress);
            this.seekBar = (SeekBar) itemView.findViewById(R.id.progress_plg);
            this.mDelete = (ImageView) itemView.findViewById(R.id.delete);
            this.mFormat = (TextView) itemView.findViewById(R.id.format_detected);
        }

        public void bind(AudioMergingAdapter.ItemHolder holder, final MediaObj item, final AudioListener listener) {
            // Deletion uses the click-time adapter position, then rebinds the whole list so the
            // remaining rows pick up their new positions.
            this.mDelete.setOnClickListener(v -> {
                AudioMergingAdapter.this.removeItem(this.getAdapterPosition());
                AudioMergingAdapter.this.notifyDataSetChanged();
            });
            // The title is the file name up to its last dot, while the format label is the path
            // after the last dot.
            File file = new File(item.getDATA());
            String nameTitle = file.getName().contains(".") ? file.getName().substring(0, file.getName().lastIndexOf(".")) : file.getName();
            this.mLblName.setText(nameTitle);
            this.mFormat.setText(getExtensionFromFilename(item.getDATA(), '.', 1));
            this.mArtist.setText(" | " + item.getArtist());

            if (!AppUtils.empty(item.getDURATION())) {
                int duration = Integer.parseInt(item.getDURATION());
                // Rounds up to whole seconds with integer arithmetic, so 61001 ms becomes 62000 ms
                // and shows "01:02"; hours wrap after 24.
                duration = ((duration + 999) / 1000) * 1000;
                int seconds = (duration / 1000) % 60;
                int minutes = (duration / (60 * 1000)) % 60;
                int hours = (duration / (60 * 60 * 1000)) % 24;

                if (hours == 0) {
                    this.mLblMeta.setText(String.format("%02d:%02d", minutes, seconds));
                    this.mTimeDua.setText(String.format("%02d:%02d", minutes, seconds));
                } else {
                    this.mLblMeta.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                    this.mTimeDua.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                }
            }

            // Touches on the drag handle go to the listener together with this holder; returning
            // false leaves the event unconsumed.
            this.mImgDrag.setOnTouchListener((v, event) -> {
                listener.onTouch(holder, event);
                return false;
            });

            // The flag is re-read through the holder's adapter position rather than from the item
            // passed in.
            if (AudioMergingAdapter.this.mArrMedia.get(this.getAdapterPosition()).isPlayingView()) {
                this.mImgPlay.setImageResource(R.drawable.ic_button_pause);
                this.mLnPrg.setVisibility(View.VISIBLE);

                // The loop shows only minutes and seconds and reposts every 100 ms while a player
                // exists. It is started only when the player is already playing, so a paused or
                // unstarted player leaves the row's time static.
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaPlayer != null) {
                            int mCurrentPosition = mMediaPlayer.getCurrentPosition();
                            if (seekBar != null) {
                                seekBar.setProgress(mCurrentPosition);
                            }
                            if (mTimePrg != null) {
                                int seconds = (mCurrentPosition / 1000) % 60;
                                int minutes = (mCurrentPosition / (60 * 1000)) % 60;
                                mTimePrg.setText(String.format("%02d:%02d", minutes, seconds));
                            }
                            handler.postDelayed(mRunnable, 100);
                        }
                    }
                };
                if (mMediaPlayer.isPlaying()) {
                    mRunnable.run();
                }
                // The seekbar range and listener are set once per bind, and only drags by the user
                // seek the player.
                seekBar.setMax(mMediaPlayer.getDuration());
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            mMediaPlayer.seekTo(progress);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            } else {
                this.mImgPlay.setImageResource(R.drawable.ic_button_play);
                this.mLnPrg.setVisibility(View.GONE);
            }
            // The listener is told about the tap before the play state changes.
            this.mImgPlay.setOnClickListener(v -> {
                int position = this.getAdapterPosition();
                MediaObj item1 = AudioMergingAdapter.this.mArrMedia.get(position);
                listener.onClickedItem(position);
                if (item1.isPlayingView()) {
                    AudioMergingAdapter.this.onClickedPause(position, true);
                } else {
                    // All flags are cleared so that at most one row shows as playing, and the full
                    // rebind moves the pause controls and progress loop to this row.
                    for (int i = 0; i < AudioMergingAdapter.this.mArrMedia.size(); i++) {
                        MediaObj data = AudioMergingAdapter.this.mArrMedia.get(i);
                        if (data.isPlayingView()) {
                            data.setPlayingView(false);
                        }
                    }
                    AudioMergingAdapter.this.onClickedPlay(position);
                    item1.setPlayingView(true);
                    AudioMergingAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }
}
