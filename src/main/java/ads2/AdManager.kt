/*
 * Loads and shows AdMob ads for the app's placements, reading each placement's AdPlace from the
 * remote config repository. It keeps one load-state holder per inline placement and one per
 * full-screen ad unit id. loadAdForActivity builds a native AdLoader or an adaptive AdView and
 * stores it in the holder. loadAdByType dispatches by ad type to fullLoad, rewardedLoad or
 * appOpenLoad. The holders' isLoading flags and cached ad objects are shared with the listener and
 * callback classes that receive this manager, and progress reaches observers through helper
 * coroutines launched on adScope. skipAd, the click counters in AppPreferences and the
 * interstitial interval decide whether an ad is requested or shown.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowInsets
import app.config.remote.AdConfigRepository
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
import ads.holder.AdConfigStore
import ads.holder.NativeAdLoadResult
import ads.holder.RewardedAdLoadResult
import ads.holder.RewardedInterstitialAdLoadResult
import ads.state.AdEvent
import ads.state.AdIdleState
import ads.state.AdStateHolder
import ads.state.ViewState
import ads3.AdPlace
import ads3.AppOpenAdType
import ads3.BannerAdPlace
import ads3.BannerAdType
import ads3.InterstitialAdType
import ads3.NativeAdPlace
import ads3.NativeAdType
import ads3.NoneAdType
import ads3.PlaceName
import ads3.RewardedAdType
import ads3.RewardedInterstitialAdType
import com.wellatra.android.BuildConfig
import prefs.AppPreferences
import prefs.PreferenceHelper
import repository.RemoteConfigRepository
import utils.NetworkUtils

/**
 * Every lookup casts remoteConfigRepository to AdConfigRepository, so the injected instance must
 * be one or these calls throw ClassCastException.
 */
