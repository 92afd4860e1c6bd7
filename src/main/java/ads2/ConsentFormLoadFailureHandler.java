package ads2;

import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * A consent form that fails to load is only logged; ads go on under the last known consent.
 */
public final class ConsentFormLoadFailureHandler implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final AdManager manager;

    public ConsentFormLoadFailureHandler(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        Log.d("AdmobManager", "Consent form failed to load: " + formError.getMessage());
    }
}
