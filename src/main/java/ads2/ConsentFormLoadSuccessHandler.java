package ads2;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Shows the consent form once it has loaded; its dismissal is only logged.
 */
public final class ConsentFormLoadSuccessHandler implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final AdManager manager;
    /** The flag AdManager.showConsentForm was called with; not read here. */
    public final boolean z;
    public final Activity activity;

    public ConsentFormLoadSuccessHandler(AdManager manager, boolean z, Activity activity) {
        this.manager = manager;
        this.z = z;
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        consentForm.show(activity, formError ->
                Log.d("AdmobManager", "Consent form dismissed " + (formError == null ? null : formError.getMessage())));
    }
}
