/*
 * Runs the answered-call screen: it wires the speaker and mute buttons to VolumeClickListener,
 * keeps a wake lock on the host FakeCallActivity, and can loop a chosen audio clip while shown.
 * The clip player lives in the player field and is torn down by stopRingtone, which onDestroy
 * calls.
 */
package app.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import prefs.PreferenceHelper;
import com.wellatra.android.R;
import com.wellatra.android.view.FakeCallActivity;

public class ListenCallFragment extends Fragment {
    public FakeCallActivity activity;
    /**
     * Toggled by VolumeClickListener, which reads these flags to choose the next icon and volume.
     */
    public boolean speakerOn = false;
    public boolean muted = false;
    public MediaPlayer player;
    public final static int DEFAULT_ID = 0;

    /**
     * Stops the clip if it is playing, then releases the player whenever one exists.
     */
    public final void stopRingtone() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            // Reset comes before release, and the field is nulled so a second call does nothing.
            player.reset();
            player.release();
            player = null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listen_call, container, false);
        activity = (FakeCallActivity) getActivity();

        ImageView isVolume = (ImageView) view.findViewById(R.id.isVolume);
        ImageView isMuted = (ImageView) view.findViewById(R.id.icMuted);
        view.findViewById(R.id.volume).setOnClickListener(new VolumeClickListener(this, isVolume, 0));

        FakeCallActivity activity = ((ListenCallFragment) this).activity;
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // The wake lock is stored on the activity, so it is created once and later fragments reuse
        // it; acquire runs only when it is not already held.
        if (activity.wakeLock == null) {
            activity.wakeLock = powerManager.newWakeLock(32, "incall");
        }
        if (!activity.wakeLock.isHeld()) {
            activity.wakeLock.acquire();
        }

        view.findViewById(R.id.muted).setOnClickListener(new VolumeClickListener(this, isMuted, 1));

        // Playback needs both the IsVoice flag and a non-empty UriMedia string; MediaPlayer.create
        // returns null when it cannot prepare the source, and start is skipped then.
        if (PreferenceHelper.getBoolean(getContext(), "IsVoice", false) && !PreferenceHelper.getString(getContext(), "UriMedia", "").equals("")) {
            try {
                player = MediaPlayer.create(getContext(), Uri.parse(PreferenceHelper.getString(getContext(), "UriMedia", "")));
                if (player != null) {
                    player.setLooping(true);
                    player.start();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        view.findViewById(R.id.end).setOnClickListener(new androidx.appcompat.app.d_2(4, this));

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopRingtone();
    }
}
