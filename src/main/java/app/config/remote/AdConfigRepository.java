/*
 * Turns JSON values held in Firebase Remote Config into the app's ad and app settings. Each reader
 * gets the shared FirebaseRemoteConfig and Moshi from RemoteConfigProvider and reads its key as a
 * string. It parses that string into a model with Moshi and hands the model to the matching
 * mapper, and a blank, unparseable or wrongly shaped value yields a fixed default object instead.
 * Ad places come from three keys, are concatenated and mapped, and findAdPlace searches them by
 * place name. Only the splash-screen and ad-place reads consult a cache field first. Fetching is
 * handed off, and a state flow that starts as Empty reports its progress.
 */
package app.config.remote;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.wellatra.android.config.data.model.AdPlaceModel;
import com.wellatra.android.config.data.model.AppConfigModel;
import com.wellatra.android.config.data.model.AppOpenAdConfigModel;
import com.wellatra.android.config.data.model.InterstitialAdConfigModel;
import com.wellatra.android.config.data.model.PreventAdClickConfigModel;
import com.wellatra.android.config.data.model.RequestConsentConfigModel;
import com.wellatra.android.config.data.model.SplashScreenConfigModel;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ads3.AdPlace;
import ads3.AppConfig;
import ads3.AppOpenAdType;
import ads3.AppOpenAdTypeConfig;
import ads3.BannerAdConfig;
import ads3.InterstitialAdTypeConfig;
import ads3.NativeAdConfig;
import ads3.NoneAdPlace;
import ads3.PlaceName;
import ads3.PreventAdClickConfig;
import ads3.RequestConsentConfig;
import ads3.RewardedAdTypeConfig;
import ads3.RewardedInterstitialAdTypeConfig;
import ads3.SplashScreenConfig;

import remote.config.keys.AppConfigKey;
import remote.config.keys.AppOpenAdConfigKey;
import remote.config.keys.AppOpenAdPlacesKey;
import remote.config.keys.BannerNativeAdPlacesKey;
import remote.config.keys.InterstitialAdConfigKey;
import remote.config.keys.PreventAdClickConfigKey;
import remote.config.keys.RequestConsentConfigKey;
import remote.config.keys.RewardedInterAdPlacesKey;
import remote.config.keys.SplashScreenConfigKey;

import mapper.AdPlaceMapper;
import mapper.AppConfigMapper;
import mapper.AppOpenAdMapper;
import mapper.BannerAdMapper;
import mapper.InterstitialAdMapper;
import mapper.InterstitialRewardedAdMapper;
import mapper.NativeAdMapper;
import mapper.PreventAdClickConfigMapper;
import mapper.RequestConsentMapper;
import mapper.RewardedAdMapper;
import mapper.SplashScreenConfigMapper;

import repository.RemoteConfigRepository;

public final class AdConfigRepository implements RemoteConfigRepository {
    public static final int INIT_MARKER;
    /** The state after a fetch whose values were fetched and activated. */
    public static final Complete REMOTE_UPDATE = new Complete(true);
    public final Context context;
    public final AppConfigMapper appConfigMapper;
    public final PreventAdClickConfigMapper preventAdClickMapper;
    public final SplashScreenConfigMapper splashScreenMapper;
    public final AdPlaceMapper adPlaceMapper;
    public final BannerAdMapper bannerAdMapper;
    public final NativeAdMapper nativeAdMapper;
    public final InterstitialAdMapper interstitialAdMapper;
    public final InterstitialRewardedAdMapper interstitialRewardedAdMapper;
    public final RewardedAdMapper rewardedAdMapper;
    public final AppOpenAdMapper appOpenAdMapper;
    public final RequestConsentMapper requestConsentMapper;
    /**
     * Supplies the FirebaseRemoteConfig and Moshi used by every reader below; the remote config
     * instance is built lazily on its first request, so the first read here may trigger that
     * setup.
     */
    public final RemoteConfigProvider remoteConfigProvider;
    public final CoroutineScope coroutineScope;

    /**
     * Writable side of the fetch state; only this holder can change the value, while stateFlow is
     * the read-only view of the same state handed to observers.
     */
    public final MutableStateFlow<Result> stateHolder;
    public final StateFlow<Result> stateFlow;

