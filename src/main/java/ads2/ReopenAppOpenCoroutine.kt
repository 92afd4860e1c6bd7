/*
 * Suspends for the configured delay and then shows an app open ad for PlaceName.APP_REOPEN. The
 * delay in milliseconds comes from appOpenAdCache when that is non-null, else from
 * appOpenAdConfig, and cancelling the coroutine during the wait prevents the show.
 */
package ads2

import android.app.Activity
import ads3.PlaceName
import com.wellatra.android.ads.admob.AppOpenAdManager
import kotlinx.coroutines.delay
import app.config.remote.AdConfigRepository

suspend fun ReopenAppOpenCoroutine(appOpenAdManager: AppOpenAdManager, activity: Activity) {
    val appOpenConfig = (appOpenAdManager.configRepository as AdConfigRepository).appOpenAdCache
            ?: (appOpenAdManager.configRepository as AdConfigRepository).appOpenAdConfig
    val delayMillis = appOpenConfig.timeMillisDelayBeforeShow
    delay(delayMillis)
    appOpenAdManager.showAd(activity, PlaceName.APP_REOPEN)
}
