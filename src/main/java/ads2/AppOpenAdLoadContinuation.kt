/*
 * Emits a Closed event for the placement on AppOpenAdManager's adStateUpdateFlow.
 */
package ads2

import ads.state.AdEvent
import com.wellatra.android.ads.admob.AppOpenAdManager
import ads3.PlaceName

suspend fun AppOpenAdLoadContinuation(
    manager: AppOpenAdManager,
    placeName: PlaceName
) {
    manager.adStateUpdateFlow.emit(AdEvent.Closed(placeName))
}
