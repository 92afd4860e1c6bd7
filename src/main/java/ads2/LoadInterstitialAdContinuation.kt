/*
 * Marks placeName as loading by emitting Loading on appOpenLoadFlow, passing the nullable adType
 * and bannerSize through unchanged.
 */
package ads2

import ads.state.Loading
import ads3.AdType
import ads3.BannerSize
import ads3.PlaceName

internal suspend fun AdManager.loadInterstitialAdContinuation(
    placeName: PlaceName,
    adType: AdType?,
    bannerSize: BannerSize?
) {
    appOpenLoadFlow.emit(Loading(placeName, adType, bannerSize))
}
