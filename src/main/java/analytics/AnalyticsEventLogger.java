/*
 * Forwards analytics events under the fixed origin "fp" after three EventFilter checks, and drops
 * any event that fails one without raising an error. A passing event is wrapped in a d2_2 together
 * with the target taken from the adapter, then handed to that target's f method.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.measurement.r1_2;

import java.util.concurrent.ConcurrentHashMap;

import o4.Preconditions;

import ads.bridge.MultiTypeAdapter;

import z5.EventFilter;

public final class AnalyticsEventLogger implements EventLogger {
    public static volatile AnalyticsEventLogger instance;
    public final MultiTypeAdapter measurement;

    public AnalyticsEventLogger(MultiTypeAdapter multiTypeAdapter) {
        Preconditions.checkNotNull(multiTypeAdapter);
        this.measurement = multiTypeAdapter;
        // The map is created but never kept.
        new ConcurrentHashMap();
    }


    @Override
    public final void logEvent(String appId, Bundle bundle) {
        // The origin test comes first, so none of the per-event checks run while "fp" is blocked.
        if (EventFilter.blockedOrigins.contains("fp")) {
            return;
        }

        if (!EventFilter.isValidEvent(appId, bundle))
            return;

        if (!EventFilter.isAllowedEvent("fp", appId, bundle))
            return;

        // The cast throws ClassCastException if the adapter's target is not an r1_2.
        r1_2 refreshListRunnable = (r1_2) measurement.target;
        d2_2 eventRunnable = new d2_2(refreshListRunnable, "fp", appId, bundle, true);
        (refreshListRunnable).f(eventRunnable);
    }
}