class AdManager @Inject constructor(
    val context: Context,
    val remoteConfigRepository: RemoteConfigRepository,
    val appPref: AppPreferences
) : AdStateHolder {
    /**
     * initializeAds sets this back to false before it starts SDK initialization.
     */
    var adsInitialized = false
    /**
     * The main dispatcher runs the launched helpers on the UI thread. SupervisorJob keeps one
     * failing child from cancelling the scope and its other children.
     */
    val adScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val consentStatusFlow = MutableStateFlow(false)

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped. With
     * collectors, emit suspends until each one takes it. appOpenLoadFlow carries the banner and
     * native view states, interstitialLoadFlow the full-screen load and show events, and
     * nativeLoadFlow the SDK idle states.
     */
    val appOpenLoadFlow = MutableSharedFlow<ViewState>()
    /**
     * Collectors get read-only views, so only code holding the mutable flows can emit.
     */
    val appOpenLoadCollector = appOpenLoadFlow.asSharedFlow()

    val interstitialLoadFlow = MutableSharedFlow<AdEvent>()
    val interstitialLoadCollector = interstitialLoadFlow.asSharedFlow()

    val nativeLoadFlow = MutableSharedFlow<AdIdleState>()
    val nativeLoadCollector = nativeLoadFlow.asSharedFlow()

    // Inline ad holders keyed by placement, full-screen ad holders keyed by ad unit id
    private val adHandlersByPlace = mutableMapOf<PlaceName, AdLoadResult>()
    /**
     * Because the key is adId, two placements that share one ad unit also share one holder and its
     * loaded ad.
     */
    private val fullScreenAdHandlers = mutableMapOf<String, AdLoadResult>()

    /**
     * Fetched on first use; the default lazy delegate is synchronized, so concurrent first reads
     * get the same instance.
     */
    val consentInformation: ConsentInformation by lazy {
        UserMessagingPlatform.getConsentInformation(context)
    }

    init {
        consentStatusFlow.value = false
    }

    /**
     * The outcome is handed to NotifyLoadCoroutine, and this method returns without waiting for it
     * to run.
     */
    fun loadAdForPlace(placeName: PlaceName, isLoaded: Boolean, errorCode: Int) {
        adScope.launch {
            NotifyLoadCoroutine(this@AdManager, placeName, isLoaded, errorCode)
        }
    }

    fun preloadAdPlace(placeName: PlaceName) {
        adScope.launch {
            LoadBannerCoroutine(this@AdManager, placeName)
        }
    }

    /**
     * Loading the form is asynchronous. Only the success handler receives the flag and the
     * activity; the failure handler gets just this manager.
     */
    fun showConsentForm(activity: Activity, z: Boolean) {
        UserMessagingPlatform.loadConsentForm(
            context,
            ConsentFormLoadSuccessHandler(this, z, activity),
            ConsentFormLoadFailureHandler(this)
        )
    }

    /**
     * Every ad request in this class is built here. The extras bundle is attached through
     * AdMobAdapter even when it is empty.
     */
    fun buildAdRequest(z: Boolean): AdRequest {
        val extras = Bundle()
        // This reads consentInformation, so the first request also creates it. When privacy
        // options are required, rdp is set to 1.
        if (isPrivacyOptionsRequired()) {
            extras.putInt("rdp", 1)
        }
        // Only the banner path of loadAdForActivity passes bannerPlace.isCollapsible here; the
        // native and full-screen loads pass false.
        if (z) {
            extras.putString("collapsible", "top")
        }
        return AdRequest.Builder().apply { addNetworkExtrasBundle(AdMobAdapter::class.java, extras) }.build()
    }

    /**
     * Returns the inline holder for a placement and refreshes it with the current AdPlace through
     * update. For example, if a place switches from BannerAdType to NativeAdType, a new
     * NativeAdLoadResult replaces the old holder in the map, and the old holder and its ad are
     * dropped.
     */
    fun getBannerHandler(a_: AdPlace): AdLoadResult {
        val bannerHandler = adHandlersByPlace[a_.placeName]
        // Comparing the types means a holder of another class is never kept for this place, so the
        // casts in loadAdForActivity match the configured type.
        if (bannerHandler == null || bannerHandler.adPlace.adType != a_.adType) {
            val newBannerAdHolder = when (a_.adType) {
                BannerAdType.INSTANCE -> BannerAdLoadResult(a_)
                NativeAdType.INSTANCE -> NativeAdLoadResult(a_)
                AppOpenAdType.INSTANCE -> AppOpenAdLoadResult(a_)
                else -> RewardedAdLoadResult(a_)
            }

            adHandlersByPlace[a_.placeName] = newBannerAdHolder
            return newBannerAdHolder.apply { update(a_) }
        } else {
            return bannerHandler.apply { update(a_) }
        }
    }

    /**
     * Unlike getBannerHandler, this reuses an existing holder whatever its ad type, because the
     * map is keyed by adId. Only update refreshes its AdPlace.
     */
    fun getFullScreenHandler(a_: AdPlace): AdLoadResult {
        val fullScreenHandler = fullScreenAdHandlers[a_.adId]
        return if (fullScreenHandler == null) {
            val newFullAdState = when (a_.adType) {
                InterstitialAdType.INSTANCE -> InterstitialAdLoadResult(a_)
                RewardedInterstitialAdType.INSTANCE -> RewardedInterstitialAdLoadResult(a_)
                RewardedAdType.INSTANCE -> RewardedAdLoadResult(a_)
                else -> RewardedAdLoadResult(a_)
            }
            fullScreenAdHandlers[a_.adId] = newFullAdState
            newFullAdState.apply { update(a_) }
        } else fullScreenHandler.apply { update(a_) }
    }

    /**
     * Shows the full-screen ad held for the place (the splash ad when it is not an app-open ad): an
     * interstitial through showInterstitialAd; without an ad, a load is started.
     */
    fun showFullScreenAd(activity: Activity, placeName: PlaceName) {
        val holder = getFullScreenHandler((remoteConfigRepository as AdConfigRepository).findAdPlace(placeName))
        // Other holder types are not shown here; handleAdRequest only starts loading them.
        if (holder is InterstitialAdLoadResult) {
            showInterstitialAd(activity, holder)
        } else {
            handleAdRequest(activity, holder)
        }
    }

    /**
     * preloadAd runs in both branches. A new full-screen load starts only when none is in flight,
     * and it passes retry false, so loadFailed is left unchanged.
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
     * Counts ad clicks in a session window, with times in epoch seconds. With timePerSession 60,
     * maxAdClickPerSession 3 and timeDisableAdsWhenReachedMaxAdClick 300: after a long gap, clicks
     * at t=100, 110 and 120 give counts 1, 2 and 3. At 3 the limit is reached, so frequencyTime
     * becomes 420 and count becomes 0. Clicks before t=480 then count up from 0, because i -
     * frequencyTime stays below 60.
     */
    fun updateAdFrequency() {
        val repository = remoteConfigRepository as AdConfigRepository
        var config = repository.preventAdClickCache ?: repository.preventAdClickConfig

        val i = (System.currentTimeMillis() / 1000)
        with(appPref) {
            if (i - frequencyTime >= config.timePerSession) {
                count = 1
                frequencyTime = i
            } else {
                count += 1
            }
            // Limit reached: start the cooldown and reset the counter
            if (count >= config.maxAdClickPerSession) {
                frequencyTime = i + config.timeDisableAdsWhenReachedMaxAdClick
                count = 0
                consentStatusFlow.value = false
            }
        }
    }

    /**
     * Returns true when nothing should be requested: the user is premium, or the place has a blank
     * (empty or whitespace-only) adId, is disabled, or has NoneAdType.
     */
    fun skipAd(adPlaceName: PlaceName): Boolean {
        if (PreferenceHelper.isPremium(context)) {
            return true
        }
        val a_ = (remoteConfigRepository as AdConfigRepository).findAdPlace(adPlaceName)
        return a_.adId.isBlank() || !a_.isEnable || a_.adType is NoneAdType
    }

    fun isPrivacyOptionsRequired(): Boolean {
        return consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    /**
     * Works only on the ANCHORED_CHANGE_LANGUAGE_BOTTOM placement. It acts only when that place is
     * configured as NativeAdType or BannerAdType; for any other type it does nothing after getting
     * the holder.
     */
    fun loadAdForActivity(activity: Activity) {
        val c_ = PlaceName.ANCHORED_CHANGE_LANGUAGE_BOTTOM

        val a_ = (remoteConfigRepository as AdConfigRepository).findAdPlace(c_)
        val handlerFor = getBannerHandler(a_)

        if (a_.adType is NativeAdType) {
            // The cast matches because getBannerHandler creates a NativeAdLoadResult for
            // NativeAdType.INSTANCE and replaces any holder whose type differs.
            val nativeAdHolderState = handlerFor as NativeAdLoadResult
            val placeName = nativeAdHolderState.adPlace.placeName
            // A skipped place, and the branch with no network or a destroyed activity below, both
            // notify observers that the ad is unavailable and call reset on the holder.
            if (skipAd(placeName)) {
                notifyAdUnavailable(placeName)
                nativeAdHolderState.reset()
            } else {
                val nativePlace = nativeAdHolderState.adPlace as NativeAdPlace
                val cachedNativeAd = nativeAdHolderState.nativeAd
                // A native ad that is already cached goes straight to showNativeAdContinuation,
                // with no new request.
                if (cachedNativeAd != null) {
                    adScope.launch {
                        showNativeAdContinuation(cachedNativeAd, nativePlace)
                    }
                } else if (!activity.isDestroyed && NetworkUtils.isNetworkAvailable(activity)) {
                    // This continuation is launched on every pass through this branch, including
                    // when a load is already running for the holder.
                    adScope.launch {
                        loadInterstitialAdContinuation(placeName, NativeAdType.INSTANCE, nativePlace.bannerNativeSize)
                    }
                    // isLoading stops repeated calls from starting a second AdLoader for the same
                    // holder. The forNativeAd callback clears it, and NativeAdListener also
                    // receives the holder.
                    if (!nativeAdHolderState.isLoading) {
                        nativeAdHolderState.isLoading = true

                        // Debug builds use a fixed ad unit id instead of the configured adId; the
                        // banner and full-screen loads below do the same.
                        val adUnitId =
                            if (BuildConfig.DEBUG) "ca-app-pub-3940256099942544/2247696110"
                            else nativeAdHolderState.adPlace.adId

                        AdLoader.Builder(activity, adUnitId)
                            .forNativeAd { nativeAd ->
                                nativeAdHolderState.nativeAd = nativeAd
                                // The ad is stored before isLoading is cleared, so a later call
                                // finds it in nativeAd and takes the cached path.
                                nativeAdHolderState.isLoading = false
                                adScope.launch {
                                    showNativeAdContinuation(nativeAd, nativePlace)
                                }
                            }
                            .withAdListener(NativeAdListener(placeName, this, nativeAdHolderState))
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
                    notifyAdUnavailable(placeName)
                    nativeAdHolderState.reset()
                }
            }
            return
        }

        if (a_.adType is BannerAdType) {
            val holder = handlerFor as BannerAdLoadResult
            val placeName = holder.adPlace.placeName
            if (skipAd(placeName)) {
                notifyAdUnavailable(placeName)
                holder.reset()
            } else {
                val bannerPlace = holder.adPlace as BannerAdPlace
                val cachedAdView = holder.adView
                // A cached AdView is reused only while it has no parent. If it is attached and no
                // load is pending, the load branch creates a new AdView that replaces
                // holder.adView.
                if (cachedAdView != null && cachedAdView.parent == null) {
                    adScope.launch {
                        loadAdViewContinuation(cachedAdView, bannerPlace)
                    }
                } else if (!activity.isDestroyed && NetworkUtils.isNetworkAvailable(activity)) {
                    // A banner's loading animation does not depend on a size.
                    adScope.launch {
                        loadInterstitialAdContinuation(placeName, BannerAdType.INSTANCE, null)
                    }
                    // This uses the same isLoading guard as the native path. BannerAdListener
                    // receives the holder, the AdView and the place.
                    if (!holder.isLoading) {
                        holder.isLoading = true

                        val adUnitId =
                            if (BuildConfig.DEBUG) "ca-app-pub-3940256099942544/6300978111"
                            else holder.adPlace.adId

                        // Usable window width in pixels, excluding the system bars
                        val widthPixels: Int
                        // API 30 and later read the window bounds and subtract the system-bar
                        // insets, even when the bars are hidden.
                        if (Build.VERSION.SDK_INT >= 30) {
                            val currentWindowMetrics = activity.windowManager.currentWindowMetrics
                            val insets = currentWindowMetrics.windowInsets
                                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                            widthPixels = currentWindowMetrics.bounds.width() - insets.left - insets.right
                        } else {
                            // Older releases use the deprecated display metrics. Insets are
                            // subtracted only when the decor view reports rootWindowInsets, which
                            // is null before it is attached.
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
                        // The adaptive size takes its width in dp. For example, 1080 px at density
                        // 2.75 gives 392.7, which toInt truncates to 392.
                        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            activity,
                            (widthPixels / activity.resources.displayMetrics.density).toInt()
                        )

                        val adView = AdView(activity)
                        adView.adUnitId = adUnitId
                        adView.setAdSize(adSize)
                        adView.adListener = BannerAdListener(placeName, this, holder, adView, bannerPlace)
                        // The view is stored before loadAd, so a later call sees it in
                        // holder.adView while the load is still pending.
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
     * LoadOpenAdCoroutine is launched on every call, before the skip checks, so it runs even for a
     * place that is then skipped. Types other than the three handled below only get their holder
     * fetched.
     */
    fun loadAdByType(
        activity: Activity,
        adPlaceName: PlaceName,
        retry: Boolean
    ) {
        val a_ = (remoteConfigRepository as AdConfigRepository).findAdPlace(adPlaceName)

        adScope.launch {
            LoadOpenAdCoroutine(this@AdManager, a_)
        }

        val adResult = getFullScreenHandler(a_)

        // retry only clears loadFailed on the holder before the type dispatch; this method does
        // not read the flag otherwise.
        if (retry) {
            adResult.loadFailed = false
        }

        if (a_.adType is RewardedAdType) {
            if (skipAd(adPlaceName)) {
                return
            }

            rewardedLoad(
                activity = activity,
                rewardedLoadResult = adResult as RewardedAdLoadResult
            )
            return
        }

        if (a_.adType is RewardedInterstitialAdType) {
            if (skipAd(adPlaceName)) {
                return
            }
            appOpenLoad(
                activity = activity,
                adLoadResult = adResult as RewardedInterstitialAdLoadResult
            )
            return
        }

        if (a_.adType is InterstitialAdType) {
            if (skipAd(adPlaceName)) {
                return
            }

            fullLoad(activity, adResult as InterstitialAdLoadResult)
        }
    }

    /**
     * Does nothing while an interstitial is held or a load is pending. Otherwise it marks the
     * holder as loading and starts InterstitialAd.load. InterstitialLoadCallback receives the
     * holder, this manager, the AdFullScreenCallbacks instance and the activity.
     */
    fun fullLoad(activity: Activity, adLoadResult: InterstitialAdLoadResult) {
        if (adLoadResult.interstitialAd != null) {
            return
        }

        if (adLoadResult.isLoading) {
            return
        }

        adLoadResult.isLoading = true

        val j = AdFullScreenCallbacks(adLoadResult, this, activity)
        val k = InterstitialLoadCallback(adLoadResult, this, j, activity)

        val adUnitId = if (BuildConfig.DEBUG)
            "ca-app-pub-3940256099942544/1033173712"
        else adLoadResult.adPlace.adId
        InterstitialAd.load(activity, adUnitId, buildAdRequest(false), k)
    }

    /**
     * Uses the same guards as fullLoad, applied to rewardedAd. The holder and
     * AdFullScreenCallbacks2 are passed to RewardedLoadCallback.
     */
    fun rewardedLoad(activity: Activity, rewardedLoadResult: RewardedAdLoadResult) {
        if (rewardedLoadResult.rewardedAd != null) {
            return
        }

        if (rewardedLoadResult.isLoading) {
            return
        }

        rewardedLoadResult.isLoading = true

        val j = AdFullScreenCallbacks2(rewardedLoadResult, this, activity)

        val m = RewardedLoadCallback(rewardedLoadResult, this, j, activity)

        val adUnitId = if (BuildConfig.DEBUG) "ca-app-pub-3940256099942544/5224354917"
        else rewardedLoadResult.adPlace.adId
        RewardedAd.load(activity, adUnitId, buildAdRequest(false), m)
    }

    fun appOpenLoad(
        activity: Activity,
        adLoadResult: RewardedInterstitialAdLoadResult
    ) {
        // Uses the same guards as fullLoad, applied to rewardedInterstitialAd. The holder and
        // AdFullScreenCallbacks3 are passed to RewardedInterstitialLoadCallback.
        if (adLoadResult.rewardedInterstitialAd != null) {
            return
        }

        if (adLoadResult.isLoading) {
            return
        }

        adLoadResult.isLoading = true

        val j = AdFullScreenCallbacks3(adLoadResult, this, activity)
        val k = RewardedInterstitialLoadCallback(adLoadResult, this, j, activity)
        RewardedInterstitialAd.load(
            activity,
            if (BuildConfig.DEBUG) "ca-app-pub-3940256099942544/5354046379" else adLoadResult.adPlace.adId,
            buildAdRequest(false),
            k
        )
    }

    /**
     * Returns immediately; LoadInterstitialCoroutine runs on adScope without this call waiting for
     * it.
     */
    fun preloadAd(c_: PlaceName) {
        adScope.launch {
            LoadInterstitialCoroutine(this@AdManager, c_)
        }
    }

    /**
     * Observers hear about unavailability through loadBannerAdContinuation, which runs on adScope
     * after this returns.
     */
    fun notifyAdUnavailable(c_: PlaceName) {
        adScope.launch {
            loadBannerAdContinuation(c_)
        }
    }

    /**
     * MobileAds.initialize returns before initialization finishes, so openAdInspector is called
     * without waiting for AdmobInitCallback.
     */
    fun initializeAds() {
        adsInitialized = false
        MobileAds.initialize(context, AdmobInitCallback(this))
        openAdInspector()
    }

    fun openAdInspector() {
        // The inspector's result listener is empty, so its outcome is ignored.
        MobileAds.openAdInspector(context) { }
        Log.d("AdmobManager", "openAdInspector com.google.android.gms.ads")
    }

    /**
     * With no interstitial loaded, this falls back to handleAdRequest. With one loaded, it shows
     * the ad unless the interval or the session cap applies, in which case it only preloads.
     */
    fun showInterstitialAd(activity: Activity, interstitialLoadResult: InterstitialAdLoadResult) {
        val interstitialAd = interstitialLoadResult.interstitialAd

        if (interstitialAd != null) {
            val adPlace = interstitialLoadResult.adPlace
            // Skip when shown too recently or too often, unless the placement ignores the cap
            val skip = if (adPlace.isIgnoreInterval) {
                false
            } else {
                val repository = remoteConfigRepository as AdConfigRepository
                // Only adsPerSession is read from this config; the interval, the last dismiss time
                // and the dismiss count come from AdConfigStore.
                val interstitialAdConfig = repository.interstitialAdCache ?: repository.interstitialAdConfig
                // With interstitialInterval 30 and lastDismissTime 100, a call at t=120 is skipped
                // because 20 < 30. Reaching adsPerSession dismissals in the session also skips.
                System.currentTimeMillis() / 1000 - AdConfigStore.lastDismissTime <
                    AdConfigStore.interstitialInterval ||
                    AdConfigStore.dismissCount >= interstitialAdConfig.adsPerSession
            }
            if (skip) {
                preloadAd(adPlace.placeName)
            } else {
                // The holder's interstitialAd is not cleared here after show is called.
                interstitialAd.show(activity)
            }
        } else {
            handleAdRequest(activity, interstitialLoadResult)
        }
    }
}
