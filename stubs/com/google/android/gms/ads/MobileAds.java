// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads, not served here).
// Initialization completes at once on the main thread with no mediation adapters.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener != null) {
            StandIn.post(() -> listener.onInitializationComplete(Collections::emptyMap));
        }
    }

    /** There is no Ad Inspector here: the listener is told it closed, with no error. */
    public static void openAdInspector(Context context, final OnAdInspectorClosedListener listener) {
        if (listener != null) {
            StandIn.post(() -> listener.onAdInspectorClosed(null));
        }
    }
}
