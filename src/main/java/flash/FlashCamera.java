package flash;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;

import com.wellatra.android.logicFlash.FlashAlert3UtilMarshMallow;

/** The torch of camera "0" that the flash alerts switch (state tells whether it is on). */
public class FlashCamera extends FlashAlert3UtilMarshMallow {
    public FlashCamera(Context context) throws CameraAccessException {
        super(context);
    }
}
