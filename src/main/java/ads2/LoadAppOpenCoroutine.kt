/*
 * Emits an AdShowDismissed event for the place on appOpenAdManager.adEvents.
 */
package ads2

import ads3.PlaceName
import com.wellatra.android.ads.admob.AppOpenAdManager

suspend fun LoadAppOpenCoroutine(appOpenAdManager: AppOpenAdManager, placeName: PlaceName) { appOpenAdManager.adEvents.emit(ads.state.AdShowDismissed(placeName)) }
