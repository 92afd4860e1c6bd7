/*
 * Torch back end on the camera2 CameraManager, always addressing camera id "0". The manager and
 * torch callback are static and shared; openCamera fills them once and registers the callback only
 * when that camera reports a flash unit. The switch methods reach the manager through
 * getCameraManager, which rebuilds it after release has cleared it.
 */
package com.wellatra.android.logicFlash;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

public class FlashAlert3UtilMarshMallow extends BaseFlashAlert3Util {
    private static CameraManager mCameraManager;
    private static CameraManager.TorchCallback mTorchCallback;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public FlashAlert3UtilMarshMallow(Context context) throws CameraAccessException {
        super(context);
        openCamera();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void openCamera() throws CameraAccessException {
        if (mCameraManager == null) {
            mCameraManager = (CameraManager) getContext()
                    .getSystemService(Context.CAMERA_SERVICE);
            if (isFlashAvailable()) {
                // Unavailable torch events are forwarded as TorchMode.Unavailable; changed events
                // are only logged.
                mTorchCallback = new CameraManager.TorchCallback() {
                    @Override
                    public void onTorchModeUnavailable(String cameraId) {
                        super.onTorchModeUnavailable(cameraId);
                        onCameraTorchModeChanged(TorchMode.Unavailable);
                    }

                    @Override
                    public void onTorchModeChanged(String cameraId, boolean enabled) {
                        super.onTorchModeChanged(cameraId, enabled);
                        Log.d("cameraState", enabled+"");
                    }
                };
                mCameraManager.registerTorchCallback(mTorchCallback, null);
            }
        }

    }

    /**
     * Any exception while reading the characteristics makes this return false instead of throwing.
     */
    private boolean isFlashAvailable() throws CameraAccessException {
        try {

            CameraCharacteristics cameraCharacteristics = mCameraManager.getCameraCharacteristics("0");
            return cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void turnOnFlash() throws CameraAccessException {
        // Availability is read again on every call rather than cached, and the torch is set only
        // when it is true.
        boolean isFlashAvailable = getCameraManager()
                .getCameraCharacteristics("0")
                .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (isFlashAvailable) {
            getCameraManager().setTorchMode("0", true);
            setTorchMode(TorchMode.SwitchedOn);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void turnOffFlash() throws CameraAccessException {
        boolean isFlashAvailable = getCameraManager()
                .getCameraCharacteristics("0")
                .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (isFlashAvailable) {
            getCameraManager().setTorchMode("0", false);
            setTorchMode(TorchMode.SwitchedOff);
        }
    }

    /**
     * After release, this re-runs openCamera, which fetches the manager and registers a fresh
     * callback.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private CameraManager getCameraManager() throws CameraAccessException {
        if (mCameraManager == null) {
            openCamera();
        }
        return mCameraManager;
    }

    /**
     * Clearing both statics makes the next getCameraManager call rebuild them; exceptions from
     * unregistering are ignored.
     */
    @Override
    public void release() {
        try {
            if (mCameraManager != null) {
                mCameraManager.unregisterTorchCallback(mTorchCallback);
                mCameraManager = null;
                mTorchCallback = null;
            }
        } catch (Exception e) {

        }
    }
}
