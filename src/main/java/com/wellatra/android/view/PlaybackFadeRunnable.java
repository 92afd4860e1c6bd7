/*
 * Periodic UI and volume tasks for EditActivity, chosen by kind. Kind 0 copies mStartPos and
 * mEndPos into the start and end text fields when they changed, then schedules startDelayRunnable
 * 100 ms later. Kind 1 works with fadeUpdateRunnable and other kinds with progressUpdateRunnable.
 * These two watch playback on uiHandler and start a fade in or out through EditActivity.startFade,
 * and starting either fade clears the other's flag. While the player plays they repost with no
 * delay; once it is null or stopped, they remove their queued copy and end.
 */
package com.wellatra.android.view;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

public final class PlaybackFadeRunnable implements Runnable {
    public final int kind;
    public final EditActivity activity;

    public PlaybackFadeRunnable(EditActivity editActivity, int kind) {
        this.kind = kind;
        this.activity = editActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // A field is rewritten only when its position differs from the last one shown and
                // the field lacks focus, so text the user is typing is not overwritten. With
                // mResetPos set the text is left alone, but the last-shown value is still updated.
                if (!(this.activity.mStartPos == this.activity.mLastDisplayedStartPos || this.activity.mStartEdit.hasFocus())) {
                    if (!this.activity.mResetPos) {
                        this.activity.mStartEdit.setText(this.activity.formatPixels(this.activity.mStartPos));
                    }
                    this.activity.mLastDisplayedStartPos = this.activity.mStartPos;
                }
                if (!(this.activity.mEndPos == this.activity.mLastDisplayedEndPos || this.activity.mEndEdit.hasFocus())) {
                    if (!this.activity.mResetPos) {
                        this.activity.mEndEdit.setText(this.activity.formatPixels(this.activity.mEndPos));
                    }
                    this.activity.mLastDisplayedEndPos = this.activity.mEndPos;
                }
                // mResetPos skips text updates for a single pass and is then cleared.
                if (this.activity.mResetPos) {
                    this.activity.mResetPos = false;
                }
                this.activity.mHandler.postDelayed(this.activity.startDelayRunnable, 100);
                return;
            case 1:
                // Fade-in monitor: runs while the player is playing.
                MediaPlayer player = this.activity.mmedia;
                Handler fadeHandler = this.activity.uiHandler;
                PlaybackFadeRunnable fadeInRunnable = this.activity.fadeUpdateRunnable;
                if (player == null || !player.isPlaying()) {
                    fadeHandler.removeCallbacks(fadeInRunnable);
                    return;
                }
                // The span start is mStartPos in edit mode and pixel 0 otherwise. For example, a
                // start of 2000 ms, a position of 2600 ms and a FADE_IN of 1000 give elapsed 600,
                // which is ≤ 1000, so the fade-in starts.
                int startMs = this.activity.mTypeSpinner.editSelected ? this.activity.mWaveformView.pixelsToMillisecs(this.activity.mStartPos) : this.activity.mWaveformView.pixelsToMillisecs(0);
                int positionMs = this.activity.getPlayerPosition();
                int fadeInMs = (int) this.activity.prefs.getLong("FADE_IN");
                int elapsedMs = positionMs - startMs;
                Log.d("Test_FadeIn", "timeCountUp = " + elapsedMs + "__ timeFadeIn = " + fadeInMs + "__ FadeIn = " + this.activity.fadeInStarted);
                // While a fade-in runs, the queued repost is dropped. Once elapsed passes FADE_IN
                // the fade is over, volume goes back to full, and the flag is cleared so the block
                // below runs.
                if (this.activity.fadeInStarted) {
                    Log.d("hshsafha", "if_SET_FadeIn");
                    fadeHandler.removeCallbacks(fadeInRunnable);
                    if (elapsedMs > fadeInMs) {
                        this.activity.fadeInStarted = false;
                        this.activity.mmedia.setVolume(1.0f, 1.0f);
                    }
                }
                if (!this.activity.fadeInStarted) {
                    Log.d("hshsafha", "else_SET_FadeIn");
                    PlaybackFadeRunnable fadeOutRunnable = this.activity.progressUpdateRunnable;
                    if (elapsedMs <= fadeInMs) {
                        this.activity.fadeInStarted = true;
                        this.activity.fadeOutStarted = false;
                        EditActivity.startFade(this.activity, 0);
                        fadeHandler.removeCallbacks(fadeOutRunnable);
                        Log.d("hshsafha", "if_FadeIn");
                    } else {
                        Log.d("hshsafha", "else_FadeIn");
                        // Past the window, control passes to the fade-out monitor. If no fade-out
                        // is running, full volume is restored and fadeTimer is cancelled when it
                        // exists.
                        fadeHandler.post(fadeOutRunnable);
                        if (!this.activity.fadeOutStarted) {
                            this.activity.mmedia.setVolume(1.0f, 1.0f);
                            fadeHandler.removeCallbacks(fadeInRunnable);
                            Log.e("hshsafha", "removeCallbacks_runnableIn");
                            CountDownTimer fadeTimer = this.activity.fadeTimer;
                            if (fadeTimer != null) {
                                fadeTimer.cancel();
                            }
                        }
                    }
                }
                // Reposting with no delay keeps this check running on every pass of the handler's
                // queue while the player plays.
                fadeHandler.post(fadeInRunnable);
                return;
            default:
                // Fade-out monitor: runs while the player is playing.
                MediaPlayer player2 = this.activity.mmedia;
                Handler fadeHandler2 = this.activity.uiHandler;
                PlaybackFadeRunnable fadeOutRunnable2 = this.activity.progressUpdateRunnable;
                if (player2 == null || !player2.isPlaying()) {
                    fadeHandler2.removeCallbacks(fadeOutRunnable2);
                    return;
                }
                int positionMs2 = this.activity.getPlayerPosition();
                EditActivity editActivity = this.activity;
                // In edit mode, remaining is span length minus played time. For example, a start
                // of 1000, an end of 9000 and a position of 7500 give 8000 − 6500 = 1500 ms.
                // Otherwise remaining runs to the waveform end at mMaxPos.
                int playLengthMs = editActivity.mPlayEndMsec - editActivity.mPlayStartMsec;
                int playedMs = positionMs2 - editActivity.mPlayStartMsec;
                int fadeOutMs = (int) editActivity.prefs.getLong("FADE_OUT");
                int remainingMs;
                if (this.activity.mTypeSpinner.editSelected) {
                    remainingMs = playLengthMs - playedMs;
                } else {
                    remainingMs = this.activity.mWaveformView.pixelsToMillisecs(this.activity.mMaxPos) - positionMs2;
                }
                // While a fade-out runs, only moving back before the window (remaining > FADE_OUT)
                // stops it and restores full volume.
                if (this.activity.fadeOutStarted) {
                    fadeHandler2.removeCallbacks(fadeOutRunnable2);
                    if (remainingMs > fadeOutMs) {
                        this.activity.fadeOutStarted = false;
                        this.activity.mmedia.setVolume(1.0f, 1.0f);
                    }
                } else if (remainingMs > fadeOutMs || this.activity.prefs.getLong("FADE_OUT") == 0) {
                    EditActivity editActivity2 = this.activity;
                    if (!editActivity2.fadeInStarted) {
                        editActivity2.mmedia.setVolume(1.0f, 1.0f);
                        fadeHandler2.removeCallbacks(fadeOutRunnable2);
                    }
                } else {
                    Log.e("hshsafha", "start_FadeOut");
                    this.activity.fadeOutStarted = true;
                    this.activity.fadeInStarted = false;
                    EditActivity.startFade(this.activity, 1);
                }
                fadeHandler2.post(fadeOutRunnable2);
                return;
        }
    }
}
