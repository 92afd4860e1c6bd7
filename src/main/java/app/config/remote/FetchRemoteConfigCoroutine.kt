package app.config.remote

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Starts the twelve fetches concurrently and returns at once; callers cannot wait on the result.
 */
internal fun AdConfigRepository.fetchRemoteConfig(
    notifyListeners: Boolean,
    forced: Boolean,
) {
    coroutineScope.launch {
        val count = async {
            CountFetcher.fetch()
        }
        val limit = async {
            LimitFetcher.fetch()
        }
        val list = async {
            StringListFetcher.fetch()
        }
        val id = async {
            IdFetcher.fetch()
        }
        val flag = async {
            FlagFetcher.fetch()
        }
        val banner = async {
            BannerAdConfigFetcher.fetch()
        }
        val native = async {
            NativeAdConfigFetcher.fetch()
        }
        val duration = async {
            DurationFetcher.fetch()
        }
        val interstitialAdTypeConfig = async {
            RewardedInterstitialAdConfigFetcher.fetch()
        }
        val rewardedAdTypeConfig = async {
            RewardedAdConfigFetcher.fetch()
        }
        val appOpenAdTypeConfig = async {
            TimeoutFetcher.fetch()
        }

        val requestConsentConfig = async {
            RetryFetcher.fetch()
        }

        // Each cache is assigned after its own fetch and all earlier ones finish. If any fetch
        // throws, the coroutine fails, so unassigned caches keep old values and nothing is
        // emitted.
        appConfigCache = count.await()
        preventAdClickCache = limit.await()
        defaultMarker = list.await()
        splashScreenCache = id.await()
        adPlaceCache = flag.await()
        bannerAdCache = banner.await()
        nativeAdCache = native.await()
        interstitialAdCache = duration.await()
        rewardedInterstitialAdCache = interstitialAdTypeConfig.await()
        rewardedAdCache = rewardedAdTypeConfig.await()
        appOpenAdCache = appOpenAdTypeConfig.await()
        requestConsentCache = requestConsentConfig.await()

        // Sent only once all twelve caches are set.
        if (notifyListeners) stateHolder.emit(
            AdConfigLoadState.Complete(
                forced
            )
        )
    }
}
