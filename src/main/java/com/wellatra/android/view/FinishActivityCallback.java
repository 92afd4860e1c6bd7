/*
 * Cancel and ad callback that closes the TextToSpeakActivity it holds, whether onCancel or
 * onFinished is called.
 */
package com.wellatra.android.view;

import app.ads.AdCallback;
import app.callback.CancelCallback;

public final class FinishActivityCallback implements CancelCallback, AdCallback {
    public final TextToSpeakActivity activity;

    public FinishActivityCallback(TextToSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        this.activity.finish();
    }

    @Override
    public final void onFinished() {
        this.activity.finish();
    }
}
