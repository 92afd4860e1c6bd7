package ads2;

import android.app.Activity;

import com.wellatra.android.view.SplashActivity;

import ads3.RequestConsentConfig;

/**
 * Holds the consent settings, manager and activity for the splash screen.
 */
public final class SplashAdContext {
    public final RequestConsentConfig settings;
    public final AdManager manager;
    public final Activity activity;
    public final boolean ready;

    public SplashAdContext(RequestConsentConfig settings, AdManager manager, SplashActivity activity) {
        this.settings = settings;
        this.manager = manager;
        this.activity = activity;
        // ready is final and always false for every instance.
        this.ready = false;
    }
}
