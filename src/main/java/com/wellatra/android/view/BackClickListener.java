/*
 * Turns a click on its view into the activity's onBackPressed, so the toolbar arrow does exactly
 * what back does on that screen.
 */
package com.wellatra.android.view;

import android.app.Activity;
import android.view.View;

/** The toolbar's back arrow: the same as pressing back. */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
