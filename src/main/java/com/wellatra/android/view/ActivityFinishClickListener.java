/*
 * Dialog button handler that closes the activity it was built with. Kind 0 casts it to
 * EditActivity, any other kind casts it to SelectActivity, and both call finish(), so the pressed
 * button (which) is never read.
 */
package com.wellatra.android.view;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityFinishClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityFinishClickListener(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The kind must match the activity's real class, or the cast throws ClassCastException
        // when the button is pressed.
        switch (this.kind) {
            case 0:
                ((EditActivity) this.activity).finish();
                return;
            default:
                ((SelectActivity) this.activity).finish();
                return;
        }
    }
}
