/*
 * Emits AdRewardDismissed with the place, the reward flag and the amount on
 * adManager.interstitialLoadFlow.
 */
package ads2

import ads3.PlaceName

suspend fun NotifyLoadCoroutine(adManager: AdManager, placeName: PlaceName, isEarnedReward: Boolean, amount: Int) { adManager.interstitialLoadFlow.emit(ads.state.AdRewardDismissed(placeName, isEarnedReward, amount)) }
