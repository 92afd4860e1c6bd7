// Stand-in for com.google.android.ump.ConsentForm (UMP consent SDK, not served here): there is no
// form to show, so show() reports it dismissed with no error.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    ConsentForm() {
    }

    public void show(Activity activity, final OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.post(() -> listener.onConsentFormDismissed(null));
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
