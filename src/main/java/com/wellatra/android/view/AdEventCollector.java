/*
 * Turns values emitted by Kotlin flows into actions on the splash screen and the change-language
 * screen. Each collector serves one flow, chosen by the type field. emit switches on type. Case 0
 * applies a remote-config result: splash timing, a one-time ads initialisation and consent
 * request, country gating, and ad unit settings written onto AdManager. Case 1 starts the splash
 * ad load and the progress bar when the ad state turns idle. Cases 2 and 3 track show events for
 * the two splash ad kinds and set the splash activity's loaded, shown and failed flags before
 * navigation checks. Any other type goes to handleBannerState, which fills the change-language
 * bottom container with a banner or a native template. Every branch returns Unit.INSTANCE at once,
 * so emit never suspends.
 */
package com.wellatra.android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import ads3.AppOpenAdType;
import ads3.BannerSize;
import ads3.InterstitialAdTypeConfig;
import ads3.MediumCtaRightSize;
import ads3.MediumCtaRightTopSize;
import ads3.MediumCtaTopSize;
import ads3.MediumSize;
import ads3.NativeAdPlace;
import ads3.PlaceName;
import ads3.RequestConsentConfig;
import ads3.SmallCtaRightSize;
import ads3.SmallCtaTopSize;
import ads3.SmallForPopupSize;
import ads3.SmallLongBannerSize;
import ads3.SmallSize;

import ads.state.AdEvent;
import ads.state.AdFailed;
import ads.state.AdIdle;
import ads.state.AdIdleState;
import ads.state.AdLoaded;
import ads.state.AdNotValidOrLoadFailed;
import ads.state.AdPaused;
import ads.state.AdReady;
import ads.state.AdRewardDismissed;
import ads.state.AdShowDismissed;
import ads.state.AdShowEvent;
import ads.state.AdShowLoaded;
import ads.state.AdShowNotValidOrLoadFailed;
import ads.state.AdShowing;
import ads.state.AdSucceedToShow;
import ads.state.BannerAdLoaded;
import ads.state.Loading;
import ads.state.NativeAdLoaded;
import ads.state.ViewState;

import ads2.BillingSetupCallback;
import ads2.SplashAdContext;

import app.ads.AdManager;

import ads.holder.AdConfigStore;

import ads.AdViewConfig;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.wellatra.android.R;
import com.wellatra.android.customview.BannerNativeContainerLayout;
import com.wellatra.android.customview.BaseNativeTemplateView;
import com.wellatra.android.customview.NativeMediumCtaRightTemplateView;
import com.wellatra.android.customview.NativeMediumCtaRightTopTemplateView;
import com.wellatra.android.customview.NativeMediumCtaTopTemplateView;
import com.wellatra.android.customview.NativeMediumTemplateView;
import com.wellatra.android.customview.NativeSmallCtaRightTemplateView;
import com.wellatra.android.customview.NativeSmallCtaTopTemplateView;
import com.wellatra.android.customview.NativeSmallForPopupTemplateView;
import com.wellatra.android.customview.NativeSmallLongTemplateView;
import com.wellatra.android.customview.NativeSmallTemplateView;
import com.wellatra.android.view.changelanguage.ChangeLanguageActivity;

import app.config.remote.AdConfigRepository;
import app.config.remote.Complete;
import app.config.remote.Empty;
import app.config.remote.Result;

import app.text.FileNameBuilder;

import app.util.AppUtils;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

import org.json.JSONObject;

/**
 * Implements the raw FlowCollector, so emit receives a plain Object and each case casts it to the
 * type its own flow emits; a collector attached to the wrong flow fails with ClassCastException on
 * the first value.
 */
public final class AdEventCollector implements FlowCollector {

    // Selects the flow handled: 0-3 are splash screen flows, anything else the change-language banner.
    public final int type;

    /**
     * Cast on every use: to SplashActivity for types 0 to 3 and to ChangeLanguageActivity for any
     * other type, with no instanceof check first.
     */
    public final AppCompatActivity activity;

    /**
     * Only stores the two values, so a type paired with the wrong activity class is not caught
     * here but in emit or handleBannerState at the first cast.
     */
    public AdEventCollector(AppCompatActivity appCompatActivity, int type) {
        this.type = type;
        this.activity = appCompatActivity;
    }

