package ads2;

import android.util.Log;

import adevents.AdEventListener;
import adevents.AdLoadError;
import ads3.PlaceName;
import adstate.NativeLoadState;
import coroutines.Launcher;

/**
 * Records native ad clicks and clears the native load state on failure.
 */
public final class NativeAdListener extends AdEventListener {

    public final PlaceName adUnit;
    public final AdManager manager;
    public final NativeLoadState nativeState;

    public NativeAdListener(PlaceName adUnit, AdManager manager, NativeLoadState nativeState) {
        this.adUnit = adUnit;
        this.manager = manager;
        this.nativeState = nativeState;
    }

    @Override
    public final void onAdClicked() {
        AdManager adManager = this.manager;
        // The click flag is stored before the coroutine is launched.
        adManager.appPref.setAdClicked(true);
        // AdsSuspendFunction completes at once with NoValue.
        AdsSuspendFunction cont = new AdsSuspendFunction(null);
        Launcher.launch(adManager.adScope, null, cont, 3);
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        PlaceName adUnit = this.adUnit;
        Log.i("AdmobManager", "Native load failed " + adUnit);
        // refreshAdState runs before the native state is reset.
        this.manager.refreshAdState(adUnit);
        this.nativeState.reset();
    }
}
