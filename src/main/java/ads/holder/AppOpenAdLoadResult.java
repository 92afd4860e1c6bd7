package ads.holder;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ads3.AdPlace;

public final class AppOpenAdLoadResult extends AdLoadResult {
    public AppOpenAd appOpenAd;
    /** Epoch milliseconds of the last successful load. */
    public long loadTime;
    /** Retries made since the last reset; a failed load retries while it is below the config's limit. */
    public int retryCount;

    public AppOpenAdLoadResult(AdPlace adPlace) {
        super(adPlace);
    }

    @Override
    public void reset() {
        super.reset();
        appOpenAd = null;
        retryCount = 0;
    }
}
