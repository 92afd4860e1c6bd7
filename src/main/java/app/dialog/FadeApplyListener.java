/*
 * Handles the buttons of the fade and speed panel: type 0 applies the panel's chosen fade-in,
 * fade-out and speed, and any other type only dismisses the dialog. Applying writes the fade
 * lengths in milliseconds to the panel's FadeSettings, then checks them against the length of
 * audio the current edit keeps. If the fades fit, it stores the spinner indexes, speed and
 * animation flags, may restart playback and closes the dialog. If not, it rolls the fade values
 * back and shows a toast while the dialog stays open.
 */
package app.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.measurement.FadeSettings;
import com.wellatra.android.R;
import com.wellatra.android.util.CenteredToast;
import com.wellatra.android.view.EditActivity;

public final class FadeApplyListener implements View.OnClickListener {

    /**
     * Source of the chosen values and settings; its owner must be set, or an apply tap does
     * nothing.
     */
    public final FadePanel panel;
    public final int type;

    public final Dialog dialog;

    public FadeApplyListener(FadePanel fadePanel, Dialog dialog, int type) {
        this.type = type;
        this.panel = fadePanel;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                if (this.panel.owner != null) {
                    int fadeIn = this.panel.fadeInSeconds;
                    FadeSettings fadeSettings = this.panel.prefs;
                    // Previous values are kept so a rejected apply can restore them.
                    long previousFadeIn = fadeSettings.getLong("FADE_IN");
                    long previousFadeOut = fadeSettings.getLong("FADE_OUT");
                    if (fadeIn != 0) {
                        // Seconds become milliseconds, so a 4 s choice is stored as 4000; the int
                        // product stays small, since spinner choices top out at 8 s.
                        fadeSettings.putLong("FADE_IN", fadeIn * 1000);
                    } else {
                        fadeSettings.putLong("FADE_IN", 0L);
                    }
                    int fadeOut = this.panel.fadeOutSeconds;
                    if (fadeOut != 0) {
                        fadeSettings.putLong("FADE_OUT", fadeOut * 1000);
                    } else {
                        fadeSettings.putLong("FADE_OUT", 0L);
                    }
                    // The cast applies before the division, so 4000 reads back as 4; time is the
                    // combined fade length in seconds.
                    int fadeOutTime = (int) fadeSettings.getLong("FADE_OUT") / 1000;
                    int fadeInTime = (int) fadeSettings.getLong("FADE_IN") / 1000;
                    int time = fadeInTime + fadeOutTime;
                    EditActivity editActivity = this.panel.activity;
                    double positionToSeconds = editActivity.mWaveformView.pixelsToSeconds(editActivity.mStartPos);
                    double endTime = editActivity.mWaveformView.pixelsToSeconds(editActivity.mEndPos);
                    double totalDuration = editActivity.mWaveformView.pixelsToSeconds(editActivity.mMaxPos);
                    // Forward mode uses the selection length rounded to the nearest second: start
                    // 3.2, end 10.0 → (int)(6.8 + 0.5) = 7. Otherwise it uses the remainder, rounded
                    // alike: total 30 → (int)(30 − 6.8 + 0.5) = 23.
                    if (editActivity.mTypeSpinner.editSelected) {
                        EditActivity.trimLength = (int) (endTime - positionToSeconds + 0.5d);
                    } else {
                        EditActivity.trimLength = (int) (totalDuration - (endTime - positionToSeconds) + 0.5d);
                    }
                    // The fades must be strictly shorter than the kept audio: with trimLength 7,
                    // fades of 4 and 4 (time 8) are rejected, while 2 and 4 (time 6) are accepted.
                    if (EditActivity.trimLength > time) {
                        fadeSettings.setFadeInIndex(this.panel.fadeInIndex);
                        fadeSettings.setFadeOutIndex(this.panel.fadeOutIndex);
                        EditActivity.savedFadeIn = fadeInTime;
                        EditActivity.savedFadeOut = fadeOutTime;
                        int speedIndex = this.panel.speedIndex;
                        // The speed index is committed here, then read back below from the
                        // activity's settings into its speedIndex.
                        SharedPreferences.Editor prefsEditor = (SharedPreferences.Editor) fadeSettings.editor;
                        prefsEditor.putInt("set_value_speed", speedIndex);
                        prefsEditor.commit();
                        Log.d("fjsgng", "position = " + this.panel.speedIndex);
                        EditActivity editActivity4 = this.panel.owner.activity;
                        FadeSettings activityPrefs = editActivity4.prefs;
                        editActivity4.speedIndex = ((SharedPreferences) activityPrefs.prefs).getInt("set_value_speed", 0);
                        // A FadeInVal of "00", "1000" or no value at all sets InAnimFlag to
                        // "false"; any other value sets the fade flag and InAnimFlag to "true".
                        // The fade-out check below works the same way on FadeOutVal and
                        // OutAnimFlag.
                        if (((SharedPreferences) activityPrefs.prefs).getString("FadeInVal", "1000").equals("00") || ((SharedPreferences) activityPrefs.prefs).getString("FadeInVal", "1000").equals("1000")) {
                            SharedPreferences.Editor editor = (SharedPreferences.Editor) activityPrefs.editor;
                            editor.putString("InAnimFlag", "false");
                            editor.commit();
                        } else {
                            activityPrefs.setFadeFlag("true");
                            SharedPreferences.Editor editor2 = (SharedPreferences.Editor) activityPrefs.editor;
                            editor2.putString("InAnimFlag", "true");
                            editor2.commit();
                        }
                        if (((SharedPreferences) activityPrefs.prefs).getString("FadeOutVal", "1000").equals("00") || ((SharedPreferences) activityPrefs.prefs).getString("FadeOutVal", "1000").equals("1000")) {
                            SharedPreferences.Editor editor3 = (SharedPreferences.Editor) activityPrefs.editor;
                            editor3.putString("OutAnimFlag", "false");
                            editor3.commit();
                        } else {
                            activityPrefs.setFadeFlag("true");
                            SharedPreferences.Editor editor4 = (SharedPreferences.Editor) activityPrefs.editor;
                            editor4.putString("OutAnimFlag", "true");
                            editor4.commit();
                        }
                        Log.d("ghghgh", "ggnngg = " + editActivity4.speedIndex);
                        try {
                            // Playback restarts when a fade position is stored or the speed index
                            // is anything but 2: from the selection start in forward mode, from 0
                            // otherwise.
                            if (((SharedPreferences) activityPrefs.prefs).getInt("positionFadeIn", 0) > 0 || ((SharedPreferences) activityPrefs.prefs).getInt("positionFadeOut", 0) > 0 || editActivity4.speedIndex != 2) {
                                Log.d("ghghgh", "try");
                                if (editActivity4.mTypeSpinner.editSelected) {
                                    editActivity4.onPlay(editActivity4.mStartPos);
                                } else {
                                    editActivity4.onPlay(0);
                                }
                            }
                        } catch (NumberFormatException e) {
                            Log.d("ghghgh", "catch");
                        }
                        // Dismissal happens only on an accepted apply; the rejected path below
                        // returns with the dialog still showing.
                        this.dialog.dismiss();
                        return;
                    }
                    // On rejection, a spinner whose last saved fade is 0 is reset to its first
                    // entry and index 0. Both stored fade lengths return to their values from
                    // before this tap.
                    if (EditActivity.savedFadeOut == 0) {
                        this.panel.fadeOutSpinner.setSelection(0);
                        fadeSettings.setFadeOutIndex(0);
                    }
                    if (EditActivity.savedFadeIn == 0) {
                        this.panel.fadeInSpinner.setSelection(0);
                        fadeSettings.setFadeInIndex(0);
                    }
                    fadeSettings.putLong("FADE_IN", previousFadeIn);
                    fadeSettings.putLong("FADE_OUT", previousFadeOut);
                    CenteredToast.show(editActivity, R.string.alert_select_fade);
                    return;
                }
                return;
            default:
                dismissDialog(view);
                return;
        }
    }

    public final void dismissDialog(View view) {
        this.dialog.dismiss();
    }
}
