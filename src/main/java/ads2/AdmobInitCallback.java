package ads2;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;

import adsinit.AdapterState;
import adsinit.InitCompleteListener;
import adsinit.InitStatus;
import coroutines.Launcher;
import format.ValueText;

/**
 * Logs each adapter's status once SDK initialization completes, then starts the SDK-ready
 * coroutine.
 */
public final class AdmobInitCallback implements InitCompleteListener {

    public final AdManager manager;

    public AdmobInitCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onInitializationComplete(InitStatus initializationStatus) {
        AdManager manager = this.manager;
        Map statusMap = initializationStatus.getAdapterStatusMap();
        Iterator iterator = statusMap.keySet().iterator();
        while (iterator.hasNext()) {
            String adapterClass = (String) iterator.next();
            // Each map value must be an AdapterState, or this cast throws ClassCastException.
            AdapterState status = (AdapterState) statusMap.get(adapterClass);
            Log.d(
                  "AdmobManager",
                  "Adapter name: " + adapterClass + ", Description: " + status.getDescription() + ", Latency: " + ValueText.of(status.getLatency())
            );
        }
        // Launched after the loop, so every adapter line is logged first.
        SdkReadyCoroutine state = new SdkReadyCoroutine(manager, null);
        Launcher.launch(manager.adScope, null, state, 3);
    }
}
