/*
 * Emits AdRequestInfo with the whole AdPlace, not just its name, on interstitialLoadFlow.
 */
package ads2

import ads3.AdPlace

suspend fun LoadOpenAdCoroutine(adManager: AdManager, adPlace: AdPlace) { adManager.interstitialLoadFlow.emit(ads.state.AdRequestInfo(adPlace)) }
