/*
 * Robolectric tests that write a remote config JSON into a temporary folder and point the
 * remote.config.file system property at it. That JSON is fetched into a real AdConfigRepository
 * built from the mapper classes, and AdManager and AppOpenAdManager are driven against the result.
 * Events reach the assertions through collectors that run on the main dispatcher and append to
 * plain lists, so every step that emits is followed by idle() before anything is checked.
 * AdConfigStore is static and outlives each test, which is why setUp resets its counters and
 * times. StandIn.failLoads makes loads fail and is cleared again in tearDown.
 */
package ads2

import ads.holder.AdConfigStore
import ads.holder.InterstitialAdLoadResult
import ads.state.AdCompleted
import ads.state.AdEvent
import ads.state.AdFailed
import ads.state.AdLoaded
import ads.state.AdNotValidOrLoadFailed
import ads.state.AdRewardDismissed
import ads.state.AdShowDismissed
import ads.state.AdShowEvent
import ads.state.AdShowLoaded
import ads.state.AdShowNotValidOrLoadFailed
import ads.state.AdShowing
import ads.state.AdSucceedToShow
import ads.state.Loading
import ads.state.NativeAdLoaded
import ads.state.ViewState
import ads3.NativeAdType
import ads3.PlaceName
import android.app.Activity
import android.app.Application
import android.os.Looper
import app.config.remote.AdConfigRepository
import app.config.remote.RemoteConfigProvider
import com.google.android.gms.ads.StandIn
import com.squareup.moshi.Moshi
import com.wellatra.android.ads.admob.AppOpenAdManager
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mapper.AdPlaceMapper
import mapper.AppConfigMapper
import mapper.AppOpenAdMapper
import mapper.BannerAdMapper
import mapper.InterstitialAdMapper
import mapper.InterstitialRewardedAdMapper
import mapper.NativeAdMapper
import mapper.PreventAdClickConfigMapper
import mapper.RequestConsentMapper
import mapper.RewardedAdMapper
import mapper.SplashScreenConfigMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.AppPreferences

