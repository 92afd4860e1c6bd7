/*
 * Backs a RecyclerView list of audio files, with one shared MediaPlayer for previewing a row. Each
 * MediaObj carries a playing flag. A tap on a row's play button clears every flag, starts a
 * looping player for that row, sets its flag and rebinds the whole list. Binding a flagged row
 * shows pause controls and starts a 100 ms loop that copies the player's position onto that row's
 * seekbar and timer. Pausing clears the flags, notifies the listener and releases the player,
 * which also cancels the loop through the shared runnable field; row and check-box taps go
 * straight to the listener.
 */
package com.wellatra.android.view.merge;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.utility.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ItemHolder> {
    private final List<MediaObj> data;
    private final AudioAdapter.AudioListener listener;

    /**
     * Created with no Looper argument, so it posts onto the thread that builds the adapter; the
     * progress loop runs there and updates row views.
     */
    private Handler handler = new Handler();
    /**
     * Holds the progress loop of the most recently bound playing row; releaseMediaPlayer cancels
     * only this one.
     */
    private Runnable mRunnable;

    /**
     * At most one player exists at a time; it is null after a release or a failed prepare, and
     * each reader checks for null before using it.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    private int itemPosPlay = -1;
    private Integer selected = 0;

    private Context context;

    public List<MediaObj> getData() {
        return this.data;
    }

    public AudioAdapter(List<MediaObj> arrayList, AudioAdapter.AudioListener l, Context context) {
        this.data = arrayList;
        this.listener = l;
        this.context = context;
    }

    @Override
    public AudioAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
        AudioAdapter.ItemHolder rcv = new AudioAdapter.ItemHolder(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(AudioAdapter.ItemHolder holder, int position) {
        // bind reads its item by the holder's adapter position, not by the position argument.
        if (this.getItemCount() > 0) {
            holder.bind();
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public int getItemPosition() {
        return this.itemPosPlay;
    }

    /**
     * Gives an empty extension when the separator is missing. For "a.b.mp3" the part from the last
     * '.' is ".mp3", and dropping the dot gives "mp3".
     */
    private String getExtensionFromFilename(String filename, char extensionSeparator) {
        String extension = filename.lastIndexOf(extensionSeparator) < 0 ? "" : filename.substring(filename.lastIndexOf(extensionSeparator));
        return extension.contains(".") ? extension.replace(".", "") : extension;
    }

    /**
     * Any earlier player is released first, so only one track sounds at a time. The new player is
     * prepared synchronously on the calling thread and loops until paused. If setting the source
     * or preparing throws IOException, the player is released and left null, so isPlay returns
     * false and nothing starts.
     */
    public void onClickedPlay(int position) {
        this.releaseMediaPlayer();
        MediaObj item = this.data.get(position);
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(context, Uri.parse(item.getDATA()));
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();

        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }
        mMediaPlayer.start();
    }

    /**
     * Does nothing when no player exists or the list is empty. Otherwise each flagged row is
     * cleared and rebound one by one, the listener hears onPauseAudio, and only then is the player
     * released.
     */
    public void onClickedPause() {
        if (mMediaPlayer != null) {
            if (this.data.size() == 0) {
                return;
            }
            for (int i = 0; i < this.data.size(); i++) {
                MediaObj data = this.data.get(i);
                if (data.isPlayingView()) {
                    data.setPlayingView(false);
                    this.notifyItemChanged(i);
                }
            }
            if (this.listener != null) {
                this.listener.onPauseAudio();
            }
            this.releaseMediaPlayer();
        }
    }

    /**
     * A second call does nothing because the field is null after the first. Removing the shared
     * runnable stops the progress loop from reposting itself; the loop also ends on its own once
     * it sees the null player.
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            mMediaPlayer.stop();
            mMediaPlayer.release();
            handler.removeCallbacks(mRunnable);
            mMediaPlayer = null;
        }
    }


    public boolean isPlay() {
        return (this.mMediaPlayer == null) ? false : this.mMediaPlayer.isPlaying();
    }

    /**
     * Of these callbacks, the adapter itself invokes only onPauseAudio and onClickedItem.
     */
    public interface AudioListener {

        public void onPauseAudio();

        public void updateMetaData();

        public void onTouch(RecyclerView.ViewHolder holder, MotionEvent event);

        public void onClickedItem(int position);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private final ImageView mImgPlay;
        private final TextView mLblName;
        private final TextView mLblMeta;
        private final RadioButton mChk;
        private final TextView mArtist;

        private final FrameLayout mPlayingView;

        private int oldPosition = -1;


        private final TextView mDuration;
        private final TextView mTimeCurrent;
        private final SeekBar seekBar;
        private final ConstraintLayout itemList;

        public ItemHolder(View itemView) {
            super(itemView);
            this.mImgPlay = (ImageView) itemView.findViewById(R.id.img_play);
            this.mLblName = (TextView) itemView.findViewById(R.id.lbl_name);
            this.mLblMeta = (TextView) itemView.findViewById(R.id.lbl_meta);
            this.mChk = (RadioButton) itemView.findViewById(R.id.chk_file);
            this.mArtist = (TextView) itemView.findViewById(R.id.lbl_artist);

            this.mPlayingView = (FrameLayout) itemView.findViewById(R.id.lnPrg_player);

            this.mDuration = (TextView) itemView.findViewById(R.id.time_duration);
            this.mTimeCurrent = (TextView) itemView.findViewById(R.id.item_time_progress);
            this.seekBar = (SeekBar) itemView.findViewById(R.id.item_prg_player);
            this.itemList = (ConstraintLayout) itemView.findViewById(R.id.item_audio);
        }

        public void bind() {
            final MediaObj item = data.get(this.getAdapterPosition());

            File file = new File(item.getDATA());
            // The title is the file name up to its last dot, so "a.b.mp3" gives "a.b"; a name
            // without a dot is shown whole.
            String nameTitle = file.getName().contains(".") ? file.getName().substring(0, file.getName().lastIndexOf(".")) : file.getName();
            this.mLblName.setText(nameTitle);
            this.mChk.setChecked(item.isChecked());
            // The check state always picks one of the two backgrounds, so a recycled row never
            // keeps the previous item's look.
            if (item.isChecked()) {
                this.itemList.setBackgroundResource(R.drawable.br_shape_blue_active);
            } else {
                this.itemList.setBackgroundResource(R.drawable.br_shape_blue);
            }
            if (item.getDATA() != null) {
                // Extension and artist share one line, in the form "MP3 | " followed by the artist
                // text.
                this.mArtist.setText(getExtensionFromFilename(item.getDATA(), '.').toUpperCase() + " | " + item.getArtist());
            }

            if (!AppUtils.empty(item.getDURATION())) {
                int duration = Integer.parseInt(item.getDURATION());
                // The duration is first rounded up to whole seconds. For example, 61500 ms becomes
                // 62000 ms, shown as "01:02", and 59500 ms is shown as "01:00".
                // Hours wrap after 24.
                duration = ((duration + 999) / 1000) * 1000;
                // After the rounding above, the value is a whole number of seconds, so ceil
                // changes nothing: 62000 ms gives 62 % 60 = 2 seconds and 1 minute.
                int seconds = (int) Math.ceil((duration / 1000.0f) % 60);
                int minutes = (duration / (60 * 1000)) % 60;
                int hours = (duration / (60 * 60 * 1000)) % 24;

                // Hours appear only when non-zero, so 3,725,000 ms shows "01:02:05" while 125,000
                // ms shows "02:05".
                if (hours == 0) {
                    this.mLblMeta.setText(String.format("%02d:%02d", minutes, seconds));
                    this.mDuration.setText(String.format("%02d:%02d", minutes, seconds));
                } else {
                    this.mLblMeta.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                    this.mDuration.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                }
            }

            // Both the radio button and the whole row report the click-time adapter position to
            // the listener; the adapter does not toggle the check state itself.
            this.mChk.setOnClickListener(v -> {
                AudioAdapter.this.listener.onClickedItem(this.getAdapterPosition());
            });

            itemView.setOnClickListener(v -> {
                AudioAdapter.this.listener.onClickedItem(this.getAdapterPosition());
            });

            // The position is read at click time because the row may have moved since binding; -1
            // means the holder is no longer bound, so the tap is ignored.
            this.mImgPlay.setOnClickListener(v -> {

                int position = getAdapterPosition();
                if (position < 0) return;
                MediaObj itemPlay = data.get(position);
                // Tapping the row that is already playing pauses playback for the whole list.
                if (itemPlay.isPlayingView()) {
                    AudioAdapter.this.onClickedPause();
                } else {
                    // Flags on other rows are cleared before this one is set, so at most one row
                    // is marked. notifyDataSetChanged then rebinds every row so that icons and the
                    // progress loop follow the new flag.
                    for (int i = 0; i < data.size(); i++) {
                        MediaObj data1 = data.get(i);
                        if (data1.isPlayingView()) {
                            data1.setPlayingView(false);
                        }
                    }
                    AudioAdapter.this.onClickedPlay(position);
                    itemPlay.setPlayingView(true);
                    notifyDataSetChanged();
                }
            });

            // Only a flagged row gets a progress loop. run() is called once directly and then
            // reposts itself every 100 ms until the player is null or the callback is removed.
            if (item.isPlayingView()) {
                this.mImgPlay.setImageResource(R.drawable.ic_button_pause);
                this.mPlayingView.setVisibility(View.VISIBLE);

                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaPlayer != null) {
                            int mCurrentPosition = mMediaPlayer.getCurrentPosition();
                            seekBar.setProgress(mCurrentPosition);
                            // Elapsed time is truncated, not rounded, so 61999 ms shows "01:01".
                            int seconds = (mCurrentPosition / 1000) % 60;
                            int minutes = (mCurrentPosition / (60 * 1000)) % 60;
                            int hours = (mCurrentPosition / (60 * 60 * 1000)) % 24;

                            if (hours == 0) {
                                mTimeCurrent.setText(String.format("%02d:%02d", minutes, seconds));
                            } else {
                                mTimeCurrent.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                            }
                            // The seekbar maximum is refreshed from the player's duration on every
                            // tick, and the listener is reinstalled each time. Only user drags
                            // seek the player, since setProgress calls arrive with fromUser false.
                            seekBar.setMax(mMediaPlayer.getDuration());
                            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    if (mMediaPlayer != null && fromUser) {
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
                            handler.postDelayed(mRunnable, 100);
                        }
                    }
                };
                mRunnable.run();
            } else {
                this.mImgPlay.setImageResource(R.drawable.ic_button_play);
                this.mPlayingView.setVisibility(View.GONE);
            }
        }
    }
}
