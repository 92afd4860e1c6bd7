/*
 * Reacts to the lifecycle of full-screen ads for four kinds of holders: interstitial, rewarded,
 * rewarded interstitial and app open. On every click, a flag is set in app preferences and the ad
 * frequency is updated. On dismissal or a failed show, each callback resets its holder and starts
 * a new load, so the holder is refilled for the next show. The interstitial dismissal also updates
 * counters and times in the shared AdConfigStore, and it starts one session timer per session. The
 * app open variant covers the activity and blocks touches while its ad is on screen, undoes both
 * on dismissal, and reports events through the adScope of AppOpenAdManager.
 */
package ads2

import ads3.PlaceName
import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.wellatra.android.R
import com.wellatra.android.ads.admob.AppOpenAdManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.launch
import ads.holder.AdConfigStore
import ads.holder.AdLoadResult
import ads.holder.InterstitialAdLoadResult
import ads.holder.RewardedAdLoadResult
import ads.holder.RewardedInterstitialAdLoadResult
import ads.holder.SessionCountDownTimer
import app.config.remote.AdConfigRepository

// Full-screen content callbacks for interstitial, rewarded, rewarded interstitial and app open ads
class AdFullScreenCallbacks(
    private val holder: InterstitialAdLoadResult,
    private val adManager: AdManager,
    private val activity: Activity
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        adManager.appPref.setAdClicked(true)
        adManager.updateAdFrequency()
    }

    override fun onAdDismissedFullScreenContent() {
        val placeName = holder.adPlace.placeName
        Log.i("AdmobManager", "Interstitial dismissed $placeName")
        // dismissCount is a single counter shared across places, and it is incremented on every
        // interstitial dismissal.
        AdConfigStore.dismissCount++
        val interstitialConfig = (adManager.remoteConfigRepository as AdConfigRepository).interstitialAdCache
                ?: (adManager.remoteConfigRepository as AdConfigRepository).interstitialAdConfig
        // The config is interstitialAdCache when that is non-null, else interstitialAdConfig.
        // timePerSession counts seconds, so a value of 300 becomes a 300000 ms timer below.
        val timePerSession = interstitialConfig.timePerSession
        // A sessionStartTime of 0 means no session has been started, so only the first dismissal
        // stores the start time in epoch seconds and starts the timer; later dismissals leave both
        // alone.
        if (AdConfigStore.sessionStartTime == 0L) {
            AdConfigStore.sessionStartTime = System.currentTimeMillis() / 1000L
            // Any earlier timer is cancelled and dropped before the new one is stored, so the
            // store holds at most one SessionCountDownTimer.
            AdConfigStore.sessionTimer?.cancel()
            AdConfigStore.sessionTimer = null
            val sessionTimer = SessionCountDownTimer(timePerSession * 1000L)
            AdConfigStore.sessionTimer = sessionTimer
            sessionTimer.start()
        }
        // This is in epoch seconds, the same unit as sessionStartTime, and it is refreshed on
        // every dismissal.
        AdConfigStore.lastDismissTime = System.currentTimeMillis() / 1000L
        holder.reset()
        // Only places flagged isAutoLoadAfterDismiss reload straight into the same holder.
        if (holder.adPlace.isAutoLoadAfterDismiss) {
            adManager.fullLoad(activity, holder)
        }
        // The interstitial path always passes true and 0 as the reward arguments, while the
        // rewarded variants pass the values from their holders.
        adManager.loadAdForPlace(placeName, true, 0)
        adManager.preloadAd(placeName)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        val placeName = holder.adPlace.placeName
        Log.i("AdmobManager", "Interstitial failed to show $placeName")
        holder.reset()
        if (holder.adPlace.isAutoLoadAfterDismiss) {
            adManager.fullLoad(activity, holder)
        }
        // A failed show skips the dismissal bookkeeping and the session timer, and it calls
        // preloadAdPlace where dismissal calls loadAdForPlace.
        adManager.preloadAdPlace(placeName)
        adManager.preloadAd(placeName)
    }

    override fun onAdShowedFullScreenContent() {
        val placeName = holder.adPlace.placeName
        Log.i("AdmobManager", "Interstitial showed $placeName")
        // Runs in adManager.adScope, so the SDK callback returns without waiting for
        // initAdSdkContinuation.
        adManager.adScope.launch { adManager.initAdSdkContinuation(placeName) }
    }

}

/**
 * Works like the interstitial callbacks but has no session bookkeeping, and it reloads through
 * rewardedLoad on every dismissal or failure, with no isAutoLoadAfterDismiss check.
 */
class AdFullScreenCallbacks2(
    private val holder: RewardedAdLoadResult,
    private val adManager: AdManager,
    private val activity: Activity
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        adManager.appPref.setAdClicked(true)
        adManager.updateAdFrequency()
    }

    override fun onAdDismissedFullScreenContent() {
        val placeName = holder.adPlace.placeName
        Log.i("AdmobManager", "Rewarded dismissed $placeName")
        holder.reset()
        adManager.rewardedLoad(activity, holder)
        // Forwards the isEarnedReward and amount held on the holder to loadAdForPlace.
        adManager.loadAdForPlace(placeName, holder.isEarnedReward, holder.amount)
        adManager.preloadAd(placeName)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        val placeName = holder.adPlace.placeName
        Log.i("AdmobManager", "Rewarded failed to show $placeName")
        holder.reset()
        adManager.rewardedLoad(activity, holder)
        adManager.preloadAdPlace(placeName)
        adManager.preloadAd(placeName)
    }

    override fun onAdShowedFullScreenContent() {
        val placeName = holder.adPlace.placeName
        Log.i("AdmobManager", "Rewarded showed $placeName")
        adManager.adScope.launch { adManager.initAdSdkContinuation(placeName) }
    }
}

