package com.wellatra.android.ads.admob

import ads.holder.AppOpenAdLoadResult
import ads.state.AdShowEvent
import ads.state.AdShowNotValidOrLoadFailed
import ads2.AdFullScreenCallbacks4
import ads2.AdManager
import ads2.AppOpenLoadCallback
import ads2.ReopenAppOpenCoroutine
import ads3.PlaceName
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.config.remote.AdConfigRepository
import com.google.android.gms.ads.appopen.AppOpenAd
import com.wellatra.android.BuildConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import prefs.AppPreferences
import repository.RemoteConfigRepository

/**
 * Loads and shows the app-open ads, one held ad per place, and reports them on adEvents: loaded,
 * failed, showing and dismissed. Registered for the activity callbacks, it shows the reopen ad when
 * the app comes back to the foreground.
 */
@Singleton
class AppOpenAdManager @Inject constructor(
    val context: Context,
    val configRepository: RemoteConfigRepository,
    val appPref: AppPreferences,
    val adManager: AdManager
) : Application.ActivityLifecycleCallbacks {
    val adScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val adEvents = MutableSharedFlow<AdShowEvent>()

    /** The activity the last load or show ran in; the ad's overlay goes on it. */
    var activity: Activity? = null
    var isShowingAd = false
    var isAdResumed = false
    /** True while the splash screen is up; the splash shows its own app-open ad. */
    var splashActive = false
    /** When an app-open ad last went on screen, in epoch milliseconds; 0 before the first. */
    var lastShownTime = 0L
    private var startedActivities = 0
    /** Set when the last started activity stops; the first start is the splash's. */
    private var inBackground = false
    private var reopenJob: Job? = null

    private val holders = mutableMapOf<PlaceName, AppOpenAdLoadResult>()

    private fun holderFor(placeName: PlaceName): AppOpenAdLoadResult {
        val adPlace = (configRepository as AdConfigRepository).findAdPlace(placeName)
        return holders.getOrPut(placeName) { AppOpenAdLoadResult(adPlace) }.apply { update(adPlace) }
    }

    /**
     * Starts a load unless the place is skipped (premium, disabled, no unit id), an ad is held or a
     * load is pending. A skipped place is reported as failed.
     */
    fun loadAd(activity: Activity, placeName: PlaceName) {
        this.activity = activity
        val holder = holderFor(placeName)
        if (adManager.skipAd(placeName)) {
            onAdLoadFailed(placeName)
            return
        }
        if (holder.appOpenAd != null || holder.isLoading) {
            return
        }
        holder.isLoading = true
        val adUnitId = if (BuildConfig.DEBUG) "ca-app-pub-3940256099942544/9257395921" else holder.adPlace.adId
        AppOpenAd.load(activity, adUnitId, adManager.buildAdRequest(false), AppOpenLoadCallback(placeName, holder, this, activity))
    }

    /**
     * Shows the held ad. Without one, the ad is loaded and shown once it arrives. Nothing happens
     * while another app-open ad is on screen.
     */
    fun showAd(activity: Activity, placeName: PlaceName) {
        if (isShowingAd) {
            return
        }
        val holder = holderFor(placeName)
        val ad = holder.appOpenAd
        if (ad == null) {
            holder.showWhenLoaded = true
            loadAd(activity, placeName)
            return
        }
        this.activity = activity
        isShowingAd = true
        lastShownTime = System.currentTimeMillis()
        ad.fullScreenContentCallback = AdFullScreenCallbacks4(placeName, this, holder)
        ad.show(activity)
    }

    fun onAdLoadFailed(placeName: PlaceName) {
        adScope.launch { adEvents.emit(AdShowNotValidOrLoadFailed(placeName)) }
    }

    /**
     * Back in the foreground, the reopen ad is shown on the activity in front after the app-open
     * config's delay, unless resumed ads are off, the splash or an app-open ad is up, the user left
     * through an ad click and the config does not allow the ad then (once: the click is cleared),
     * or less than time_interval has passed since the last app-open ad.
     */
    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (!inBackground) {
            return
        }
        inBackground = false
        if (!isAdResumed || splashActive || isShowingAd) {
            return
        }
        val repository = configRepository as AdConfigRepository
        if (appPref.isAdClicked) {
            appPref.setAdClicked(false)
            if (!(repository.appConfigCache ?: repository.appConfig).isAllowShowReopenAdAfterAdClicked) {
                return
            }
        }
        val timeInterval = (repository.appOpenAdCache ?: repository.appOpenAdConfig).timeInterval
        if (System.currentTimeMillis() - lastShownTime < timeInterval * 1000) {
            return
        }
        reopenJob = adScope.launch { ReopenAppOpenCoroutine(this@AppOpenAdManager, activity) }
    }

    /** Going to the background cancels a reopen ad that is still waiting for its delay. */
    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0 && !activity.isChangingConfigurations) {
            inBackground = true
            reopenJob?.cancel()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
