package com.wellatra.android.logicFlash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlashAlert3ManagerTest {

    private CameraManager cameraWithFlash(boolean flashUnit) {
        Application app = RuntimeEnvironment.getApplication();
        CameraManager cameraManager = app.getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flashUnit);
        shadowOf(cameraManager).addCamera("0", characteristics);
        return cameraManager;
    }

    @Test
    public void toggleSwitchesTheTorchOnThenOffAndTellsTheCallback() throws Exception {
        CameraManager cameraManager = cameraWithFlash(true);
        FlashAlert3Manager manager = FlashAlert3Manager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        FlashAlert3UtilMarshMallow util = new FlashAlert3UtilMarshMallow(RuntimeEnvironment.getApplication());
        List<TorchMode> modes = new ArrayList<>();
        util.setTorchModeCallback(modes::add);
        manager.setCameraUtil(util);

        manager.toggleFlash();
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        assertTrue(manager.isFlashOn());
        manager.toggleFlash();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(List.of(TorchMode.SwitchedOn, TorchMode.SwitchedOff), modes);
        manager.release(true);
    }

    @Test
    public void aCameraWithoutFlashUnitLeavesTheTorchOff() throws Exception {
        CameraManager cameraManager = cameraWithFlash(false);
        FlashAlert3Manager manager = FlashAlert3Manager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());

        List<Boolean> torch = new ArrayList<>();
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
            }
        }, null);

        manager.turnOnFlash();
        assertTrue(torch.isEmpty());
        assertFalse(manager.isFlashOn());
        manager.release(true);
    }
}
