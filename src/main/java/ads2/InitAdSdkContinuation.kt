/*
 * Reports a successful show for placeName by emitting AdSucceedToShow on interstitialLoadFlow.
 */
package ads2

import ads.state.AdSucceedToShow
import ads3.PlaceName

internal suspend fun AdManager.initAdSdkContinuation(
    placeName: PlaceName
) {
    interstitialLoadFlow.emit(AdSucceedToShow(placeName))
}