    public boolean initialized;

    /**
     * When set, getSplashScreenConfig returns it without reading remote config; while null, each
     * call re-reads and re-parses the splash-screen key.
     */
    public SplashScreenConfig splashScreenCache;
    /**
     * Raw list searched by findAdPlace when non-null; each element is cast to AdPlace there, so it
     * must hold only AdPlace values. While null, every lookup rebuilds the list from three remote
     * keys.
     */
    public List adPlaceCache;
    public InterstitialAdTypeConfig interstitialAdCache;
    public AppOpenAdTypeConfig appOpenAdCache;
    public PreventAdClickConfig preventAdClickCache;
    public AppConfig appConfigCache;
    public RequestConsentConfig requestConsentCache;
    public List adsDisabledByCountryCache;
    public BannerAdConfig bannerAdCache;
    public NativeAdConfig nativeAdCache;
    public RewardedInterstitialAdTypeConfig rewardedInterstitialAdCache;
    public RewardedAdTypeConfig rewardedAdCache;

    static {
        INIT_MARKER = 0;
        new Defaults(0);
    }

    /**
     * Takes one mapper per config type plus the remote config provider; each argument is checked
     * for null before any field is set, so a missing dependency throws here rather than on first
     * use.
     */
    @Inject
    public AdConfigRepository(
            Context applicationContext,
            AppConfigMapper appConfigModelMapper,
            PreventAdClickConfigMapper preventAdClickConfigModelMapper,
            SplashScreenConfigMapper splashScreenConfigModelMapper,
            AdPlaceMapper adPlaceModelMapper,
            BannerAdMapper bannerAdConfigModelMapper,
            NativeAdMapper nativeAdConfigModelMapper,
            InterstitialAdMapper interstitialAdConfigModelMapper,
            InterstitialRewardedAdMapper interstitialRewardedAdConfigModelMapper,
            RewardedAdMapper rewardedAdConfigModelMapper,
            AppOpenAdMapper appOpenAdConfigModelMapper,
            RequestConsentMapper requestConsentConfigModelMapper,
            RemoteConfigProvider remoteConfigService

    ) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(appConfigModelMapper, "appConfigModelMapper");
        Intrinsics.checkNotNullParameter(preventAdClickConfigModelMapper, "preventAdClickConfigModelMapper");
        Intrinsics.checkNotNullParameter(splashScreenConfigModelMapper, "splashScreenConfigModelMapper");
        Intrinsics.checkNotNullParameter(adPlaceModelMapper, "adPlaceModelMapper");
        Intrinsics.checkNotNullParameter(bannerAdConfigModelMapper, "bannerAdConfigModelMapper");
        Intrinsics.checkNotNullParameter(nativeAdConfigModelMapper, "nativeAdConfigModelMapper");
        Intrinsics.checkNotNullParameter(interstitialAdConfigModelMapper, "interstitialAdConfigModelMapper");
        Intrinsics.checkNotNullParameter(interstitialRewardedAdConfigModelMapper, "interstitialRewardedAdConfigModelMapper");
        Intrinsics.checkNotNullParameter(rewardedAdConfigModelMapper, "rewardedAdConfigModelMapper");
        Intrinsics.checkNotNullParameter(appOpenAdConfigModelMapper, "appOpenAdConfigModelMapper");
        Intrinsics.checkNotNullParameter(requestConsentConfigModelMapper, "requestConsentConfigModelMapper");
        Intrinsics.checkNotNullParameter(remoteConfigService, "remoteConfigService");

        this.context = applicationContext;
        this.appConfigMapper = appConfigModelMapper;
        this.preventAdClickMapper = preventAdClickConfigModelMapper;
        this.splashScreenMapper = splashScreenConfigModelMapper;
        this.adPlaceMapper = adPlaceModelMapper;
        this.bannerAdMapper = bannerAdConfigModelMapper;
        this.nativeAdMapper = nativeAdConfigModelMapper;
        this.interstitialAdMapper = interstitialAdConfigModelMapper;
        this.interstitialRewardedAdMapper = interstitialRewardedAdConfigModelMapper;
        this.rewardedAdMapper = rewardedAdConfigModelMapper;
        this.appOpenAdMapper = appOpenAdConfigModelMapper;
        this.requestConsentMapper = requestConsentConfigModelMapper;
        this.remoteConfigProvider = remoteConfigService;

