/*
 * Each mapper turns one remote config model into its ads3 settings, replacing every null field
 * with a fixed default through the elvis operator. The mappers keep no state, so toData can run
 * any number of times in any order. AdPlaceMapper alone makes choices: it finds the place name in
 * PlaceName, resolves the ad type through AdTypeCompanion.fromKey, and builds the AdPlace subclass
 * that matches that type.
 */
package mapper

import ads3.AdPlace
import ads3.AdTypeCompanion
import ads3.AnchoredBannerSize
import ads3.AppConfig
import ads3.AppOpenAdPlace
import ads3.AppOpenAdType
import ads3.AppOpenAdTypeConfig
import ads3.BannerAdConfig
import ads3.BannerAdPlace
import ads3.BannerAdType
import ads3.BannerSize
import ads3.DefaultBannerSize
import ads3.InterstitialAdPlace
import ads3.InterstitialAdType
import ads3.InterstitialAdTypeConfig
import ads3.MediumCtaRightSize
import ads3.MediumCtaRightTopSize
import ads3.MediumCtaTopSize
import ads3.MediumSize
import ads3.NativeAdConfig
import ads3.NativeAdPlace
import ads3.NativeAdType
import ads3.NoneAdPlace
import ads3.PlaceName
import ads3.PreventAdClickConfig
import ads3.RequestConsentConfig
import ads3.RewardedAdType
import ads3.RewardedAdTypeConfig
import ads3.RewardedInterstitialAdPlace
import ads3.RewardedInterstitialAdType
import ads3.RewardedInterstitialAdTypeConfig
import ads3.RewardedVideoAdPlace
import ads3.SmallCtaRightSize
import ads3.SmallCtaTopSize
import ads3.SmallForPopupSize
import ads3.SmallLongBannerSize
import ads3.SmallSize
import ads3.SplashScreenConfig
import com.wellatra.android.config.data.model.AdPlaceModel
import com.wellatra.android.config.data.model.AppConfigModel
import com.wellatra.android.config.data.model.AppOpenAdConfigModel
import com.wellatra.android.config.data.model.BannerAdConfigModel
import com.wellatra.android.config.data.model.InterstitialAdConfigModel
import com.wellatra.android.config.data.model.NativeAdConfigModel
import com.wellatra.android.config.data.model.PreventAdClickConfigModel
import com.wellatra.android.config.data.model.RequestConsentConfigModel
import com.wellatra.android.config.data.model.RewardedAdConfigModel
import com.wellatra.android.config.data.model.RewardedInterstitialAdConfigModel
import com.wellatra.android.config.data.model.SplashScreenConfigModel
import javax.inject.Inject

// Remote config JSON models to the ads3 settings that AdConfigRepository hands out. A field the
// JSON leaves out takes the value AdConfigRepository uses when the whole key is missing.

class AppConfigMapper @Inject constructor() {
    /**
     * Arguments are positional and several neighbouring ones are Booleans, so an order that
     * disagrees with AppConfig's constructor would still compile.
     */
    fun toData(model: AppConfigModel) = AppConfig(
        model.isHideNavigationBar ?: false,
        model.currentVersionNameMenu ?: "1.5",
        model.isShowSelectLanguageAfterSplashIfNeed ?: false,
        model.linkPrivacyPolicy ?: "https://policy.example/privacy",
        model.isAllowShowReopenAdAfterAdClicked ?: false,
        model.isShowTextDoneChangeLanguage ?: false,
    )
}

class PreventAdClickConfigMapper @Inject constructor() {
    /**
     * Defaults are 6 clicks per session, a session of 120 and a disable time of 1800, in the units
     * the JSON uses.
     */
    fun toData(model: PreventAdClickConfigModel) = PreventAdClickConfig(
        model.maxAdClickPerSession ?: 6,
        model.timePerSession ?: 120L,
        model.timeDisableAdsWhenReachedMaxAdClick ?: 1800L,
    )
}

class SplashScreenConfigMapper @Inject constructor() {
    /**
     * A null ad_type gives AppOpenAdType.INSTANCE, while a present key takes whatever fromKey
     * returns for it. Retries default to on, 10 of them, 1000 apart.
     */
    fun toData(model: SplashScreenConfigModel) = SplashScreenConfig(
        model.maxTimeToWaitAppOpenAd ?: 30L,
        model.timeSkipAppOpenAdWhenNotAvailable ?: 5L,
        model.adType?.let { AdTypeCompanion.fromKey(it) } ?: AppOpenAdType.INSTANCE,
        model.minTimeWaitProgressBeforeShowAd ?: 5L,
        model.isEnableRetry ?: true,
        model.maxRetryCount ?: 10,
        model.retryFixedDelay ?: 1000L,
        model.isLoadBeforeEuConsent ?: true,
    )
}

class InterstitialAdMapper @Inject constructor() {
    /**
     * For example, an interstitial_ad_config of ads_per_session 2, time_per_session 600 and
     * time_interval 30 with no is_wait_load_to_show yields the values false, 2, 600 and 30.
     */
    fun toData(model: InterstitialAdConfigModel) = InterstitialAdTypeConfig(
        model.isWaitLoadToShow ?: false,
        model.adsPerSession ?: 50,
        model.timePerSession ?: 600L,
        model.timeInterval ?: 37L,
    )
}