    /**
     * Each branch acts only when the state's place name is ANCHORED_CHANGE_LANGUAGE_BOTTOM. States
     * for other places, and ViewState kinds not listed, fall through to the return untouched. The
     * first cast throws if obj is not a ViewState.
     */
    private final Unit handleBannerState(Object obj) {
        ViewState viewState = (ViewState) obj;
        if (viewState instanceof Loading) {
            Loading loading = (Loading) viewState;
            // While the request runs, the container is sized from the loading state's ad type and
            // banner-native size and made visible, so it already takes its final space before any
            // ad view arrives.
            if (loading.adPlaceName == PlaceName.ANCHORED_CHANGE_LANGUAGE_BOTTOM) {
                ChangeLanguageActivity changeLanguageActivity = (ChangeLanguageActivity) this.activity;
                changeLanguageActivity.getBinding().layoutBannerNative.setAdSize(loading.adType, loading.bannerNativeSize);
                View layoutBannerNative = changeLanguageActivity.getBinding().layoutBannerNative;
                layoutBannerNative.setVisibility(View.VISIBLE);
            }
        } else if (viewState instanceof AdFailed) {
            // GONE, so a failed load frees the container's space instead of leaving a
            // blank area.
            if (((AdFailed) viewState).adPlaceName == PlaceName.ANCHORED_CHANGE_LANGUAGE_BOTTOM) {
                ChangeLanguageActivity changeLanguageActivity = (ChangeLanguageActivity) this.activity;
                View layoutBannerNative = changeLanguageActivity.getBinding().layoutBannerNative;
                layoutBannerNative.setVisibility(View.GONE);
            }
        } else if (viewState instanceof BannerAdLoaded) {
            // A loaded banner replaces whatever the container held, whether an earlier banner or a
            // native template.
            BannerAdLoaded bannerAdLoaded = (BannerAdLoaded) viewState;
            if (bannerAdLoaded.adPlaceName == PlaceName.ANCHORED_CHANGE_LANGUAGE_BOTTOM) {
                ChangeLanguageActivity changeLanguageActivity = (ChangeLanguageActivity) this.activity;
                View layoutBannerNative = changeLanguageActivity.getBinding().layoutBannerNative;
                layoutBannerNative.setVisibility(View.VISIBLE);
                ViewGroup viewGroup = changeLanguageActivity.getBinding().layoutBannerNative;
                View adView = bannerAdLoaded.bannerAd;
                // When the first child is a native template, its own children are cleared before
                // the container is emptied, so the previous native ad's views are detached from
                // the template too.
                if (viewGroup.getChildCount() > 0) {
                    View childAt = viewGroup.getChildAt(0);
                    if (childAt instanceof BaseNativeTemplateView) {
                        ((BaseNativeTemplateView) childAt).removeAllViews();
                    }
                }
                viewGroup.removeAllViews();
                // An Android view can have only one parent, and addView throws
                // IllegalStateException if adView is still attached elsewhere. endViewTransition
                // and clearing the layout transition make removeView take effect at once, instead
                // of leaving the view as a disappearing child that still keeps its old parent. The
                // old parent keeps a null layout transition afterwards.
                ViewParent parent = adView.getParent();
                if (parent != null) {
                    ViewGroup parentGroup = (ViewGroup) parent;
                    parentGroup.endViewTransition(adView);
                    parentGroup.setLayoutTransition(null);
                    parentGroup.removeView(adView);
                }
                // After the removals above, the banner is the container's only child.
                viewGroup.addView(adView);
            }
        } else if (viewState instanceof NativeAdLoaded) {
            // A loaded native ad is drawn into a template view, picked by the place's banner size
            // and styled from the place and the container.
            NativeAdLoaded nativeAdLoaded = (NativeAdLoaded) viewState;
            if (nativeAdLoaded.adPlaceName == PlaceName.ANCHORED_CHANGE_LANGUAGE_BOTTOM) {
                ChangeLanguageActivity changeLanguageActivity = (ChangeLanguageActivity) this.activity;
                View layoutBannerNative = changeLanguageActivity.getBinding().layoutBannerNative;
                layoutBannerNative.setVisibility(View.VISIBLE);
                BannerNativeContainerLayout bannerNativeContainerLayout = changeLanguageActivity.getBinding().layoutBannerNative;
                NativeAd nativeAd = nativeAdLoaded.nativeAd;
                NativeAdPlace nativeAdPlace = nativeAdLoaded.nativeAdPlace;
                // Same clean-up as the banner branch: inner views of a previous template are
                // cleared before the container itself is emptied.
                if (bannerNativeContainerLayout.getChildCount() > 0) {
                    View childAt = bannerNativeContainerLayout.getChildAt(0);
                    if (childAt instanceof BaseNativeTemplateView) {
                        ((BaseNativeTemplateView) childAt).removeAllViews();
                    }
                }
                bannerNativeContainerLayout.removeAllViews();
                // A border color set on the place takes priority. Otherwise getColor returns the
                // stroke_ads resource as an ARGB int, and toHexString gives it in lowercase hex
                // without zero padding. For example, 0xFFCCCCCC gives "ffcccccc", which is passed
                // with "#" to FileNameBuilder.concat. An alpha below 0x10 yields fewer than eight
                // digits.
                String borderColor = nativeAdPlace.borderColor;
                if (borderColor == null) {
                    Context context = bannerNativeContainerLayout.getContext();
                    borderColor = FileNameBuilder.concat("#", Integer.toHexString(ContextCompat.getColor(context, R.color.stroke_ads)));
                }
                // Fields are written straight onto the config object, and that same object is later
                // passed to bindStyles.
                String backgroundCta = nativeAdPlace.backgroundCta;
                AdViewConfig adViewConfig = new AdViewConfig();
                adViewConfig.backgroundCta = backgroundCta;
                adViewConfig.borderColor = borderColor;
                // The two background resources come from the container, not from the native ad
                // place, so every template placed in this container gets the same ones.
                adViewConfig.cornerBackgroundRes = bannerNativeContainerLayout.getCornerBackgroundRes();
                adViewConfig.strokeBackgroundRes = bannerNativeContainerLayout.getStrokeBackgroundRes();
                // Each listed BannerSize singleton maps to one template class. Objects.equals also
                // accepts a null bannerSize, which, like any size not listed, reaches the final
                // else and gets NativeSmallTemplateView, the same result as SmallSize.
                BannerSize bannerSize = nativeAdPlace.bannerNativeSize;
                BaseNativeTemplateView baseNativeTemplateView;
                if (Objects.equals(bannerSize, MediumSize.INSTANCE)) {
                    Context context = bannerNativeContainerLayout.getContext();
                    baseNativeTemplateView = new NativeMediumTemplateView(context);
                } else if (Objects.equals(bannerSize, MediumCtaTopSize.INSTANCE)) {
                    Context context = bannerNativeContainerLayout.getContext();
                    baseNativeTemplateView = new NativeMediumCtaTopTemplateView(context);
                } else if (Objects.equals(bannerSize, MediumCtaRightSize.INSTANCE)) {
                    Context context = bannerNativeContainerLayout.getContext();
                    baseNativeTemplateView = new NativeMediumCtaRightTemplateView(context);
                } else if (Objects.equals(bannerSize, MediumCtaRightTopSize.INSTANCE)) {
                    Context context = bannerNativeContainerLayout.getContext();
                    baseNativeTemplateView = new NativeMediumCtaRightTopTemplateView(context);
                } else if (Objects.equals(bannerSize, SmallSize.INSTANCE)) {
                    Context context = bannerNativeContainerLayout.getContext();
                    baseNativeTemplateView = new NativeSmallTemplateView(context);
                } else if (Objects.equals(bannerSize, SmallCtaTopSize.INSTANCE)) {
                    Context context = bannerNativeContainerLayout.getContext();
                    baseNativeTemplateView = new NativeSmallCtaTopTemplateView(context);
                } else if (Objects.equals(bannerSize, SmallCtaRightSize.INSTANCE)) {
                    Context context = bannerNativeContainerLayout.getContext();
                    baseNativeTemplateView = new NativeSmallCtaRightTemplateView(context);
                } else if (Objects.equals(bannerSize, SmallForPopupSize.INSTANCE)) {
                    Context context = bannerNativeContainerLayout.getContext();
                    baseNativeTemplateView = new NativeSmallForPopupTemplateView(context);
                } else if (Objects.equals(bannerSize, SmallLongBannerSize.INSTANCE)) {
                    Context context = bannerNativeContainerLayout.getContext();
                    baseNativeTemplateView = new NativeSmallLongTemplateView(context);
                } else {
                    Context context = bannerNativeContainerLayout.getContext();
                    baseNativeTemplateView = new NativeSmallTemplateView(context);
                }
                // The new template becomes the container's only child, since all children were
                // removed above. It is then styled with the config and finally given the ad.
                bannerNativeContainerLayout.addView(baseNativeTemplateView);
                baseNativeTemplateView.bindStyles(adViewConfig);
                baseNativeTemplateView.setNativeAd(nativeAd);
            }
        }
        // Returned for every state, acted on or not, because emit hands this value straight back
        // to the flow.
        return Unit.INSTANCE;
    }

