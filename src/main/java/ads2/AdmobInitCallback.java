/*
 * Runs once mobile ads initialization completes. It logs each adapter's name, description and
 * latency at debug level, then launches refreshAdsContinuation for the manager in the manager's ad
 * scope. The manager given at construction is the only state it keeps.
 */
package ads2;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class AdmobInitCallback implements OnInitializationCompleteListener {

    public final AdManager manager;

    public AdmobInitCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdManager manager = this.manager;
        Map statusMap = initializationStatus.getAdapterStatusMap();
        // An empty adapter map skips the logging, but the refresh below is still launched.
        Iterator iterator = statusMap.keySet().iterator();
        while (iterator.hasNext()) {
            String adapterClass = (String) iterator.next();
            // Each map value must be an AdapterStatus, or this cast throws ClassCastException.
            AdapterStatus status = (AdapterStatus) statusMap.get(adapterClass);
            Log.d(
                  "AdmobManager",
                  "Adapter name: " + adapterClass + ", Description: " + status.getDescription() + ", Latency: " + status.getLatency()
            );
        }
        // Launched only after every adapter is logged. The job is not awaited, so this callback
        // returns before the refresh runs.
        BuildersKt.launch(manager.getAdScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RefreshAdsContinuationKt.refreshAdsContinuation(manager, continuation));
    }
}
