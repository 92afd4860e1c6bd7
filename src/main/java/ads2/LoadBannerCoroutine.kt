/*
 * Emits an AdNotValidOrLoadFailed event for the place on adManager.interstitialLoadFlow.
 */
package ads2

import ads3.PlaceName

suspend fun LoadBannerCoroutine(adManager: AdManager, placeName: PlaceName) { adManager.interstitialLoadFlow.emit(ads.state.AdNotValidOrLoadFailed(placeName)) }
