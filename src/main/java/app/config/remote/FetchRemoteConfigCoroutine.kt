/*
 * Loads the remote ad configuration into the repository's caches. fetchAndActivate starts the
 * remote fetch and a 10 s watchdog. Whichever path runs fetchRemoteConfig launches twelve async
 * jobs, one per config type, awaits them and writes each result into its matching cache field. It
 * can then emit Complete on stateHolder. The shared initialized flag keeps the watchdog from
 * fetching a second time once the listener has run.
 */
package app.config.remote

import ads3.AdPlace
import ads3.AppConfig
import ads3.AppOpenAdTypeConfig
import ads3.BannerAdConfig
import ads3.InterstitialAdTypeConfig
import ads3.NativeAdConfig
import ads3.PreventAdClickConfig
import ads3.RequestConsentConfig
import ads3.RewardedAdTypeConfig
import ads3.RewardedInterstitialAdTypeConfig
import ads3.SplashScreenConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Fetches and activates the remote values, then refills the caches with fetchRemoteConfig, whose
 * Complete tells whether the fetch succeeded. fetchTimeout fetches again if this has not finished
 * within 10 s.
 */
internal fun AdConfigRepository.fetchAndActivate() {
    // Launched before the fetch is requested, so the 10 s delay counts from the request; if the
    // listener sets initialized first, the watchdog only sets it again.
    coroutineScope.launch { fetchTimeout() }
    remoteConfigProvider.remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
        initialized = true
        // forced carries task.isSuccessful, so a failed fetch still refills the caches and
        // listeners receive Complete(false) rather than nothing.
        fetchRemoteConfig(notifyListeners = true, forced = task.isSuccessful)
    }
}

// The fetchers are the compiled bodies of the async blocks below: each is a suspend function of
// its CoroutineScope.
@Suppress("UNCHECKED_CAST")
private fun <T> fetcher(body: Any): suspend CoroutineScope.() -> T = body as suspend CoroutineScope.() -> T

internal fun AdConfigRepository.fetchRemoteConfig(
    notifyListeners: Boolean,
    forced: Boolean,
) {
    coroutineScope.launch {
        // All twelve jobs start before any await, so the fetchers run concurrently inside this
        // launched coroutine.
        val count = async(block = fetcher<AppConfig>(CountFetcher(this@fetchRemoteConfig, null)))
        val limit = async(block = fetcher<PreventAdClickConfig>(LimitFetcher(this@fetchRemoteConfig, null)))
        val list = async(block = fetcher<List<String>>(StringListFetcher(this@fetchRemoteConfig, null)))
        val id = async(block = fetcher<SplashScreenConfig>(IdFetcher(this@fetchRemoteConfig, null)))
        val flag = async(block = fetcher<List<AdPlace>>(FlagFetcher(this@fetchRemoteConfig, null)))
        val banner = async(block = fetcher<BannerAdConfig>(BannerAdConfigFetcher(this@fetchRemoteConfig, null)))
        val native = async(block = fetcher<NativeAdConfig>(NativeAdConfigFetcher(this@fetchRemoteConfig, null)))
        val duration = async(block = fetcher<InterstitialAdTypeConfig>(DurationFetcher(this@fetchRemoteConfig, null)))
        val interstitialAdTypeConfig = async(block = fetcher<RewardedInterstitialAdTypeConfig>(RewardedInterstitialAdConfigFetcher(this@fetchRemoteConfig, null)))
        val rewardedAdTypeConfig = async(block = fetcher<RewardedAdTypeConfig>(RewardedAdConfigFetcher(this@fetchRemoteConfig, null)))
        val appOpenAdTypeConfig = async(block = fetcher<AppOpenAdTypeConfig>(TimeoutFetcher(this@fetchRemoteConfig, null)))

        val requestConsentConfig = async(block = fetcher<RequestConsentConfig>(RetryFetcher(this@fetchRemoteConfig, null)))

        // Each cache is assigned as its await returns, in this order, so a reader during the run
        // can see some caches updated and others not yet.
        appConfigCache = count.await()
        preventAdClickCache = limit.await()
        adsDisabledByCountryCache = list.await()
        splashScreenCache = id.await()
        adPlaceCache = flag.await()
        bannerAdCache = banner.await()
        nativeAdCache = native.await()
        interstitialAdCache = duration.await()
        rewardedInterstitialAdCache = interstitialAdTypeConfig.await()
        rewardedAdCache = rewardedAdTypeConfig.await()
        appOpenAdCache = appOpenAdTypeConfig.await()
        requestConsentCache = requestConsentConfig.await()

        // Emitted only after every cache is assigned; with notifyListeners false the refresh is
        // silent.
        if (notifyListeners) stateHolder.emit(
            Complete(
                forced
            )
        )
    }
}
