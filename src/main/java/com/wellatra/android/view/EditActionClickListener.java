package com.wellatra.android.view;

import android.util.Log;
import android.view.View;

import prefs.SharedPrefs;
import stats.ClickCounterHelper;
import app.util.AppUtils;

import java.io.File;

/**
 * Handles delete, replay, rewind, forward and set-start clicks in the editor.
 */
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
                int defaultValue = EditActivity.DEFAULT_VALUE;
                editActivity.getClass();
                // The media store refresh runs only when the file was actually deleted. The dialog
                // closes and the click count rises either way.
                if (new File(editActivity.filePath).delete()) {
                    AppUtils.refreshMediaStore();
                    Log.e("delete", "if");
                } else {
                    Log.e("delete", "else");
                }
                ClickCounterHelper.increment();
                editActivity.dialog.dismiss();
                break;
            case 1:
                SharedPrefs.getInstance(editActivity).putBoolean("is_click_cancel_popup_permission", true);
                // With looping on, playback restarts at the loop start.
                if (editActivity.loopSettings.enabled) {
                    editActivity.seekToPosition(editActivity.startPosition);
                } else {
                    int current = editActivity.currentPosition;
                    int end = editActivity.endPosition;
                    if (current != end - editActivity.startPosition) {
                        if (editActivity.playFromEnd) {
                            editActivity.seekToPosition(end);
                        } else {
                            editActivity.seekToPosition(0);
                        }
                    }
                }
                break;
            case 2:
                int ignoredValue = EditActivity.DEFAULT_VALUE;
                int currentPosition = editActivity.getCurrentPosition();
                // Start and end are segment values and are converted to player positions before
                // they are compared.
                int startPosition = editActivity.timeMapper.toPosition(editActivity.startPosition);
                int endPosition = editActivity.timeMapper.toPosition(editActivity.endPosition);
                int rewindDistance;
                if (editActivity.loopSettings.enabled) {
                    rewindDistance = currentPosition - editActivity.timeMapper.toPosition(editActivity.startPosition);
                } else {
                    rewindDistance = Math.max(currentPosition - 5000, 0);
                    if (rewindDistance < endPosition && rewindDistance >= startPosition) {
                        currentPosition = startPosition;
                    }
                }
                // When not prepared, the click only focuses the start field and opens the
                // keyboard.
                if (editActivity.isPrepared) {
                    editActivity.isSeeking = true;
                    if (rewindDistance <= 5000) {
                        if (editActivity.loopSettings.enabled) {
                            editActivity.resetLoop();
                            editActivity.seekToPosition(editActivity.startPosition);
                        } else {
                            editActivity.seekToPosition(0);
                        }
                    } else {
                        // Rewinds 5 s without going below 0. From 12000 ms it seeks to 7000 ms.
                        editActivity.mediaPlayer.seekTo(Math.max(currentPosition - 5000, 0));
                    }
                } else {
                    editActivity.startInput.requestFocus();
                    editActivity.showKeyboard(editActivity.startInput);
                }
                // Cleared after every path, including the non-prepared one.
                editActivity.isSeeking = false;
                break;
            case 3:
                if (editActivity.isPrepared) {
                    int forwardPosition = editActivity.getCurrentPosition() + 5000;
                    int rangeStart = editActivity.timeMapper.toPosition(editActivity.startPosition);
                    int rangeEnd = editActivity.timeMapper.toPosition(editActivity.endPosition);
                    // Forward is 5 s, capped at the track duration.
                    int min = Math.min(forwardPosition, editActivity.mediaPlayer.getDuration());
                    // Without looping, a jump that lands inside [start, end) skips to the end.
                    // From 3000 with range 4000–10000, 8000 becomes 10000.
                    if (!editActivity.loopSettings.enabled) {
                        if (min >= rangeStart && min < rangeEnd) {
                            min = rangeEnd;
                        }
                    }
                    editActivity.mediaPlayer.seekTo(min);
                    break;
                } else {
                    // When not prepared, the click only focuses the end field and opens the
                    // keyboard.
                    editActivity.endInput.requestFocus();
                    editActivity.showKeyboard(editActivity.endInput);
                    break;
                }
            default:
                if (editActivity.isPrepared) {
                    // Sets the selection start to the current playback position, converted back to
                    // a segment value. Does nothing before the player is prepared.
                    editActivity.startPosition = editActivity.timeMapper.toSegment(editActivity.getCurrentPosition() + 0);
                    editActivity.updateLoopPoint();
                    break;
                }
                break;
        }
    }
}
