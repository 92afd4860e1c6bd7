/*
 * Click handler for the audio editor's controls, acting on EditActivity's player, waveform and
 * selection fields. Action 0 deletes the source file and closes the save dialog. Action 1 starts
 * playback, actions 2 and 3 skip back or forward five seconds, and any other value moves the
 * selection start to the playhead. Start and end positions are held in waveform pixels and
 * converted with pixelsToMillisecs before they are compared with player times in milliseconds.
 */
package com.wellatra.android.view;

import android.util.Log;
import android.view.View;

import prefs.SharedPrefs;
import stats.ClickCounterHelper;
import app.util.AppUtils;

import java.io.File;

public final class EditActionClickListener implements View.OnClickListener {
    public final int action;
    public final EditActivity activity;

    public EditActionClickListener(EditActivity editActivity, int action) {
        this.action = action;
        this.activity = editActivity;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        EditActivity editActivity = this.activity;
        switch (action) {
            case 0:
                int defaultValue = EditActivity.editMode;
                editActivity.getClass();
                // checkDelete runs only when the delete succeeds. The click counter and the dialog
                // dismissal happen either way.
                if (new File(editActivity.sourcePath).delete()) {
                    AppUtils.checkDelete();
                    Log.e("delete", "if");
                } else {
                    Log.e("delete", "else");
                }
                ClickCounterHelper.increment();
                editActivity.saveDialog.dismiss();
                break;
            case 1:
                SharedPrefs.getInstance(editActivity).putBoolean("is_click_cancel_popup_permission", true);
                // When editSelected is false and the player already sits exactly at the selection
                // length in milliseconds, no playback is started.
                if (editActivity.mTypeSpinner.editSelected) {
                    editActivity.onPlay(editActivity.mStartPos);
                } else {
                    int current = editActivity.getPlayerPosition();
                    int end = editActivity.mEndPos;
                    if (current != editActivity.mWaveformView.pixelsToMillisecs(end) - editActivity.mWaveformView.pixelsToMillisecs(editActivity.mStartPos)) {
                        if (editActivity.playedToEnd) {
                            editActivity.onPlay(end);
                        } else {
                            editActivity.onPlay(0);
                        }
                    }
                }
                break;
            case 2:
                int ignoredValue = EditActivity.editMode;
                int currentPosition = editActivity.getPlayerPosition();
                int startPosition = editActivity.mWaveformView.pixelsToMillisecs(editActivity.mStartPos);
                int endPosition = editActivity.mWaveformView.pixelsToMillisecs(editActivity.mEndPos);
                int rewindDistance;
                // With editSelected set, rewindDistance holds the time since the selection start;
                // otherwise it holds the five-second-back target. Example with editSelected false:
                // position 20000 ms and a selection of 10000 to 30000 ms give 15000. That lies
                // inside the selection, so currentPosition becomes 10000 and the seek below goes
                // to 5000.
                if (editActivity.mTypeSpinner.editSelected) {
                    rewindDistance = currentPosition - editActivity.mWaveformView.pixelsToMillisecs(editActivity.mStartPos);
                } else {
                    rewindDistance = Math.max(currentPosition - 5000, 0);
                    if (rewindDistance < endPosition && rewindDistance >= startPosition) {
                        currentPosition = startPosition;
                    }
                }
                if (editActivity.mIsPlaying) {
                    editActivity.mKeepPlaying = true;
                    // A value of 5000 ms or less restarts playback instead of seeking.
                    if (rewindDistance <= 5000) {
                        if (editActivity.mTypeSpinner.editSelected) {
                            editActivity.updateDisplay();
                            editActivity.onPlay(editActivity.mStartPos);
                        } else {
                            editActivity.onPlay(0);
                        }
                    } else {
                        editActivity.mmedia.seekTo(Math.max(currentPosition - 5000, 0));
                    }
                } else {
                    // When paused, the button instead focuses the start field and opens the
                    // keyboard.
                    editActivity.mStartEdit.requestFocus();
                    AppUtils.showKeyboard(editActivity);
                }
                // mKeepPlaying stays true only while the seek or restart above runs.
                editActivity.mKeepPlaying = false;
                break;
            case 3:
                if (editActivity.mIsPlaying) {
                    int forwardPosition = editActivity.getPlayerPosition() + 5000;
                    int rangeStart = editActivity.mWaveformView.pixelsToMillisecs(editActivity.mStartPos);
                    int rangeEnd = editActivity.mWaveformView.pixelsToMillisecs(editActivity.mEndPos);
                    // The target is capped at the track duration. When editSelected is false, a
                    // target inside the selection jumps to its end; for example, 12000 ms plus
                    // 5000 in a 10000 to 30000 ms selection seeks to 30000.
                    int min = Math.min(forwardPosition, editActivity.mmedia.getDuration());
                    if (!editActivity.mTypeSpinner.editSelected) {
                        if (min >= rangeStart && min < rangeEnd) {
                            min = rangeEnd;
                        }
                    }
                    editActivity.mmedia.seekTo(min);
                    break;
                } else {
                    editActivity.mEndEdit.requestFocus();
                    AppUtils.showKeyboard(editActivity);
                    break;
                }
            default:
                if (editActivity.mIsPlaying) {
                    // The current time is converted back to pixels because mStartPos is stored in
                    // waveform pixels.
                    editActivity.mStartPos = editActivity.mWaveformView.millisecsToPixels(editActivity.getPlayerPosition() + 0);
                    editActivity.updateDisplay();
                    break;
                }
                break;
        }
    }
}
