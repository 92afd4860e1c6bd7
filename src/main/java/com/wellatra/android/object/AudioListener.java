/*
 * Callback interface reporting a clicked position, a metadata update, and touch events with their
 * view holder.
 */
package com.wellatra.android.object;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public interface AudioListener {

    void onClickedItem(int position);

    void updateMetaData( );

    void onTouch(RecyclerView.ViewHolder holder, MotionEvent event);
}
