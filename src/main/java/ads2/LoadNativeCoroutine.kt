/*
 * Emits an AdLoaded event for the place on adManager.interstitialLoadFlow.
 */
package ads2

import ads3.PlaceName

suspend fun LoadNativeCoroutine(adManager: AdManager, placeName: PlaceName) { adManager.interstitialLoadFlow.emit(ads.state.AdLoaded(placeName)) }
