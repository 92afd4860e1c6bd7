/*
 * Builds AdConfigRepository with every mapper and a RemoteConfigProvider on a plain Moshi, then
 * checks the settings it holds after fetch. Remote values come from a JSON file whose path is
 * passed in the remote.config.file system property. fetched writes that file, calls fetch and
 * idles the main looper, so stateFlow and the caches hold their final values before any assertion.
 * The property is cleared after each test.
 */
package app.config.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.squareup.moshi.Moshi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ads3.AppOpenAdPlace;
import ads3.InterstitialAdTypeConfig;
import ads3.MediumSize;
import ads3.NativeAdPlace;
import ads3.NoneAdPlace;
import ads3.PlaceName;
import mapper.AdPlaceMapper;
import mapper.AppConfigMapper;
import mapper.AppOpenAdMapper;
import mapper.BannerAdMapper;
import mapper.InterstitialAdMapper;
import mapper.InterstitialRewardedAdMapper;
import mapper.NativeAdMapper;
import mapper.PreventAdClickConfigMapper;
import mapper.RequestConsentMapper;
import mapper.RewardedAdMapper;
import mapper.SplashScreenConfigMapper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigRepositoryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearRemoteFile() {
        // Without this, the next test's fetched(null) would still read the previous test's file.
        System.clearProperty("remote.config.file");
    }

    /** The repository as the app builds it, fetched as MyApplication does, with the main looper run. */
    private AdConfigRepository fetched(String remoteJson) throws Exception {
        // A null argument writes no file, so only the defaults can apply.
        if (remoteJson != null) {
            File file = folder.newFile("remote.json");
            Files.write(file.toPath(), remoteJson.getBytes(StandardCharsets.UTF_8));
            System.setProperty("remote.config.file", file.getPath());
        }
        AdConfigRepository repository = new AdConfigRepository(RuntimeEnvironment.getApplication(),
                new AppConfigMapper(), new PreventAdClickConfigMapper(), new SplashScreenConfigMapper(),
                new AdPlaceMapper(), new BannerAdMapper(), new NativeAdMapper(), new InterstitialAdMapper(),
                new InterstitialRewardedAdMapper(), new RewardedAdMapper(), new AppOpenAdMapper(),
                new RequestConsentMapper(), new RemoteConfigProvider(new Moshi.Builder().build()));
        repository.fetch();
        // Idling runs whatever fetch posted to the main looper, so stateFlow holds its final value
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return repository;
    }

    @Test
    public void withoutRemoteValuesTheAppDefaultsApply() throws Exception {
        AdConfigRepository repository = fetched(null);

        // REMOTE_UPDATE is reached even though no remote file was given.
        assertEquals(AdConfigRepository.REMOTE_UPDATE, repository.stateFlow.getValue());
        // The defaults file turns on the first-run language choice; the built-in fallback does not.
        assertTrue(repository.appConfigCache.isShowSelectLanguageAfterSplashIfNeed);
        // The four constructor values are the defaults; the next test changes only the second of
        // them.
        assertEquals(new InterstitialAdTypeConfig(false, 50, 600L, 37L), repository.interstitialAdCache);
        // An unconfigured place comes back as NoneAdPlace, not null, so callers can test its type
        // without a null check.
        assertTrue(repository.findAdPlace(PlaceName.APP_OPEN) instanceof NoneAdPlace);
    }

    @Test
    public void remoteValuesOverrideTheDefaults() throws Exception {
        AdConfigRepository repository = fetched("{\"interstitial_ad_config\": {\"ads_per_session\": 3},"
                + " \"app_open_ad_places\": [{\"place_name\": \"open_app\", \"ad_id\": \"unit-1\", \"ad_type\": \"app_open\","
                + " \"is_enable\": true, \"limit_show\": 2}],"
                + " \"banner_native_ad_places\": [{\"place_name\": \"anchored_change_language_bottom_v3\", \"ad_id\": \"unit-2\","
                + " \"ad_type\": \"native\", \"native_template_size\": \"medium\", \"is_enable\": true}]}");

        assertEquals(AdConfigRepository.REMOTE_UPDATE, repository.stateFlow.getValue());
        // A field the remote JSON leaves out keeps its default.
        assertEquals(new InterstitialAdTypeConfig(false, 3, 600L, 37L), repository.interstitialAdCache);
        AppOpenAdPlace appOpen = (AppOpenAdPlace) repository.findAdPlace(PlaceName.APP_OPEN);
        assertEquals("unit-1", appOpen.getAdId());
        assertEquals(2, appOpen.limitShow);
        assertTrue(appOpen.isEnable());
        // The remote name anchored_change_language_bottom_v3 resolves to this PlaceName, and
        // native_template_size "medium" becomes MediumSize.INSTANCE.
        NativeAdPlace language = (NativeAdPlace) repository.findAdPlace(PlaceName.ANCHORED_CHANGE_LANGUAGE_BOTTOM);
        assertEquals(MediumSize.INSTANCE, language.bannerNativeSize);
        // The remote JSON has no app_config, so the value from the defaults file, true, stays.
        assertTrue(repository.appConfigCache.isShowSelectLanguageAfterSplashIfNeed);
    }

    @Test
    public void anUnreadableRemoteValueFallsBackToTheBuiltInSettings() throws Exception {
        // app_config is a string instead of an object, so it can't be parsed, and getAppConfig
        // returns the built-in fallback: language choice off and version name "1.5".
        AdConfigRepository repository = fetched("{\"app_config\": \"not json\"}");

        assertFalse(repository.getAppConfig().isShowSelectLanguageAfterSplashIfNeed);
        assertEquals("1.5", repository.getAppConfig().currentVersionNameMenu);
    }

    @Test
    public void aFailedFetchCompletesUnsuccessfullyOnTheDefaults() throws Exception {
        // The property points at a file that is never created, and fetched(null) adds no file of
        // its own, so the fetch fails.
        System.setProperty("remote.config.file", new File(folder.getRoot(), "missing.json").getPath());
        AdConfigRepository repository = fetched(null);

        // Complete(false) marks the failed fetch, yet the caches still hold the defaults file's
        // values.
        assertEquals(new Complete(false), repository.stateFlow.getValue());
        assertTrue(repository.appConfigCache.isShowSelectLanguageAfterSplashIfNeed);
    }
}
