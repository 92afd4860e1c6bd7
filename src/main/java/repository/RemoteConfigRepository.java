package repository;

import ads3.AdPlace;
import ads3.AppConfig;
import ads3.AppOpenAdTypeConfig;
import ads3.InterstitialAdTypeConfig;
import ads3.PlaceName;
import ads3.PreventAdClickConfig;
import ads3.RequestConsentConfig;
import ads3.SplashScreenConfig;

/**
 * The app's remote settings (ad places, ad and splash timings, consent, app flags), implemented by
 * app.config.remote.AdConfigRepository. fetch() loads the remote values once the app starts.
 */
public interface RemoteConfigRepository {

    void fetch();

    SplashScreenConfig getSplashScreenConfig();

    AdPlace findAdPlace(PlaceName adPlaceName);

    InterstitialAdTypeConfig getInterstitialAdConfig();

    AppOpenAdTypeConfig getAppOpenAdConfig();

    PreventAdClickConfig getPreventAdClickConfig();

    RequestConsentConfig getRequestConsentConfig();

    AppConfig getAppConfig();
}