class AppOpenAdMapper @Inject constructor() {
    /**
     * Defaults are 200 for the delay before showing and 3600 for the interval between app-open
     * ads.
     */
    fun toData(model: AppOpenAdConfigModel) = AppOpenAdTypeConfig(
        model.timeMillisDelayBeforeShow ?: 200L,
        model.timeInterval ?: 3600L,
    )
}

class RequestConsentMapper @Inject constructor() {
    /**
     * A missing test device list becomes an empty list, so the result never holds a null list.
     */
    fun toData(model: RequestConsentConfigModel) = RequestConsentConfig(
        model.isEnable ?: false,
        model.debugIsEEA ?: false,
        model.debugListTestDeviceHashedId ?: emptyList<String>(),
    )
}

class RewardedAdMapper @Inject constructor() {
    fun toData(model: RewardedAdConfigModel) = RewardedAdTypeConfig(model.isWaitLoadToShow ?: false)
}

class InterstitialRewardedAdMapper @Inject constructor() {
    fun toData(model: RewardedInterstitialAdConfigModel) = RewardedInterstitialAdTypeConfig(model.isWaitLoadToShow ?: false)
}

class BannerAdMapper @Inject constructor() {
    @Suppress("UNUSED_PARAMETER")
    fun toData(model: BannerAdConfigModel) = BannerAdConfig()
}

class NativeAdMapper @Inject constructor() {
    @Suppress("UNUSED_PARAMETER")
    fun toData(model: NativeAdConfigModel) = NativeAdConfig()
}

/**
 * One remote place entry to the AdPlace of its ad_type; an unknown place_name is PlaceName.NONE and
 * an unknown ad_type gives a NoneAdPlace, which no ad is loaded for.
 */
class AdPlaceMapper @Inject constructor() {
    /**
     * The shared fields are resolved once, each with its own default, and every branch below
     * passes them in the same order after its kind-specific ones.
     */
    fun toData(model: AdPlaceModel): AdPlace {
        // Linear search over all PlaceName entries by key; if two entries share a key, the first
        // declared one wins.
        val placeName = PlaceName.values().firstOrNull { it.key == model.adPlace } ?: PlaceName.NONE
        // A null ad_type is passed to fromKey as an empty key, so the lookup always gets a
        // non-null String.
        val adType = AdTypeCompanion.fromKey(model.adType ?: "")
        val adId = model.adId ?: ""
        val isEnable = model.isEnable ?: false
        val isAutoLoadAfterDismiss = model.isAutoLoadAfterDismiss ?: false
        val isIgnoreInterval = model.isIgnoreInterval ?: false
        // Each branch is smart-cast to the resolved type. A banner is anchored only when
        // bannerType equals AnchoredBannerSize.KEY, so a null bannerType gives the default size.
        // backgroundCta and borderColor pass through as given, null included, and a missing
        // limit_show gives 0.
        return when (adType) {
            is BannerAdType -> BannerAdPlace(
                if (model.bannerType == AnchoredBannerSize.KEY) AnchoredBannerSize.INSTANCE else DefaultBannerSize.INSTANCE,
                model.isCollapsible ?: false, placeName, adId, isEnable, adType, isAutoLoadAfterDismiss, isIgnoreInterval,
            )
            is NativeAdType -> NativeAdPlace(
                nativeSize(model.nativeTemplateSize), model.backgroundCta, model.borderColor,
                placeName, adId, isEnable, adType, isAutoLoadAfterDismiss, isIgnoreInterval,
            )
            is InterstitialAdType -> InterstitialAdPlace(placeName, adId, isEnable, adType, isAutoLoadAfterDismiss, isIgnoreInterval)
            is RewardedInterstitialAdType -> RewardedInterstitialAdPlace(placeName, adId, isEnable, adType, isAutoLoadAfterDismiss, isIgnoreInterval)
            is RewardedAdType -> RewardedVideoAdPlace(placeName, adId, isEnable, adType, isAutoLoadAfterDismiss, isIgnoreInterval)
            is AppOpenAdType -> AppOpenAdPlace(model.limitShow ?: 0, placeName, adId, isEnable, adType, isAutoLoadAfterDismiss, isIgnoreInterval)
            else -> NoneAdPlace()
        }
    }

    // The native templates fall back to the small one for a size they do not know.
    private fun nativeSize(key: String?): BannerSize = when (key) {
        // Keys are matched by exact string equality, so a null key, or one that differs only in
        // letter case, also falls through to SmallSize.
        MediumSize.KEY -> MediumSize.INSTANCE
        MediumCtaTopSize.KEY -> MediumCtaTopSize.INSTANCE
        MediumCtaRightSize.KEY -> MediumCtaRightSize.INSTANCE
        MediumCtaRightTopSize.KEY -> MediumCtaRightTopSize.INSTANCE
        SmallCtaTopSize.KEY -> SmallCtaTopSize.INSTANCE
        SmallCtaRightSize.KEY -> SmallCtaRightSize.INSTANCE
        SmallForPopupSize.KEY -> SmallForPopupSize.INSTANCE
        SmallLongBannerSize.KEY -> SmallLongBannerSize.INSTANCE
        else -> SmallSize.INSTANCE
    }
}
