package com.google.android.material.carousel;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Failure listener of a background write; kind 24: the settings feedback, whose failure is logged. */
public final class a_2 implements OnFailureListener {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("Feedback", "feedback not sent (kind " + kind + ")", e);
    }
}