    /**
     * The continuation is never used, because no case suspends. Each case casts obj to the type
     * its flow emits: Result, AdIdleState, AdShowEvent or AdEvent, and ViewState in the default
     * branch.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.type) {
            case 0:
                // Case 0 takes remote-config results. Empty means the fetch is still running, so
                // progress is hidden and the loading bar is shown. INVISIBLE, so progress keeps
                // its space. Complete applies the config; any other result does nothing.
                Result result = (Result) obj;
                if (Objects.equals(result, Empty.INSTANCE)) {
                    ((SplashActivity) this.activity).getBinding().progress.setVisibility(View.INVISIBLE);
                    ((SplashActivity) this.activity).getBinding().loadingBar.setVisibility(View.VISIBLE);
                } else if (result instanceof Complete) {
                    // The repository's cached interstitial config is used when present; otherwise
                    // its getter supplies one. The same cache-then-getter fallback is used for the
                    // consent config below.
                    AdConfigRepository adConfigRepository = (AdConfigRepository) ((SplashActivity) this.activity).getRemoteConfigRepository();
                    InterstitialAdTypeConfig interstitialAdTypeConfig = adConfigRepository.interstitialAdCache;
                    if (interstitialAdTypeConfig == null) {
                        interstitialAdTypeConfig = adConfigRepository.getInterstitialAdConfig();
                    }
                    // The interval goes into a static field on AdConfigStore, visible to all code
                    // that reads it. The next two calls scale splash config values by 1000 into
                    // longs; for example, a maxTimeToWaitAppOpenAd of 8 sets a progress max of
                    // 8000L.
                    AdConfigStore.interstitialInterval = interstitialAdTypeConfig.timeInterval;
                    ((SplashActivity) this.activity).setProgressMax(((AdConfigRepository) ((SplashActivity) this.activity).getRemoteConfigRepository()).getSplashScreenConfig().maxTimeToWaitAppOpenAd * 1000L);
                    ((SplashActivity) this.activity).setMinSplashDuration(((AdConfigRepository) ((SplashActivity) this.activity).getRemoteConfigRepository()).getSplashScreenConfig().minTimeWaitProgressBeforeShowAd * 1000L);
                    // The splash ad is loaded here only when isLoadBeforeEuConsent is set.
                    // Otherwise case 1 loads it on AdIdle, so only one of the two paths loads it
                    // for a given config.
                    if (((AdConfigRepository) ((SplashActivity) this.activity).getRemoteConfigRepository()).getSplashScreenConfig().isLoadBeforeEuConsent) {
                        // App-open type loads through the app-open manager at PlaceName.APP_OPEN,
                        // whose events case 2 handles. Any other type loads through the AdMob
                        // manager at ACTION_OPEN_APP, whose events case 3 handles.
                        if (Objects.equals(((AdConfigRepository) ((SplashActivity) this.activity).getRemoteConfigRepository()).getSplashScreenConfig().adType, AppOpenAdType.INSTANCE)) {
                            ((SplashActivity) this.activity).getAppOpenAdManager().loadAd((SplashActivity) this.activity, PlaceName.APP_OPEN);
                        } else {
                            ((SplashActivity) this.activity).getAdmobManager().loadAdByType((SplashActivity) this.activity, PlaceName.ACTION_OPEN_APP, true);
                        }
                    }
                    // The consent config is read from the AdMob manager's repository, which may be
                    // a different object from the activity's repository used above.
                    ads2.AdManager admobManager = ((SplashActivity) this.activity).getAdmobManager();
                    SplashActivity splashActivity = (SplashActivity) this.activity;
                    AdConfigRepository consentConfigRepository = (AdConfigRepository) admobManager.getRemoteConfigRepository();
                    RequestConsentConfig requestConsentConfig = consentConfigRepository.requestConsentCache;
                    if (requestConsentConfig == null) {
                        requestConsentConfig = consentConfigRepository.getRequestConsentConfig();
                    }
                    // The flag is set to true before initialisation is launched. A repeated
                    // Complete result therefore skips the whole block, including the consent
                    // request, even if the earlier initialisation has not finished yet.
                    if (!admobManager.getAdsInitialized()) {
                        admobManager.setAdsInitialized(true);
                        // initializeAds runs in a coroutine on the manager's adScope. emit does
                        // not wait for it, so whether it runs before the consent request below
                        // depends on that scope's dispatcher.
                        BuildersKt.launch(admobManager.getAdScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, launched) -> {
                                    admobManager.initializeAds();
                                    return Unit.INSTANCE;
                                });
                        // UMP debug settings, such as the geography chosen next, apply only to
                        // devices whose hashed ids are added to this builder.
                        ConsentDebugSettings.Builder requestConfigurationBuilder = new ConsentDebugSettings.Builder(admobManager.getContext());
                        // The debug geography is 1 (EEA) when debugIsEEA is set and 2 otherwise.
                        if (requestConsentConfig.debugIsEEA) {
                            requestConfigurationBuilder.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA);
                        } else {
                            requestConfigurationBuilder.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
                        }
                        // The unchecked cast assumes the config list holds Strings; a non-String
                        // element throws ClassCastException in this loop.
                        for (String testDeviceId : (List<String>) requestConsentConfig.debugListTestDeviceHashedId) {
                            requestConfigurationBuilder.addTestDeviceHashedId(testDeviceId);
                        }
                        // A fixed hashed id is added after the configured ones, so the debug
                        // settings always cover that device as well.
                        requestConfigurationBuilder.addTestDeviceHashedId("63DD64812771A60A368338BE685E0F9C");
                        // setTagForUnderAgeOfConsent(false) marks the request as not made for a
                        // user under the age of consent.
                        ConsentRequestParameters consentRequestParams = new ConsentRequestParameters.Builder()
                                .setTagForUnderAgeOfConsent(false)
                                .setConsentDebugSettings(requestConfigurationBuilder.build())
                                .build();
                        ConsentInformation consentInformation = admobManager.getConsentInformation();
                        SplashAdContext splashAdContext = new SplashAdContext(requestConsentConfig, admobManager, splashActivity);
                        BillingSetupCallback billingSetupCallback = new BillingSetupCallback(admobManager);
                        // The consent update runs asynchronously. Its outcome is handled by the two
                        // callback objects passed in.
                        consentInformation.requestConsentInfoUpdate(splashActivity, consentRequestParams, splashAdContext, billingSetupCallback);
                    }
                    // This part runs on every Complete result, not only the first one, unlike the
                    // block guarded by adsInitialized above. Each try block below stands alone, so
                    // a failure in one does not stop the ones after it.
                    AdManager adManager = AdManager.getInstance((SplashActivity) this.activity);
                    try {
                        // Both lists have defaults, the literal below and "all". A remote value
                        // replaces a default only when it is not empty, and an exception while
                        // reading leaves the default in place.
                        String offCountries = "mm,kh";
                        try {
                            FirebaseRemoteConfig adConfig = adManager.remoteConfig;
                            if (adConfig != null && !adConfig.getString("iso_country_off_ads").isEmpty()) {
                                offCountries = adManager.remoteConfig.getString("iso_country_off_ads");
                            }
                        } catch (Exception ignored) {
                        }
                        // Entries are not trimmed, so values must be written without spaces. In
                        // "a, b" the second entry is " b", which does not equal "b".
                        String[] offCountryList = offCountries.split(",");
                        String showCountries = "all";
                        try {
                            FirebaseRemoteConfig adConfig = adManager.remoteConfig;
                            if (adConfig != null && !adConfig.getString("iso_country_show_ads").isEmpty()) {
                                showCountries = adManager.remoteConfig.getString("iso_country_show_ads");
                            }
                        } catch (Exception ignored) {
                        }
                        String[] showCountryList = showCountries.split(",");
                        // A null country code makes equalsIgnoreCase throw NullPointerException.
                        // The outer catch absorbs it, leaving both flags as they were.
                        String countryCode = AppUtils.getCountryCode(adManager.context);
                        // A match sets disabled to true. Nothing in this method sets it back to
                        // false, so a true value from an earlier result stays.
                        for (String country : offCountryList) {
                            if (countryCode.equalsIgnoreCase(country.toLowerCase())) {
                                adManager.disabled = true;
                            }
                        }
                        // An "all" entry in any letter case enables ads whatever the country, so
                        // the default list enables them everywhere. Both flags can end up true;
                        // for example, a country in the off list while the show list is "all" sets
                        // both.
                        for (String country : showCountryList) {
                            if (country.toLowerCase().equalsIgnoreCase("all")) {
                                adManager.enabled = true;
                            } else if (countryCode.equalsIgnoreCase(country.toLowerCase())) {
                                adManager.enabled = true;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // Each ID_INTER_ value needs at least three ':'-separated parts. Part 0 is
                    // parsed as an int threshold and part 2 is the unit id; for example,
                    // "2:x:unitA" gives threshold 2 and unit id "unitA". Missing parts throw
                    // ArrayIndexOutOfBoundsException, and a non-numeric part 0 throws
                    // NumberFormatException.
                    try {
                        FirebaseRemoteConfig adConfig = adManager.remoteConfig;
                        if (adConfig != null && !adConfig.getString("values_interstitial_ads").isEmpty()) {
                            // getInt and getString throw JSONException for absent keys or wrong
                            // types. Fields are assigned one at a time, so an exception leaves the
                            // fields already written with new values and the rest unchanged, then
                            // prints the stack trace.
                            JSONObject json = new JSONObject(adManager.remoteConfig.getString("values_interstitial_ads"));
                            // Four session limits are copied directly: a total show limit, the
                            // window length, shows per window and the minimum interval between
                            // shows.
                            adManager.maxShowsTotal = json.getInt("start_interstitial_click_item_home");
                            adManager.resetWindowSec = json.getInt("total_time_in_a_session");
                            adManager.maxShowsPerWindow = json.getInt("num_inter_in_a_session");
                            adManager.minShowIntervalSec = json.getInt("interstitial_interval");
                            json.getInt("start_interstitial_splash");
                            // For ID_INTER_SPLASH, part 0 is stored in minLoadedCount.
                            String[] splashParts = json.getString("ID_INTER_SPLASH").split(":");
                            String splashUnitId = splashParts[2];
                            adManager.minLoadedCount = Integer.parseInt(splashParts[0]);
                            String[] clickItemHomeParts = json.getString("ID_INTER_CLICK_ITEM_HOME").split(":");
                            // The remaining 21 keys each fill the numbered pair adUnitIdN and
                            // clickThresholdN, for N from 1 to 21, in the order listed. Other code
                            // sees only the number, not the key, so reordering or inserting keys
                            // changes which pair each key fills.
                            adManager.adUnitId1 = clickItemHomeParts[2];
                            adManager.clickThreshold1 = Integer.parseInt(clickItemHomeParts[0]);
                            String[] popupTypeFlashParts = json.getString("ID_INTER_POPUP_TYPE_FLASH").split(":");
                            adManager.adUnitId2 = popupTypeFlashParts[2];
                            adManager.clickThreshold2 = Integer.parseInt(popupTypeFlashParts[0]);
                            String[] saveContactParts = json.getString("ID_INTER_SAVE_CONTACT_RINGTONE").split(":");
                            adManager.adUnitId3 = saveContactParts[2];
                            adManager.clickThreshold3 = Integer.parseInt(saveContactParts[0]);
                            String[] saveTextVoiceParts = json.getString("ID_INTER_SAVE_TEXTVOICE_RINGTONE").split(":");
                            adManager.adUnitId4 = saveTextVoiceParts[2];
                            adManager.clickThreshold4 = Integer.parseInt(saveTextVoiceParts[0]);
                            String[] saveOtherParts = json.getString("ID_INTER_SAVE_RINGTONE_OTHER").split(":");
                            adManager.adUnitId5 = saveOtherParts[2];
                            adManager.clickThreshold5 = Integer.parseInt(saveOtherParts[0]);
                            String[] okiPopupParts = json.getString("ID_INTER_OKI_POPUP_SIMPLE").split(":");
                            adManager.adUnitId6 = okiPopupParts[2];
                            adManager.clickThreshold6 = Integer.parseInt(okiPopupParts[0]);
                            String[] clickIconFileCutParts = json.getString("ID_INTER_CLICK_ICON_FILE_CUT").split(":");
                            adManager.adUnitId7 = clickIconFileCutParts[2];
                            adManager.clickThreshold7 = Integer.parseInt(clickIconFileCutParts[0]);
                            String[] backMergeParts = json.getString("ID_INTER_BACK_MERGE_SUCCESS").split(":");
                            adManager.adUnitId8 = backMergeParts[2];
                            adManager.clickThreshold8 = Integer.parseInt(backMergeParts[0]);
                            String[] backCutTutorialParts = json.getString("ID_INTER_BACK_CUT_TUTORIAL").split(":");
                            adManager.adUnitId9 = backCutTutorialParts[2];
                            adManager.clickThreshold9 = Integer.parseInt(backCutTutorialParts[0]);
                            String[] popupResetParts = json.getString("ID_INTER_POPUP_RESET").split(":");
                            adManager.adUnitId10 = popupResetParts[2];
                            adManager.clickThreshold10 = Integer.parseInt(popupResetParts[0]);
                            String[] backConvertParts = json.getString("ID_INTER_BACK_CONVERT_SUCCESS").split(":");
                            adManager.adUnitId11 = backConvertParts[2];
                            adManager.clickThreshold11 = Integer.parseInt(backConvertParts[0]);
                            String[] backCutMp3Parts = json.getString("ID_INTER_BACK_CUT_MP3").split(":");
                            adManager.adUnitId12 = backCutMp3Parts[2];
                            adManager.clickThreshold12 = Integer.parseInt(backCutMp3Parts[0]);
                            String[] backHomeParts = json.getString("ID_INTER_BACK_HOME").split(":");
                            adManager.adUnitId13 = backHomeParts[2];
                            adManager.clickThreshold13 = Integer.parseInt(backHomeParts[0]);
                            String[] cancelFakeCallParts = json.getString("ID_INTER_CANCEL_FAKECALL_POPUP").split(":");
                            adManager.adUnitId14 = cancelFakeCallParts[2];
                            adManager.clickThreshold14 = Integer.parseInt(cancelFakeCallParts[0]);
                            String[] backVideoConvertParts = json.getString("ID_INTER_BACK_VIDEO_CONVERT").split(":");
                            adManager.adUnitId15 = backVideoConvertParts[2];
                            adManager.clickThreshold15 = Integer.parseInt(backVideoConvertParts[0]);
                            String[] cutSuccess135Parts = json.getString("ID_INTER_AB_CUT_SUCCESS_135").split(":");
                            adManager.adUnitId16 = cutSuccess135Parts[2];
                            adManager.clickThreshold16 = Integer.parseInt(cutSuccess135Parts[0]);
                            String[] cutSuccess246Parts = json.getString("ID_INTER_AB_CUT_SUCCESS_246").split(":");
                            adManager.adUnitId17 = cutSuccess246Parts[2];
                            adManager.clickThreshold17 = Integer.parseInt(cutSuccess246Parts[0]);
                            String[] convertSuccessParts = json.getString("ID_INTER_AB_CONVERT_SUCCESS").split(":");
                            adManager.adUnitId18 = convertSuccessParts[2];
                            adManager.clickThreshold18 = Integer.parseInt(convertSuccessParts[0]);
                            String[] textVoiceSuccessParts = json.getString("ID_INTER_AB_TEXTVOICE_SUCCESS").split(":");
                            adManager.adUnitId19 = textVoiceSuccessParts[2];
                            adManager.clickThreshold19 = Integer.parseInt(textVoiceSuccessParts[0]);
                            String[] mergeSuccessParts = json.getString("ID_INTER_AB_MERGE_SUCCESS").split(":");
                            adManager.adUnitId20 = mergeSuccessParts[2];
                            adManager.clickThreshold20 = Integer.parseInt(mergeSuccessParts[0]);
                            String[] backMyFilesParts = json.getString("ID_INTER_BACK_MYFILES").split(":");
                            adManager.adUnitId21 = backMyFilesParts[2];
                            adManager.clickThreshold21 = Integer.parseInt(backMyFilesParts[0]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Native values take part 1 after splitting on ':' as the unit id, unlike the
                    // interstitial values, which take part 2. For example, "1:unitB" gives
                    // "unitB". A value without ':' throws ArrayIndexOutOfBoundsException, which
                    // the empty catch absorbs after the earlier fields are set.
                    try {
                        FirebaseRemoteConfig adConfig = adManager.remoteConfig;
                        if (adConfig != null && !adConfig.getString("values_native_ads").isEmpty()) {
                            JSONObject json = new JSONObject(adManager.remoteConfig.getString("values_native_ads"));
                            adManager.nativeFlag = json.getBoolean("is_show_gift_box");
                            adManager.nativeUnitIdExit = json.getString("ID_NATIVE_EXIT_APP").split(":")[1];
                            adManager.nativeUnitIdMyFile = json.getString("ID_NATIVE_GIFT_BOX").split(":")[1];
                            adManager.nativeUnitIdListData = json.getString("ID_NATIVE_MY_FILE_NEW").split(":")[1];
                        }
                    } catch (Exception ignored) {
                    }
                    // Twelve keys fill bannerUnitIdType0 to bannerUnitIdType12, except 6, each
                    // with part 1 of its value. As above, a failure part-way keeps the fields
                    // assigned before it.
                    try {
                        FirebaseRemoteConfig adConfig = adManager.remoteConfig;
                        if (adConfig != null && !adConfig.getString("values_banner_ads").isEmpty()) {
                            JSONObject json = new JSONObject(adManager.remoteConfig.getString("values_banner_ads"));
                            adManager.bannerUnitIdType1 = json.getString("ID_BANNER_HOME_FAKE_CALL").split(":")[1];
                            adManager.bannerUnitIdType2 = json.getString("ID_BANNER_HOME_TEXT_VOICE").split(":")[1];
                            adManager.bannerUnitIdType3 = json.getString("ID_BANNER_SELECT_IMG_FAKE_CALL").split(":")[1];
                            adManager.bannerUnitIdType4 = json.getString("ID_BANNER_EXIT_APP").split(":")[1];
                            adManager.bannerUnitIdType5 = json.getString("ID_BANNER_HOME_FLASH_ALERT_1").split(":")[1];
                            adManager.bannerUnitIdType0 = json.getString("ID_BANNER_DONE_MERGER_FILE").split(":")[1];
                            adManager.bannerUnitIdType7 = json.getString("ID_BANNER_SETTINGS").split(":")[1];
                            adManager.bannerUnitIdType8 = json.getString("ID_BANNER_CONVERT_VIDEO").split(":")[1];
                            adManager.bannerUnitIdType9 = json.getString("ID_BANNER_LIST_FILE_CUT").split(":")[1];
                            adManager.bannerUnitIdType10 = json.getString("ID_BANNER_LIST_VIDEO").split(":")[1];
                            adManager.bannerUnitIdType11 = json.getString("ID_BANNER_MY_FILE").split(":")[1];
                            adManager.bannerUnitIdType12 = json.getString("ID_BANNER_LIST_CONTACT").split(":")[1];
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        FirebaseRemoteConfig adConfig = adManager.remoteConfig;
                        if (adConfig != null && !adConfig.getString("value_open_ads").isEmpty()) {
                            JSONObject json = new JSONObject(adManager.remoteConfig.getString("value_open_ads"));
                            json.getInt("show_when_number_of_times_app_open_is");
                            json.getString("ID_OPEN_RESUME_APP");
                            json.getInt("start_open_ad_splash");
                            json.getString("ID_OPEN_AD_SPLASH");
                        }
                    } catch (Exception ignored) {
                    }
                    // The three ad-click limits are copied as plain ints. A missing key stops the
                    // block, leaving earlier fields set and later ones unchanged.
                    try {
                        FirebaseRemoteConfig adConfig = adManager.remoteConfig;
                        if (adConfig != null && !adConfig.getString("remove_limit_ad_clicks").isEmpty()) {
                            JSONObject json = new JSONObject(adManager.remoteConfig.getString("remove_limit_ad_clicks"));
                            adManager.clickCountThreshold = json.getInt("number_click_ads");
                            adManager.windowSecThreshold = json.getInt("limit_time_click_ads");
                            adManager.delaySecThreshold = json.getInt("time_delay_off_ads");
                        }
                    } catch (Exception ignored) {
                    }
                    // adsLoaded is true only when the string is exactly "1"; "true" or " 1" gives
                    // false. It is assigned before the app_open_ad JSON is parsed, so a parse
                    // failure does not undo it.
                    FirebaseRemoteConfig remoteConfig = adManager.remoteConfig;
                    if (remoteConfig != null) {
                        try {
                            adManager.adsLoaded = remoteConfig.getString("enable_flash_service_restarter").equals("1");
                            JSONObject json = new JSONObject(adManager.remoteConfig.getString("app_open_ad"));
                            String unitId = json.getString("unit_id");
                            if (unitId.split(":")[0].equals("1")) {
                                String appOpenUnitId = unitId.split(":")[1];
                            }
                            json.getInt("start_from_opening_app");
                            json.getInt("time_between_2_ads");
                            json.getInt("session_time");
                            json.getInt("num_ads_in_a_session");
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Every Result ends here, whether it was Empty, Complete or any other value.
                return Unit.INSTANCE;
            case 1:
                // Only AdIdle does any work. AdReady, AdPaused and any other AdIdleState return
                // without changes.
                if (!Objects.equals((AdIdleState) obj, AdReady.INSTANCE)) {
                    if (Objects.equals((AdIdleState) obj, AdPaused.INSTANCE)) {
                        return Unit.INSTANCE;
                    }
                    // loadPending is set before the ad load starts, and it is set whether or not
                    // the load runs here.
                    if (Objects.equals((AdIdleState) obj, AdIdle.INSTANCE)) {
                        ((SplashActivity) this.activity).setLoadPending(true);
                        // This is the reverse of the isLoadBeforeEuConsent check in case 0, so the
                        // splash ad loads here only when it was not preloaded.
                        if (!((AdConfigRepository) ((SplashActivity) this.activity).getRemoteConfigRepository()).getSplashScreenConfig().isLoadBeforeEuConsent) {
                            if (Objects.equals(((AdConfigRepository) ((SplashActivity) this.activity).getRemoteConfigRepository()).getSplashScreenConfig().adType, AppOpenAdType.INSTANCE)) {
                                ((SplashActivity) this.activity).getAppOpenAdManager().loadAd((SplashActivity) this.activity, PlaceName.APP_OPEN);
                            } else {
                                ((SplashActivity) this.activity).getAdmobManager().loadAdByType((SplashActivity) this.activity, PlaceName.ACTION_OPEN_APP, true);
                            }
                        }
                        // Progress starts only while the activity reports itself resumed;
                        // otherwise this emit returns without starting it, with loadPending
                        // already true.
                        if (((SplashActivity) this.activity).getResumed()) {
                            ((SplashActivity) this.activity).startProgress();
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 2:
                // Handles events for PlaceName.APP_OPEN only, the place that case 0 and case 1
                // load through the app-open manager when the splash ad type is app-open.
                AdShowEvent adShowEvent = (AdShowEvent) obj;
                if (adShowEvent instanceof AdShowLoaded) {
                    if (((AdShowLoaded) adShowEvent).adPlaceName == PlaceName.APP_OPEN) {
                        // A loaded ad is shown at once. No flag changes here; they change on the
                        // later AdShowing event.
                        SplashActivity.showSplashAd((SplashActivity) this.activity);
                    }
                } else if (adShowEvent instanceof AdShowNotValidOrLoadFailed) {
                    // checkNavigation runs only after a failure or a dismissal, and the two set
                    // different flags. A failure sets adLoaded true, adShown false and adFailed
                    // false. A dismissal sets adShown false and adFailed true, and leaves adLoaded
                    // as AdShowing set it, false.
                    if (((AdShowNotValidOrLoadFailed) adShowEvent).adPlaceName == PlaceName.APP_OPEN) {
                        ((SplashActivity) this.activity).setAdLoaded(true);
                        ((SplashActivity) this.activity).setAdShown(false);
                        ((SplashActivity) this.activity).setAdFailed(false);
                        ((SplashActivity) this.activity).checkNavigation();
                    }
                } else if (adShowEvent instanceof AdShowing) {
                    // No navigation check is made while the ad shows; the next check comes from
                    // the dismissal event.
                    if (((AdShowing) adShowEvent).adPlaceName == PlaceName.APP_OPEN) {
                        ((SplashActivity) this.activity).setAdLoaded(false);
                        ((SplashActivity) this.activity).setAdShown(true);
                        ((SplashActivity) this.activity).setAdFailed(false);
                    }
                } else if ((adShowEvent instanceof AdShowDismissed) && ((AdShowDismissed) adShowEvent).adPlaceName == PlaceName.APP_OPEN) {
                    ((SplashActivity) this.activity).setAdShown(false);
                    ((SplashActivity) this.activity).setAdFailed(true);
                    ((SplashActivity) this.activity).checkNavigation();
                }
                // Events for other places and event kinds not listed end here without changes.
                return Unit.INSTANCE;
            case 3:
                // Mirrors case 2 for the AdMob manager's events at ACTION_OPEN_APP. AdLoaded,
                // AdNotValidOrLoadFailed, AdSucceedToShow and AdRewardDismissed stand in for the
                // AdShow events, and they set exactly the same flag values.
                AdEvent adEvent = (AdEvent) obj;
                if (adEvent instanceof AdLoaded) {
                    if (((AdLoaded) adEvent).adPlaceName == PlaceName.ACTION_OPEN_APP) {
                        SplashActivity.showSplashAd((SplashActivity) this.activity);
                    }
                } else if (adEvent instanceof AdNotValidOrLoadFailed) {
                    // A failed or invalid ad lets the splash screen continue through
                    // checkNavigation with adLoaded true and adShown false.
                    if (((AdNotValidOrLoadFailed) adEvent).adPlaceName == PlaceName.ACTION_OPEN_APP) {
                        ((SplashActivity) this.activity).setAdLoaded(true);
                        ((SplashActivity) this.activity).setAdShown(false);
                        ((SplashActivity) this.activity).setAdFailed(false);
                        ((SplashActivity) this.activity).checkNavigation();
                    }
                } else if (adEvent instanceof AdSucceedToShow) {
                    // As in case 2, a shown ad only updates the flags; navigation waits for
                    // AdRewardDismissed.
                    if (((AdSucceedToShow) adEvent).adPlaceName == PlaceName.ACTION_OPEN_APP) {
                        ((SplashActivity) this.activity).setAdLoaded(false);
                        ((SplashActivity) this.activity).setAdShown(true);
                        ((SplashActivity) this.activity).setAdFailed(false);
                    }
                } else if ((adEvent instanceof AdRewardDismissed) && ((AdRewardDismissed) adEvent).adPlaceName == PlaceName.ACTION_OPEN_APP) {
                    ((SplashActivity) this.activity).setAdShown(false);
                    ((SplashActivity) this.activity).setAdFailed(true);
                    ((SplashActivity) this.activity).checkNavigation();
                }
                return Unit.INSTANCE;
            default:
                // Every type other than 0 to 3, including negative values, goes to the banner
                // handler, which casts the activity to ChangeLanguageActivity.
                return handleBannerState(obj);
        }
    }
}
