package app.ringtone.ui;

import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.core.view.j1_2;
import androidx.core.view.q0_2;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p0_2;

import app.compat.NotificationChannels;
import app.merge.MergingHost;

import com.wellatra.android.view.merge.ActivityAudioMergingList;

import java.util.WeakHashMap;

/**
 * Starts dragging a merge-list row on the first touch-down of its drag handle, then gives a short
 * vibration.
 */
public final class DragStartTouchListener implements View.OnTouchListener {
    public final MergingHost activity;
    public final MergingItemViewHolder holder;

    public DragStartTouchListener(MergingHost mergingHost, MergingItemViewHolder mergingItemViewHolder) {
        this.activity = mergingHost;
        this.holder = mergingItemViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The host must be an ActivityAudioMergingList; otherwise the cast throws.
        ActivityAudioMergingList activityAudioMergingList = (ActivityAudioMergingList) this.activity;
        activityAudioMergingList.getClass();
        // 0 is ACTION_DOWN; every other action is ignored.
        if (motionEvent.getActionMasked() == 0) {
            // Start dragging this row with the list's touch helper
            ItemTouchHelper itemTouchHelper = activityAudioMergingList.itemTouchHelper;
            p0_2 callback = itemTouchHelper.k;
            RecyclerView recyclerView = itemTouchHelper.p;
            callback.b();
            WeakHashMap viewMap = j1_2.a;
            q0_2.d(recyclerView);
            RecyclerView.ViewHolder viewHolder = this.holder;
            // A holder that does not belong to the helper's RecyclerView only produces a log line.
            // The vibration still runs.
            if (viewHolder.itemView.getParent() != itemTouchHelper.p) {
                Log.e("ItemTouchHelper",
                        "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            } else {
                // The previous tracker is recycled before a new one is obtained, so trackers are
                // not leaked.
                VelocityTracker velocityTracker = itemTouchHelper.r;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                itemTouchHelper.r = VelocityTracker.obtain();
                itemTouchHelper.g = 0.0f;
                itemTouchHelper.f = 0.0f;
                itemTouchHelper.m(viewHolder, 2);
            }
            Vibrator vibrator = (Vibrator) activityAudioMergingList.getApplicationContext().getSystemService("vibrator");
            // API 26 and later take a VibrationEffect; older versions vibrate for 50 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(NotificationChannels.vibrationEffect());
                // Returning false leaves the touch for other handlers.
                return false;
            }
            vibrator.vibrate(50L);
            return false;
        }
        return false;
    }
}
