// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves.
// Not part of the real SDK: the one place where the stand-in answers loads. A load is answered on
// the main thread, as loaded with an ad that has no content, unless a test has set failLoads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    /** Test hook: while true, every ad load is answered with a LoadAdError (code 3, no fill). */
    public static volatile boolean failLoads = false;

    private StandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show (stand-in).", MobileAds.ERROR_DOMAIN);
    }

    /** Answers a full-screen load: onAdLoaded(ad) or onAdFailedToLoad, on the main thread. */
    public static <T> void answer(final AdLoadCallback<T> callback, final T ad) {
        post(() -> {
            if (failLoads) {
                callback.onAdFailedToLoad(noFill());
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }
}
