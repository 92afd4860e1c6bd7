/*
 * Checks that each remote-config model class parses its JSON with Moshi and writes it back without
 * losing or changing a field. Most models are fed the default string RemoteConfigProvider holds
 * under their config key; two are given a written-out sample. Both sides are compared as trees
 * read through Moshi's Object adapter, so key order and spacing don't matter, only the resulting
 * maps and lists.
 */
package com.wellatra.android.config.data.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import app.config.remote.RemoteConfigProvider;
import remote.config.keys.AppConfigKey;
import remote.config.keys.AppOpenAdConfigKey;
import remote.config.keys.BannerAdConfigKey;
import remote.config.keys.InterstitialAdConfigKey;
import remote.config.keys.NativeAdConfigKey;
import remote.config.keys.PreventAdClickConfigKey;
import remote.config.keys.RequestConsentConfigKey;
import remote.config.keys.RewardedAdConfigKey;
import remote.config.keys.RewardedInterstitialAdConfigKey;
import remote.config.keys.SplashScreenConfigKey;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigModelsTest {
    /**
     * The same Moshi instance is handed to RemoteConfigProvider below, so both read JSON with the
     * same adapters.
     */
    private final Moshi moshi = new Moshi.Builder().build();

    /** Every field survives fromJson then toJson: the JSON trees before and after are equal. */
    private <T> void assertRoundTrip(Class<T> type, String json) throws IOException {
        JsonAdapter<T> adapter = moshi.adapter(type);
        JsonAdapter<Object> tree = moshi.adapter(Object.class);
        // The simple class name is the failure message, so a failure names the model. A field the
        // model drops vanishes from the second tree and makes the maps unequal, while 2 and 2.0
        // compare equal because the Object adapter reads every number as a Double.
        assertEquals(type.getSimpleName(), tree.fromJson(json), tree.fromJson(adapter.toJson(adapter.fromJson(json))));
    }

    @Test
    public void theAppDefaultsParseAndRoundTrip() throws IOException {
        // No fetch is made here, so each getString call gives the default string for its key.
        FirebaseRemoteConfig defaults = new RemoteConfigProvider(moshi).getRemoteConfig();

        assertRoundTrip(AppConfigModel.class, defaults.getString(AppConfigKey.KEY));
        assertRoundTrip(SplashScreenConfigModel.class, defaults.getString(SplashScreenConfigKey.KEY));
        assertRoundTrip(InterstitialAdConfigModel.class, defaults.getString(InterstitialAdConfigKey.KEY));
        assertRoundTrip(AppOpenAdConfigModel.class, defaults.getString(AppOpenAdConfigKey.KEY));
        assertRoundTrip(PreventAdClickConfigModel.class, defaults.getString(PreventAdClickConfigKey.KEY));
        assertRoundTrip(RequestConsentConfigModel.class, defaults.getString(RequestConsentConfigKey.KEY));
        assertRoundTrip(RewardedAdConfigModel.class, defaults.getString(RewardedAdConfigKey.KEY));
        assertRoundTrip(RewardedInterstitialAdConfigModel.class, defaults.getString(RewardedInterstitialAdConfigKey.KEY));
        assertRoundTrip(BannerAdConfigModel.class, defaults.getString(BannerAdConfigKey.KEY));
        assertRoundTrip(NativeAdConfigModel.class, defaults.getString(NativeAdConfigKey.KEY));
        // The defaults list no ad place, so a place entry is given here.
        assertRoundTrip(AdPlaceModel.class, "{\"place_name\":\"open_app\",\"ad_id\":\"u\",\"ad_type\":\"app_open\",\"is_enable\":true,"
                + "\"is_auto_load_after_dismiss\":false,\"is_ignore_interval\":true,\"banner_type\":\"anchored\",\"is_collapsible\":false,"
                + "\"native_template_size\":\"small\",\"background_cta\":\"#fff\",\"border_color\":\"#000\",\"limit_show\":2}");
        // Every key in this sample must come back from toJson for the two trees to match.
        assertRoundTrip(IapConfigModel.class, "{\"is_show_upgrade_premium\":true,\"is_show_upgrade_premium_only_once_first_time_open_app\":false,"
                + "\"upgrade_premium_disable_by_country\":\"vn\",\"is_show_days_count_free_trial\":true,\"time_wait_to_show_close\":3}");
    }
}
