package ads2;

import tasks.ResultListener;

public final class BillingSetupCallback implements ResultListener {

    public final AdManager manager;

    public BillingSetupCallback(AdManager manager) {
        this.manager = manager;
    }

    /**
     * The setup result is not read, so the ad inspector opens whatever the outcome.
     */
    @Override
    public final void onBillingSetupFinished(com.android.billingclient.api.h_2 it) {
        AdManager manager = this.manager;
        manager.openAdInspector();
    }
}
