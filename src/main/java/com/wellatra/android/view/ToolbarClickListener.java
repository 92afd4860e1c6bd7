package com.wellatra.android.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Search action of the app list's menu. Built with the wide layout params first, it opens the
 * search field; built with the search field first (the clear icon), it empties and folds it.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final ListAppActivity activity;
    public final EditText searchEdit;
    public final LinearLayout.LayoutParams params;
    public final ImageView clearIcon;
    public final boolean expand;

    public ToolbarClickListener(ListAppActivity activity, EditText searchEdit, LinearLayout.LayoutParams params, ImageView clearIcon) {
        this(activity, searchEdit, params, clearIcon, false);
    }

    public ToolbarClickListener(ListAppActivity activity, LinearLayout.LayoutParams params, EditText searchEdit, ImageView clearIcon) {
        this(activity, searchEdit, params, clearIcon, true);
    }

    private ToolbarClickListener(ListAppActivity activity, EditText searchEdit, LinearLayout.LayoutParams params, ImageView clearIcon, boolean expand) {
        this.activity = activity;
        this.searchEdit = searchEdit;
        this.params = params;
        this.clearIcon = clearIcon;
        this.expand = expand;
    }

    @Override
    public final void onClick(View view) {
        activity.actionSearchLayout.setLayoutParams(params);
        if (expand) {
            searchEdit.setVisibility(View.VISIBLE);
            searchEdit.requestFocus();
            clearIcon.setAlpha(1.0f);
        } else {
            searchEdit.setText("");
            searchEdit.setVisibility(View.GONE);
            clearIcon.setAlpha(0.5f);
        }
    }
}
