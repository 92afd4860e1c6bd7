/*
 * Emits an AdCompleted event for the place on adManager.interstitialLoadFlow.
 */
package ads2

import ads3.PlaceName

suspend fun LoadInterstitialCoroutine(adManager: AdManager, placeName: PlaceName) { adManager.interstitialLoadFlow.emit(ads.state.AdCompleted(placeName)) }
