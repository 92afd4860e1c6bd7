package com.wellatra.android.view;

/**
 * Redraws the app list after its shared rows were rebuilt or filtered.
 */
public final class RefreshListRunnable implements Runnable {
    @Override
    public final void run() {
        if (ListAppActivity.adapter != null) {
            ListAppActivity.adapter.notifyDataSetChanged();
        }
    }
}
