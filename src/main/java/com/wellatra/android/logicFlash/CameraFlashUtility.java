/*
 * Contract for torch back ends: switch on and off, report state, take a TorchModeCallback, release
 * camera resources.
 */
package com.wellatra.android.logicFlash;

import android.hardware.camera2.CameraAccessException;

public interface CameraFlashUtility {

    void turnOnFlash() throws CameraAccessException;

    void turnOffFlash() throws CameraAccessException;

    boolean isFlashOn();

    void setTorchModeCallback(TorchModeCallback torchModeCallback);

    void release();
}