        // Coroutine scope and state flow owned by the repository
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));
        // The state stays Empty until a fetch publishes another Result through stateHolder.
        Result initialState = Empty.INSTANCE;
        this.stateHolder = StateFlowKt.MutableStateFlow(initialState);
        this.stateFlow = FlowKt.asStateFlow(this.stateHolder);
    }

    /**
     * Fetches and activates the remote values, then refills every cache and emits Complete; a
     * fetch still running after 10 s is reported and started again.
     */
    @Override
    public final void fetch() {
        FetchRemoteConfigCoroutineKt.fetchAndActivate(this);
    }

    @Override
    public final SplashScreenConfig getSplashScreenConfig() {
        // A non-null cache wins; otherwise the config is parsed afresh on this call and the result
        // is returned without being stored.
        return this.splashScreenCache == null ? this.loadSplashScreenConfig() : this.splashScreenCache;
    }

    /**
     * Reads the splash-screen key and returns the mapped config, or the fixed default when the key
     * yields no usable model. Since SplashScreenConfigModel is neither String nor one of the
     * primitive types tested below, control reaches the final JSON branch.
     */
    public final SplashScreenConfig loadSplashScreenConfig() {
        // Stays null unless the JSON branch produces a value, so a swallowed exception or a blank
        // string ends in the default.
        Object splashScreenConfigModel = null;
        FirebaseRemoteConfig remoteConfig = this.remoteConfigProvider.getRemoteConfig();
        Moshi moshi = this.remoteConfigProvider.moshi;
        KClass type = Reflection.getOrCreateKotlinClass(SplashScreenConfigModel.class);
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            SplashScreenConfigKey.INSTANCE.getClass();
            splashScreenConfigModel = remoteConfig.getString(SplashScreenConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            SplashScreenConfigKey.INSTANCE.getClass();
            splashScreenConfigModel = (int) remoteConfig.getLong(SplashScreenConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            SplashScreenConfigKey.INSTANCE.getClass();
            splashScreenConfigModel = (Object) remoteConfig.getBoolean(SplashScreenConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            SplashScreenConfigKey.INSTANCE.getClass();
            splashScreenConfigModel = (float) remoteConfig.getDouble(SplashScreenConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Double.TYPE))) {
            SplashScreenConfigKey.INSTANCE.getClass();
            splashScreenConfigModel = (Object) remoteConfig.getDouble(SplashScreenConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            SplashScreenConfigKey.INSTANCE.getClass();
            splashScreenConfigModel = (Object) remoteConfig.getLong(SplashScreenConfigKey.KEY);
        } else {
            // The key's value is read as a string and parsed with a Moshi adapter for the model
            // class; any exception from reading or parsing is caught and dropped, leaving the
            // model null.
            try {
                SplashScreenConfigKey.INSTANCE.getClass();
                String string = remoteConfig.getString(SplashScreenConfigKey.KEY);
                // isBlank is true for an empty or whitespace-only string; such a value becomes
                // null so Moshi never sees it. Example: a value of two spaces leads to null and
                // then to the default config.
                if (StringsKt.isBlank(string)) {
                    string = null;
                }
                // fromJson can also return null, for a JSON literal null, which likewise ends in
                // the default.
                splashScreenConfigModel = string != null ? moshi.adapter(SplashScreenConfigModel.class).fromJson(string) : null;
            } catch (Exception e) {
            }
        }

        // Rejects null and any non-model value alike, so the cast below cannot fail.
        if (!(splashScreenConfigModel instanceof SplashScreenConfigModel))
            splashScreenConfigModel = null;

        // Every failure case above returns this one fixed object; a parsed model is converted by
        // the splash-screen mapper instead.
        return splashScreenConfigModel == null
                ? new SplashScreenConfig(30L, 5L, AppOpenAdType.INSTANCE, 5L, true, 10, 1000L, true)
                : this.splashScreenMapper.toData((SplashScreenConfigModel) splashScreenConfigModel);
    }

    /**
     * Returns the first ad place whose place name is the very same PlaceName object as the
     * argument, or a NoneAdPlace when none matches, so callers never get null.
     */
    @Override
    public final AdPlace findAdPlace(PlaceName adPlaceName) {
        // Throws on a null name before any list is built.
        Intrinsics.checkNotNullParameter(adPlaceName, "adPlaceName");
        // The cache is used when set; otherwise three remote keys are parsed on this call and the
        // built list is discarded afterwards.
        Iterable places = adPlaceCache == null ? loadAdPlaces() : adPlaceCache;

        Iterator iterator = places.iterator();
        Object candidate;
        // Walks the places in order and stops at the first match, so with duplicate names the
        // earlier entry wins; running out of elements sets candidate to null and leaves the loop.
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }

            candidate = iterator.next();
        } while (((AdPlace) candidate).getPlaceName() != adPlaceName);

        AdPlace adPlace = (AdPlace) candidate;
        // No match maps to a NoneAdPlace built with 0, never to null.
        return adPlace == null ? new NoneAdPlace(0) : adPlace;
    }

    /**
     * Builds the full ad-place list from JSON arrays under BannerNativeAdPlacesKey,
     * AppOpenAdPlacesKey and RewardedInterAdPlacesKey, in that order, and maps each model to its
     * domain form. Each key is parsed on its own, so a broken or missing key contributes an empty
     * list without affecting the other two.
     */
    public final ArrayList loadAdPlaces() {
        List builder = CollectionsKt.createListBuilder();

        FirebaseRemoteConfig remoteConfig = this.remoteConfigProvider.getRemoteConfig();
        Moshi moshi = this.remoteConfigProvider.moshi;
        List adPlaceModels;
        // Blank values, a JSON null, a parse exception and a wrongly shaped array all end as
        // EmptyList, so addAll below always receives a list.
        try {
            BannerNativeAdPlacesKey.INSTANCE.getClass();
            String json = remoteConfig.getString(BannerNativeAdPlacesKey.KEY);
            if (StringsKt.isBlank(json)) {
                json = null;
            }

            if (json != null) {
                // The adapter is built for List<AdPlaceModel> via a parameterized type, so Moshi
                // parses each array element as an AdPlaceModel.
                adPlaceModels = (List) moshi.adapter(Types.newParameterizedType(List.class, AdPlaceModel.class)).fromJson(json);
            } else {
                adPlaceModels = null;
            }

            if (adPlaceModels == null)
                adPlaceModels = EmptyList.INSTANCE;
        } catch (Exception e) {
            adPlaceModels = EmptyList.INSTANCE;
        }

        // Appending in key order fixes the list order: BannerNativeAdPlacesKey places come first,
        // then AppOpenAdPlacesKey, then RewardedInterAdPlacesKey; findAdPlace relies on that order
        // when names repeat.
        builder.addAll(adPlaceModels);


        // The provider's lazy holder returns the same instance as before, so re-reading it costs
        // no new setup.
        remoteConfig = this.remoteConfigProvider.getRemoteConfig();
        try {
            AppOpenAdPlacesKey.INSTANCE.getClass();
            String json = remoteConfig.getString(AppOpenAdPlacesKey.KEY);
            if (StringsKt.isBlank(json)) {
                json = null;
            }

            if (json != null) {
                adPlaceModels = (List) moshi.adapter(Types.newParameterizedType(List.class, AdPlaceModel.class)).fromJson(json);
            } else {
                adPlaceModels = null;
            }

            if (adPlaceModels == null)
                adPlaceModels = EmptyList.INSTANCE;
        } catch (Exception e) {
            adPlaceModels = EmptyList.INSTANCE;
        }

        builder.addAll(adPlaceModels);


        remoteConfig = this.remoteConfigProvider.getRemoteConfig();
        try {
            RewardedInterAdPlacesKey.INSTANCE.getClass();
            String json = remoteConfig.getString(RewardedInterAdPlacesKey.KEY);
            if (StringsKt.isBlank(json)) {
                json = null;
            }

            if (json != null) {
                adPlaceModels = (List) moshi.adapter(Types.newParameterizedType(List.class, AdPlaceModel.class)).fromJson(json);
            } else {
                adPlaceModels = null;
            }

            if (adPlaceModels == null)
                adPlaceModels = EmptyList.INSTANCE;
        } catch (Exception e) {
            adPlaceModels = EmptyList.INSTANCE;
        }

        builder.addAll(adPlaceModels);

        // Seal the collected places before mapping them
        List merged = CollectionsKt.build(builder);

        // Since merged is a collection its size becomes the capacity; the 10 applies only to
        // inputs that are not collections.
        ArrayList adPlaces = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(merged, 10));

        Iterator iterator = merged.iterator();

        while (iterator.hasNext()) {
            AdPlaceModel it = (AdPlaceModel) iterator.next();
            {
                // Mapping is one-to-one and keeps order, so the result has exactly as many entries
                // as the three arrays together.
                adPlaces.add(this.adPlaceMapper.toData(it));
            }
        }

        // Example: two elements under BannerNativeAdPlacesKey, a blank AppOpenAdPlacesKey and one
        // element under RewardedInterAdPlacesKey give a three-element list in that order.
        return adPlaces;
    }


    /**
     * Reads and parses the interstitial key on every call, as no cache is consulted; the flow
     * matches loadSplashScreenConfig and ends in a fixed default when the JSON is blank,
     * unparseable or not an InterstitialAdConfigModel.
     */
    @Override
    public final InterstitialAdTypeConfig getInterstitialAdConfig() {
        Object intel1 = null;
        FirebaseRemoteConfig remoteConfig = this.remoteConfigProvider.getRemoteConfig();
        Moshi moshi = this.remoteConfigProvider.moshi;
        KClass type = Reflection.getOrCreateKotlinClass(InterstitialAdConfigModel.class);
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            InterstitialAdConfigKey.INSTANCE.getClass();
            intel1 = remoteConfig.getString(InterstitialAdConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            InterstitialAdConfigKey.INSTANCE.getClass();
            intel1 = (int) remoteConfig.getLong(InterstitialAdConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            InterstitialAdConfigKey.INSTANCE.getClass();
            intel1 = (Object) remoteConfig.getBoolean(InterstitialAdConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            InterstitialAdConfigKey.INSTANCE.getClass();
            intel1 = (float) remoteConfig.getDouble(InterstitialAdConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Double.TYPE))) {
            InterstitialAdConfigKey.INSTANCE.getClass();
            intel1 = (Object) remoteConfig.getDouble(InterstitialAdConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            InterstitialAdConfigKey.INSTANCE.getClass();
            intel1 = (Object) remoteConfig.getLong(InterstitialAdConfigKey.KEY);
        } else {
            try {
                InterstitialAdConfigKey.INSTANCE.getClass();
                String string = remoteConfig.getString(InterstitialAdConfigKey.KEY);
                if (StringsKt.isBlank(string)) {
                    string = null;
                }

                // A parse failure is swallowed by the catch below, leaving intel1 null.
                intel1 = string != null ? (Object) moshi.adapter(InterstitialAdConfigModel.class).fromJson(string) : null;
            } catch (Exception e) {

            }
        }

        if (!(intel1 instanceof InterstitialAdConfigModel))
            intel1 = null;

        InterstitialAdConfigModel model = (InterstitialAdConfigModel) intel1;
        // Null here covers every failure case above, each returning the same fixed default config.
        return model == null ? new InterstitialAdTypeConfig(false, 50, 600L, 37L) : this.interstitialAdMapper.toData(model);
    }


    /**
     * Same JSON-only path for the app-open key, with no cache, so each call reparses the current
     * remote value.
     */
    @Override
    public final AppOpenAdTypeConfig getAppOpenAdConfig() {
        Object appOpenAdConfigModel = null;
        FirebaseRemoteConfig remoteConfig = this.remoteConfigProvider.getRemoteConfig();
        Moshi moshi = this.remoteConfigProvider.moshi;
        KClass type = Reflection.getOrCreateKotlinClass(AppOpenAdConfigModel.class);
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            AppOpenAdConfigKey.INSTANCE.getClass();
            appOpenAdConfigModel = remoteConfig.getString(AppOpenAdConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            AppOpenAdConfigKey.INSTANCE.getClass();
            appOpenAdConfigModel = (int) remoteConfig.getLong(AppOpenAdConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            AppOpenAdConfigKey.INSTANCE.getClass();
            appOpenAdConfigModel = (Object) remoteConfig.getBoolean(AppOpenAdConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            AppOpenAdConfigKey.INSTANCE.getClass();
            appOpenAdConfigModel = (float) remoteConfig.getDouble(AppOpenAdConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Double.TYPE))) {
            AppOpenAdConfigKey.INSTANCE.getClass();
            appOpenAdConfigModel = (Object) remoteConfig.getDouble(AppOpenAdConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            AppOpenAdConfigKey.INSTANCE.getClass();
            appOpenAdConfigModel = (Object) remoteConfig.getLong(AppOpenAdConfigKey.KEY);
        } else {
            try {
                AppOpenAdConfigKey.INSTANCE.getClass();
                String string = remoteConfig.getString(AppOpenAdConfigKey.KEY);
                if (StringsKt.isBlank(string)) {
                    string = null;
                }

                appOpenAdConfigModel = string != null ? (Object) moshi.adapter(AppOpenAdConfigModel.class).fromJson(string) : null;
            } catch (Exception e) {

            }
        }

        if (!(appOpenAdConfigModel instanceof AppOpenAdConfigModel))
            appOpenAdConfigModel = null;

        AppOpenAdConfigModel model = (AppOpenAdConfigModel) appOpenAdConfigModel;
        // Any missing or unusable app-open value gives the two-argument default rather than null.
        return model == null ? new AppOpenAdTypeConfig(200L, 3600L) : this.appOpenAdMapper.toData(model);
    }

    /**
     * Reads the prevent-ad-click key the same way, parsing afresh on each call.
     */
    @Override
    public final PreventAdClickConfig getPreventAdClickConfig() {
        Object preventAdClickConfigModel = null;
        FirebaseRemoteConfig remoteConfig = this.remoteConfigProvider.getRemoteConfig();
        Moshi moshi = this.remoteConfigProvider.moshi;
        KClass type = Reflection.getOrCreateKotlinClass(PreventAdClickConfigModel.class);
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            PreventAdClickConfigKey.INSTANCE.getClass();
            preventAdClickConfigModel = remoteConfig.getString(PreventAdClickConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            PreventAdClickConfigKey.INSTANCE.getClass();
            preventAdClickConfigModel = (int) remoteConfig.getLong(PreventAdClickConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            PreventAdClickConfigKey.INSTANCE.getClass();
            preventAdClickConfigModel = (Object) remoteConfig.getBoolean(PreventAdClickConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            PreventAdClickConfigKey.INSTANCE.getClass();
            preventAdClickConfigModel = (float) remoteConfig.getDouble(PreventAdClickConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Double.TYPE))) {
            PreventAdClickConfigKey.INSTANCE.getClass();
            preventAdClickConfigModel = (Object) remoteConfig.getDouble(PreventAdClickConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            PreventAdClickConfigKey.INSTANCE.getClass();
            preventAdClickConfigModel = (Object) remoteConfig.getLong(PreventAdClickConfigKey.KEY);
        } else {
            try {
                PreventAdClickConfigKey.INSTANCE.getClass();
                String string = remoteConfig.getString(PreventAdClickConfigKey.KEY);
                if (StringsKt.isBlank(string)) {
                    string = null;
                }

                preventAdClickConfigModel = string != null ? (Object) moshi.adapter(PreventAdClickConfigModel.class).fromJson(string) : null;
            } catch (Exception e) {

            }
        }

        if (!(preventAdClickConfigModel instanceof PreventAdClickConfigModel))
            preventAdClickConfigModel = null;

        PreventAdClickConfigModel model = (PreventAdClickConfigModel) preventAdClickConfigModel;
        // Fallback used whenever no PreventAdClickConfigModel was produced above.
        return model == null ? new PreventAdClickConfig(6, 120L, 1800L) : this.preventAdClickMapper.toData(model);
    }

    /**
     * Consent settings follow the same read, parse and fall-back path as the other getters.
     */
    @Override
    public final RequestConsentConfig getRequestConsentConfig() {
        Object requestConsentConfigModel = null;
        FirebaseRemoteConfig remoteConfig = this.remoteConfigProvider.getRemoteConfig();
        Moshi moshi = this.remoteConfigProvider.moshi;
        KClass type = Reflection.getOrCreateKotlinClass(RequestConsentConfigModel.class);
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            RequestConsentConfigKey.INSTANCE.getClass();
            requestConsentConfigModel = remoteConfig.getString(RequestConsentConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            RequestConsentConfigKey.INSTANCE.getClass();
            requestConsentConfigModel = (int) remoteConfig.getLong(RequestConsentConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            RequestConsentConfigKey.INSTANCE.getClass();
            requestConsentConfigModel = (Object) remoteConfig.getBoolean(RequestConsentConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            RequestConsentConfigKey.INSTANCE.getClass();
            requestConsentConfigModel = (float) remoteConfig.getDouble(RequestConsentConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Double.TYPE))) {
            RequestConsentConfigKey.INSTANCE.getClass();
            requestConsentConfigModel = (Object) remoteConfig.getDouble(RequestConsentConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            RequestConsentConfigKey.INSTANCE.getClass();
            requestConsentConfigModel = (Object) remoteConfig.getLong(RequestConsentConfigKey.KEY);
        } else {
            try {
                RequestConsentConfigKey.INSTANCE.getClass();
                String string = remoteConfig.getString(RequestConsentConfigKey.KEY);
                if (StringsKt.isBlank(string)) {
                    string = null;
                }

                requestConsentConfigModel = string != null ? (Object) moshi.adapter(RequestConsentConfigModel.class).fromJson(string) : null;
            } catch (Exception e) {

            }
        }

        if (!(requestConsentConfigModel instanceof RequestConsentConfigModel))
            requestConsentConfigModel = null;

        RequestConsentConfigModel model = (RequestConsentConfigModel) requestConsentConfigModel;
        // The default uses two false values and an empty list rather than null.
        return model == null ? new RequestConsentConfig(false, false, EmptyList.INSTANCE) : this.requestConsentMapper.toData(model);
    }


    /**
     * Reads the app-wide key through the same path; the value is parsed anew on every call.
     */
    @Override
    public final AppConfig getAppConfig() {
        Object appConfigModel = null;
        FirebaseRemoteConfig remoteConfig = this.remoteConfigProvider.getRemoteConfig();
        Moshi moshi = this.remoteConfigProvider.moshi;
        KClass type = Reflection.getOrCreateKotlinClass(AppConfigModel.class);
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            AppConfigKey.INSTANCE.getClass();
            appConfigModel = remoteConfig.getString(AppConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            AppConfigKey.INSTANCE.getClass();
            appConfigModel = (int) remoteConfig.getLong(AppConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
            AppConfigKey.INSTANCE.getClass();
            appConfigModel = (Object) remoteConfig.getBoolean(AppConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
            AppConfigKey.INSTANCE.getClass();
            appConfigModel = (float) remoteConfig.getDouble(AppConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Double.TYPE))) {
            AppConfigKey.INSTANCE.getClass();
            appConfigModel = (Object) remoteConfig.getDouble(AppConfigKey.KEY);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
            AppConfigKey.INSTANCE.getClass();
            appConfigModel = (Object) remoteConfig.getLong(AppConfigKey.KEY);
        } else {
            try {
                AppConfigKey.INSTANCE.getClass();
                String string = remoteConfig.getString(AppConfigKey.KEY);
                if (StringsKt.isBlank(string)) {
                    string = null;
                }

                appConfigModel = string != null ? (Object) moshi.adapter(AppConfigModel.class).fromJson(string) : null;
            } catch (Exception e) {

            }
        }

        if (!(appConfigModel instanceof AppConfigModel))
            appConfigModel = null;

        AppConfigModel model = (AppConfigModel) appConfigModel;
        // A blank, malformed or non-AppConfigModel value returns this fixed default built from
        // literal values.
        return model == null ? new AppConfig(false, "1.5", false, "https://policy.example/privacy", false, false) : this.appConfigMapper.toData(model);
    }
}
