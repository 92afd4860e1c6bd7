package ads2;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class BillingSetupCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final AdManager manager;

    public BillingSetupCallback(AdManager manager) {
        this.manager = manager;
    }

    /**
     * A failed consent update: the error is not read, and the ad inspector opens.
     */
    @Override
    public final void onConsentInfoUpdateFailure(FormError it) {
        AdManager manager = this.manager;
        manager.openAdInspector();
    }
}
