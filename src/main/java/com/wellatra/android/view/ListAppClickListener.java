package com.wellatra.android.view;

import android.view.View;

/**
 * Buttons of the app list's title bar: 0 opens the search field, 1 closes it and shows every app
 * again, any other kind goes back.
 */
public final class ListAppClickListener implements View.OnClickListener {
    public final ListAppActivity activity;
    public final int kind;

    public ListAppClickListener(ListAppActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.titleText.setVisibility(View.GONE);
                activity.searchLayout.setVisibility(View.VISIBLE);
                activity.searchInput.requestFocus();
                return;
            case 1:
                activity.searchInput.setText("");
                activity.searchLayout.setVisibility(View.GONE);
                activity.titleText.setVisibility(View.VISIBLE);
                ListAppActivity.filterApps(activity, "");
                return;
            default:
                activity.onBackPressed();
        }
    }
}
