/*
 * Emits AdShowing on adEvents, and it is called when an app open ad starts showing.
 */
package ads2

import ads3.PlaceName
import com.wellatra.android.ads.admob.AppOpenAdManager

suspend fun LoadRewardedInterstitialCoroutine(appOpenAdManager: AppOpenAdManager, placeName: PlaceName) { appOpenAdManager.adEvents.emit(ads.state.AdShowing(placeName)) }
