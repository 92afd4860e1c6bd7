/*
 * Reports a failure for placeName by emitting AdFailed on appOpenLoadFlow.
 */
package ads2

import ads.state.AdFailed
import ads3.PlaceName

internal suspend fun AdManager.loadBannerAdContinuation(
    placeName: PlaceName
) {
    appOpenLoadFlow.emit(AdFailed(placeName))
}
