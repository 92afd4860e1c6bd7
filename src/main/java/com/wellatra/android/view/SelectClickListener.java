/*
 * Click listener for SelectActivity: kind 0 behaves like the back button, and every other kind
 * opens the activity's options through showOptions.
 */
package com.wellatra.android.view;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; picks between the two actions on every click.
     */
    public final int kind;
    public final SelectActivity activity;

    public SelectClickListener(SelectActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int n2 = this.kind;
        SelectActivity selectActivity = this.activity;
        switch (n2) {
            default: {
                int n3 = SelectActivity.selectMode;
                selectActivity.showOptions();
                return;
            }
            case 0: 
        }
        selectActivity.onBackPressed();
    }
}
