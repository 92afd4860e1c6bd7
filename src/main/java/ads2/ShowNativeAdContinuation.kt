/*
 * Publishes a loaded NativeAd, together with its place and that place's name, as NativeAdLoaded on
 * appOpenLoadFlow.
 */
package ads2

import ads.state.NativeAdLoaded
import ads3.NativeAdPlace
import com.google.android.gms.ads.nativead.NativeAd

internal suspend fun AdManager.showNativeAdContinuation(
    nativeAd: NativeAd,
    nativeAdPlace: NativeAdPlace
) {
    appOpenLoadFlow.emit(NativeAdLoaded(nativeAd, nativeAdPlace.placeName, nativeAdPlace))
}
