/*
 * Torch back end on the deprecated android.hardware.Camera API that turns the flash on and off by
 * switching the flash mode in the camera parameters. The camera and its parameters are static, so
 * every instance shares one open camera until release clears it.
 */
package com.wellatra.android.logicFlash;

import android.content.Context;
import android.hardware.Camera;

@SuppressWarnings("deprecation")
public class FlashAlert3UtilLollipop extends BaseFlashAlert3Util {
    private static Camera camera;
    private static Camera.Parameters parameters;

    public FlashAlert3UtilLollipop(Context context) {
        super(context);
        openCamera();
    }

    /**
     * Opens only when no camera is shared yet; failures are printed, and if camera stays null the
     * flash calls do nothing.
     */
    private void openCamera() {
        if (camera == null) {
            try {
                camera = Camera.open();
                parameters = camera.getParameters();
                // The camera starts with the flash off and the preview running.
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Errors are caught and printed, so neither switch method throws.
     */
    @Override
    public void turnOnFlash() {
        try {
            if (null != camera) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);

                setTorchMode(TorchMode.SwitchedOn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void turnOffFlash() {
        try {
            if (null != camera) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                setTorchMode(TorchMode.SwitchedOff);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nulling camera lets the next constructor open it again; exceptions here are ignored.
     */
    @Override
    public void release() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {

        }
    }
}
