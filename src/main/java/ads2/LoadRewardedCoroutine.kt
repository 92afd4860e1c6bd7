/*
 * Emits an AdShowLoaded event for the place on appOpenAdManager.adEvents.
 */
package ads2

import ads3.PlaceName
import com.wellatra.android.ads.admob.AppOpenAdManager

suspend fun LoadRewardedCoroutine(appOpenAdManager: AppOpenAdManager, placeName: PlaceName) { appOpenAdManager.adEvents.emit(ads.state.AdShowLoaded(placeName)) }
