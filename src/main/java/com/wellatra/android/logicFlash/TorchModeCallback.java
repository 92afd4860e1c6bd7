/*
 * Listener that receives a TorchMode value when torch state is reported.
 */
package com.wellatra.android.logicFlash;

public interface TorchModeCallback {

    void onTorchModeChanged(TorchMode torchMode);
}
