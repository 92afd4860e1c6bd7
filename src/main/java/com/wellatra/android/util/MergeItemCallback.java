/*
 * Drives drag-to-reorder and swipe-to-delete for the merge list of ActivityAudioMergingList,
 * reached through the adapter's target field. Drags swap neighbouring entries in the adapter's
 * list, keep the activity's playing position on the same item and scroll at the list ends; swipes
 * remove the entry, rebind the remaining rows and refresh the merge button.
 */
package com.wellatra.android.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.wellatra.android.view.merge.ActivityAudioList;
import com.wellatra.android.view.merge.ActivityAudioMergingList;

import app.ringtone.ui.MergingListAdapter;

import ads.bridge.MultiTypeAdapter;

import java.util.Collections;
import java.util.List;

public final class MergeItemCallback extends ItemTouchHelper.Callback {
    public final MultiTypeAdapter host;

    public MergeItemCallback(MultiTypeAdapter host) {
        this.host = host;
    }

    /** Rows move up and down, and a sideways swipe removes one. */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder sourceView, RecyclerView.ViewHolder targetView) {
        // Only neighbour swaps are done, one step toward the target; example: dragging row 2 onto
        // row 3 swaps entries 2 and 3.
        int sourcePosition = sourceView.getAdapterPosition();
        int targetPosition = targetView.getAdapterPosition();
        ActivityAudioMergingList activity = (ActivityAudioMergingList) host.target;
        MergingListAdapter adapter = activity.mergeAdapter;
        List items = adapter.items;
        if (sourcePosition < targetPosition) {
            Collections.swap(items, sourcePosition, sourcePosition + 1);
        } else {
            Collections.swap(items, sourcePosition, sourcePosition - 1);
        }

        adapter.notifyItemMoved(sourcePosition, targetPosition);
        // Keeps the first or last row in view; the last index comes from
        // ActivityAudioList.selectedMedia, not from the adapter's items.
        if (targetPosition == 0) {
            activity.recyclerView.scrollToPosition(0);
        } else {
            List listData = ActivityAudioList.selectedMedia;
            if (targetPosition == listData.size() - 1) {
                activity.recyclerView.scrollToPosition(listData.size() - 1);
            } else if (sourcePosition == 0) {
                activity.recyclerView.scrollToPosition(sourcePosition);
            }
        }

        // The playing position follows the playing item, whether it was moved or swapped.
        if (activity.playingPosition == sourcePosition) {
            activity.playingPosition = targetPosition;
        } else if (activity.playingPosition == targetPosition) {
            activity.playingPosition = sourcePosition;
        }
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int positionForDelete = viewHolder.getAdapterPosition();
        ActivityAudioMergingList activity = (ActivityAudioMergingList) host.target;
        MergingListAdapter mergingListAdapter = activity.mergeAdapter;
        List items = mergingListAdapter.items;
        items.remove(positionForDelete);
        mergingListAdapter.notifyItemRemoved(positionForDelete);
        // Rebinds every remaining row so content that depends on position is redrawn after the
        // shift.
        mergingListAdapter.notifyItemRangeChanged(0, items.size());
        // The merge button state is re-evaluated because the item count just changed.
        activity.updateMergeButton();
    }
}
