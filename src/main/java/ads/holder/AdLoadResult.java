package ads.holder;

import ads3.AdPlace;

/**
 * Load state of one ad place: the place as last read from the remote config, whether a request is
 * in flight, and whether the ad should show as soon as it arrives.
 */
public abstract class AdLoadResult {
    public AdPlace adPlace;
    public boolean isLoading;
    public boolean loadFailed;
    public boolean showWhenLoaded;

    protected AdLoadResult(AdPlace adPlace) {
        this.adPlace = adPlace;
    }

    public void update(AdPlace adPlace) {
        this.adPlace = adPlace;
    }

    /**
     * Drops the held ad and clears the request flags; the place stays.
     */
    public void reset() {
        isLoading = false;
        showWhenLoaded = false;
    }
}
