package ads2

import ads.state.NativeAdLoaded
import ads3.NativeAdPlace
import e4.d_2

internal suspend fun AdManager.showNativeAdContinuation(
    nativeAd: d_2,
    nativeAdPlace: NativeAdPlace
) {
    // Emits NativeAdLoaded on appOpenLoadFlow, carrying the ad and its place.
    appOpenLoadFlow.a(NativeAdLoaded(nativeAd, nativeAdPlace.placeName, nativeAdPlace))
}
