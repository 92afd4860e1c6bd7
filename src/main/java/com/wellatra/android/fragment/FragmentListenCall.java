/*
 * Shows the in-call screen after a swipe answers the call. It calls the activity's turnOffScreen,
 * loops a stored audio clip when enabled, and offers speaker, mute and end buttons. The speaker
 * button flips STREAM_MUSIC between volume 3 and 1 and swaps its icon, while the mute button only
 * swaps its icon. The end button releases the clip before handing shutdown to the activity, and
 * onDestroy releases it too if it is still held.
 */
package com.wellatra.android.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.wellatra.android.R;
import com.wellatra.android.object.Utils;
import com.wellatra.android.view.FakeCallActivity;

public class FragmentListenCall extends Fragment {
    private FakeCallActivity mActivity;
    /**
     * Both flags start false, so the first speaker tap picks volume 3 with the speaker-on icon,
     * and the first mute tap shows ic_muted_on.
     */
    private boolean isVolume = false, isMuted = false;
    private MediaPlayer mPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_listen_call, container, false);
        mActivity = (FakeCallActivity) getActivity();
        // This local ImageView shadows the isVolume field, which is why the listeners reach the
        // flag through FragmentListenCall.this.
        ImageView isVolume = inflate.findViewById(R.id.isVolume);
        ImageView icMuted = inflate.findViewById(R.id.icMuted);
        inflate.findViewById(R.id.volume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
                if (FragmentListenCall.this.isVolume){
                    // Flags 0 set the volume without showing the system volume UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
                    isVolume.setImageResource(R.drawable.ic_speaker_off);
                }else{
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
                    isVolume.setImageResource(R.drawable.ic_speaker_on);
                }
                FragmentListenCall.this.isVolume = !FragmentListenCall.this.isVolume;
            }
        });

        inflate.findViewById(R.id.muted).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FragmentListenCall.this.isMuted){
                    icMuted.setImageResource(R.drawable.ic_muted);
                }else{
                    icMuted.setImageResource(R.drawable.ic_muted_on);
                }
                FragmentListenCall.this.isMuted = !FragmentListenCall.this.isMuted;
            }
        });
        mActivity.turnOffScreen();

        // Plays only when Utils reports voice enabled and a non-empty media uri is stored.
        // MediaPlayer.create returns null when the source cannot be prepared, which leaves mPlayer
        // null and nothing playing.
        if (Utils.readIsVoice(getContext())) {
            if (!Utils.readUriMedia(getContext()).equals("")) {
                try {
                    mPlayer = MediaPlayer.create(getContext(), Uri.parse(Utils.readUriMedia(getContext())));
                    if (mPlayer != null) {
                        mPlayer.setLooping(true);
                        mPlayer.start();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        inflate.findViewById(R.id.end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local clip is released first, and then the activity's timer, its player, its
                // screen state and the activity itself are shut down in that order.
                stopPlay();
                mActivity.onStopTimer();
                mActivity.stopPlayer(true);
                mActivity.releseOffScreen();
                mActivity.onFinishActivity();
            }
        });
        return inflate;
    }

    /**
     * Stops the clip if it is playing, then releases the player whenever one exists. mPlayer is
     * set to null afterwards, so a second call does nothing, for example onDestroy after the end
     * button.
     */
    private void stopPlay(){
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlay();
    }
}
