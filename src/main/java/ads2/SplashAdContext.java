package ads2;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

import ads3.RequestConsentConfig;

/**
 * Holds the consent settings, manager and activity for the splash screen, and takes the result of
 * the consent update started there.
 */
public final class SplashAdContext implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final RequestConsentConfig settings;
    public final AdManager manager;
    public final Activity activity;
    public final boolean ready;

    public SplashAdContext(RequestConsentConfig settings, AdManager manager, Activity activity) {
        this.settings = settings;
        this.manager = manager;
        this.activity = activity;
        // ready is final and always false for every instance.
        this.ready = false;
    }

    /**
     * With the consent request enabled in the remote config and a form to show, the manager loads
     * and shows it.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (settings.isEnable && manager.getConsentInformation().isConsentFormAvailable()) {
            manager.showConsentForm(activity, false);
        }
    }
}
