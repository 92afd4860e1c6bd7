/*
 * Handles the speaker and mute buttons of ListenCallFragment, keeping their on/off state in that
 * fragment's speakerOn and muted fields. Mode 0 toggles the speaker state and sets a stream
 * volume; any other mode only swaps the mute icon and flips the flag.
 */
package app.audio;

import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;

import com.wellatra.android.R;

public final class VolumeClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageView icon;
    public final ListenCallFragment fragment;

    public VolumeClickListener(ListenCallFragment listenCallFragment, ImageView imageView, int i) {
        this.mode = i;
        this.fragment = listenCallFragment;
        this.icon = imageView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AudioManager audioManager = (AudioManager) fragment.activity.getSystemService("audio");
                // The branch follows the state before the toggle: going from off to on sets volume
                // index 3 and the speaker-on icon, and going from on to off sets index 1 and the
                // speaker-off icon.
                if (fragment.speakerOn) {
                    audioManager.setStreamVolume(3, 1, 0);
                    icon.setImageResource(R.drawable.ic_speaker_off);
                } else {
                    audioManager.setStreamVolume(3, 3, 0);
                    icon.setImageResource(R.drawable.ic_speaker_on);
                }
                fragment.speakerOn = !fragment.speakerOn;
                break;
            default:
                if (fragment.muted) {
                    icon.setImageResource(R.drawable.ic_muted);
                } else {
                    icon.setImageResource(R.drawable.ic_muted_on);
                }
                fragment.muted = !fragment.muted;
                break;
        }
    }
}