/**
 * The ad flows of the splash and language screens, through the app's AdManager and AppOpenAdManager
 * on the remote config the app reads and the Mobile Ads stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * SupervisorJob keeps one failing collector from cancelling the rest. The main dispatcher runs
     * on the main looper, which moves only when the test idles it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var activity: Activity
    private lateinit var repository: AdConfigRepository
    private lateinit var adManager: AdManager
    private val loadEvents = mutableListOf<AdEvent>()
    private val viewStates = mutableListOf<ViewState>()

    /**
     * Each list holds one place. ads_per_session 2 and time_interval 30 are the limits the
     * interval test walks through, and max_retry_count 2 with retry_fixed_delay 1000 sets the two
     * one-second steps of the app-open retry test.
     */
    private val remote = """{
        "rewarded_rewardedinter_inter_ad_places": [{"place_name": "action_app_open", "ad_id": "unit-inter",
            "ad_type": "interstitial", "is_enable": true}],
        "app_open_ad_places": [{"place_name": "open_app", "ad_id": "unit-open", "ad_type": "app_open", "is_enable": true}],
        "banner_native_ad_places": [{"place_name": "anchored_change_language_bottom_v3", "ad_id": "unit-native",
            "ad_type": "native", "native_template_size": "medium", "is_enable": true}],
        "interstitial_ad_config": {"ads_per_session": 2, "time_per_session": 600, "time_interval": 30},
        "splash_screen_config": {"is_enable_retry": true, "max_retry_count": 2, "retry_fixed_delay": 1000}
    }"""

    @Before
    fun setUp() {
        // These static values persist between tests in the same process, so each test is reset to
        // start from no dismissals and no session.
        StandIn.failLoads = false
        AdConfigStore.lastDismissTime = 0
        AdConfigStore.dismissCount = 0
        AdConfigStore.sessionStartTime = 0
        AdConfigStore.sessionTimer = null
        val file = File(folder.root, "remote.json").apply { writeText(remote) }
        System.setProperty("remote.config.file", file.path)
        val app = RuntimeEnvironment.getApplication()
        repository = AdConfigRepository(app, AppConfigMapper(), PreventAdClickConfigMapper(), SplashScreenConfigMapper(),
            AdPlaceMapper(), BannerAdMapper(), NativeAdMapper(), InterstitialAdMapper(), InterstitialRewardedAdMapper(),
            RewardedAdMapper(), AppOpenAdMapper(), RequestConsentMapper(), RemoteConfigProvider(Moshi.Builder().build()))
        // Idling after fetch() lets any work it posted finish before AdManager is built on the
        // repository.
        repository.fetch()
        idle()
        adManager = AdManager(app, repository, AppPreferences(app))
        // As the splash does once the remote config is complete.
        AdConfigStore.interstitialInterval = repository.interstitialAdConfig.timeInterval
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Both collectors are launched, and the looper is idled, before any test starts a load, so
        // the first events are caught.
        scope.launch { adManager.interstitialLoadCollector.collect { loadEvents += it } }
        scope.launch { adManager.appOpenLoadCollector.collect { viewStates += it } }
        idle()
    }

    @After
    fun tearDown() {
        // Cancelling the scope stops the collectors, and clearing the property keeps a later test
        // from reading this test's file.
        scope.cancel()
        StandIn.failLoads = false
        System.clearProperty("remote.config.file")
    }

    /**
     * idle() runs only the tasks that are already due; delayed ones, such as retries, need idleFor
     * to move the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theSplashInterstitialLoadsShowsAndReportsItsDismissal() {
        // A full pass: load, then show the same held ad. setUp reset dismissCount to 0, so a count
        // of 1 means this one show was counted once it was dismissed.
        adManager.loadAdByType(activity, PlaceName.ACTION_OPEN_APP, true)
        idle()
        assertTrue(loadEvents.contains(AdLoaded(PlaceName.ACTION_OPEN_APP)))

        val holder = heldInterstitial()
        adManager.showInterstitialAd(activity, holder)
        idle()

        val shown = loadEvents.indexOf(AdSucceedToShow(PlaceName.ACTION_OPEN_APP))
        val dismissed = loadEvents.indexOf(AdRewardDismissed(PlaceName.ACTION_OPEN_APP, true, 0))
        assertTrue(shown >= 0)
        assertTrue(dismissed > shown)
        assertTrue(loadEvents.contains(AdCompleted(PlaceName.ACTION_OPEN_APP)))
        assertEquals(1, AdConfigStore.dismissCount)
        // The shown ad is dropped from its holder.
        assertEquals(null, holder.interstitialAd)
    }

    @Test
    fun aFailedSplashLoadIsReportedSoTheSplashMovesOn() {
        StandIn.failLoads = true
        adManager.loadAdByType(activity, PlaceName.ACTION_OPEN_APP, true)
        idle()

        assertTrue(loadEvents.contains(AdNotValidOrLoadFailed(PlaceName.ACTION_OPEN_APP)))
        assertFalse(loadEvents.contains(AdLoaded(PlaceName.ACTION_OPEN_APP)))
        // isLoading being false shows that the holder was released after the failure rather than
        // left waiting.
        assertFalse(heldInterstitial().isLoading)
    }

    @Test
    fun anInterstitialShowsOnlyPastTheIntervalAndWithinTheSessionCount() {
        adManager.loadAdByType(activity, PlaceName.ACTION_OPEN_APP, true)
        idle()
        val holder = heldInterstitial()

        // Dismissed 10 s ago, interval 30 s: skipped, reported as completed, the ad stays for later.
        AdConfigStore.lastDismissTime = System.currentTimeMillis() / 1000 - 10
        // Times are in epoch seconds: 10 s since the last dismissal is under the 30 s interval
        // that setUp copied into AdConfigStore.
        adManager.showInterstitialAd(activity, holder)
        idle()
        assertFalse(loadEvents.contains(AdSucceedToShow(PlaceName.ACTION_OPEN_APP)))
        assertTrue(loadEvents.contains(AdCompleted(PlaceName.ACTION_OPEN_APP)))
        assertTrue(holder.interstitialAd != null)

        // Past the interval but two dismissals already in this session (ads_per_session 2): skipped.
        AdConfigStore.lastDismissTime = System.currentTimeMillis() / 1000 - 31
        // 31 s clears the 30 s interval, but 2 dismissals equal ads_per_session 2, so the show is
        // still refused.
        AdConfigStore.dismissCount = 2
        adManager.showInterstitialAd(activity, holder)
        idle()
        assertFalse(loadEvents.contains(AdSucceedToShow(PlaceName.ACTION_OPEN_APP)))

        // Past the interval with room left in the session: shown.
        AdConfigStore.dismissCount = 1
        // With 1 of 2 used, the ad shows, and its dismissal takes the count to 2.
        adManager.showInterstitialAd(activity, holder)
        idle()
        assertTrue(loadEvents.contains(AdSucceedToShow(PlaceName.ACTION_OPEN_APP)))
        assertEquals(2, AdConfigStore.dismissCount)
    }

    @Test
    fun theLanguageScreenNativeAdLoadsOnceAndIsReused() {
        // The JSON's anchored_change_language_bottom_v3 entry has to resolve to
        // ANCHORED_CHANGE_LANGUAGE_BOTTOM through its PlaceName key for the last state to name
        // that place.
        adManager.loadAdForActivity(activity)
        idle()
        val place = PlaceName.ANCHORED_CHANGE_LANGUAGE_BOTTOM
        assertTrue(viewStates.first() is Loading)
        assertEquals(NativeAdType.INSTANCE, (viewStates.first() as Loading).adType)
        assertTrue(viewStates.last() is NativeAdLoaded)
        assertEquals(place, (viewStates.last() as NativeAdLoaded).adPlaceName)

        // The loaded ad is kept for the place and shown again without a new request.
        viewStates.clear()
        adManager.loadAdForActivity(activity)
        idle()
        // A single NativeAdLoaded with no Loading state before it means no second request was
        // made.
        assertEquals(1, viewStates.size)
        assertTrue(viewStates.single() is NativeAdLoaded)
    }

    @Test
    fun aFailedNativeLoadHidesThePlace() {
        StandIn.failLoads = true
        adManager.loadAdForActivity(activity)
        idle()
        assertTrue(viewStates.last() == AdFailed(PlaceName.ANCHORED_CHANGE_LANGUAGE_BOTTOM))
    }

    @Test
    fun theSplashAppOpenAdShowsOverTheActivityUntilDismissed() {
        // Each app-open test builds its own manager over the shared repository and AdManager, and
        // subscribes to its events before loading.
        val appOpen = AppOpenAdManager(activity.application, repository, AppPreferences(activity), adManager)
        val events = mutableListOf<AdShowEvent>()
        scope.launch { appOpen.adEvents.collect { events += it } }
        idle()

        appOpen.loadAd(activity, PlaceName.APP_OPEN)
        idle()
        assertEquals(listOf<AdShowEvent>(AdShowLoaded(PlaceName.APP_OPEN)), events)

        appOpen.showAd(activity, PlaceName.APP_OPEN)
        idle()
        // The whole list is compared, so an extra event or a change in order fails the test.
        assertEquals(listOf(AdShowLoaded(PlaceName.APP_OPEN), AdShowing(PlaceName.APP_OPEN),
            AdShowDismissed(PlaceName.APP_OPEN)), events)
        assertFalse(appOpen.isShowingAd)
        // The white cover put over the activity while the ad showed is gone again.
        assertEquals(null, activity.findViewById(9999))
    }

    @Test
    fun aFailingAppOpenLoadRetriesUpToTheLimitThenLetsTheSplashMoveOn() {
        StandIn.failLoads = true
        val appOpen = AppOpenAdManager(activity.application, repository, AppPreferences(activity), adManager)
        val events = mutableListOf<AdShowEvent>()
        scope.launch { appOpen.adEvents.collect { events += it } }
        idle()

        appOpen.loadAd(activity, PlaceName.APP_OPEN)
        idle()
        // max_retry_count 2, retry_fixed_delay 1000 ms: no failure is reported while retries remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(events.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(listOf<AdShowEvent>(AdShowNotValidOrLoadFailed(PlaceName.APP_OPEN)), events)
    }

    @Test
    fun anAppOpenPlaceMissingFromTheConfigIsReportedAsFailed() {
        // The existing repository is fetched again from an empty object, so APP_OPEN has no place.
        // Only idle() follows loadAd, so the failure arrives without any retry delay.
        System.setProperty("remote.config.file", File(folder.root, "none.json").apply { writeText("{}") }.path)
        repository.fetch()
        idle()
        val appOpen = AppOpenAdManager(activity.application, repository, AppPreferences(activity), adManager)
        val events = mutableListOf<AdShowEvent>()
        scope.launch { appOpen.adEvents.collect { events += it } }
        idle()

        appOpen.loadAd(activity, PlaceName.APP_OPEN)
        idle()
        assertEquals(listOf<AdShowEvent>(AdShowNotValidOrLoadFailed(PlaceName.APP_OPEN)), events)
    }

    /**
     * The cast throws ClassCastException if the handler for ACTION_OPEN_APP is not an interstitial
     * result.
     */
    private fun heldInterstitial() =
        adManager.getFullScreenHandler(repository.findAdPlace(PlaceName.ACTION_OPEN_APP)) as InterstitialAdLoadResult
}
