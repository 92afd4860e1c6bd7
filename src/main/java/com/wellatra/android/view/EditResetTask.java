/*
 * Puts EditActivity's editing state back to defaults once an ad callback finishes. It resets the
 * animation preferences, speed, fades, seek position and waveform zoom, then refreshes the display
 * and buttons and shows a confirming toast. Each preference write goes through the activity's
 * shared editor and is committed on its own.
 */
package com.wellatra.android.view;

import android.content.SharedPreferences;
import android.widget.ImageView;

import app.ads.AdCallback;
import com.wellatra.android.R;
import com.wellatra.android.maker.WaveformView;
import com.wellatra.android.util.CenteredToast;

public final class EditResetTask implements AdCallback {
    public final EditActivity activity;
    public final ImageView imageView;

    public EditResetTask(EditActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onFinished() {
        EditActivity scn = this.activity;
        // Only when AnimFlag equals "true" (case ignored) are both animation flags turned off and
        // both fade values set to 1000. Otherwise those four preferences keep their values.
        if (scn.prefs.prefs.getString("AnimFlag", "false").equalsIgnoreCase("true")) {
            SharedPreferences.Editor editor = scn.prefs.editor;
            editor.putString("InAnimFlag", "false");
            editor.commit();
            SharedPreferences.Editor editor2 = scn.prefs.editor;
            editor2.putString("OutAnimFlag", "false");
            editor2.commit();
            SharedPreferences.Editor editor3 = scn.prefs.editor;
            editor3.putString("FadeInVal", "1000");
            editor3.commit();
            SharedPreferences.Editor editor4 = scn.prefs.editor;
            editor4.putString("FadeOutVal", "1000");
            editor4.commit();
        }
        this.imageView.setImageResource(R.drawable.ic_feature_omit_uncheck);
        scn.mTypeSpinner.editSelected = true;
        scn.mWaveformView.setColorLinePaint(true);
        scn.mSeekBar.setProgress(0);
        scn.mTxtProgress.setText("00:00");
        scn.isModified = false;
        SharedPreferences.Editor editor5 = scn.prefs.editor;
        // The stored speed setting becomes 2 while the mValueSpeed field becomes 1.0. Both change
        // in the same step.
        editor5.putInt("set_value_speed", 0x2);
        editor5.commit();
        scn.mValueSpeed = 1.0;
        // reset the zoom level depending on the clip length
        if (scn.totalDurationMs <= 0x4e20L) {
            WaveformView wv = scn.mWaveformView;
            int n = wv.zoomLevel;
            int scaleNumber = wv.levelCount;
            // The zoom moves only when the current level is below levelCount - 1; with 6 levels,
            // that means levels 0 to 4. This branch sets level 2 for clips of at most 20000 ms
            // (0x4e20). All three offsets and levelCache are cleared, so invalidate redraws from
            // the start at the new level.
            if (n < scaleNumber - 0x1) {
                wv.zoomLevel = 0x2;
                wv.offsetX = 0;
                wv.targetOffsetX = 0;
                wv.scrollOffsetX = 0;
                wv.levelCache = null;
                wv.invalidate();
            }
        } else {
            WaveformView wv2 = scn.mWaveformView;
            int n2 = wv2.zoomLevel;
            int scaleNumber2 = wv2.levelCount;
            // Clips longer than 20000 ms get level 4 under the same levelCount check.
            if (n2 < scaleNumber2 - 0x1) {
                wv2.zoomLevel = 0x4;
                wv2.offsetX = 0;
                wv2.targetOffsetX = 0;
                wv2.scrollOffsetX = 0;
                wv2.levelCache = null;
                wv2.invalidate();
            }
        }
        // The fades are zeroed in the activity fields and in the stored FADE_IN and FADE_OUT
        // values and indexes. The refresh calls run only after every field and preference above
        // has been reset.
        scn.savedFadeIn = 0;
        scn.savedFadeOut = 0;
        scn.prefs.putLong("FADE_OUT", 0L);
        scn.prefs.putLong("FADE_IN", 0L);
        scn.prefs.setFadeInIndex(0);
        scn.prefs.setFadeOutIndex(0);
        scn.updateDisplay();
        scn.enableDisableButtons();
        CenteredToast.show(scn, R.string.content_toast);

    }
}
