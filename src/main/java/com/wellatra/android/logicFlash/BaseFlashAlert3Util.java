/*
 * Holds what the torch implementations share: the context, the last torch mode and one callback.
 * Explicit sets and camera-reported changes go through the same path, which stores the mode and
 * then notifies the callback.
 */
package com.wellatra.android.logicFlash;

import android.content.Context;

/**
 * Common part of the torch implementations: keeps the context, the last torch state and the
 * callback told of each change.
 */
public abstract class BaseFlashAlert3Util implements CameraFlashUtility {
    private final Context context;
    private TorchModeCallback torchModeCallback;
    /**
     * Starts as SwitchedOff, so isFlashOn is false until a mode is set.
     */
    public TorchMode state = TorchMode.SwitchedOff;

    public BaseFlashAlert3Util(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setTorchMode(TorchMode torchMode) {
        state = torchMode;
        // With no callback registered, the mode is only stored.
        if (torchModeCallback != null) {
            torchModeCallback.onTorchModeChanged(torchMode);
        }
    }

    public void onCameraTorchModeChanged(TorchMode torchMode) {
        setTorchMode(torchMode);
    }

    @Override
    public boolean isFlashOn() {
        // Both Unavailable and SwitchedOff count as off.
        return state == TorchMode.SwitchedOn;
    }

    @Override
    public void setTorchModeCallback(TorchModeCallback torchModeCallback) {
        this.torchModeCallback = torchModeCallback;
    }
}
