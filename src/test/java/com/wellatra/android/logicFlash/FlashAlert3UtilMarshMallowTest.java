/*
 * Runs FlashAlert3UtilMarshMallow against Robolectric's CameraManager with one camera, "0", whose
 * flash unit is present or absent. cameraWithFlash adds that camera and registers a torch callback
 * that records each torch change in torch. The tests compare that list with the TorchMode values
 * the class reports through its own callback and its state field.
 */
package com.wellatra.android.logicFlash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlashAlert3UtilMarshMallowTest {
    /**
     * Each onTorchModeChanged value, in the order the calls arrive.
     */
    private final List<Boolean> torch = new ArrayList<>();

    private CameraManager cameraWithFlash(boolean flashUnit) {
        Application app = RuntimeEnvironment.getApplication();
        CameraManager cameraManager = app.getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // FLASH_INFO_AVAILABLE decides whether this camera counts as having a flash.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flashUnit);
        shadowOf(cameraManager).addCamera("0", characteristics);
        // The callback is registered before the class under test is built, so every torch change
        // it makes is recorded.
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
            }
        }, null);
        return cameraManager;
    }

    @Test
    public void theTorchFollowsOnAndOffAndTheCameraKeepsItsState() throws Exception {
        cameraWithFlash(true);
        // The class is built after the camera is added, so it finds camera "0".
        FlashAlert3UtilMarshMallow camera = new FlashAlert3UtilMarshMallow(RuntimeEnvironment.getApplication());
        List<TorchMode> modes = new ArrayList<>();
        camera.setTorchModeCallback(modes::add);

        camera.turnOnFlash();
        assertEquals(TorchMode.SwitchedOn, camera.state);
        camera.turnOffFlash();
        // Exactly one on and then one off change; the class's own callback sees the same order as
        // TorchMode values.
        assertEquals(List.of(true, false), torch);
        assertEquals(List.of(TorchMode.SwitchedOn, TorchMode.SwitchedOff), modes);
        assertFalse(camera.isFlashOn());
        camera.release();
    }

    @Test
    public void aCameraWithoutFlashUnitLeavesTheTorchOff() throws Exception {
        // Without a flash unit, turnOnFlash makes no torch change at all and isFlashOn stays
        // false.
        cameraWithFlash(false);
        FlashAlert3UtilMarshMallow camera = new FlashAlert3UtilMarshMallow(RuntimeEnvironment.getApplication());

        camera.turnOnFlash();
        assertTrue(torch.isEmpty());
        assertFalse(camera.isFlashOn());
        camera.release();
    }
}