/**
 * Dismissal and failure both reload through appOpenLoad unconditionally, and dismissal forwards
 * the reward values from the holder.
 */
class AdFullScreenCallbacks3(
    private val holder: RewardedInterstitialAdLoadResult,
    private val adManager: AdManager,
    private val activity: Activity
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        adManager.appPref.setAdClicked(true)
        adManager.updateAdFrequency()
    }

    override fun onAdDismissedFullScreenContent() {
        val placeName = holder.adPlace.placeName
        Log.i("AdmobManager", "RewardedInterstitial dismissed $placeName")
        holder.reset()
        adManager.appOpenLoad(activity, holder)
        adManager.loadAdForPlace(placeName, holder.isEarnedReward, holder.amount)
        adManager.preloadAd(placeName)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        val placeName = holder.adPlace.placeName
        Log.i("AdmobManager", "RewardedInterstitial load failed $placeName")
        holder.reset()
        adManager.appOpenLoad(activity, holder)
        adManager.preloadAdPlace(placeName)
        adManager.preloadAd(placeName)
    }

    override fun onAdShowedFullScreenContent() {
        val placeName = holder.adPlace.placeName
        Log.i("AdmobManager", "RewardedInterstitial showed $placeName")
        adManager.adScope.launch { adManager.initAdSdkContinuation(placeName) }
    }
}

/**
 * Handles app open ads through AppOpenAdManager and takes the place name directly instead of
 * reading it from the holder.
 */
class AdFullScreenCallbacks4(
    private val placeName: PlaceName,
    private val appOpenAdManager: AppOpenAdManager,
    private val holder: AdLoadResult
) : FullScreenContentCallback() {

    /**
     * adManager on AppOpenAdManager is cast to AdManager to reach updateAdFrequency, and the cast
     * throws if it holds another type.
     */
    override fun onAdClicked() {
        appOpenAdManager.appPref.setAdClicked(true)
        (appOpenAdManager.adManager as AdManager).updateAdFrequency()
    }

    override fun onAdDismissedFullScreenContent() {
        Log.i("AdmobManager", "AppOpenAd dismissed $placeName")
        val currentActivity = appOpenAdManager.activity
        // With no current activity, the overlay cleanup is skipped, but isShowingAd is still
        // cleared and the holder reset.
        if (currentActivity != null) {
            // Removes the overlay added when the ad was shown and restores touch input
            val content = currentActivity.window.decorView.findViewById<ViewGroup>(
                android.R.id.content
            )
            // 9999 is the id given to the overlay in onAdShowedFullScreenContent, so this finds
            // and removes that overlay.
            content?.removeView(content.findViewById<View>(9999))
            currentActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        // isShowingAd is cleared on both dismissal and failure, so the manager can show again.
        appOpenAdManager.isShowingAd = false
        holder.reset()
        // Emits AdShowDismissed through LoadAppOpenCoroutine instead of reloading here.
        appOpenAdManager.adScope.launch { LoadAppOpenCoroutine(appOpenAdManager, placeName) }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.i("AdmobManager", "AppOpenAd failed to show $placeName; ${adError.message}")
        appOpenAdManager.isShowingAd = false
        holder.reset()
        // A failed show reloads directly through loadAd when an activity is present and emits no
        // event.
        appOpenAdManager.activity?.let { appOpenAdManager.loadAd(it, placeName) }
    }

    override fun onAdShowedFullScreenContent() {
        Log.i("AdmobManager", "AppOpenAd showed $placeName")
        val currentActivity = appOpenAdManager.activity
        if (currentActivity != null) {
            // Covers the activity with a white overlay and blocks touches while the ad is showing
            val overlay = FrameLayout(currentActivity)
            // The same id is used at dismissal to find and remove this overlay.
            overlay.id = 9999
            overlay.setBackgroundColor(ContextCompat.getColor(currentActivity, android.R.color.white))
            val size = overlay.getResources().getDimensionPixelSize(R.dimen._123sdp)
            val centeredParams = FrameLayout.LayoutParams(size, size)
            centeredParams.gravity = Gravity.CENTER
            val content = currentActivity.window.decorView.findViewById<View>(
                android.R.id.content
            ) as FrameLayout
            // With FLAG_NOT_TOUCHABLE set on the window, touches do not reach the activity until
            // dismissal clears the flag.
            currentActivity.window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            // -1 is MATCH_PARENT for both sides, so the white overlay fills the whole content
            // view.
            content.addView(overlay, FrameLayout.LayoutParams(-1, -1))
        }
        // Emits AdShowing through LoadRewardedInterstitialCoroutine.
        appOpenAdManager.adScope.launch { LoadRewardedInterstitialCoroutine(appOpenAdManager, placeName) }
    }
}
