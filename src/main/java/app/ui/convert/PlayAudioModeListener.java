/*
 * Sets the given audio uri as one of three ringtone types by mode: 0 uses type 3, 1 uses type 4,
 * and any other mode uses type 5.
 */
package app.ui.convert;

import android.net.Uri;
import android.view.View;

import com.wellatra.android.view.convert.ActivityPlayAudio;

import app.util.AppUtils;

public final class PlayAudioModeListener implements View.OnClickListener {
    public final ActivityPlayAudio activity;
    public final Uri uri;
    public final int mode;

    public PlayAudioModeListener(ActivityPlayAudio activity, Uri uri, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The type is stored on the activity as well as passed to setRingtoneIfPermitted,
                // so the two always hold the same value.
                activity.ringtoneType = 3;
                AppUtils.setRingtoneIfPermitted(3, activity, uri);
                break;
            case 1:
                activity.ringtoneType = 4;
                AppUtils.setRingtoneIfPermitted(4, activity, uri);
                break;
            default:
                activity.ringtoneType = 5;
                AppUtils.setRingtoneIfPermitted(5, activity, uri);
                break;
        }
    }
}
