package ads2

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ads.holder.AdLoadResult
import ads.holder.AppOpenAdLoadResult
import ads.holder.BannerAdLoadResult
import ads.holder.InterstitialAdLoadResult
import ads.holder.InterstitialShowTracker
import ads.holder.NativeAdLoadResult
import ads.holder.RewardedAdLoadResult
import ads.holder.RewardedInterstitialAdLoadResult
import ads.state.AdEvent
import ads.state.AdStateHolder
import ads3.AdPlace
import ads3.AdType
import com.wellatra.android.config.domain.data.BannerAdPlace
import com.wellatra.android.config.domain.data.BannerLayout
import com.wellatra.android.config.domain.data.NativeAdPlace
import ads3.PlaceName
import consent.ConsentFormLoadSuccessHandler
import debug.TestAds
import network.NetworkUtils
import premium.PremiumUtils
import prefs.AppPreferences
import remoteconfig.RemoteConfigRepository

/**
 * Loads and caches ads per placement and reports progress on three shared flows. Inline holders
 * are reused per placement name; full-screen holders are reused per ad unit id.
 */
class AdManager @Inject constructor(
    private val context: Context,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val appPref: AppPreferences
) : AdStateHolder {
    var adsInitialized = false
    /**
     * SupervisorJob keeps one failed emit from cancelling the other launched emits. Main means
     * every emit starts on the main thread.
     */
    private val adScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val consentStatusFlow = MutableStateFlow(false)

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped. With
     * collectors, emit suspends until each one takes it.
     */
    private val appOpenLoadFlow = MutableSharedFlow<AdEvent>()
    val appOpenLoadCollector = appOpenLoadFlow.asSharedFlow()

    private val interstitialLoadFlow = MutableSharedFlow<AdEvent>()
    val interstitialLoadCollector = interstitialLoadFlow.asSharedFlow()

    private val nativeLoadFlow = MutableSharedFlow<AdEvent>()
    val nativeLoadCollector = nativeLoadFlow.asSharedFlow()

    // Inline ad holders keyed by placement, full-screen ad holders keyed by ad unit id
    private val adHandlersByPlace = mutableMapOf<PlaceName, AdLoadResult>()
    private val fullScreenAdHandlers = mutableMapOf<String, AdLoadResult>()

    private val consentInformation: ConsentInformation by lazy {
        UserMessagingPlatform.getConsentInformation(context)
    }

    init {
        consentStatusFlow.value = false
    }

    fun loadAdForPlace(placeName: PlaceName, isLoaded: Boolean, errorCode: Int) {
        adScope.launch {
            appOpenLoadFlow.emit(AdEvent.LoadResult(placeName, isLoaded, errorCode))
        }
    }

    fun preloadAdPlace(placeName: PlaceName) {
        adScope.launch {
            interstitialLoadFlow.emit(AdEvent.Preload(placeName))
        }
    }

    fun showConsentForm(activity: Activity, z: Boolean) {
        UserMessagingPlatform.loadConsentForm(
            context,
            ConsentFormLoadSuccessHandler(this, z, activity),
            ConsentFormLoadFailureHandler(this)
        )
    }

    /**
     * The extras bundle is always attached, even when empty. z asks for a collapsible banner
     * opening at the top.
     */
    fun buildAdRequest(z: Boolean): AdRequest {
        val extras = Bundle()
        if (isPrivacyOptionsRequired()) {
            extras.putInt("rdp", 1)
        }
        if (z) {
            extras.putString("collapsible", "top")
        }
        return AdRequest.Builder().apply { addNetworkExtrasBundle(AdMobAdapter::class.java, extras) }.build()
    }

    /**
     * A holder is reused only while its type still matches the config. A type change in remote
     * config replaces it, which drops any cached ad. Every path calls update so the holder carries
     * the latest AdPlace.
     */
    fun getBannerHandler(a_: AdPlace): AdLoadResult {
        val bannerHandler = adHandlersByPlace[a_.placeName]
        if (bannerHandler == null || bannerHandler.adPlace.type != a_.type) {
            val newBannerAdHolder = when (a_.type) {
                AdType.Banner -> BannerAdLoadResult(a_)
                AdType.Native -> NativeAdLoadResult(a_)
                AdType.AppOpen -> AppOpenAdLoadResult(a_)
                else -> RewardedAdLoadResult(a_)
            }

            adHandlersByPlace[a_.placeName] = newBannerAdHolder
            return newBannerAdHolder.apply { update(a_) }
        } else {
            return bannerHandler.apply { update(a_) }
        }
    }

    /**
     * Placements sharing an ad unit id share one holder and one loaded ad. The type is not
     * rechecked here, so the first type created for an id stays.
     */
    private fun getFullScreenHandler(a_: AdPlace): AdLoadResult {
        val fullScreenHandler = fullScreenAdHandlers[a_.adUnitId]
        return if (fullScreenHandler == null) {
            val newFullAdState = when (a_.type) {
                AdType.Interstitial -> InterstitialAdLoadResult(a_)
                AdType.RewardedInterstitial -> RewardedInterstitialAdLoadResult(a_)
                AdType.Rewarded -> RewardedAdLoadResult(a_)
                else -> RewardedAdLoadResult(a_)
            }
            fullScreenAdHandlers[a_.adUnitId] = newFullAdState
            newFullAdState.apply { update(a_) }
        } else fullScreenHandler.apply { update(a_) }
    }

    /**
     * When a load is already pending, this only emits Closed. Otherwise it first starts a
     * non-retry load.
     */
    fun handleAdRequest(activity: Activity, adLoadResult: AdLoadResult) {
        val placeName = adLoadResult.adPlace.placeName

        if (adLoadResult.isLoading) {
            preloadAd(placeName)
        } else {
            loadAdByType(activity, placeName, false)
            preloadAd(placeName)
        }
    }

    /**
     * Times are in seconds. With interval 60, maxCount 3 and cooldown 300, calls at t=0, 10 and 20
     * give counts 1, 2 and 3. The third call sets frequencyTime to 320 and count to 0.
     */
    fun updateAdFrequency() {
        var config = remoteConfigRepository.frequencyConfig

        val i = (System.currentTimeMillis() / 1000)
        with(appPref) {
            // After a cooldown, frequencyTime is in the future, so the difference stays below
            // interval. In the example that lasts until t=380, and calls meanwhile count up from
            // 0.
            if (i - frequencyTime >= config.interval) {
                count = 1
                frequencyTime = i
            } else {
                count += 1
            }
            // Limit reached: start the cooldown and reset the counter
            if (count >= config.maxCount) {
                frequencyTime = i + config.cooldown
                count = 0
                consentStatusFlow.value = false
            }
        }
    }

    /**
     * True means no ad for this place. That covers premium users, a blank unit id, a disabled
     * place, or the Disabled type.
     */
    fun skipAd(adPlaceName: PlaceName): Boolean {
        if (PremiumUtils.isPremium(context)) {
            return true
        }
        val a_ = remoteConfigRepository.getAdPlace(adPlaceName)
        return a_.adUnitId.isBlank() || !a_.enabled || a_.type is AdType.Disabled
    }

    fun isPrivacyOptionsRequired(): Boolean {
        return consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    /**
     * Handles only ANCHORED_CHANGE_LANGUAGE_BOTTOM. Types other than Native and Banner fall
     * through and do nothing.
     */
    fun loadAdForActivity(activity: Activity) {
        val c_ = PlaceName.ANCHORED_CHANGE_LANGUAGE_BOTTOM

        val a_ = remoteConfigRepository.getAdPlace(c_)
        val handlerFor = getBannerHandler(a_)

        if (a_.type is AdType.Native) {
            val nativeAdHolderState = handlerFor as NativeAdLoadResult
            val placeName = nativeAdHolderState.adPlace.placeName
            if (skipAd(placeName)) {
                notifyAdUnavailable(placeName)
                nativeAdHolderState.reset()
            } else {
                val nativePlace = nativeAdHolderState.adPlace as NativeAdPlace
                val cachedNativeAd = nativeAdHolderState.nativeAd
                // A cached native ad is re-emitted instead of requesting a new one.
                if (cachedNativeAd != null) {
                    adScope.launch {
                        nativeLoadFlow.emit(AdEvent.NativeLoaded(cachedNativeAd, nativePlace))
                    }
                } else if (!activity.isDestroyed && NetworkUtils.isNetworkConnected(activity)) {
                    adScope.launch {
                        nativeLoadFlow.emit(AdEvent.Loading(placeName, AdType.Native, nativePlace.layout))
                    }
                    // Repeated calls during a pending request still emit Loading, but they never
                    // start a second request.
                    if (!nativeAdHolderState.isLoading) {
                        nativeAdHolderState.isLoading = true

                        // Test mode swaps in a fixed test unit id in place of the configured one.
                        val adUnitId =
                            if (TestAds.isTestMode(context)) "ca-app-pub-3940256099942544/2247696110"
                            else nativeAdHolderState.adPlace.adUnitId

                        AdLoader.Builder(activity, adUnitId)
                            .forNativeAd { nativeAd ->
                                nativeAdHolderState.nativeAd = nativeAd
                                nativeAdHolderState.isLoading = false
                                adScope.launch {
                                    nativeLoadFlow.emit(AdEvent.NativeLoaded(nativeAd, nativePlace))
                                }
                            }
                            .withAdListener(NativeAdEventListener(placeName, this, nativeAdHolderState))
                            .withNativeAdOptions(
                                NativeAdOptions.Builder()
                                    .setRequestCustomMuteThisAd(true)
                                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                    .build()
                            )
                            .build()
                            .loadAd(buildAdRequest(false))
                    }
                } else {
                    // A destroyed activity or no network hides the place and clears the holder.
                    notifyAdUnavailable(placeName)
                    nativeAdHolderState.reset()
                }
            }
            return
        }

        if (a_.type is AdType.Banner) {
            val holder = handlerFor as BannerAdLoadResult
            val placeName = holder.adPlace.placeName
            if (skipAd(placeName)) {
                notifyAdUnavailable(placeName)
                holder.reset()
            } else {
                val bannerPlace = holder.adPlace as BannerAdPlace
                val cachedAdView = holder.adView
                // A cached AdView is reused only when detached, since an attached view cannot take
                // a second parent. Otherwise a new AdView is loaded and replaces it.
                if (cachedAdView != null && cachedAdView.parent == null) {
                    adScope.launch {
                        nativeLoadFlow.emit(AdEvent.BannerLoaded(cachedAdView, bannerPlace))
                    }
                } else if (!activity.isDestroyed && NetworkUtils.isNetworkConnected(activity)) {
                    adScope.launch {
                        nativeLoadFlow.emit(AdEvent.Loading(placeName, AdType.Banner, BannerLayout))
                    }
                    if (!holder.isLoading) {
                        holder.isLoading = true

                        val adUnitId =
                            if (TestAds.isTestMode(context)) "ca-app-pub-3940256099942544/6300978111"
                            else holder.adPlace.adUnitId

                        // Usable window width in pixels, excluding the system bars
                        val widthPixels: Int
                        // API 30+ measures the current window. Older versions use display metrics
                        // minus system bar insets. Before attach, rootWindowInsets is null and the
                        // full display width is used.
                        if (Build.VERSION.SDK_INT >= 30) {
                            val currentWindowMetrics = activity.windowManager.currentWindowMetrics
                            val insets = currentWindowMetrics.windowInsets
                                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                            widthPixels = currentWindowMetrics.bounds.width() - insets.left - insets.right
                        } else {
                            val metrics = DisplayMetrics()
                            @Suppress("DEPRECATION")
                            activity.windowManager.defaultDisplay.getMetrics(metrics)
                            val decorView = activity.window.decorView
                            val rootWindowInsets = decorView.rootWindowInsets
                            widthPixels = if (rootWindowInsets == null) {
                                metrics.widthPixels
                            } else {
                                val insets = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, decorView)
                                    .getInsets(WindowInsetsCompat.Type.systemBars())
                                metrics.widthPixels - insets.left - insets.right
                            }
                        }
                        // The adaptive size takes width in dp. For example, 1080 px at density
                        // 2.75 is 392.7, which truncates to 392.
                        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            activity,
                            (widthPixels / activity.resources.displayMetrics.density).toInt()
                        )

                        val adView = AdView(activity)
                        adView.adUnitId = adUnitId
                        adView.setAdSize(adSize)
                        adView.adListener = BannerAdEventListener(placeName, this, holder, adView, bannerPlace)
                        holder.adView = adView
                        adView.loadAd(buildAdRequest(bannerPlace.isCollapsible))
                    }
                } else {
                    notifyAdUnavailable(placeName)
                    holder.reset()
                }
            }
        }
    }

    /**
     * Requested is emitted for every call, including skipped or unsupported types. retry clears
     * loadFailed before the type checks.
     */
    fun loadAdByType(
        activity: Activity,
        adPlaceName: PlaceName,
        retry: Boolean
    ) {
        val a_ = remoteConfigRepository.getAdPlace(adPlaceName)

        adScope.launch {
            appOpenLoadFlow.emit(AdEvent.Requested(a_))
        }

        val adResult = getFullScreenHandler(a_)

        if (retry) {
            adResult.loadFailed = false
        }

        if (a_.type is AdType.Rewarded) {
            if (skipAd(adPlaceName)) {
                return
            }

            rewardedLoad(
                activity = activity,
                rewardedLoadResult = adResult as RewardedAdLoadResult
            )
            return
        }

        // Rewarded interstitial placements go through appOpenLoad.
        if (a_.type is AdType.RewardedInterstitial) {
            if (skipAd(adPlaceName)) {
                return
            }
            appOpenLoad(
                activity = activity,
                adLoadResult = adResult as RewardedInterstitialAdLoadResult
            )
            return
        }

        if (a_.type is AdType.Interstitial) {
            if (skipAd(adPlaceName)) {
                return
            }

            fullLoad(activity, adResult as InterstitialAdLoadResult)
        }
    }

    /**
     * Does nothing while an ad is held or a load is pending. isLoading is set before the SDK call,
     * so overlapping calls cannot start a second request.
     */
    fun fullLoad(activity: Activity, adLoadResult: InterstitialAdLoadResult) {
        if (adLoadResult.interstitialAd != null) {
            return
        }

        if (adLoadResult.isLoading) {
            return
        }

        adLoadResult.isLoading = true

        val j = FullScreenAdCallback(adLoadResult, this, activity, 0)
        val k = InterstitialLoadCallback(adLoadResult, this, j, activity)

        val adUnitId = if (TestAds.isTestMode(context))
            "ca-app-pub-3940256099942544/1033173712"
        else adLoadResult.adPlace.adUnitId
        InterstitialAd.load(activity, adUnitId, buildAdRequest(false), k)
    }

    /**
     * Same guards as fullLoad: at most one held ad and one pending request per holder.
     */
    fun rewardedLoad(activity: Activity, rewardedLoadResult: RewardedAdLoadResult) {
        if (rewardedLoadResult.rewardedAd != null) {
            return
        }

        if (rewardedLoadResult.isLoading) {
            return
        }

        rewardedLoadResult.isLoading = true

        val j = FullScreenAdCallback(rewardedLoadResult, this, activity, 1)

        val m = RewardedLoadCallback(rewardedLoadResult, this, j, activity)

        val adUnitId = if (TestAds.isTestMode(context)) "ca-app-pub-3940256099942544/5224354917"
        else rewardedLoadResult.adPlace.adUnitId
        RewardedAd.load(activity, adUnitId, buildAdRequest(false), m)
    }

    /**
     * Same guards as fullLoad, applied to rewardedInterstitialAd.
     */
    fun appOpenLoad(
        activity: Activity,
        adLoadResult: RewardedInterstitialAdLoadResult
    ) {
        if (adLoadResult.rewardedInterstitialAd != null) {
            return
        }

        if (adLoadResult.isLoading) {
            return
        }

        adLoadResult.isLoading = true

        val j = FullScreenAdCallback(adLoadResult, this, activity, 2)
        val k = RewardedInterstitialLoadCallback(adLoadResult, this, j, activity)
        RewardedInterstitialAd.load(
            activity,
            if (TestAds.isTestMode(context)) "ca-app-pub-3940256099942544/5354046379" else adLoadResult.adPlace.adUnitId,
            buildAdRequest(false),
            k
        )
    }

    /**
     * Emits Closed, not Preload, on the interstitial flow.
     */
    fun preloadAd(c_: PlaceName) {
        adScope.launch {
            interstitialLoadFlow.emit(AdEvent.Closed(c_))
        }
    }

    fun notifyAdUnavailable(c_: PlaceName) {
        adScope.launch {
            nativeLoadFlow.emit(AdEvent.Hidden(c_))
        }
    }

    /**
     * adsInitialized is cleared before initialize. AdsInitializationListener receives this
     * manager.
     */
    fun initializeAds() {
        adsInitialized = false
        MobileAds.initialize(context, AdsInitializationListener(this))
        MobileAds.openAdInspector(context) { }
        Log.d("AdmobManager", "openAdInspector com.google.android.gms.ads")
    }

    /**
     * A missing ad triggers a load instead of a show. A skipped show emits Closed, so collectors
     * move on as if the ad had closed.
     */
    fun showInterstitialAd(activity: Activity, interstitialLoadResult: InterstitialAdLoadResult) {
        val interstitialAd = interstitialLoadResult.interstitialAd

        if (interstitialAd != null) {
            val adPlace = interstitialLoadResult.adPlace
            // Skip when shown too recently or too often, unless the placement ignores the cap
            val skip = if (adPlace.ignoresFrequencyCap) {
                false
            } else {
                val interstitialAdConfig = remoteConfigRepository.interstitialAdConfig
                // With minShowInterval 30 and lastShowTime 100, a call at t=120 is skipped because
                // 20 < 30. Reaching maxShowCount also skips.
                System.currentTimeMillis() / 1000 - InterstitialShowTracker.lastShowTime <
                    InterstitialShowTracker.minShowInterval ||
                    InterstitialShowTracker.showCount >= interstitialAdConfig.maxShowCount
            }
            if (skip) {
                preloadAd(adPlace.placeName)
            } else {
                interstitialAd.show(activity)
            }
        } else {
            handleAdRequest(activity, interstitialLoadResult)
        }
    }
}
