/*
 * Gates, loads and shows banner, interstitial and native ads through one shared manager obtained
 * with getInstance. The banner, native and interstitial-load paths check isAllowed, disabled and
 * enabled, while showInterstitial rereads the premium flag itself; most show paths also call
 * canShowAd, which pauses ads after bursts of clicks using three counters kept in SharedPrefs.
 * Interstitials live in the interstitialAds slots: loadInterstitial fills a slot asynchronously
 * through InterstitialLoader, showInterstitial shows it under a per-window cap and a minimum gap,
 * and InterstitialShowCallback clears and reloads the slot afterwards. Native ads are read from
 * nativeAds by showNative, and banners are built fresh by loadBanner and placed by
 * BannerAdListener once loaded.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.holder.AdViewHolder;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.wellatra.android.R;
import com.wellatra.android.ads.UnifiedNativeAdViewHolderSmall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import prefs.AppPreferences;
import prefs.PreferenceHelper;
import prefs.SharedPrefs;

import app.dialog.UiTaskRunnable;

import ads.bridge.MultiTypeAdapter;

public final class AdManager {
    /**
     * disabled must be false and enabled true for loadInterstitial, loadNative, showBanner and
     * showNative to do anything; enabled starts false, so nothing loads through them until it is
     * set.
     */
    public boolean disabled = false;
    public boolean enabled = false;
    public boolean adsLoaded = false;
    public static AdManager instance;
    /**
     * Fixed at construction as the inverse of the premium flag; it changes only when destroy drops
     * the singleton and getInstance builds a new manager.
     */
    public final Boolean isAllowed;
    public final AppPreferences appPref;
    /**
     * Static, so the show count and window start survive destroy and a new instance; they drive
     * showInterstitial's per-window cap.
     */
    public static int shownCount = 0;
    public static long lastResetTime = 0;
    /**
     * Per-slot flags parallel to interstitialAds, 23 slots indexed 0 to 22; InterstitialLoader
     * clears interstitialLoading on load success or failure, and showInterstitial refuses a slot
     * whose loading flag is set.
     */
    public final boolean[] interstitialReady = new boolean[23];
    public final boolean[] interstitialLoading = new boolean[23];
    /**
     * Wall-clock milliseconds of the last dismissed interstitial, set by InterstitialShowCallback
     * and compared in seconds against minShowIntervalSec.
     */
    public long lastShowTime = 0;
    /**
     * Allows InterstitialLoader one retry after a failed load; showInterstitial clears it again
     * before each show.
     */
    public boolean loadRequested = false;
    /**
     * Interstitial pacing: at least minShowIntervalSec seconds between shows, and at most
     * maxShowsPerWindow shows per resetWindowSec-second window.
     */
    public int minShowIntervalSec=10;
    public int resetWindowSec=60;
    public int maxShowsPerWindow=1;
    public int maxShowsTotal=99;
    public int minLoadedCount=10;

    /**
     * Null when initRemoteConfig threw; showInterstitial only re-creates a non-null config, so a
     * null one stays null and getExtensionWhiteList falls back to its default list.
     */
    public FirebaseRemoteConfig remoteConfig=null;
    /**
     * The value "nothing", compared ignoring case, marks an unconfigured unit id:
     * loadInterstitial, loadBanner and loadNative skip it.
     */
    public String adUnitId1 = "nothing";
    public int clickThreshold1 = 10;
    public String adUnitId2 = "nothing";
    public int clickThreshold2 = 10;
    public String adUnitId3 = "nothing";
    public int clickThreshold3 = 10;
    public String adUnitId4 = "nothing";
    public int clickThreshold4 = 10;
    public String adUnitId5 = "nothing";
    public int clickThreshold5 = 10;
    public String adUnitId6 = "nothing";
    public int clickThreshold6 = 10;
    public String adUnitId7 = "nothing";
    public int clickThreshold7 = 10;
    public String adUnitId8 = "nothing";
    public int clickThreshold8 = 10;
    public String adUnitId9 = "nothing";
    public int clickThreshold9 = 10;
    public String adUnitId10 = "nothing";
    public int clickThreshold10 = 10;
    public String adUnitId11 = "nothing";
    public int clickThreshold11 = 10;
    public String adUnitId12 = "nothing";
    public int clickThreshold12 = 10;
    public String adUnitId13 = "nothing";
    public int clickThreshold13 = 10;
    public String adUnitId14 = "nothing";
    public int clickThreshold14 = 10;
    public String adUnitId15 = "nothing";
    public int clickThreshold15 = 10;
    public String adUnitId16 = "nothing";
    public int clickThreshold16 = 10;
    public String adUnitId17 = "nothing";
    public int clickThreshold17 = 10;
    public String adUnitId18 = "nothing";
    public int clickThreshold18 = 10;
    public String adUnitId19 = "nothing";
    public int clickThreshold19 = 10;
    public String adUnitId20 = "nothing";
    public int clickThreshold20 = 10;
    public String adUnitId21 = "nothing";
    public int clickThreshold21 = 10;

    /**
     * Slot whose interstitial load was last started, or -1; loadInterstitial skips that slot, and
     * only one slot is tracked, so starting another load replaces it.
     */
    public int pendingLoadIndex = -1;
    /** Set while a runtime permission prompt the app raised is open. */
    public boolean isPermissionRequesting = false;

    /**
     * Loaded interstitials by slot, 23 entries; a non-null entry is ready to show and blocks a new
     * load of that slot.
     */
    public final InterstitialAd[] interstitialAds;
    public String nativeUnitIdExit = "nothing";
    public String nativeUnitIdMyFile = "nothing";
    public String nativeUnitIdListData = "nothing";
    /**
     * Five native ad slots read by showNative, indexes 0 to 4; slot 0 also serves other
     * placements.
     */
    public final NativeAd[] nativeAds;
    public boolean nativeRequested = false;
    public boolean nativeLoaded = false;
    /**
     * Remote "is_show_gift_box": the screens show their native ad rows only while it is set.
     */
    public boolean nativeFlag = false;

    /**
     * Banner unit ids chosen by showBanner's index; index 6 and any unmapped index use
     * bannerUnitIdType0.
     */
    public String bannerUnitIdType1 = "nothing";
    public String bannerUnitIdType2 = "nothing";
    public String bannerUnitIdType3 = "nothing";
    public String bannerUnitIdType4 = "nothing";
    public String bannerUnitIdType5 = "nothing";
    public String bannerUnitIdType0 = "nothing";
    public String bannerUnitIdType7 = "nothing";
    public String bannerUnitIdType8 = "nothing";
    public String bannerUnitIdType9 = "nothing";
    public String bannerUnitIdType10 = "nothing";
    public String bannerUnitIdType11 = "nothing";
    public String bannerUnitIdType12 = "nothing";

    /**
     * Context from the first getInstance call; adaptive banners cast it to AppCompatActivity, so
     * it must be an activity for banner indexes 9 to 12.
     */
    public Context context;

    public boolean bannerClicked = false;
    /**
     * canShowAd limits: clickCountThreshold clicks within windowSecThreshold seconds start a pause
     * of delaySecThreshold seconds.
     */
    public int clickCountThreshold = 100;
    public int windowSecThreshold = 100;
    public int delaySecThreshold = 100;

    /**
     * Most recently created banner; destroy releases only this one.
     */
    public AdView bannerAdView;

    public AdManager(Context context) {
        this.context = context;
        // Preferences use the application context, so they do not hold the activity.
        this.appPref = new AppPreferences(context.getApplicationContext());
        // Starts an asynchronous fetch; remote values are not yet active when the constructor
        // returns.
        this.remoteConfig = initRemoteConfig();
        this.interstitialAds = new InterstitialAd[23];
        this.nativeAds = new NativeAd[5];
        boolean premium = PreferenceHelper.isPremium(this.context);
        this.isAllowed = !premium;
    }

    /**
     * Returns the shared manager, creating it with the given context on first use; later contexts
     * are ignored until destroy clears instance.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }

        return instance;
    }

    /**
     * Throttles ads after bursts of clicks, using three SharedPrefs values: click count, window
     * start and pause start, in epoch seconds. With no window start it records one and allows ads.
     * Reaching clickCountThreshold clicks records a pause start and refuses, keeps refusing while
     * the pause is shorter than delaySecThreshold, then resets all three and allows. Example with
     * all thresholds 100: window at 1000, 100 clicks by 1050 gives pause start 1050 and false;
     * 1100 is still false; 1160 resets and returns true.
     */
    public final boolean canShowAd() {
        int clickAds = SharedPrefs.getInstance(this.context).getInt(0, "number_click_ads");
        int limitTimeClickAds = SharedPrefs.getInstance(this.context).getInt(0, "limit_time_click_ads");
        int timeDelayOffAds = SharedPrefs.getInstance(this.context).getInt(0, "time_delay_off_ads");
        // Seconds since the epoch, truncated to int to match the stored values.
        int estimatedTime = (int) (Calendar.getInstance().getTime().getTime() / 1000);

        if (limitTimeClickAds == 0) {
            SharedPrefs.getInstance(this.context).putInt(estimatedTime, "limit_time_click_ads");
        } else {
            if (clickAds >= clickCountThreshold && estimatedTime - limitTimeClickAds <= windowSecThreshold) {
                if (timeDelayOffAds == 0) {
                    SharedPrefs.getInstance(this.context).putInt(estimatedTime, "time_delay_off_ads");
                    Log.e("checkValue", "not show ads 1");
                    return false;
                }

                if (estimatedTime - timeDelayOffAds < delaySecThreshold) {
                    Log.e("checkValue", "not show ads 2");
                    return false;
                }

                this.resetCounters();
                Log.e("checkValue", "reset delay off ads 1");
            } else if (estimatedTime - limitTimeClickAds > windowSecThreshold && clickAds < clickCountThreshold) {
                Log.e("checkValue", "reset limit time");
                this.resetCounters();
            } else if (estimatedTime - limitTimeClickAds > windowSecThreshold && clickAds >= clickCountThreshold) {
                if (timeDelayOffAds == 0) {
                    SharedPrefs.getInstance(this.context).putInt(estimatedTime, "time_delay_off_ads");
                    Log.e("checkValue", "not show ads 1");
                    return false;
                }

                if (estimatedTime - timeDelayOffAds < delaySecThreshold) {
                    Log.e("checkValue", "not show ads 3");
                    return false;
                }

                this.resetCounters();
                Log.e("checkValue", "reset delay off ads 2");
            } else if (timeDelayOffAds != 0 && estimatedTime - timeDelayOffAds > delaySecThreshold) {
                Log.e("checkValue", "not case");
                this.resetCounters();
            }
        }

        return true;
    }

    /**
     * Converts dp to pixels by the display density, truncating: 15 dp at density 2.625 is 39.375,
     * so 39 px.
     */
    public static int dpToPx(Context context, int value) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((float) value * density);

    }

    /**
     * Builds the allowed file extensions from remote key extension_white_list, lowercased and
     * split on commas; a blank value, missing config or read error gives the built-in audio list,
     * and "all" in any case gives an empty list. Pieces are not trimmed, so "MP3, wav" yields
     * "mp3" and " wav".
     */
    public final ArrayList getExtensionWhiteList() {
        String white = "";
        ArrayList whiteListExt = new ArrayList();

        try {
            FirebaseRemoteConfig config = this.remoteConfig;
            if (config != null) {
                white = config.getString("extension_white_list");
            }
        } catch (Exception e) {
        }

        if (white.trim().isEmpty()) {
            white = "mp3,m4a,aac,wav,opus,amr,ogg,flac,wma,m4r,webm";
        }

        if (!white.equalsIgnoreCase("all")) {
            String lowerWhite = white.toLowerCase();
            if (lowerWhite.contains(",")) {
                whiteListExt.addAll(Arrays.asList(lowerWhite.split(",")));
            } else {
                whiteListExt.add(lowerWhite);
            }

            return whiteListExt;
        }

        return whiteListExt;
    }

    /**
     * Gets the Firebase Remote Config singleton, sets a zero minimum fetch interval so each fetch
     * goes to the server instead of a cached result, and starts fetchAndActivate with a
     * MultiTypeAdapter completion listener; returns null if any step throws.
     */
    public final FirebaseRemoteConfig initRemoteConfig() {
        FirebaseRemoteConfig config = null;

        try {
            config = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder configBuilder = new FirebaseRemoteConfigSettings.Builder();
            configBuilder.setMinimumFetchIntervalInSeconds(0L);
            FirebaseRemoteConfigSettings configSettings = configBuilder.build();
            config.setConfigSettingsAsync(configSettings);
            config.fetchAndActivate().addOnCompleteListener(new MultiTypeAdapter(16, this));
        } catch (Exception e) {
            config = null;
        }

        return config;
    }

    /**
     * Starts an asynchronous interstitial load for slot index, 0 to 22, only when ads are allowed
     * and enabled, the slot is empty, it is not the pending slot and the unit id is configured;
     * InterstitialLoader stores the result or retries once.
     */
    public final void loadInterstitial(final int index, String adUnitId) {
        Log.d("checkValue", "initInterstitialAdmob");
        if (isAllowed && !disabled && enabled) {
            if (interstitialAds[index] != null || index == pendingLoadIndex) return;
            if (!adUnitId.equalsIgnoreCase("nothing")) {
                Log.d("checkValue", "OK");
                // Marked before the request so a repeat call for this slot is skipped until a
                // callback clears it.
                pendingLoadIndex = index;
                AdRequest request = new AdRequest.Builder().build();
                InterstitialAd.load(this.context, adUnitId, request, new InterstitialLoader(this, index, adUnitId));
            }
        }
    }

    /**
     * Builds a new banner for the unit id and hands it to BannerAdListener, which fills layout
     * once the ad loads; the layout is cleared at once, so it stays empty if loading fails. No
     * ads-allowed check happens here; showBanner makes it.
     */
    public final void loadBanner(LinearLayout layout, String adUnitId, int index, boolean adaptive) {
        if (!adUnitId.toLowerCase().equalsIgnoreCase("nothing")) {
            layout.removeAllViews();
            // One-pixel, full-width divider; BannerAdListener adds it with the title only for some
            // indexes.
            final View view2 = new View(this.context);
            view2.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
            view2.setBackgroundColor(this.context.getResources().getColor(R.color.color_select_ringtone));
            view2.setPadding(0, dpToPx(this.context, 15), 0, 0);
            final TextView view = new TextView(this.context);
            AdRequest request = new AdRequest.Builder().build();
            // Each call replaces bannerAdView; the listener keeps its own banner to add.
            this.bannerAdView = new AdView(this.context);
            if (adaptive) {
                // Adaptive banner sized to the screen width in dp
                Display _display = ((AppCompatActivity) context).getWindowManager().getDefaultDisplay();
                DisplayMetrics _metrics = new DisplayMetrics();
                _display.getMetrics(_metrics);
                // Screen width in dp: 1080 px at density 3.0 gives 360.
                int width = (int) (_metrics.widthPixels / _metrics.density);
                bannerAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width));
            } else {
                // Fixed 300 by 250 dp size for non-adaptive placements.
                bannerAdView.setAdSize(new AdSize(300, 250));
            }

            this.bannerAdView.setAdUnitId(adUnitId);
            this.bannerAdView.loadAd(request);
            this.bannerAdView.setAdListener(new BannerAdListener(this, layout, index, view2, view, this.bannerAdView));
        }
    }

    /**
     * Requests a native ad for the unit id through NativeLoadListener and NativeAdListener when
     * ads are allowed and enabled. When that gate fails and nativeCallback is set, a
     * UiTaskRunnable for it is posted to the main thread after one second; an unconfigured unit id
     * posts nothing.
     */
    public final void loadNative(final int flag, final AdViewHolder nativeCallback, String unitId) {
        if (isAllowed && !disabled && enabled) {
            if (!unitId.toLowerCase().equalsIgnoreCase("nothing")) {
                Context context = this.context;
                if(context==null){
                    throw new NullPointerException("context cannot be null");
                }else {
                    NativeLoadListener nativeListener = new NativeLoadListener(this, flag, 4);
                    NativeAdListener adListener = new NativeAdListener(this, nativeCallback);
                    AdLoader adLoader = new AdLoader.Builder(context, unitId)
                            .forNativeAd(nativeListener)
                            .withAdListener(adListener)
                            .build();
                    AdRequest request = new AdRequest.Builder().build();
                    adLoader.loadAd(request);
                }
            }
        } else {
            if (nativeCallback != null) {
                (new Handler(Looper.getMainLooper())).postDelayed(new UiTaskRunnable(11, nativeCallback), 1000L);
            }
        }
    }

    /**
     * Picks the banner unit id for index and loads it; indexes 9 to 12 use an adaptive size, the
     * others 300 by 250. canShowAd runs first, so its stored counters may change even when ads are
     * off. The third argument is not read.
     */
    public final void showBanner(int index, LinearLayout layout, int unused) {
        if (canShowAd() && isAllowed && !disabled && enabled) {
            if (index == 1) {
                loadBanner(layout, bannerUnitIdType1, index, false);
            } else if (index == 2) {
                loadBanner(layout, bannerUnitIdType2, index, false);
            } else if (index == 3) {
                loadBanner(layout, bannerUnitIdType3, index, false);
            } else if (index == 4) {
                loadBanner(layout, bannerUnitIdType4, index, false);
            } else if (index == 5) {
                loadBanner(layout, bannerUnitIdType5, index, false);
            } else if (index == 7) {
                loadBanner(layout, bannerUnitIdType7, index, false);
            } else if (index == 8) {
                loadBanner(layout, bannerUnitIdType8, index, false);
            } else if (index == 9) {
                loadBanner(layout, bannerUnitIdType9, index, true);
            } else if (index == 10) {
                loadBanner(layout, bannerUnitIdType10, index, true);
            } else if (index == 11) {
                loadBanner(layout, bannerUnitIdType11, index, true);
            } else if (index == 12) {
                loadBanner(layout, bannerUnitIdType12, index, true);
            } else {
                loadBanner(layout, bannerUnitIdType0, index, false);
            }
        }
    }

    /**
     * Shows the interstitial in slot index, or calls callback.onFinished at once when it can't:
     * premium user, cap reached in the current window, canShowAd refusing, less than
     * minShowIntervalSec since the last dismissal, an empty or loading slot, or any exception.
     * When shown, InterstitialShowCallback calls onFinished later.
     */
    public final void showInterstitial(AppCompatActivity activity, int index, AdCallback callback) {
        final Context appContext = this.context;
        boolean premium = PreferenceHelper.isPremium(appContext);
        if (!premium) {
            final long now = Calendar.getInstance().getTime().getTime();
            // Seconds since the window opened; lastResetTime starts at 0, so the first call always
            // opens a fresh window.
            final long elapsed = (long) ((now - lastResetTime) / 1000);

            // Limit the number of shows per time window; a new window resets the counter and reloads the config
            if (elapsed >= resetWindowSec || shownCount >= maxShowsPerWindow) {
                // With resetWindowSec 60 and maxShowsPerWindow 1: a show at 0 s sets shownCount to
                // 1, a call at 30 s finishes at once, and a call at 61 s zeroes the count, opens a
                // new window and re-creates a non-null remote config so fresh values get fetched.
                if(elapsed>=resetWindowSec){
                    if(remoteConfig!=null){
                        remoteConfig= null;
                        remoteConfig = initRemoteConfig();
                    }
                    shownCount = 0;
                    lastResetTime = now;
                }else {
                    callback.onFinished();
                    return;
                }

            }
            final InterstitialAd[] adsInterstitial = this.interstitialAds;
            try {
                if (canShowAd()) {
                    boolean canShow = false;
                    try {
                        Date currentTime = Calendar.getInstance().getTime();
                        // Whole seconds; lastShowTime is 0 before any dismissal, so the first show
                        // passes this check.
                        long timeSinceLastShow = (long) ((currentTime.getTime() - lastShowTime) / 1000);
                        canShow = timeSinceLastShow >= minShowIntervalSec
                                && adsInterstitial[index] != null
                                && !interstitialLoading[index];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (canShow) {
                        // Re-arms InterstitialLoader's single retry.
                        loadRequested = false;
                        // Set before show so dismissal or failure reaches
                        // InterstitialShowCallback, which clears and reloads this slot.
                        adsInterstitial[index].setFullScreenContentCallback(new InterstitialShowCallback(this, index, callback));
                        adsInterstitial[index].show(activity);
                        // Counted only after show returns; a throw goes to the catch and finishes
                        // the callback instead.
                        shownCount += 1;
                    } else {
                        callback.onFinished();
                    }
                } else {
                    callback.onFinished();
                }
            } catch (Exception e) {
                callback.onFinished();
            }
        } else {
            callback.onFinished();
        }
    }

    /**
     * Fills layout with the native ad for placement index, 0 to 4: 0 uses the exit layout, 2 and 4
     * the my-file layout after a blank TextView, 3 a small layout bound by hand, and the rest the
     * gift box card.
     */
    public final void showNative(LinearLayout layout, int index) {
        // Some placements reuse the ad stored in slot 0
        int adIndex = index;
        // && binds tighter than ||: index 2 uses slot 0 when both the list-data and exit ids are
        // configured, and 3 or 4 use it when the exit id is; otherwise the slot equals index.
        if (index == 2 && !nativeUnitIdListData.equalsIgnoreCase("nothing") && !nativeUnitIdExit.equalsIgnoreCase("nothing") || ((index == 4 || index == 3) && !nativeUnitIdExit.equalsIgnoreCase("nothing"))) {
            adIndex = 0;
        }

        if (layout != null) {
            final NativeAd[] nativeAd = nativeAds;
            // Returns before clearing, so an empty slot leaves whatever the layout already shows.
            if (nativeAd[adIndex] == null) {
                return;
            }

            // Cleared before the gate, so a refusing canShowAd or disabled ads leave the layout
            // empty.
            layout.removeAllViews();
            boolean canShowAd = canShowAd();
            if (canShowAd && isAllowed && !disabled && enabled) {
                if (index == 0) {
                    LinearLayout layoutNativeAd = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_native_exit_app, null);
                    NativeAdViewHolder exitHolder = new NativeAdViewHolder(0, layoutNativeAd);
                    exitHolder.bind(nativeAd[adIndex]);
                    layout.addView(layoutNativeAd);

                } else if (index == 2) {
                    final TextView view = new TextView(this.context);
                    view.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                    LinearLayout layoutNativeAd = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_native_my_file, null);
                    NativeAdViewHolder holder = new NativeAdViewHolder(2, layoutNativeAd);
                    holder.bind(nativeAd[adIndex]);
                    layout.addView(view);
                    layout.addView(layoutNativeAd);
                } else if (index == 3) {
                    LinearLayout layoutNativeAd = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_native_ad_small, null);
                    UnifiedNativeAdViewHolderSmall holder = new UnifiedNativeAdViewHolderSmall(layoutNativeAd);
                    NativeAd nativeAdergs = nativeAd[adIndex];
                    String text = nativeAdergs.getHeadline();
                    NativeAdView nativeView = holder.getAdView();
                    if (text != null) {
                        text = nativeAdergs.getHeadline();
                        ((TextView) nativeView.getHeadlineView()).setText(text);
                    }
                    if (nativeAdergs.getBody() != null) {
                        text = nativeAdergs.getBody();
                        // A 120-character body shows its first 91 characters plus "...", 94 in
                        // all.
                        if (text.length() > 91)
                            text = text.substring(0, 91) + "...";
                        ((TextView) nativeView.getBodyView()).setText(text);
                    }
                    if (nativeAdergs.getCallToAction() != null) {
                        text = nativeAdergs.getCallToAction();
                        if (text.length() > 15)
                            text = text.substring(0, 15) + "...";
                        ((TextView) nativeView.getCallToActionView()).setText(text);

                    }

                    NativeAd.Image icon = nativeAdergs.getIcon();
                    if (icon == null) {
                        // INVISIBLE rather than GONE, so the icon still takes its space.
                        nativeView.getIconView().setVisibility(View.INVISIBLE);
                    } else {
                        ((ImageView) nativeView.getIconView()).setImageDrawable(icon.getDrawable());
                        nativeView.getIconView().setVisibility(View.VISIBLE);
                    }

                    // setNativeAd ties the ad's click and impression tracking to this view, after
                    // its assets are filled in.
                    nativeView.setNativeAd(nativeAdergs);

                    layout.addView(layoutNativeAd);

                } else if (index == 4) {
                    TextView view = new TextView(this.context);
                    LinearLayout layoutNativeAd = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_native_my_file, null);
                    NativeAdViewHolder holder = new NativeAdViewHolder(2, layoutNativeAd);
                    holder.bind(nativeAd[adIndex]);
                    layout.addView(view);
                    layout.addView(layoutNativeAd);
                } else {
                    CardView layoutNativeAd = (CardView) LayoutInflater.from(context).inflate(R.layout.layout_native_gift_box, null);
                    NativeAdViewHolder holder = new NativeAdViewHolder(1, layoutNativeAd);
                    holder.bind(nativeAd[adIndex]);
                    layout.addView(layoutNativeAd);
                }
            }
        }
    }

    /**
     * Releases the current banner and clears the singleton, so the next getInstance builds a new
     * manager that rereads the premium flag; does nothing once instance is null. The static show
     * counters are kept.
     */
    public final void destroy() {
        if (instance != null) {
            if (bannerAdView != null) {
                bannerAdView.destroy();
                bannerAdView = null;
            }

            instance = null;
        }
    }

    /**
     * Zeroes the click count, window start and pause start; a zero window start makes the next
     * canShowAd open a new window.
     */
    public final void resetCounters() {
        SharedPrefs.getInstance(this.context).putInt(0, "number_click_ads");
        SharedPrefs.getInstance(this.context).putInt(0, "limit_time_click_ads");
        SharedPrefs.getInstance(this.context).putInt(0, "time_delay_off_ads");
    }
}
