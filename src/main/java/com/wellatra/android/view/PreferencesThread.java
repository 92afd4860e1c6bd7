/*
 * Thread that calls FadeSettings.getInstance with EditActivity's own preferences
 * (getPreferences(0), private mode), so once started the call runs on this thread rather than the
 * caller's. All three kinds do exactly the same thing.
 */
package com.wellatra.android.view;

import com.google.android.gms.internal.measurement.FadeSettings;

public final class PreferencesThread extends Thread {
    public final int kind;
    public final EditActivity activity;

    public PreferencesThread(EditActivity editActivity, int kind) {
        this.kind = kind;
        this.activity = editActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FadeSettings.getInstance(this.activity.getPreferences(0));
                return;
            case 1:
                FadeSettings.getInstance(this.activity.getPreferences(0));
                return;
            default:
                FadeSettings.getInstance(this.activity.getPreferences(0));
                return;
        }
    }
}
