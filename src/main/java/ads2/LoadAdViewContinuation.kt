/*
 * Publishes a loaded banner AdView, with its place and place name, as BannerAdLoaded on
 * appOpenLoadFlow.
 */
package ads2

import ads.state.BannerAdLoaded
import ads3.BannerAdPlace
import com.google.android.gms.ads.AdView

internal suspend fun AdManager.loadAdViewContinuation(
    adView: AdView,
    bannerAdPlace: BannerAdPlace
) {
    appOpenLoadFlow.emit(BannerAdLoaded(adView, bannerAdPlace.placeName, bannerAdPlace))
}
