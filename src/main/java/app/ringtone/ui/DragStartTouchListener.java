/*
 * Starts dragging a merge-list row as soon as its drag handle is touched, with a 50 ms vibration
 * as feedback; the host is cast to ActivityAudioMergingList to reach its ItemTouchHelper, so
 * another host type throws ClassCastException.
 */
package app.ringtone.ui;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import app.merge.MergingHost;

import com.wellatra.android.view.merge.ActivityAudioMergingList;

public final class DragStartTouchListener implements View.OnTouchListener {
    public final MergingHost activity;
    public final MergingItemViewHolder holder;

    public DragStartTouchListener(MergingHost mergingHost, MergingItemViewHolder mergingItemViewHolder) {
        this.activity = mergingHost;
        this.holder = mergingItemViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ActivityAudioMergingList activityAudioMergingList = (ActivityAudioMergingList) this.activity;
        activityAudioMergingList.getClass();
        // Action 0 is ACTION_DOWN, so the drag begins at first contact without a long press.
        if (motionEvent.getActionMasked() == 0) {
            // Start dragging this row with the list's touch helper
            activityAudioMergingList.itemTouchHelper.startDrag(this.holder);
            Vibrator vibrator = (Vibrator) activityAudioMergingList.getApplicationContext().getSystemService("vibrator");
            // VibrationEffect exists from API 26; older versions use the duration-only call.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE));
                return false;
            }
            vibrator.vibrate(50L);
            return false;
        }
        // Returning false leaves the touch unconsumed for the view's normal handling.
        return false;
    }
}
