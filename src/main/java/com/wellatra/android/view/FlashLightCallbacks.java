/*
 * Holds a FlashLightActivity and serves as both a CancelCallback and an AdCallback for it, so one
 * object can go wherever either callback type is expected.
 */
package com.wellatra.android.view;

import app.ads.AdCallback;
import app.callback.CancelCallback;

/**
 * onCancel does nothing. Only onFinished closes the FlashLightActivity.
 */
public final class FlashLightCallbacks implements CancelCallback, AdCallback {
    public final FlashLightActivity activity;

    public FlashLightCallbacks(FlashLightActivity flashLightActivity) {
        this.activity = flashLightActivity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFinished() {
        this.activity.finish();
    }
}
