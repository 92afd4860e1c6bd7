/*
 * Shows a list of ringtone entries in which the user checks one, previews one at a time, and sees
 * which entry matches the device's default ringtone. Each row's look comes from two flags on its
 * MediaObj, isChecked and isPlayingView; click handlers change those flags and call
 * notifyItemChanged, so bind redraws the row. One MediaPlayer, Handler and Runnable are shared by
 * the whole adapter, so starting a preview goes through releasePlayer first and only one row runs
 * the progress loop. The Listener hears about every item click and about pauses triggered from
 * outside through onClickedPause.
 */
package com.wellatra.android.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.utility.AppUtils;

import java.io.IOException;
import java.util.List;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.ItemHolder>{

    private Context mContext;
    private List<MediaObj> mArrMediaObj;

    /**
     * Tail of the default ringtone path from its last "/audio" on, e.g. a path
     * "/external/audio/media/42" gives "/audio/media/42"; stays empty when the path has no
     * "/audio" or the lookup fails.
     */
    private String uriDefault = "";

    // for check default
    private Uri defaultRingtoneUri;

    private Listener mListener;

    // for play player
    private MediaPlayer mPlayer;
    private Handler mHandlerPlayer;
    private Runnable mRunnablePlayer;

    public RingtoneAdapter(Context context, List<MediaObj> list, Listener listener) {
        this.mContext = context;
        this.mArrMediaObj = list;
        this.mListener = listener;


        // A null default URI makes getPath throw, which is caught here, leaving defaultRingtoneUri
        // null and uriDefault empty.
        try {
            defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE);
            if (defaultRingtoneUri.
                    getPath().contains("/audio"))
                uriDefault = defaultRingtoneUri.
                        getPath().
                        substring(defaultRingtoneUri.
                                getPath().
                                lastIndexOf("/audio"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.media_choose_ringtone, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        if(getItemCount() > 0) {
            holder.bind(mArrMediaObj.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mArrMediaObj.size();
    }

    /**
     * Holders are recycled across positions, so bind resets text, visibility and every listener on
     * each call instead of relying on earlier state.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout tab_item;
        private TextView title, artist, format, txtDefault;
        private TextView mDuration, mTimeDua, mTimePrg;
        private AppCompatRadioButton rb;

        // for progress player
        private ImageView mImgPlay;
        private FrameLayout mLnPrg;
        private SeekBar seekBar;

        public ItemHolder(View itemView) {
            super(itemView);
            tab_item = itemView.findViewById(R.id.tab_item);
            title = itemView.findViewById(R.id.row_title);
            artist = itemView.findViewById(R.id.row_artist);
            format = itemView.findViewById(R.id.format);
            mDuration = itemView.findViewById(R.id.row_duration);
            mTimePrg = itemView.findViewById(R.id.time_current);
            mTimeDua = itemView.findViewById(R.id.time_dua);
            rb = itemView.findViewById(R.id.checked);

            // for progress player
            mImgPlay = itemView.findViewById(R.id.row_icon);
            mLnPrg = itemView.findViewById(R.id.progress);
            seekBar = itemView.findViewById(R.id.prg_player_fra);

            txtDefault = itemView.findViewById(R.id.txt_default);
        }

        public void bind(final MediaObj o) {

            title.setText(o.getTITLE());
            // Text after the last '.', e.g. "/sdcard/tone.mp3" gives "mp3".
            format.setText(getExtensionFromFilename(o.getDATA(),'.',1));
            artist.setText(" | " + o.getArtist());
            rb.setChecked(o.isChecked());
            if (!AppUtils.empty(o.getDURATION())) {
                int millis = Integer.parseInt(o.getDURATION());
                // The duration is rounded up to whole seconds, so 61500 ms shows as
                // "01:02". Hours wrap at 24.
                int totalSeconds = (int) Math.ceil(millis / 1000.0f);
                int seconds = totalSeconds % 60;
                int minutes = (totalSeconds / 60) % 60;
                int hours = (totalSeconds / (60 * 60)) % 24;
                if (hours == 0) {
                    // A stored duration of "0" shows the "-:-" placeholder instead of "00:00".
                    if (o.getDURATION().equals("0")) {
                        mDuration.setText("-:-");
                        mTimeDua.setText("-:-");
                    } else {
                        mDuration.setText(String.format("%02d:%02d", minutes, seconds));
                        mTimeDua.setText(String.format("%02d:%02d", minutes, seconds));
                    }
                }else{
                    if (o.getDURATION().equals("0")) {
                        mDuration.setText("-:-");
                        mTimeDua.setText("-:-");
                    } else {
                        mDuration.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                        mTimeDua.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                    }
                }
            }

            // A playing row shows the pause icon and the progress panel and takes over the shared
            // progress loop.
            if(o.isPlayingView()){
                mImgPlay.setImageResource(R.drawable.ic_button_pause);
                mLnPrg.setVisibility(View.VISIBLE);

                // set progress
                int maxProgress = 0;
                // Seek bar range is in milliseconds: the live player's duration when one exists,
                // otherwise the parsed DURATION.
                if(mPlayer != null)
                    maxProgress = mPlayer.getDuration();
                else
                    maxProgress = Integer.parseInt(o.getDURATION());

                seekBar.setMax(maxProgress);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {


                        // Only user drags (fromUser true) seek, so the runnable's own setProgress
                        // calls never feed back into seekTo.
                        if (b && isPlaying() && mPlayer!=null ) {
                            mPlayer.seekTo(progress);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                // The previous loop is cancelled before its fields are replaced; otherwise it
                // would keep reposting itself and updating another holder's views.
                removeHandlerPlayerCallback();
                mHandlerPlayer = new Handler();
                mRunnablePlayer = new Runnable() {
                    @Override
                    public void run() {
                        if(mPlayer != null) {
                            int currentPosition = mPlayer.getCurrentPosition();
                            if (seekBar != null)
                                seekBar.setProgress(currentPosition);

                            if (mTimePrg != null) {
                                // Elapsed time is truncated, not rounded, so 61500 ms shows
                                // "01:01" while the total above shows "01:02".
                                int seconds = (int) ((currentPosition / 1000) % 60);
                                int minutes = (int) ((currentPosition / (1000 * 60)) % 60);
                                int hours = (int) ((currentPosition / (1000 * 60 * 60)) % 24);

                                if (hours == 0)
                                    mTimePrg.setText(String.format("%02d:%02d", minutes, seconds));
                                else
                                    mTimePrg.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                            }
                            // The loop reposts itself every 100 ms for as long as mPlayer is
                            // non-null; releasePlayer both nulls the player and removes the
                            // pending post.
                            mHandlerPlayer.postDelayed(mRunnablePlayer, 100);
                        }
                    }
                };

                // First tick runs at once so the seek bar and time are filled before the first
                // delay.
                mRunnablePlayer.run();

            }else {
                mImgPlay.setImageResource(R.drawable.ic_button_play);
                mLnPrg.setVisibility(View.GONE);
            }


            // check default
            try {
                // With a stored "/audio" tail, the match compares that tail with the same tail of
                // the item's internal content URI; otherwise it compares the default's full path
                // with the item's file path. Any exception here, such as a null
                // defaultRingtoneUri, is swallowed and visibility is not set.
                if (!uriDefault.equals("")) {
                    Uri curUri = Uri.parse(o.getINTERNAL_CONTENT_URI());
                    String curUriPath = curUri.getPath().substring(curUri.getPath().lastIndexOf("/audio"));
                    if (uriDefault.equals(curUriPath)) {
                        txtDefault.setVisibility(View.VISIBLE);
                    } else {
                        txtDefault.setVisibility(View.GONE);
                    }
                } else {
                    if (defaultRingtoneUri.getPath().equals(o.getDATA())) {
                        txtDefault.setVisibility(View.VISIBLE);
                    } else {
                        txtDefault.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {

            }

            // Background marks the checked row.
            if(o.isChecked())
                tab_item.setBackgroundResource(R.drawable.br_shape_blue_active);
            else
                tab_item.setBackgroundResource(R.drawable.br_shape_blue);



            // for onClickListener
            rb.setOnClickListener(view -> {
                clickOnItem(o);
            });

            // The radio button and the whole row both select through clickOnItem.
            tab_item.setOnClickListener(view -> {
               clickOnItem(o);
            });



            mImgPlay.setOnClickListener(v -> {

                // Tapping the playing row stops it; tapping another row first stops whichever row
                // is flagged as playing, but only while the player reports it is playing, then
                // starts this item.
                if(o.isPlayingView()){
                    releasePlayer();
                    o.setPlayingView(false);
                }else {
                    if(isPlaying()){

                        for(int i = 0; i < mArrMediaObj.size(); i++){
                            MediaObj mObj = mArrMediaObj.get(i);
                            if(mObj.isPlayingView()){
                                releasePlayer();
                                mObj.setPlayingView(false);
                                notifyItemChanged(i);
                                break;
                            }
                        }
                    }

                    playAudio(o);
                    // The flag is set only if playAudio left a player, so a failed preparation
                    // keeps the play icon.
                    o.setPlayingView(mPlayer != null);
                }
                // getAdapterPosition reflects the holder's current position rather than the one
                // captured at bind time.
                notifyItemChanged(this.getAdapterPosition());
            });
        }
    }

    private void playAudio(MediaObj obj)  {
        Uri uriPlay;
        if(obj.getDATA().equals(""))
            uriPlay = Uri.parse(String.valueOf(obj.getUri()));
        else
            uriPlay = Uri.parse("file://" + obj.getDATA());

        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(mContext,uriPlay);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation is synchronous and playback loops until releasePlayer is called. On any
            // failure the new player is released and mPlayer is left null.
            mPlayer.setLooping(true);
            mPlayer.prepare();

            mPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
        }

    }

    /**
     * External pause: clears every playing flag and redraws those rows, tells the listener, then
     * releases the player. Does nothing when no player exists, and swallows exceptions.
     */
    public void onClickedPause(){
        try {
            if (mPlayer != null) {

                if (mArrMediaObj.size() == 0)
                    return;

                for (int i = 0; i < mArrMediaObj.size(); i++) {
                    MediaObj mObj = mArrMediaObj.get(i);
                    if (mObj.isPlayingView()) {
                        mObj.setPlayingView(false);
                        notifyItemChanged(i);
                    }
                }

                if (mListener != null)
                    mListener.onPauseAudio();

                releasePlayer();

            }
        }catch (Exception e){

        }
    }

    /**
     * Stops and releases the player, nulls it so the progress loop ends, and removes any pending
     * tick; with no player it only removes the callback.
     */
    public void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        removeHandlerPlayerCallback();
    }

    /**
     * False both when there is no player and when one exists but is not currently playing.
     */
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    private void removeHandlerPlayerCallback() {
        if (mHandlerPlayer != null && mRunnablePlayer != null) {
            mHandlerPlayer.removeCallbacks(mRunnablePlayer);
        }
    }

    /**
     * Keeps one checked item: clears the first checked entry, checks this one, then redraws the
     * first checked entry found, which is this item once the previous one was cleared. The
     * listener is called on every click, even when the item was already checked.
     */
    private void clickOnItem(final MediaObj o){

        if(!o.isChecked()){

            for(int i = 0; i<getItemCount(); i++){
                MediaObj mObj = mArrMediaObj.get(i);
                if(mObj.isChecked()) {
                    mObj.setChecked(false);
                    notifyItemChanged(i);
                    break;
                }
            }

            o.setChecked(true);
            for(int i = 0; i<getItemCount(); i++) {
                if(mArrMediaObj.get(i).isChecked()) {
                    notifyItemChanged(i);
                    break;
                }
            }

        }


        if(mListener != null)
            mListener.onItemClick(o);

    }

    /**
     * Callbacks for a selection click and for a pause started through onClickedPause.
     */
    public interface Listener {
        void onItemClick(MediaObj o);
        void onPauseAudio();
    }

    /**
     * Returns the substring starting flag characters after the last separator; with no separator,
     * lastIndexOf gives -1, so flag 1 returns the whole name.
     */
    private String getExtensionFromFilename(String filename, char separatorChar, int flag) {
        int Index = filename.lastIndexOf(separatorChar);
        return filename.substring(Index + flag);
    }
}
