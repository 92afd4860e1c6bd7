/*
 * Reacts to events of one native ad load. A click stores the clicked flag in app preferences and
 * launches an AdsSuspendFunction in the manager's ad scope. A failed load notifies the manager and
 * then resets the native state.
 */
package ads2;

import android.util.Log;

import ads3.PlaceName;
import ads.holder.NativeAdLoadResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NativeAdListener extends AdListener {

    public final PlaceName adUnit;
    public final AdManager manager;
    public final NativeAdLoadResult nativeState;

    public NativeAdListener(PlaceName adUnit, AdManager manager, NativeAdLoadResult nativeState) {
        this.adUnit = adUnit;
        this.manager = manager;
        this.nativeState = nativeState;
    }

    @Override
    public final void onAdClicked() {
        AdManager adManager = this.manager;
        adManager.getAppPref().setAdClicked(true);
        // The invoke method of AdsSuspendFunction returns Unit at once, so the launched coroutine
        // finishes without doing work. The null completion is never read.
        AdsSuspendFunction cont = new AdsSuspendFunction(null);
        BuildersKt.launch(adManager.getAdScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, cont);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        PlaceName adUnit = this.adUnit;
        Log.i("AdmobManager", "Native load failed " + adUnit);
        // notifyAdUnavailable runs before the native state is reset.
        this.manager.notifyAdUnavailable(adUnit);
        this.nativeState.reset();
    }
}
