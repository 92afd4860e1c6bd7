// Stand-in for com.google.android.ump.ConsentForm (UMP consent SDK, not served here): there is no
// UI, so show() records the user's consent as obtained and reports the form dismissed with no error.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    private final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public void show(Activity activity, final OnConsentFormDismissedListener listener) {
        consentInformation.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
        UserMessagingPlatform.post(() -> listener.onConsentFormDismissed(null));
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
