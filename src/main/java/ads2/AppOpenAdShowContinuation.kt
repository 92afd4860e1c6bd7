/*
 * Waits the given milliseconds, then asks AppOpenAdManager to show its ad for the placement;
 * cancelling during the wait skips showing.
 */
package ads2

import android.app.Activity
import com.wellatra.android.ads.admob.AppOpenAdManager
import ads3.PlaceName
import kotlinx.coroutines.delay

suspend fun AppOpenAdShowContinuation(
    timeMillis: Long,
    manager: AppOpenAdManager,
    activity: Activity,
    placeName: PlaceName
) {
    delay(timeMillis)
    manager.showAd(activity, placeName)
}
