/*
 * Adds vertical space above the first row and below the last items of a list or grid RecyclerView.
 */
package com.wellatra.android.utility;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;
    private final int spanCount;

    public VerticalSpaceItemDecoration(int verticalSpaceHeight, int spanCount) {
        this.verticalSpaceHeight = verticalSpaceHeight;
        this.spanCount = spanCount;
    }

    /**
     * Items whose adapter position is below spanCount get top space, and the last spanCount
     * positions get bottom space; left and right offsets stay zero. With 9 items and spanCount 3,
     * positions 0–2 get top space and 6–8 get bottom space.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = verticalSpaceHeight;
        }
        if (parent.getChildAdapterPosition(view) >= parent.getAdapter().getItemCount() - spanCount) {
            outRect.bottom = verticalSpaceHeight;
        }
    }
}
