/*
 * Manages the app's AdMob interstitial, native, banner and app-open ads through one process-wide
 * instance, with unit ids, limits and switches read from Firebase Remote Config. The instance
 * starts a config fetch when it is created, and initValueRemote parses the config into fields;
 * until then every placement keeps the DEFAULT_ID_ADS sentinel or a null id and requests nothing.
 * Loads fill per-slot arrays or single fields from SDK callbacks, and show calls check premium
 * status, the country flags, the click limit in checkShowAds and time gaps before anything
 * appears. Interstitial dismissals and the splash and resume open-ad dismissals all record
 * lastTime, which then spaces later interstitials and resume open ads. The click-limit counters
 * persist in AppPreference, so they survive restarts.
 */
package com.wellatra.android.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.wellatra.android.R;
import com.wellatra.android.dialog.DialogOverlayOpenAd;
import com.wellatra.android.object.AppPreference;
import com.wellatra.android.object.Utils;
import com.wellatra.android.utility.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class AdManager {
    private static final String NATIVE_AD_UNIT_TEST = "ca-app-pub-3940256099942544/2247696110";
    private static final String INTERSTITIAL_AD_UNIT_TEST = "ca-app-pub-3940256099942544/1033173712";

    private static final String APP_OPEN_AD_UNIT_TEST = "ca-app-pub-3940256099942544/3419835294";
    private static final String BANNER_AD_UNIT_TEST = "ca-app-pub-3940256099942544/6300978111";
    /**
     * Sentinel unit id: a field still equal to it, compared ignoring case, makes the matching load
     * or show call return without any request.
     */
    private static final String DEFAULT_ID_ADS = "nothing";

    /**
     * The single shared instance; it is created with whatever context reaches getInstance first
     * and is cleared only by resetAdManager. Interstitial callbacks compare it with null to tell
     * whether the manager was reset while an ad was on screen.
     */
    @SuppressLint("StaticFieldLeak")
    private static AdManager adUtils;
    private AdLoader adLoader;
    // max time is 4 hour
    private static int VALID_TIME_TO_SHOW_OPEN_AD = 60 * 60 * 4; //4 hour

    // variable care about business logic
    private boolean isOffAdsForCountry = false;
    /**
     * Both country flags start false and are set only by initValueRemote, so interstitial, native
     * and banner calls, which all require isShowAdsForCountry, stay blocked until that method has
     * matched the device country.
     */
    private boolean isShowAdsForCountry = false;
    private boolean isLoadValueDefault = false;

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private long appOpenAdLoadTime = 0;

    /**
     * Stays null unless the remote "app_open_ad" unit_id starts with the enable code "1", in which
     * case the part after the first colon is kept; fetchAppOpenAd does nothing while it is null.
     */
    private String mAppOpenAdId = null;
    /**
     * Defaults for the session-limited open ad, each replaceable by the same "app_open_ad" JSON:
     * minimum go-home count, seconds between two ads, session length in seconds, and how many
     * shows are remembered per session.
     */
    private int mStartOpenAdFrom = 2;
    private int mTimeBetween2OpenAd = 30; // in seconds
    private int mOpenAdSession = 300; // in seconds
    private int mNumberOpenAdInSession = 5;
    /**
     * Dismissal times in milliseconds of the session-limited open ad, oldest first, never longer
     * than mNumberOpenAdInSession; created on the first dismissal.
     */
    private ArrayList<Long> mArrOpenAdTrackingShowTime;
    private boolean mFlashServiceRestarterEnabled = false;

    /**
     * mInterSplashLoaded is rewritten by every successful interstitial load: true only when the
     * loaded slot is ID_SPLASH and false for any other slot. mRemoteConfigLoaded holds the result
     * of the last finished fetchAndActivate.
     */
    private boolean mInterSplashLoaded = false, mRemoteConfigLoaded = false;

    public boolean isRemoteConfigLoaded() {
        return mRemoteConfigLoaded;
    }

    public boolean isLoadFail() {
        return isLoadFail;
    }

    private boolean isLoadFail = false;

    public boolean isShowAdsForCountry() {
        return isShowAdsForCountry;
    }

    public boolean isOffAdsForCountry() {
        return isOffAdsForCountry;
    }

    /**
     * Replaces the context used for loads, inflation and preferences; getAdSize casts it to
     * AppCompatActivity, so collapsible banners need an activity here.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    private Context mContext;


    //Ads
    private boolean[] isLoadSuccessInterstitial = new boolean[23];
    /**
     * Indexed by the slot numbers parsed from remote config, so a slot must lie in 0..22, the same
     * range as mInterstitialAd.
     */
    private boolean[] isLoadingInterstitial = new boolean[23];
    /**
     * Static count of interstitials shown in the current session; showInterstitial compares it
     * with num_inter_in_a_session and zeroes it when a session expires, and both show paths add
     * one after calling show.
     */
    private static int num_show_interstital = 0;
    private boolean isIntersAdShowing = false;
    private boolean isReloadInterstital = true;
    /**
     * Captured once in the constructor as the inverse of the premium flag, so a later purchase is
     * seen only by showInterstitial, which re-reads premium status itself.
     */
    private Boolean isAdsVisibility;
    /**
     * Wall-clock milliseconds of the last dismissed interstitial or dismissed splash or resume
     * open ad; 0 until then, which makes the first interval check pass.
     */
    private long lastTime = 0;
    /**
     * One retry allowance shared by all slots: the first failed interstitial load anywhere retries
     * once and uses it up, and it is restored only when showInterstitialAdmob shows an ad.
     */
    private boolean isReLoaded = false;
    private static boolean isAppOpenAdShowing;

    public Boolean getAdsVisibility() {
        return isAdsVisibility;
    }

    /**
     * Runs once per singleton: starts the remote config fetch, allocates 23 interstitial and 5
     * native slots, and reads the premium flag. No ad is requested here.
     */
    private AdManager(Context context) {
        this.mContext = context;
        this.mFirebaseRemoteConfig = getRemoteConfig();
        this.mInterstitialAd = new InterstitialAd[23];
        this.mNativeAds = new NativeAd[5];
        this.isAdsVisibility = !Utils.readIsPremium(mContext);
    }

    /**
     * Creates the instance on the first call; the context argument is ignored on later calls, so
     * setContext is the way to change it.
     */
    public static AdManager getInstance(Context context) {
        if (adUtils == null) adUtils = new AdManager(context);
        return adUtils;
    }

    /**
     * Parses remote config into fields: country flags first, then each ad family through its own
     * getter, then the open-ad JSON. Each block catches its own exceptions, so a malformed value
     * stops only that block and leaves its later fields at their previous values. It reads
     * whatever config is active at the moment of the call.
     */
    public void initValueRemote() {

        try {
            // Both lists are comma-separated and matched case-insensitively against the device
            // code; for example an off list "AA,bb" and a device code "BB" turn isOffAdsForCountry
            // on.
            String[] tempCountry = getIsoCountryOffAds().split(",");
            String[] tempCountryOn = getIsoCountryShowAds().split(",");

            String countryCode = AppUtils.getDeviceCountryCode(mContext);
            // Flags are only switched on here, never back off, so a later call with a shorter list
            // keeps an earlier match. If the device lookup or the matching throws, both flags keep
            // their earlier values.
            for (String country : tempCountry) {
                if (countryCode.equalsIgnoreCase(country.toLowerCase()))
                    isOffAdsForCountry = true;
            }
            // The word "all", in any case, anywhere in the show list enables ads for every
            // country; being on the off list still wins, because every gate also requires
            // !isOffAdsForCountry.
            for (String tempCountrySS : tempCountryOn) {
                if (tempCountrySS.toLowerCase().equalsIgnoreCase("all")) isShowAdsForCountry = true;
                else if (countryCode.equalsIgnoreCase((tempCountrySS.toLowerCase())))
                    isShowAdsForCountry = true;
            }
        } catch (Exception ignored) {
        }

        // Each getter returns early when config is null or its key is empty, so the defaults
        // declared with the fields stay in force.
        getValueInterstitial();
        getValueNativeRemote();
        getValueBanner();
        getValueOpenAds();
        getValueRemoteLimitClickAds();

        // The open-ad JSON has unit_id in the form code:unitId, and only code "1" enables it. A
        // failure at any key, such as a missing time_between_2_ads, keeps the default for that key
        // and every key after it.
        if (mFirebaseRemoteConfig != null) {
            try {
                // Only the exact string "1" enables the restarter; any other value, including an
                // empty one, sets it false.
                mFlashServiceRestarterEnabled = mFirebaseRemoteConfig.getString("enable_flash_service_restarter").equals("1");
                String json = mFirebaseRemoteConfig.getString("app_open_ad");
                JSONObject jsonObject = new JSONObject(json);
                String openAdIds = jsonObject.getString("unit_id");
                String enableTypeCode = openAdIds.split(":")[0];
                if (enableTypeCode.equals("1")) {
                    mAppOpenAdId = openAdIds.split(":")[1];
                }
                mStartOpenAdFrom = jsonObject.getInt("start_from_opening_app");
                mTimeBetween2OpenAd = jsonObject.getInt("time_between_2_ads");
                mOpenAdSession = jsonObject.getInt("session_time");
                mNumberOpenAdInSession = jsonObject.getInt("num_ads_in_a_session");
            } catch (Exception ignore) {
            }
        }

    }

    /**
     * Replaces the config reference by calling getRemoteConfig again, which starts another
     * fetchAndActivate; the parsed ad fields change only when initValueRemote runs again. Does
     * nothing when the first lookup failed and left the field null.
     */
    public void refreshFirebase() {
        if (mFirebaseRemoteConfig != null) {
            mFirebaseRemoteConfig = null;
            mFirebaseRemoteConfig = getRemoteConfig();
        }
    }

    /**
     * Destroys the current banner and drops the static instance so the next getInstance builds a
     * fresh one; the old object keeps working for anyone still holding it, but its pending
     * interstitial callbacks skip their reload because adUtils is then null.
     */
    public void resetAdManager() {
        if (adUtils != null) {
            onDestroyBanner();
            adUtils = null;
        }
    }

    /**
     * Only the most recently created banner is held in adBannerAdmob, so only that one is
     * destroyed here.
     */
    public void onDestroyBanner() {
        if (adBannerAdmob != null) {
            adBannerAdmob.destroy();
            adBannerAdmob = null;
        }
    }

    /**
     * *********************************INTERSTITIAL**************************************
     */
    //interstitial remote
    private int start_interstitial_splash = 99;
    /**
     * Defaults used until values_interstitial_ads parses: 10 s between interstitials, sessions of
     * 60 s, one interstitial per session, and go-home thresholds of 99 for the click-item-home and
     * splash placements.
     */
    private int interstitial_interval = 10;
    private int total_time_in_a_session = 60;
    private int num_inter_in_a_session = 1;
    private int start_interstitial_click_item_home = 99;

    /**
     * Each placement is a pair: a slot number into the interstitial arrays and a unit id. With the
     * defaults every slot is 10 and every unit id is the sentinel, so nothing loads until config
     * supplies real pairs; two placements given the same slot share one loaded ad.
     */
    private int ID_SPLASH = 10;
    private String ID_INTER_SPLASH = DEFAULT_ID_ADS;

    private int ID_CLICK_ITEM_HOME = 10;
    private String ID_INTER_CLICK_ITEM_HOME = DEFAULT_ID_ADS;

    private int ID_POPUP_TYPE_FLASH = 10;
    private String ID_INTER_POPUP_TYPE_FLASH = DEFAULT_ID_ADS;

    private int ID_SAVE_CONTACT_RINGTONE = 10;
    private String ID_INTER_SAVE_CONTACT_RINGTONE = DEFAULT_ID_ADS;


    private int ID_SAVE_TEXTVOICE_RINGTONE = 10;
    private String ID_INTER_SAVE_TEXTVOICE_RINGTONE = DEFAULT_ID_ADS;

    private int ID_SAVE_RINGTONE_OTHER = 10;
    private String ID_INTER_SAVE_RINGTONE_OTHER = DEFAULT_ID_ADS;

    private int ID_OKI_POPUP_SIMPLE = 10;
    private String ID_INTER_OKI_POPUP_SIMPLE = DEFAULT_ID_ADS;

    private int ID_CLICK_ICON_FILE_CUT = 10;
    private String ID_INTER_CLICK_ICON_FILE_CUT = DEFAULT_ID_ADS;

    private int ID_BACK_MERGE_SUCCESS = 10;
    private String ID_INTER_BACK_MERGE_SUCCESS = DEFAULT_ID_ADS;

    private int ID_BACK_CUT_TUTORIAL = 10;
    private String ID_INTER_BACK_CUT_TUTORIAL = DEFAULT_ID_ADS;

    private int ID_BACK_POPUP_RESET = 10;
    private String ID_INTER_POPUP_RESET = DEFAULT_ID_ADS;

    private int ID_BACK_CONVERT_SUCCESS = 10;
    private String ID_INTER_BACK_CONVERT_SUCCESS = DEFAULT_ID_ADS;

    private int ID_BACK_CUT_MP3 = 10;
    private String ID_INTER_BACK_CUT_MP3 = DEFAULT_ID_ADS;

    private int ID_BACK_HOME = 10;
    private String ID_INTER_BACK_HOME = DEFAULT_ID_ADS;

    private int ID_CANCEL_FAKECALL_POPUP = 10;
    private String ID_INTER_CANCEL_FAKECALL_POPUP = DEFAULT_ID_ADS;

    private int ID_BACK_VIDEO_CONVERT = 10;
    private String ID_INTER_BACK_VIDEO_CONVERT = DEFAULT_ID_ADS;

    // AB TEST
    private int ID_AB_CUT_SUCCESS_135 = 10;
    private String ID_INTER_AB_CUT_SUCCESS_135 = DEFAULT_ID_ADS;

    private int ID_AB_CUT_SUCCESS_246 = 10;
    private String ID_INTER_AB_CUT_SUCCESS_246 = DEFAULT_ID_ADS;

    private int ID_AB_CONVERT_SUCCESS = 10;
    private String ID_INTER_AB_CONVERT_SUCCESS = DEFAULT_ID_ADS;

    private int ID_AB_TEXTVOICE_SUCCESS = 10;
    private String ID_INTER_AB_TEXTVOICE_SUCCESS = DEFAULT_ID_ADS;

    private int ID_AB_MERGE_SUCCESS = 10;
    private String ID_INTER_AB_MERGE_SUCCESS = DEFAULT_ID_ADS;

    private int ID_BACK_MYFILES = 10;
    private String ID_INTER_BACK_MYFILES = DEFAULT_ID_ADS;

    private InterstitialAd[] mInterstitialAd;
    /**
     * Slot of the most recent interstitial request, or -1 when none is pending;
     * initInterstitialAdmob refuses a new request for this slot.
     */
    private int idInterstitialADMOBState = -1;

    public int getStart_interstitial_click_item_home() {
        return start_interstitial_click_item_home;
    }

    public int getID_AB_CUT_SUCCESS_135() {
        return ID_AB_CUT_SUCCESS_135;
    }

    public int getID_AB_CUT_SUCCESS_246() {
        return ID_AB_CUT_SUCCESS_246;
    }

    public int getID_AB_CONVERT_SUCCESS() {
        return ID_AB_CONVERT_SUCCESS;
    }

    public int getID_AB_TEXTVOICE_SUCCESS() {
        return ID_AB_TEXTVOICE_SUCCESS;
    }

    public int getID_AB_MERGE_SUCCESS() {
        return ID_AB_MERGE_SUCCESS;
    }

    public int getID_BACK_MYFILES() {
        return ID_BACK_MYFILES;
    }

    public int getID_POPUP_CANCEL_FAKECALL() {
        return ID_CANCEL_FAKECALL_POPUP;
    }

    public int getID_BACK_VIDEO_CONVERT() {
        return ID_BACK_VIDEO_CONVERT;
    }

    public int getID_BACK_HOME() {
        return ID_BACK_HOME;
    }

    public int getID_CLICK_ITEM_HOME() {
        return ID_CLICK_ITEM_HOME;
    }

    public int getID_POPUP_TYPE_FLASH() {
        return ID_POPUP_TYPE_FLASH;
    }

    public int getID_SAVE_CONTACT_RINGTONE() {
        return ID_SAVE_CONTACT_RINGTONE;
    }

    public int getID_SAVE_TEXTVOICE_RINGTONE() { return ID_SAVE_TEXTVOICE_RINGTONE; }

    public int getID_SAVE_RINGTONE_OTHER() { return ID_SAVE_RINGTONE_OTHER; }

    public int getID_OKI_POPUP_SIMPLE() {
        return ID_OKI_POPUP_SIMPLE;
    }

    public int getID_CLICK_ICON_FILE_CUT() {
        return ID_CLICK_ICON_FILE_CUT;
    }

    public int getID_BACK_MERGE_SUCCESS() {
        return ID_BACK_MERGE_SUCCESS;
    }

    public int getID_BACK_CUT_TUTORIAL() {
        return ID_BACK_CUT_TUTORIAL;
    }

    public int getID_BACK_POPUP_RESET() {
        return ID_BACK_POPUP_RESET;
    }

    public int getID_BACK_CONVERT_SUCCESS() {
        return ID_BACK_CONVERT_SUCCESS;
    }

    public int getID_BACK_CUT_MP3() {
        return ID_BACK_CUT_MP3;
    }

    public int getStart_interstitial_splash() {
        return start_interstitial_splash;
    }

    // set the number of interstitials shown in the current session
    public void setNum_show_interstital(int num_show_interstital) {
        // Writes the static session counter directly, without the session reset that
        // showInterstitial performs.
        AdManager.num_show_interstital = num_show_interstital;
    }

    // load interstitial (2)
    public void loadInterstitial_2() {
        // The click-item-home ad is requested only once the stored go-home count reaches
        // start_interstitial_click_item_home; with the default 99 it waits for 99 visits. The
        // other four placements are requested every time, each still filtered by
        // initInterstitialAdmob.
        if (Utils.readNumberGoHome(mContext) >= start_interstitial_click_item_home) {

            initInterstitialAdmob(ID_CLICK_ITEM_HOME, ID_INTER_CLICK_ITEM_HOME);
        }
        initInterstitialAdmob(ID_CLICK_ICON_FILE_CUT, ID_INTER_CLICK_ICON_FILE_CUT);
        initInterstitialAdmob(ID_OKI_POPUP_SIMPLE, ID_INTER_OKI_POPUP_SIMPLE);

        initInterstitialAdmob(ID_BACK_HOME, ID_INTER_BACK_HOME);
        initInterstitialAdmob(ID_CANCEL_FAKECALL_POPUP, ID_INTER_CANCEL_FAKECALL_POPUP);
    }

    // load interstitial back VideoConvertActivity
    public void loadInterstitialBackVideoConvertActivity() {
        initInterstitialAdmob(ID_BACK_VIDEO_CONVERT, ID_INTER_BACK_VIDEO_CONVERT);
    }


    // load interstitial back EditActivity
    public void loadInterstitialBackEditActivity() {
        initInterstitialAdmob(ID_BACK_CUT_MP3, ID_INTER_BACK_CUT_MP3);
    }

    // load interstitial back ConvertSuccess
    public void loadInterstitialBackConvertSuccess() {
        initInterstitialAdmob(ID_BACK_CONVERT_SUCCESS, ID_INTER_BACK_CONVERT_SUCCESS);
    }

    // load interstitial popup reset cut
    public void loadInterstitialCancelPopupResetCut() {
        initInterstitialAdmob(ID_BACK_POPUP_RESET, ID_INTER_POPUP_RESET);
    }

    // load interstitial back tutorial cut
    public void loadInterstitialBackTutorialCut() {
        initInterstitialAdmob(ID_BACK_CUT_TUTORIAL, ID_INTER_BACK_CUT_TUTORIAL);
    }

    // load interstitial back Merge Success Activity
    public void loadInterstitialBackMergeSuccess() {
        initInterstitialAdmob(ID_BACK_MERGE_SUCCESS, ID_INTER_BACK_MERGE_SUCCESS);
    }

    // load interstitial save Ringtone My File
    public void loadInterstitialSaveRingtoneMyFile() { initInterstitialAdmob(ID_SAVE_RINGTONE_OTHER, ID_INTER_SAVE_RINGTONE_OTHER); }

    // load interstitial save text voice ringtone
    public void loadInterstitialSaveTextVoiceRingtone() { initInterstitialAdmob(ID_SAVE_TEXTVOICE_RINGTONE, ID_INTER_SAVE_TEXTVOICE_RINGTONE); }

    // load interstitial save ringtone at a contact
    public void loadInterstitialSaveContactRingtone() { initInterstitialAdmob(ID_SAVE_CONTACT_RINGTONE, ID_INTER_SAVE_CONTACT_RINGTONE); }

    // load interstitial popup type flash
    public void loadInterstitialPopupTypeFlash() {
        initInterstitialAdmob(ID_POPUP_TYPE_FLASH, ID_INTER_POPUP_TYPE_FLASH);
    }

    // AB TEST
    // load interstitial cut success 135
    public void loadInterstitialCutSuccess135() {
        initInterstitialAdmob(ID_AB_CUT_SUCCESS_135, ID_INTER_AB_CUT_SUCCESS_135);
    }

    // load interstitial cut success 246
    public void loadInterstitialCutSuccess246() {
        initInterstitialAdmob(ID_AB_CUT_SUCCESS_246, ID_INTER_AB_CUT_SUCCESS_246);
    }

    // load interstitial ab convert success activity
    public void loadInterstitialABConvertSuccess() {
        initInterstitialAdmob(ID_AB_CONVERT_SUCCESS, ID_INTER_AB_CONVERT_SUCCESS);
    }

    // load interstitial ab textvoice success activity
    public void loadInterstitialABTextVoiceSuccess() {
        initInterstitialAdmob(ID_AB_TEXTVOICE_SUCCESS, ID_INTER_AB_TEXTVOICE_SUCCESS);
    }

    // load interstitial ab merge success
    public void loadInterstitialABMergeSuccess() {
        initInterstitialAdmob(ID_AB_MERGE_SUCCESS, ID_INTER_AB_MERGE_SUCCESS);
    }

    // load interstitial back my file
    public void loadInterstitialBackMyFile() {
        initInterstitialAdmob(ID_BACK_MYFILES, ID_INTER_BACK_MYFILES);
    }

    // show interstitial (bao gồm logic limit ads)
    public void showInterstitial(AppCompatActivity activity, int idInterstitial, AdCloseListener listener) {
        // Enforces the per-session cap before delegating: premium users, and calls inside an
        // unexpired session that already reached num_inter_in_a_session, get onAdClose at once.
        // Otherwise the listener is called by showInterstitialAdmob directly or later from the
        // ad's dismiss or failure callback.
        if (!Utils.readIsPremium(mContext)) {

            long dateStore = Calendar.getInstance().getTime().getTime();
            long current = dateStore;
            // time_start_session starts at 0, so the first call always opens a new session.
            // Example with the defaults 60 s and 1 ad: a session opened at 0 s shows an ad; a call
            // at 30 s is refused; a call at 61 s opens a new session, zeroes the count and may
            // show again.
            if (miliToSeconds(current - time_start_session) < total_time_in_a_session) {
                if (num_show_interstital >= num_inter_in_a_session) {
                    listener.onAdClose();
                    return;
                }
            } else {
                // Each new session also restarts the remote config fetch; the cap itself still
                // uses the values parsed earlier.
                refreshFirebase();
                num_show_interstital = 0;
                time_start_session = dateStore;
            }
            showInterstitialAdmob(activity, idInterstitial, listener);
        } else {
            listener.onAdClose();
        }
    }

    // init interstitial admob
    public void initInterstitialAdmob(int x, String finalID_INTERSTITIAL) {
        // Starts a background load for one slot after several guards: ads allowed for the user and
        // country, the slot empty, the slot not the one already requested, and the unit id not the
        // sentinel. The result arrives on the SDK callback and is stored by slot index.
        Log.d("checkValue", "initInterstitialAdmob");
        if (!isAdsVisibility || isOffAdsForCountry || !isShowAdsForCountry) {
            return;
        }
        // A filled slot is kept until it is shown, so repeated load calls for a ready placement
        // make no request; the slot is emptied by the dismiss or show-failure callbacks.
        if (mInterstitialAd[x] != null) return;
        if (x == idInterstitialADMOBState) return;
        if (finalID_INTERSTITIAL.equalsIgnoreCase(DEFAULT_ID_ADS)) return;
        else {
            Log.d("checkValue", "OK");
        }

        // idInterstitialADMOBState holds only the slot of the most recent request. Requests for
        // different slots can therefore run at once while a repeat for the same slot is refused.
        // It goes back to -1 after a shown ad closes or fails to show, or after a load fails; a
        // successful load leaves it on x.
        idInterstitialADMOBState = x;
        AdRequest adRequest = new AdRequest.Builder().build();
        String finalID_INTERSTITIAL1 = finalID_INTERSTITIAL;
        InterstitialAd.load(mContext, finalID_INTERSTITIAL, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                Log.d("checkValue", "load inter success");
                // Any slot's success rewrites this flag, so a load for another slot finishing
                // after the splash ad sets it back to false even though the splash ad is still
                // held.
                mInterSplashLoaded = (ID_SPLASH == x);
                mInterstitialAd[x] = interstitialAd;
                isLoadSuccessInterstitial[x] = true;
                isLoadingInterstitial[x] = false;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.d("checkValue", "load admob adError " + x);
                isLoadingInterstitial[x] = false;
                // The state is cleared only if no newer request for another slot has replaced it;
                // clearing it first is what lets the single retry below pass the repeat-request
                // guard. A second failure anywhere before the next show finds the allowance used
                // and leaves the slot empty.
                if (idInterstitialADMOBState == x) idInterstitialADMOBState = -1;
                if (!isReLoaded) {
                    isReLoaded = true;
                    initInterstitialAdmob(x, finalID_INTERSTITIAL1);
                } else {
                    mInterstitialAd[x] = null;
                }
            }
        });
    }

    private void interstitialAdCallback(int x, AdCloseListener adCloseListener) {
        // Attaches per-show callbacks to an already loaded slot; it throws if the slot is empty,
        // which the callers' catch turns into onAdClose. Both the dismiss and the failure path
        // empty the slot, clear the request state and at once request a new ad for the same unit
        // id.
        mInterstitialAd[x].setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                isIntersAdShowing = false;
                if (adUtils != null) {

                    // Only a dismissal restarts the interval clock; a failure to show leaves
                    // lastTime unchanged, so another ad may follow at once.
                    Date date = Calendar.getInstance().getTime();
                    lastTime = date.getTime();
                    // The unit id is read from the ad before the slot is nulled, since afterwards
                    // there is nothing left to read it from; the reload then goes through all the
                    // usual guards.
                    String unitId = mInterstitialAd[x].getAdUnitId();
                    mInterstitialAd[x] = null;
                    idInterstitialADMOBState = -1;
                    if (adCloseListener != null) adCloseListener.onAdClose();
                    initInterstitialAdmob(x, unitId);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                isIntersAdShowing = false;
                if (adUtils != null) {
                    // Here the listener runs before the slot is cleared, the reverse of the
                    // dismiss path, so code in onAdClose still sees the failed ad in its slot.
                    if (adCloseListener != null) adCloseListener.onAdClose();
                    String unitId = mInterstitialAd[x].getAdUnitId();
                    mInterstitialAd[x] = null;
                    idInterstitialADMOBState = -1;
                    initInterstitialAdmob(x, unitId);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                isIntersAdShowing = true;
            }

            @Override
            public void onAdClicked() {
                // Each interstitial click adds one to the stored click counter that checkShowAds
                // compares with the remote click limit.
                AppPreference.getInstance(mContext).setInteger("number_click_ads", AppPreference.getInstance(mContext).getInteger("number_click_ads", 0) + 1);
            }
        });
    }

    // show interstitial admob
    public void showInterstitialAdmob(AppCompatActivity activity, int idInterstitial, AdCloseListener adCloseListener) {
        try {
            // Checks run in order: the click limit in checkShowAds, then interval and slot
            // readiness in canShowInterstitialAd. Any refusal or exception, including a slot
            // number outside the array, ends in onAdClose so the caller can continue its
            // navigation.
            if (checkShowAds()) {
                if (canShowInterstitialAd(idInterstitial)) {
                    // Showing restores the one-time load retry for all slots.
                    isReLoaded = false;
                    interstitialAdCallback(idInterstitial, adCloseListener);
                    mInterstitialAd[idInterstitial].show(activity);
                    num_show_interstital++;
                } else {
                    adCloseListener.onAdClose();
                }
            } else {
                adCloseListener.onAdClose();
            }
        } catch (Exception e) {
            adCloseListener.onAdClose();
        }
    }

    private boolean canShowInterstitialAd(int idInterstitial) {

        try {
            Date date = Calendar.getInstance().getTime();
            long millisSinceCreation = date.getTime() - lastTime;
            // Example with interstitial_interval 10: an ad closed at second 100 and a request at
            // second 107 give 7 seconds, so the ad is held back; at second 110 it passes. Open-ad
            // dismissals also move lastTime, so they delay interstitials the same way.
            if (miliToSeconds(millisSinceCreation) >= interstitial_interval) {
                if ((mInterstitialAd[idInterstitial] != null) && (!isLoadingInterstitial[idInterstitial])) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }


    /**
     * *******************************SPLASH INTERSTITIAL**************************************
     */

    public void loadInterstitialSplash() {
        // Unlike other placements the splash ad records a refusal: when ads are off for the user
        // or country, or no splash unit is configured, isLoadFail becomes true so the caller can
        // stop waiting. A failed network load does not set it.
        if (isAdsVisibility && !isOffAdsForCountry && isShowAdsForCountry && !ID_INTER_SPLASH.equalsIgnoreCase(DEFAULT_ID_ADS)) {
            if (mInterstitialAd[ID_SPLASH] == null) {
                initInterstitialAdmob(ID_SPLASH, ID_INTER_SPLASH);
            }
        } else {
            isLoadFail = true;
        }
    }

    public void checkInterstitialSplash(AppCompatActivity activity, AdCloseListener listener) {

        // Clearing the marker first makes isInterSplashLoaded report false from here on until a
        // new splash load succeeds.
        mInterSplashLoaded = false;
        if (!ID_INTER_SPLASH.equalsIgnoreCase(DEFAULT_ID_ADS)) {
            showInterstitialSplash(activity, listener);
        } else {
            listener.onAdClose();
        }
    }

    public void showInterstitialSplash(AppCompatActivity activity, AdCloseListener adCloseListener) {
        try {
            if (checkShowAds()) {
                // The splash path skips both the interstitial interval and the session cap; only
                // the click limit and slot readiness decide, yet it still adds to the session
                // count.
                if (canShowInterstitialAdSplash()) {
                    interstitialAdCallback(ID_SPLASH, adCloseListener);
                    mInterstitialAd[ID_SPLASH].show(activity);
                    num_show_interstital++;
                } else {
                    adCloseListener.onAdClose();
                }
            } else {
                adCloseListener.onAdClose();
            }
        } catch (Exception e) {
            adCloseListener.onAdClose();
        }
    }

    private boolean canShowInterstitialAdSplash() {

        try {
            if ((mInterstitialAd[ID_SPLASH] != null) && (!isLoadingInterstitial[ID_SPLASH])) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }


    /**
     * *******************************NATIVE**************************************
     */

    //native remote
    private String ID_NATIVE_EXIT_APP = DEFAULT_ID_ADS; // use for all native
    private String ID_NATIVE_GIFT_BOX = DEFAULT_ID_ADS;
    private String ID_NATIVE_MY_FILE_NEW = DEFAULT_ID_ADS;

    private boolean isLoadNativeSuccess = false;
    private boolean is_show_gift_box = false;
    /**
     * Native ads are cached by index 0..4; loading into an index destroys the ad it replaces.
     */
    private NativeAd[] mNativeAds;


    public boolean is_show_gift_box() {
        return is_show_gift_box;
    }

    public boolean isLoadNativeSuccess() {
        return isLoadNativeSuccess;
    }

    //load native exit app
    public synchronized void loadNativeAds(AdShowListener adShowListener) {
        if (isAdsVisibility && !isOffAdsForCountry && isShowAdsForCountry) {
            // no request is made for this unit
            String unitId = ID_NATIVE_EXIT_APP;
        }
    }

    //load native gift box
    public synchronized void loadNativeGiftBox(AdShowListener adShowListener) {
        if (isAdsVisibility && !isOffAdsForCountry && isShowAdsForCountry) {
            // no request is made for this unit
            String unitId = ID_NATIVE_GIFT_BOX;
        }
    }

    //load native Admob
    public void loadNativeAdmob(int x, String ID_NATIVE, AdShowListener adShowListener) {
        // Builds an AdLoader for one unit and stores the result in mNativeAds[x]. When ads are
        // blocked for the user or country, showAds is still called so the screen can proceed, but
        // with a sentinel unit id neither listener method is ever called.
        if (isAdsVisibility && !isOffAdsForCountry && isShowAdsForCountry) {
            if (!ID_NATIVE.toLowerCase().equalsIgnoreCase(DEFAULT_ID_ADS)) {
                AdLoader.Builder builder = new AdLoader.Builder(mContext, ID_NATIVE);
                adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // The previous ad at this index is destroyed before the new one takes its
                        // place.
                        if (mNativeAds[x] != null) mNativeAds[x].destroy();
                        mNativeAds[x] = nativeAd;

                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.d("checkValue", "onAdLoaded");
                        // Set true on any native success and never set back to false.
                        isLoadNativeSuccess = true;
                        if (adShowListener != null) {
                            adShowListener.showAds();
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        if (adShowListener != null) {
                            adShowListener.onLoadingError();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d("checkValue", "click ADS native");
                        // A native click sets isNotOpenAdShowing, which blocks
                        // showOpenAdAllActivity until setNotOpenAdShowing(false) is called; the
                        // click also counts toward the click limit.
                        isNotOpenAdShowing = true;
                        AppPreference.getInstance(mContext).setInteger("number_click_ads", AppPreference.getInstance(mContext).getInteger("number_click_ads", 0) + 1);

                    }


                }).build();
                AdRequest adRequest = new AdRequest.Builder().build();
                adLoader.loadAd(adRequest);
            }
        } else {
            if (adShowListener != null) {
                adShowListener.showAds();
            }
        }

    }

    //show native Admob
    //typeID ~ 0: exit app // 2, 4: my file // 3: small // other: gift box

    public void showNativeAdmob(LinearLayout view, int typeID) {
        // types 2, 3 and 4 use the ad in slot 0 while their ids are set
        int adIndex = 0;
        // Chooses the cache index. Types 3 and 4 read index 0 when the exit-app unit is
        // configured; type 2 reads index 0 only when both the my-file and exit-app units are
        // configured; otherwise the type itself is the index. Example: type 3 reads index 0 with
        // the exit-app unit set and index 3 without it; type 0 always reads index 0.
        if ((typeID != 2 || ID_NATIVE_MY_FILE_NEW.equalsIgnoreCase(DEFAULT_ID_ADS) || ID_NATIVE_EXIT_APP.equalsIgnoreCase(DEFAULT_ID_ADS))
                && ((typeID != 4 && typeID != 3) || ID_NATIVE_EXIT_APP.equalsIgnoreCase(DEFAULT_ID_ADS))) {
            adIndex = typeID;
        }

        // With no container or no cached ad the method returns before touching the view, so
        // earlier content stays in place.
        if (view == null) return;
        else {
            if (mNativeAds[adIndex] == null) return;
        }
        // The container is emptied before the click-limit and country checks, so a refusal leaves
        // it empty rather than keeping the previous ad.
        view.removeAllViews();
        if (checkShowAds() && isAdsVisibility && !isOffAdsForCountry && isShowAdsForCountry) {
            // Layout by type: 0 the exit-app layout, 2 and 4 the my-file layout preceded by an
            // empty TextView, 3 the small layout, and any other type the gift-box card.
            if (typeID == 0) {
                LinearLayout adView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_native_exit_app, null);
                UnifiedNativeAdViewHolder adViewHolder = new UnifiedNativeAdViewHolder(adView);
                adViewHolder.onBindNativeAdView(mNativeAds[adIndex]);
                view.addView(adView);
            } else if (typeID == 2) {
                TextView note_ads = new TextView(mContext);
                note_ads.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout adView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_native_my_file, null);
                UnifiedNativeAdViewHolderMyFile adViewHolder = new UnifiedNativeAdViewHolderMyFile(adView);
                adViewHolder.onBindNativeAdView(mNativeAds[adIndex]);
                view.addView(note_ads);
                view.addView(adView);
            } else if (typeID == 3) {
                LinearLayout adView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_native_ad_small, null);
                UnifiedNativeAdViewHolderSmall adViewHolder = new UnifiedNativeAdViewHolderSmall(adView);
                adViewHolder.onBindNativeAdView(mNativeAds[adIndex]);
                view.addView(adView);
            } else if (typeID == 4) {
                TextView note_ads = new TextView(mContext);
                LinearLayout adView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_native_my_file, null);
                UnifiedNativeAdViewHolderMyFile adViewHolder = new UnifiedNativeAdViewHolderMyFile(adView);
                adViewHolder.onBindNativeAdView(mNativeAds[adIndex]);
                view.addView(note_ads);
                view.addView(adView);
            } else {
                CardView adView = (CardView) LayoutInflater.from(mContext).inflate(R.layout.layout_native_gift_box, null);
                UnifiedNativeAdViewHolderBox adViewHolder = new UnifiedNativeAdViewHolderBox(adView);
                adViewHolder.onBindNativeAdView(mNativeAds[adIndex]);
                view.addView(adView);
            }

        }
    }


    /**
     * *******************************BANNER**************************************
     */


    private AdView adBannerAdmob;

    private String ID_BANNER_HOME_FAKE_CALL = DEFAULT_ID_ADS;
    private String ID_BANNER_HOME_TEXT_VOICE = DEFAULT_ID_ADS;
    private String ID_BANNER_SELECT_IMG_FAKE_CALL = DEFAULT_ID_ADS;
    private String ID_BANNER_EXIT_APP = DEFAULT_ID_ADS;
    private String ID_BANNER_HOME_FLASH_ALERT_1 = DEFAULT_ID_ADS;
    private String ID_BANNER_DONE_MERGER_FILE = DEFAULT_ID_ADS;
    private String ID_BANNER_SETTINGS = DEFAULT_ID_ADS;

    private String ID_BANNER_CONVERT_VIDEO = DEFAULT_ID_ADS;

    private String ID_BANNER_LIST_FILE_CUT = DEFAULT_ID_ADS;
    private String ID_BANNER_LIST_VIDEO = DEFAULT_ID_ADS;
    private String ID_BANNER_MY_FILE = DEFAULT_ID_ADS;
    private String ID_BANNER_LIST_CONTACT = DEFAULT_ID_ADS;

    public String getID_BANNER_LIST_FILE_CUT() {
        return ID_BANNER_LIST_FILE_CUT;
    }

    public String getID_BANNER_LIST_VIDEO() {
        return ID_BANNER_LIST_VIDEO;
    }

    public String getID_BANNER_MY_FILE() {
        return ID_BANNER_MY_FILE;
    }

    public String getID_BANNER_LIST_CONTACT() {
        return ID_BANNER_LIST_CONTACT;
    }

    // show Banner Admob
    public void showBanner(int x, LinearLayout view, int type) {
        // x selects the unit: 1 to 5 and 7 to 8 fixed placements, 9 to 12 collapsible list
        // placements, and every other value, including 6, the done-merge unit. Nothing is added
        // when the click-limit, premium or country checks refuse.
        if (checkShowAds() && isAdsVisibility && !isOffAdsForCountry && isShowAdsForCountry) {
            if (x == 1) { // Banner Home Fake Call
                showBannerAdmob(view, ID_BANNER_HOME_FAKE_CALL, type, x, false);
            } else if (x == 2) { // Banner Home Text Voice
                showBannerAdmob(view, ID_BANNER_HOME_TEXT_VOICE, type, x, false);
            } else if (x == 3) { // Banner Select Image Fake Call
                showBannerAdmob(view, ID_BANNER_SELECT_IMG_FAKE_CALL, type, x, false);
            } else if (x == 4) { // Banner Exit App
                showBannerAdmob(view, ID_BANNER_EXIT_APP, type, x, false);
            } else if (x == 5) { // Banner Flash Alert
                showBannerAdmob(view, ID_BANNER_HOME_FLASH_ALERT_1, type, x, false);
            } else if (x == 7) {// Banner Settings
                showBannerAdmob(view, ID_BANNER_SETTINGS, type, x, false);
            } else if (x == 8) { // Banner Convert Video
                showBannerAdmob(view, ID_BANNER_CONVERT_VIDEO, type, x, false);
            } else if (x == 9) { // Banner List Cut File
                showBannerAdmob(view, ID_BANNER_LIST_FILE_CUT, type, x, true);
            } else if (x == 10) { // Banner List Video
                showBannerAdmob(view, ID_BANNER_LIST_VIDEO, type, x, true);
            } else if (x == 11) { // Banner My File
                showBannerAdmob(view, ID_BANNER_MY_FILE, type, x, true);
            } else if (x == 12) { // Banner List Contact
                showBannerAdmob(view, ID_BANNER_LIST_CONTACT, type, x, true);
            } else { // Banner Done Merge
                showBannerAdmob(view, ID_BANNER_DONE_MERGER_FILE, type, x, false);
            }
        }
    }

    /**
     * Clears the container at once and creates a new AdView on every call, replacing the one held
     * in adBannerAdmob; the view is filled only when the ad loads, so a failed load leaves the
     * container empty.
     */
    private void showBannerAdmob(LinearLayout view, String ID_BANNER, int type, int x, boolean collapsible) {
        if (!ID_BANNER.toLowerCase().equalsIgnoreCase(DEFAULT_ID_ADS)) {

            view.removeAllViews();

            // The divider and note are built now but attached only on load, and only for
            // placements other than 4, 5 and 9 to 12.
            View v = new View(mContext);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            v.setBackgroundColor(mContext.getResources().getColor(R.color.color_select_ringtone));
            v.setPadding(0, pxToDp(mContext, 15), 0, 0);

            TextView note_ads = new TextView(mContext);

            AdRequest adRequest = new AdRequest.Builder().build();
            adBannerAdmob = new AdView(mContext);
            // Non-collapsible placements use a fixed 300x250 size; the collapsible ones use an
            // adaptive width from getAdSize, which needs mContext to be an activity.
            AdSize adSize = new AdSize(300, 250);
            if (collapsible) adSize = getAdSize();
            adBannerAdmob.setAdSize(adSize);
            adBannerAdmob.setAdUnitId(ID_BANNER);
            // The listener adds this local reference, so a later call that replaces adBannerAdmob
            // does not change which banner this listener attaches.
            final AdView bannerView = adBannerAdmob;

            adBannerAdmob.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (view != null) {
                        view.removeAllViews();
                    }
                    // Placement 5 gets padding only, 4 and 9 to 12 get the bare banner, and the
                    // rest get a divider line, a note and top padding above the banner. Padding
                    // goes through pxToDp, so 15 becomes 30 pixels at density 2.0.
                    if (x == 5) {
                        view.setPadding(0, pxToDp(mContext, 15), 0, pxToDp(mContext, 5));
                    } else if (x != 4 && x != 9 && x != 10 && x != 11 && x != 12) {
                        view.addView(v);
                        view.addView(note_ads);
                        view.setPadding(0, pxToDp(mContext, 15), 0, 0);
                    }
                    view.addView(bannerView);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.d("checkValue", "click ADS banner");
                    // Banner clicks are counted on onAdOpened, not onAdClicked, and like native
                    // clicks they block the resume open ad through isNotOpenAdShowing.
                    isNotOpenAdShowing = true;
                    AppPreference.getInstance(mContext).setInteger("number_click_ads", AppPreference.getInstance(mContext).getInteger("number_click_ads", 0) + 1);
                }
            });
            bannerView.loadAd(adRequest);
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the full display width to density-independent units: 1080 pixels at density
        // 2.625 give an ad width of 411 after truncation.
        int adWidth = (int) (widthPixels / density);

        // You can also just pass in adWidth and have the SDK determine the height for you.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }

    /**
     * Multiplies by the display density and truncates, so the argument is in density-independent
     * units and the result in pixels: 5 at density 1.5 gives 7.
     */
    public static int pxToDp(final Context context, final int px) {
        return (int) (px * context.getResources().getDisplayMetrics().density);
    }

    /**
     * *******************************OPEN ADS**************************************
     */

    //open ads splash
    private int start_open_ad_splash = 99;

    public String getIdOpenSplash() {
        return ID_OPEN_AD_SPLASH;
    }

    private String ID_OPEN_AD_SPLASH = DEFAULT_ID_ADS;

    public int getStart_open_ad_splash() {
        return start_open_ad_splash;
    }

    // open ads resume
    private int show_when_number_of_times_app_open_is = 3;
    /**
     * Resume open-ad settings from value_open_ads; loadOpenAdAllActivity loads only while the
     * go-home count is at most show_when_number_of_times_app_open_is, default 3.
     */
    private String ID_OPEN_RESUME_APP = DEFAULT_ID_ADS;

    // show open ads splash, resume
    // use for all
    private AppOpenAd appOpenAdAllActivity = null;
    private AppOpenAd appOpenAdSplash = null;
    /**
     * Load stamps from AppUtils.getCurrentTime(), compared with VALID_TIME_TO_SHOW_OPEN_AD to
     * expire stale open ads; 0 until the first load.
     */
    private int appOpenAdSplashLoadedAt = 0;
    private int appOpenAllActivityLoadedAt = 0;

    /**
     * Reads the value_open_ads JSON; an empty value keeps all defaults, and a parse failure keeps
     * the default of the failing key and of every key after it.
     */
    public void getValueOpenAds() {
        try {
            if (mFirebaseRemoteConfig == null) return;
            if (mFirebaseRemoteConfig.getString("value_open_ads").isEmpty()) return;

            JSONObject xterNumBigjectOne;
            xterNumBigjectOne = new JSONObject(mFirebaseRemoteConfig.getString("value_open_ads"));


            show_when_number_of_times_app_open_is = xterNumBigjectOne.getInt("show_when_number_of_times_app_open_is");

            ID_OPEN_RESUME_APP = xterNumBigjectOne.getString("ID_OPEN_RESUME_APP");

            start_open_ad_splash = xterNumBigjectOne.getInt("start_open_ad_splash");

            ID_OPEN_AD_SPLASH = xterNumBigjectOne.getString("ID_OPEN_AD_SPLASH");


        } catch (Exception ignored) {
        }
    }

    public AppOpenAd getAppOpenAdSplash() {
        return appOpenAdSplash;
    }

    public boolean isOpenAdShowing() {
        return isOpenAdShowing;
    }

    public boolean isNotOpenAdShowing() {
        return isNotOpenAdShowing;
    }

    public void setNotOpenAdShowing(boolean notOpenAdShowing) {
        isNotOpenAdShowing = notOpenAdShowing;
    }

    private boolean isOpenAdAllActivityLoading = false;
    private boolean isOpenAdShowing = false;
    private boolean isOpenAdSplashLoaded = false;
    /**
     * Set by native and banner clicks and through setNotOpenAdShowing; while true,
     * showOpenAdAllActivity refuses to show.
     */
    private boolean isNotOpenAdShowing = false;

    /**
     * Loads the resume open ad into appOpenAdAllActivity. It returns without a request when the
     * go-home count is above the threshold, ads are off for the user or country, the unit is the
     * sentinel, a load is in flight, or a loaded ad is still fresh. It does not check
     * isShowAdsForCountry.
     */
    public void loadOpenAdAllActivity(Activity activity) {
        String unitId = ID_OPEN_RESUME_APP;
        if (Utils.readNumberGoHome(activity) > show_when_number_of_times_app_open_is) {
            return;
        }

        if (isAdsVisibility && !isOffAdsForCountry && !unitId.equalsIgnoreCase(DEFAULT_ID_ADS)) {
            if (isOpenAdAllActivityLoading || (appOpenAdAllActivity != null && !isLoadedOpenAdForLongTime(appOpenAllActivityLoadedAt))) {
                return;
            }
            // Request an ad.
            isOpenAdAllActivityLoading = true;

            AdRequest adRequest = new AdRequest.Builder().build();

            String finalUnitId = unitId;
            AppOpenAd.load(
                activity.getApplicationContext(), finalUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        Log.e("checkOpenAds", "Open Ad all activity was loaded.");
                        appOpenAdAllActivity = appOpenAd;
                        isOpenAdAllActivityLoading = false;
                        // The stamp is taken on arrival, so the freshness window counts from load
                        // completion, not from the request.
                        appOpenAllActivityLoadedAt = AppUtils.getCurrentTime();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("checkOpenAds", "onOpenAdFailedToLoad: " + loadAdError.getMessage());
                        isOpenAdAllActivityLoading = false;
                    }
                });
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showOpenAdAllActivity(Activity activity) {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (isOpenAdShowing || isNotOpenAdShowing || isIntersAdShowing) {
            Log.e("checkOpenAds", "The app open ad is already showing.");
            return;
        }

        // Three more conditions: interstitial_interval seconds must have passed since lastTime, an
        // ad must be held, and it must not be stale. None of these refusals starts a new load.
        if (!isShowOpenAd() || appOpenAdAllActivity == null || isLoadedOpenAdForLongTime(appOpenAllActivityLoadedAt)) {
            Log.e("checkOpenAds", "The app open ad is not ready yet.");
            return;
        }

        // A full-screen overlay dialog is shown under the ad and dismissed from both ending
        // callbacks; isVisible keeps them from dismissing a dialog that is not showing.
        final DialogOverlayOpenAd dialogOverlayOpenAd = new DialogOverlayOpenAd();
        appOpenAdAllActivity.setFullScreenContentCallback(
            new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Set the reference to null so the ad is not shown again.
                    Log.e("checkOpenAds", "Open Ad dismissed fullscreen content.");
                    appOpenAdAllActivity = null;
                    isOpenAdShowing = false;
                    if (dialogOverlayOpenAd.isVisible()) dialogOverlayOpenAd.dismiss();

                    Date date = Calendar.getInstance().getTime();
                    // Only a dismissal moves lastTime, which then also delays the next
                    // interstitial; a failed show leaves it.
                    lastTime = date.getTime();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Set the reference to null so the ad is not shown again.
                    Log.e("checkOpenAds", adError.getMessage());
                    appOpenAdAllActivity = null;
                    isOpenAdShowing = false;
                    if (dialogOverlayOpenAd.isVisible()) dialogOverlayOpenAd.dismiss();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    isOpenAdShowing = true;
                    Log.e("checkOpenAds", "Open Ad showed fullscreen content.");
                }
            });

        // The overlay needs a support FragmentManager; if the activity is not an AppCompatActivity
        // the cast fails, and neither overlay nor ad is shown, though the callback is already
        // attached and the ad stays cached.
        FragmentManager fragmentManager = null;
        try {
            fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
        } catch (Exception ignored) {
        }

        if (fragmentManager != null) {
            dialogOverlayOpenAd.show(fragmentManager, "TAG");
            appOpenAdAllActivity.show(activity);
        }

    }

    // load open ad splash
    public void loadOpenAdSplash(Activity activity, String openIdSplash, AppOpenAdLoaded appOpenAdLoaded) {
        // Loads the splash open ad for the given unit; isOpenAdSplashLoaded is true only while a
        // request is in flight. When the ad or country checks refuse, or a fresh ad or pending
        // request already exists, appOpenAdLoaded is never called, so the caller must not wait for
        // it in those cases.
        if (isAdsVisibility && !isOffAdsForCountry && !openIdSplash.equalsIgnoreCase(DEFAULT_ID_ADS)) {
            if (isOpenAdSplashLoaded || (appOpenAdSplash != null && !isLoadedOpenAdForLongTime(appOpenAdSplashLoadedAt))) {
                return;
            }
            // Request an ad.
            isOpenAdSplashLoaded = true;

            AdRequest adRequest = new AdRequest.Builder().build();


            AppOpenAd.load(
                activity.getApplicationContext(), openIdSplash, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        Log.e("OPEN_AD_SPLASH", "Open Ad splash was loaded.");
                        appOpenAdSplash = appOpenAd;
                        isOpenAdSplashLoaded = false;
                        appOpenAdSplashLoadedAt = AppUtils.getCurrentTime();
                        // Success and failure both call onAdLoaded, so the callback means the
                        // request finished, not that an ad is held; showOpenAdSplash handles the
                        // missing-ad case itself.
                        appOpenAdLoaded.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("OPEN_AD_SPLASH", "onOpenAdFailedToLoad: " + loadAdError.getMessage());
                        isOpenAdSplashLoaded = false;
                        appOpenAdLoaded.onAdLoaded();
                    }
                });
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showOpenAdSplash(AppCompatActivity activity, AppOpenDismissAd appOpenDismissAd) {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (isOpenAdShowing) {
            // If another open ad is on screen this returns without calling onDismissAd, unlike the
            // not-ready case below.
            Log.e("checkOpenAds", "The app open ad is already showing.");
            return;
        }

        // A missing or stale ad calls onDismissAd at once, so the caller continues the same way as
        // after a shown ad closes.
        if (appOpenAdSplash == null || isLoadedOpenAdForLongTime(appOpenAdSplashLoadedAt)) {
            Log.e("checkOpenAds", "The app open ad is not ready yet.");
            appOpenDismissAd.onDismissAd();
            return;
        }


        appOpenAdSplash.setFullScreenContentCallback(
            new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Set the reference to null so the ad is not shown again.
                    Log.e("OPEN_AD_SPLASH", "Open Ad dismissed fullscreen content.");
                    appOpenAdSplash = null;
                    isOpenAdShowing = false;
                    appOpenDismissAd.onDismissAd();

                    Date date = Calendar.getInstance().getTime();
                    lastTime = date.getTime();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Set the reference to null so the ad is not shown again.
                    Log.e("OPEN_AD_SPLASH", adError.getMessage());
                    appOpenAdSplash = null;
                    isOpenAdShowing = false;
                    appOpenDismissAd.onDismissAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    isOpenAdShowing = true;
                    Log.e("OPEN_AD_SPLASH", "Open Ad showed fullscreen content.");
                }
            });

        // Unlike the resume path, no overlay, interval check or click-limit check applies here.
        appOpenAdSplash.show(activity);

    }

    /**
     * Reports the in-flight flag of loadOpenAdSplash: true from the request until the SDK answers.
     */
    public boolean isOpenAppSplashLoaded() {
        return isOpenAdSplashLoaded;
    }

    //logic of open ads
    private boolean isShowOpenAd() {
        // Shares interstitial_interval and lastTime with the interstitial check, so the resume ad
        // and interstitials keep one common gap.
        try {
            Date date = Calendar.getInstance().getTime();
            long millisSinceCreation = date.getTime() - lastTime;
            if (miliToSeconds(millisSinceCreation) >= interstitial_interval) {
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Utility method to check if ad was loaded at least VALID_TIME_TO_SHOW_OPEN_AD ago.
     */
    private boolean isLoadedOpenAdForLongTime(int loadedAt) {
        // VALID_TIME_TO_SHOW_OPEN_AD is 60*60*4 = 14400; the difference is compared in whatever
        // unit AppUtils.getCurrentTime() returns, and a difference of exactly 14400 already counts
        // as stale.
        long dateDifference = AppUtils.getCurrentTime() - loadedAt;
        long numHours = dateDifference;

        return numHours >= VALID_TIME_TO_SHOW_OPEN_AD;
    }

    /**
     * Defines a callback for when an app open ad is dismissed.
     */
    public interface AppOpenDismissAd { void onDismissAd(); }

    /**
     * Defines a callback for when an app open ad is loaded.
     */
    public interface AppOpenAdLoaded { void onAdLoaded(); }

    /**
     * ****************************REMOTE CONFIG**************************************
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    //==============================REMOTE CONFIG=======================================
    // remote config
    private FirebaseRemoteConfig getRemoteConfig() {
        try {
            // Sets a zero minimum fetch interval and starts fetchAndActivate without waiting;
            // until that completes the instance serves previously activated or default values. Any
            // exception during setup yields null, which each reader in this class checks.
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0) // fetch data each time open app
                    .build();
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task) {
                    // Written from the completion callback, so it stays false until the first
                    // fetch finishes and then reflects the latest finished fetch.
                    mRemoteConfigLoaded = task.isSuccessful();
                }
            });
            return firebaseRemoteConfig;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Returns the remote off list, or a built-in two-entry list when the value is empty or
     * unreadable.
     */
    public String getIsoCountryOffAds() {
        String country = "";
        try {
            if (mFirebaseRemoteConfig != null && !(mFirebaseRemoteConfig.getString("iso_country_off_ads").isEmpty())) {
                country = mFirebaseRemoteConfig.getString("iso_country_off_ads");
            }
        } catch (Exception ignored) {
        }
        if (country.isEmpty()) country = "mm,kh";
        return country;
    }

    /**
     * Returns the remote show list, or "all" when empty, so by default every country not on the
     * off list sees ads.
     */
    public String getIsoCountryShowAds() {
        String country = "";
        try {
            if (mFirebaseRemoteConfig != null && !(mFirebaseRemoteConfig.getString("iso_country_show_ads").isEmpty())) {
                country = mFirebaseRemoteConfig.getString("iso_country_show_ads");
            }
        } catch (Exception ignored) {
        }
        if (country.isEmpty()) country = "all";
        return country;
    }


    /**
     * Falls back to a built-in address when the value is null or blank.
     */
    public String getLinkPrivacyPolicy() {
        String link = null;
        try {
            if (mFirebaseRemoteConfig != null) {
                link = mFirebaseRemoteConfig.getString("link_privacy_policy");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (link == null || link.trim().isEmpty()) link = "https://privacy.example/";
        return link;
    }

    /**
     * Returns 1.0 only when config is missing or reading throws; otherwise it returns the remote
     * value as the SDK parses it.
     */
    public double getCurrentVersion() {
        try {
            if (mFirebaseRemoteConfig != null)
                return mFirebaseRemoteConfig.getDouble("latest_app_version");
        } catch (Exception ignored) {
        }
        return 1.0;
    }

    /**
     * An empty remote value is returned as it is; the built-in address is used only when config is
     * missing or reading throws.
     */
    public String getMoreAppLink() {
        try {
            if (mFirebaseRemoteConfig != null) return mFirebaseRemoteConfig.getString("link_publisher");
        } catch (Exception ignored) {
        }
        return "https://publisher.example/";
    }

    /**
     * Returns the remote boolean only when it is false and true otherwise, so the feature is off
     * only when config is present and explicitly false. The three getters below follow the same
     * rule.
     */
    public boolean getEnableSaveDefaultRingtone() {
        try {
            if (mFirebaseRemoteConfig != null && !(mFirebaseRemoteConfig.getBoolean("enable_save_default_as_ringtone")))
                return mFirebaseRemoteConfig.getBoolean("enable_save_default_as_ringtone");
        } catch (Exception ignored) {
        }
        return true;
    }

    public boolean getIsShowNativeAdsListSong() {
        try {
            if (mFirebaseRemoteConfig != null && !(mFirebaseRemoteConfig.getBoolean("is_show_native_ads_list_song")))
                return mFirebaseRemoteConfig.getBoolean("is_show_native_ads_list_song");
        } catch (Exception ignored) {
        }
        return true;
    }

    public boolean getIsShowNativeAdsListVideo() {
        try {
            if (mFirebaseRemoteConfig != null && !(mFirebaseRemoteConfig.getBoolean("is_show_native_ads_list_video")))
                return mFirebaseRemoteConfig.getBoolean("is_show_native_ads_list_video");
        } catch (Exception ignored) {
        }
        return true;
    }

    public boolean getIsShowNativeAdsOffFlash() {
        try {
            if (mFirebaseRemoteConfig != null && !(mFirebaseRemoteConfig.getBoolean("is_show_native_ads_off_flash")))
                return mFirebaseRemoteConfig.getBoolean("is_show_native_ads_off_flash");
        } catch (Exception ignored) {
        }
        return true;
    }


    //get api remote
    public void getValueInterstitial() {
        // Parses values_interstitial_ads: five numeric limits, then one entry per placement
        // written as three colon-separated parts, where the first becomes the slot and the third
        // the unit id. Keys are read in a fixed order, and the first missing key or bad number
        // stops parsing, leaving later placements at their previous values.
        JSONObject interstitialAdsObject;
        try {
            if (mFirebaseRemoteConfig == null) {
                return;
            }

            if (mFirebaseRemoteConfig.getString("values_interstitial_ads").isEmpty()) {
                return;
            }

            interstitialAdsObject = new JSONObject(mFirebaseRemoteConfig.getString("values_interstitial_ads"));

            //value interstitial remote
            start_interstitial_click_item_home = interstitialAdsObject.getInt("start_interstitial_click_item_home");
            total_time_in_a_session = interstitialAdsObject.getInt("total_time_in_a_session");
            num_inter_in_a_session = interstitialAdsObject.getInt("num_inter_in_a_session");
            interstitial_interval = interstitialAdsObject.getInt("interstitial_interval");
            start_interstitial_splash = interstitialAdsObject.getInt("start_interstitial_splash");

            //ID remote
            String ID_INTER_SPLASH_TEMP = interstitialAdsObject.getString("ID_INTER_SPLASH");

            // Example: an entry "4:x:abc" sets the unit id to "abc" and the slot to 4, ignoring
            // the middle part; an entry with fewer than three parts throws and stops the parse
            // here.
            String[] arrID_INTER_SPLASH_TEMP = ID_INTER_SPLASH_TEMP.split(":");
            ID_INTER_SPLASH = arrID_INTER_SPLASH_TEMP[2];
            ID_SPLASH = Integer.parseInt(arrID_INTER_SPLASH_TEMP[0]);

            String ID_INTER_CLICK_ITEM_HOME_TEMP = interstitialAdsObject.getString("ID_INTER_CLICK_ITEM_HOME");
            String[] arrID_INTER_CLICK_ITEM_HOME_TEMP = ID_INTER_CLICK_ITEM_HOME_TEMP.split(":");
            ID_INTER_CLICK_ITEM_HOME = arrID_INTER_CLICK_ITEM_HOME_TEMP[2];
            ID_CLICK_ITEM_HOME = Integer.parseInt(arrID_INTER_CLICK_ITEM_HOME_TEMP[0]);

            String ID_INTER_POPUP_TYPE_FLASH_TEMP = interstitialAdsObject.getString("ID_INTER_POPUP_TYPE_FLASH");
            String[] arrID_INTER_POPUP_TYPE_FLASH_TEMP = ID_INTER_POPUP_TYPE_FLASH_TEMP.split(":");
            ID_INTER_POPUP_TYPE_FLASH = arrID_INTER_POPUP_TYPE_FLASH_TEMP[2];
            ID_POPUP_TYPE_FLASH = Integer.parseInt(arrID_INTER_POPUP_TYPE_FLASH_TEMP[0]);

            String ID_INTER_SAVE_CONTACT_RINGTONE_TEMP = interstitialAdsObject.getString("ID_INTER_SAVE_CONTACT_RINGTONE");
            String[] arrID_INTER_SAVE_CONTACT_RINGTONE_TEMP = ID_INTER_SAVE_CONTACT_RINGTONE_TEMP.split(":");
            ID_INTER_SAVE_CONTACT_RINGTONE = arrID_INTER_SAVE_CONTACT_RINGTONE_TEMP[2];
            ID_SAVE_CONTACT_RINGTONE = Integer.parseInt(arrID_INTER_SAVE_CONTACT_RINGTONE_TEMP[0]);

            String ID_INTER_SAVE_TEXTVOICE_RINGTONE_TEMP = interstitialAdsObject.getString("ID_INTER_SAVE_TEXTVOICE_RINGTONE");
            String[] arrID_INTER_SAVE_TEXTVOICE_RINGTONE_TEMP = ID_INTER_SAVE_TEXTVOICE_RINGTONE_TEMP.split(":");
            ID_INTER_SAVE_TEXTVOICE_RINGTONE = arrID_INTER_SAVE_TEXTVOICE_RINGTONE_TEMP[2];
            ID_SAVE_TEXTVOICE_RINGTONE = Integer.parseInt(arrID_INTER_SAVE_TEXTVOICE_RINGTONE_TEMP[0]);

            String ID_INTER_SAVE_RINGTONE_OTHER_TEMP = interstitialAdsObject.getString("ID_INTER_SAVE_RINGTONE_OTHER");
            String[] arrID_INTER_SAVE_RINGTONE_OTHER_TEMP = ID_INTER_SAVE_RINGTONE_OTHER_TEMP.split(":");
            ID_INTER_SAVE_RINGTONE_OTHER = arrID_INTER_SAVE_RINGTONE_OTHER_TEMP[2];
            ID_SAVE_RINGTONE_OTHER = Integer.parseInt(arrID_INTER_SAVE_RINGTONE_OTHER_TEMP[0]);

            String ID_INTER_OKI_POPUP_SIMPLE_TEMP = interstitialAdsObject.getString("ID_INTER_OKI_POPUP_SIMPLE");
            String[] arrID_INTER_OKI_POPUP_SIMPLE_TEMP = ID_INTER_OKI_POPUP_SIMPLE_TEMP.split(":");
            ID_INTER_OKI_POPUP_SIMPLE = arrID_INTER_OKI_POPUP_SIMPLE_TEMP[2];
            ID_OKI_POPUP_SIMPLE = Integer.parseInt(arrID_INTER_OKI_POPUP_SIMPLE_TEMP[0]);

            String ID_INTER_CLICK_ICON_FILE_CUT_TEMP = interstitialAdsObject.getString("ID_INTER_CLICK_ICON_FILE_CUT");
            String[] arrID_INTER_CLICK_ICON_FILE_CUT_TEMP = ID_INTER_CLICK_ICON_FILE_CUT_TEMP.split(":");
            ID_INTER_CLICK_ICON_FILE_CUT = arrID_INTER_CLICK_ICON_FILE_CUT_TEMP[2];
            ID_CLICK_ICON_FILE_CUT = Integer.parseInt(arrID_INTER_CLICK_ICON_FILE_CUT_TEMP[0]);

            String ID_INTER_BACK_MERGE_SUCCESS_TEMP = interstitialAdsObject.getString("ID_INTER_BACK_MERGE_SUCCESS");
            String[] arrID_INTER_BACK_MERGE_SUCCESS_TEMP = ID_INTER_BACK_MERGE_SUCCESS_TEMP.split(":");
            ID_INTER_BACK_MERGE_SUCCESS = arrID_INTER_BACK_MERGE_SUCCESS_TEMP[2];
            ID_BACK_MERGE_SUCCESS = Integer.parseInt(arrID_INTER_BACK_MERGE_SUCCESS_TEMP[0]);

            String ID_INTER_BACK_CUT_TUTORIAL_TEMP = interstitialAdsObject.getString("ID_INTER_BACK_CUT_TUTORIAL");
            String[] arrID_INTER_BACK_CUT_TUTORIAL_TEMP = ID_INTER_BACK_CUT_TUTORIAL_TEMP.split(":");
            ID_INTER_BACK_CUT_TUTORIAL = arrID_INTER_BACK_CUT_TUTORIAL_TEMP[2];
            ID_BACK_CUT_TUTORIAL = Integer.parseInt(arrID_INTER_BACK_CUT_TUTORIAL_TEMP[0]);

            String ID_INTER_POPUP_RESET_TEMP = interstitialAdsObject.getString("ID_INTER_POPUP_RESET");
            String[] arrID_INTER_POPUP_RESET_TEMP = ID_INTER_POPUP_RESET_TEMP.split(":");
            ID_INTER_POPUP_RESET = arrID_INTER_POPUP_RESET_TEMP[2];
            ID_BACK_POPUP_RESET = Integer.parseInt(arrID_INTER_POPUP_RESET_TEMP[0]);

            String ID_INTER_BACK_CONVERT_SUCCESS_TEMP = interstitialAdsObject.getString("ID_INTER_BACK_CONVERT_SUCCESS");
            String[] arrID_INTER_BACK_CONVERT_SUCCESS_TEMP = ID_INTER_BACK_CONVERT_SUCCESS_TEMP.split(":");
            ID_INTER_BACK_CONVERT_SUCCESS = arrID_INTER_BACK_CONVERT_SUCCESS_TEMP[2];
            ID_BACK_CONVERT_SUCCESS = Integer.parseInt(arrID_INTER_BACK_CONVERT_SUCCESS_TEMP[0]);

            String ID_INTER_BACK_CUT_MP3_TEMP = interstitialAdsObject.getString("ID_INTER_BACK_CUT_MP3");
            String[] arrID_INTER_BACK_CUT_MP3_TEMP = ID_INTER_BACK_CUT_MP3_TEMP.split(":");
            ID_INTER_BACK_CUT_MP3 = arrID_INTER_BACK_CUT_MP3_TEMP[2];
            ID_BACK_CUT_MP3 = Integer.parseInt(arrID_INTER_BACK_CUT_MP3_TEMP[0]);

            String ID_INTER_BACK_HOME_TEMP = interstitialAdsObject.getString("ID_INTER_BACK_HOME");
            String[] arrID_INTER_BACK_HOME_TEMP = ID_INTER_BACK_HOME_TEMP.split(":");
            ID_INTER_BACK_HOME = arrID_INTER_BACK_HOME_TEMP[2];
            ID_BACK_HOME = Integer.parseInt(arrID_INTER_BACK_HOME_TEMP[0]);

            String ID_INTER_CANCEL_FAKECALL_POPUP_TEMP = interstitialAdsObject.getString("ID_INTER_CANCEL_FAKECALL_POPUP");
            String[] arrID_INTER_CANCEL_FAKECALL_POPUP_TEMP = ID_INTER_CANCEL_FAKECALL_POPUP_TEMP.split(":");
            ID_INTER_CANCEL_FAKECALL_POPUP = arrID_INTER_CANCEL_FAKECALL_POPUP_TEMP[2];
            ID_CANCEL_FAKECALL_POPUP = Integer.parseInt(arrID_INTER_CANCEL_FAKECALL_POPUP_TEMP[0]);

            String ID_INTER_BACK_VIDEO_CONVERT_TEMP = interstitialAdsObject.getString("ID_INTER_BACK_VIDEO_CONVERT");
            String[] arrID_INTER_BACK_VIDEO_CONVERT_TEMP = ID_INTER_BACK_VIDEO_CONVERT_TEMP.split(":");
            ID_INTER_BACK_VIDEO_CONVERT = arrID_INTER_BACK_VIDEO_CONVERT_TEMP[2];
            ID_BACK_VIDEO_CONVERT = Integer.parseInt(arrID_INTER_BACK_VIDEO_CONVERT_TEMP[0]);

            // AB TEST
            String ID_INTER_AB_CUT_SUCCESS_135_TEMP = interstitialAdsObject.getString("ID_INTER_AB_CUT_SUCCESS_135");
            String[] arrID_INTER_AB_CUT_SUCCESS_135_TEMP = ID_INTER_AB_CUT_SUCCESS_135_TEMP.split(":");
            ID_INTER_AB_CUT_SUCCESS_135 = arrID_INTER_AB_CUT_SUCCESS_135_TEMP[2];
            ID_AB_CUT_SUCCESS_135 = Integer.parseInt(arrID_INTER_AB_CUT_SUCCESS_135_TEMP[0]);

            String ID_INTER_AB_CUT_SUCCESS_246_TEMP = interstitialAdsObject.getString("ID_INTER_AB_CUT_SUCCESS_246");
            String[] arrID_INTER_AB_CUT_SUCCESS_246_TEMP = ID_INTER_AB_CUT_SUCCESS_246_TEMP.split(":");
            ID_INTER_AB_CUT_SUCCESS_246 = arrID_INTER_AB_CUT_SUCCESS_246_TEMP[2];
            ID_AB_CUT_SUCCESS_246 = Integer.parseInt(arrID_INTER_AB_CUT_SUCCESS_246_TEMP[0]);

            String ID_INTER_AB_CONVERT_SUCCESS_TEMP = interstitialAdsObject.getString("ID_INTER_AB_CONVERT_SUCCESS");
            String[] arrID_INTER_AB_CONVERT_SUCCESS_TEMP = ID_INTER_AB_CONVERT_SUCCESS_TEMP.split(":");
            ID_INTER_AB_CONVERT_SUCCESS = arrID_INTER_AB_CONVERT_SUCCESS_TEMP[2];
            ID_AB_CONVERT_SUCCESS = Integer.parseInt(arrID_INTER_AB_CONVERT_SUCCESS_TEMP[0]);

            String ID_INTER_AB_TEXTVOICE_SUCCESS_TEMP = interstitialAdsObject.getString("ID_INTER_AB_TEXTVOICE_SUCCESS");
            String[] arrID_INTER_AB_TEXTVOICE_SUCCESS_TEMP = ID_INTER_AB_TEXTVOICE_SUCCESS_TEMP.split(":");
            ID_INTER_AB_TEXTVOICE_SUCCESS = arrID_INTER_AB_TEXTVOICE_SUCCESS_TEMP[2];
            ID_AB_TEXTVOICE_SUCCESS = Integer.parseInt(arrID_INTER_AB_TEXTVOICE_SUCCESS_TEMP[0]);

            String ID_INTER_AB_MERGE_SUCCESS_TEMP = interstitialAdsObject.getString("ID_INTER_AB_MERGE_SUCCESS");
            String[] arrID_INTER_AB_MERGE_SUCCESS_TEMP = ID_INTER_AB_MERGE_SUCCESS_TEMP.split(":");
            ID_INTER_AB_MERGE_SUCCESS = arrID_INTER_AB_MERGE_SUCCESS_TEMP[2];
            ID_AB_MERGE_SUCCESS = Integer.parseInt(arrID_INTER_AB_MERGE_SUCCESS_TEMP[0]);

            String ID_INTER_BACK_MYFILES_TEMP = interstitialAdsObject.getString("ID_INTER_BACK_MYFILES");
            String[] arrID_INTER_BACK_MYFILES_TEMP = ID_INTER_BACK_MYFILES_TEMP.split(":");
            ID_INTER_BACK_MYFILES = arrID_INTER_BACK_MYFILES_TEMP[2];
            ID_BACK_MYFILES = Integer.parseInt(arrID_INTER_BACK_MYFILES_TEMP[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads values_native_ads; each unit entry has two colon-separated parts and only the second
     * is kept, whatever the first says.
     */
    public void getValueNativeRemote() {
        try {
            if (mFirebaseRemoteConfig == null) return;
            if (mFirebaseRemoteConfig.getString("values_native_ads").isEmpty()) return;

            JSONObject nativeAdsObject = new JSONObject(mFirebaseRemoteConfig.getString("values_native_ads"));
            is_show_gift_box = nativeAdsObject.getBoolean("is_show_gift_box");
            ID_NATIVE_EXIT_APP = nativeAdsObject.getString("ID_NATIVE_EXIT_APP").split(":")[1];
            ID_NATIVE_GIFT_BOX = nativeAdsObject.getString("ID_NATIVE_GIFT_BOX").split(":")[1];
            ID_NATIVE_MY_FILE_NEW = nativeAdsObject.getString("ID_NATIVE_MY_FILE_NEW").split(":")[1];
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads values_banner_ads in the same two-part form as the native entries; parsing stops at
     * the first bad entry.
     */
    public void getValueBanner() {
        try {
            if (mFirebaseRemoteConfig == null) return;
            if (mFirebaseRemoteConfig.getString("values_banner_ads").isEmpty()) return;

            JSONObject bannerAdsObject = new JSONObject(mFirebaseRemoteConfig.getString("values_banner_ads"));
            ID_BANNER_HOME_FAKE_CALL = bannerAdsObject.getString("ID_BANNER_HOME_FAKE_CALL").split(":")[1];
            ID_BANNER_HOME_TEXT_VOICE = bannerAdsObject.getString("ID_BANNER_HOME_TEXT_VOICE").split(":")[1];
            ID_BANNER_SELECT_IMG_FAKE_CALL = bannerAdsObject.getString("ID_BANNER_SELECT_IMG_FAKE_CALL").split(":")[1];
            ID_BANNER_EXIT_APP = bannerAdsObject.getString("ID_BANNER_EXIT_APP").split(":")[1];
            ID_BANNER_HOME_FLASH_ALERT_1 = bannerAdsObject.getString("ID_BANNER_HOME_FLASH_ALERT_1").split(":")[1];
            ID_BANNER_DONE_MERGER_FILE = bannerAdsObject.getString("ID_BANNER_DONE_MERGER_FILE").split(":")[1];
            ID_BANNER_SETTINGS = bannerAdsObject.getString("ID_BANNER_SETTINGS").split(":")[1];
            ID_BANNER_CONVERT_VIDEO = bannerAdsObject.getString("ID_BANNER_CONVERT_VIDEO").split(":")[1];
            ID_BANNER_LIST_FILE_CUT = bannerAdsObject.getString("ID_BANNER_LIST_FILE_CUT").split(":")[1];
            ID_BANNER_LIST_VIDEO = bannerAdsObject.getString("ID_BANNER_LIST_VIDEO").split(":")[1];
            ID_BANNER_MY_FILE = bannerAdsObject.getString("ID_BANNER_MY_FILE").split(":")[1];
            ID_BANNER_LIST_CONTACT = bannerAdsObject.getString("ID_BANNER_LIST_CONTACT").split(":")[1];
        } catch (Exception ignored) {
        }
    }


    /**
     * Defaults for the click limit until remove_limit_ad_clicks parses: 100 clicks, a 100-second
     * counting window and a 100-second pause.
     */
    private int rNumber_click_ads = 100;
    private int rLimit_time_click_ads = 100;
    private int rTime_delay_off_ads = 100;

    /**
     * Keys before a failing one take effect; the failing key and those after it keep their
     * defaults.
     */
    public void getValueRemoteLimitClickAds() {
        JSONObject jsonObjectRemote;
        try {
            if (mFirebaseRemoteConfig == null) {
                return;
            }
            if (mFirebaseRemoteConfig.getString("remove_limit_ad_clicks").isEmpty()) {
                return;
            }

            jsonObjectRemote = new JSONObject(mFirebaseRemoteConfig.getString("remove_limit_ad_clicks"));

            rNumber_click_ads = jsonObjectRemote.getInt("number_click_ads");
            rLimit_time_click_ads = jsonObjectRemote.getInt("limit_time_click_ads");
            rTime_delay_off_ads = jsonObjectRemote.getInt("time_delay_off_ads");

        } catch (Exception e) {
        }
    }

    /**
     * Works on three stored integers: the click count, the start of the counting window and the
     * start of a pause, the last two in seconds. The first call only opens the window. Below the
     * click limit, an expired window or expired pause resets everything; at or above it, a pause
     * starts and ads stay off until rTime_delay_off_ads seconds have passed, after which all three
     * reset.
     */
    public boolean checkShowAds() {
        // Stops showing ads for a while once too many ad clicks happen within the limit time.
        int sNumber_click_ads = AppPreference.getInstance(mContext).getInteger("number_click_ads", 0);
        int sLimit_time_click_ads = AppPreference.getInstance(mContext).getInteger("limit_time_click_ads", 0);
        int sTime_delay_off_ads = AppPreference.getInstance(mContext).getInteger("time_delay_off_ads", 0);

        // Seconds since the epoch cast to int; the stored values use the same unit, so all
        // differences below are in seconds.
        int nowTime = (int) miliToSeconds(Calendar.getInstance().getTime().getTime());
        // Opening the window here still allows ads on this call.
        if (sLimit_time_click_ads == 0) { // chưa đặt giá trị cho limit_time_click_ads
            AppPreference.getInstance(mContext).setInteger("limit_time_click_ads", nowTime); // thì đặt
        } else{
            // Example with remote limits of 3 clicks, a 60 s window and a 300 s pause: two clicks
            // counted 70 s after the window opened are reset here, so they never lead to a pause.
            if((sNumber_click_ads<rNumber_click_ads)){ // chưa tới số click
                if((nowTime-sLimit_time_click_ads)> rLimit_time_click_ads){
                    // quá thời gian limit cho phép
                    Log.e("checkValue", "reset limit time");
                    resetValueRemoteLimitAds();

                } else if (sTime_delay_off_ads != 0 && (nowTime-sTime_delay_off_ads)> rTime_delay_off_ads) {
                    Log.e("checkValue", "not case");
                    resetValueRemoteLimitAds();
                }
            } else{ // đặt quá số click
                // Example with the same limits: after a third click the next call stores the pause
                // start and returns false, later calls return false for 300 s, and the first call
                // after that resets all three values and allows ads. The window-expired and
                // window-open branches behave the same.
                if((nowTime-sLimit_time_click_ads)> rLimit_time_click_ads){ // quá thời gian limit
                    if (sTime_delay_off_ads == 0) { // chưa đặt giá trị cho delay off ads
                        AppPreference.getInstance(mContext).setInteger("time_delay_off_ads", nowTime);
                        Log.e("checkValue", "not show ads 1");
                        return false;
                    }
                    else{
                        if((nowTime-sTime_delay_off_ads)< rTime_delay_off_ads){
                            Log.e("checkValue", "not show ads 3");
                            return false;
                        }
                        else{
                            resetValueRemoteLimitAds();
                            Log.e("checkValue", "reset delay off ads 2");
                        }
                    }

                }
                else{ // đặt quá số click nhưng k quá thời gian limit
                    if (sTime_delay_off_ads == 0){ // chưa đặt giá trị cho delay off ads
                        AppPreference.getInstance(mContext).setInteger("time_delay_off_ads", nowTime);
                        Log.e("checkValue", "not show ads 1");
                        return false;
                    }
                    else{ // đã đặt
                        if((nowTime-sTime_delay_off_ads)< rTime_delay_off_ads){
                            Log.e("checkValue", "not show ads 2");
                            return false;
                        }
                        else{
                            resetValueRemoteLimitAds();
                            Log.e("checkValue", "reset delay off ads 1");
                        }
                    }
                }
            }
        }
        // Reached after opening the first window, when below the limit, or after a reset.
        return true;
    }

    /**
     * Zeroing the window start makes the next checkShowAds call open a fresh window.
     */
    private void resetValueRemoteLimitAds(){
        AppPreference.getInstance(mContext).setInteger("number_click_ads", 0);
        AppPreference.getInstance(mContext).setInteger("limit_time_click_ads", 0);
        AppPreference.getInstance(mContext).setInteger("time_delay_off_ads", 0);
    }


    /**
     * *******************************HELPER**************************************
     */

    public static long miliToSeconds(long mili) {
        // Integer division truncates, so 1999 ms gives 1 s.
        return (mili / 1000);
    }

    public interface AdCloseListener {
        void onAdClose();
    }

    /**
     * Static and public, shared with any code that touches it; 0 means no session has started, so
     * the next showInterstitial opens one.
     */
    public static long time_start_session;

    public interface AdShowListener {
        void showAds();

        void onLoadingError();
    }

    /**
     * *******************************APP OPEN**************************************
     */



    public void fetchAppOpenAd() {
        // Loads the session-limited open ad into appOpenAd once the go-home count reaches
        // mStartOpenAdFrom, default 2, and ads are allowed for the user and country. It returns
        // early when a fresh ad is already held or initValueRemote enabled no unit. A failed load
        // is dropped, and nothing retries until the next call.
        boolean isPreLoaded = (Utils.readNumberGoHome(mContext) >= mStartOpenAdFrom) && isAdsVisibility && !isOffAdsForCountry && isShowAdsForCountry;
        if (!isPreLoaded) return;
        if (isAppOpenAdAvailable()) return;
        if (mAppOpenAdId == null || mAppOpenAdId.isEmpty()) return;

        loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    // Stamped in wall-clock milliseconds, the unit wasLoadTimeLessThanNHoursAgo
                    // expects.
                    appOpenAdLoadTime = (new Date()).getTime();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }
            };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
            mContext, mAppOpenAdId, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Utility method to check if ad was loaded more than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: with numHours 4 the limit is 3600000 * 4 = 14400000 ms, so an ad loaded 4 hours
        // and 1 ms ago is no longer available.
        long dateDifference = (new Date()).getTime() - appOpenAdLoadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAppOpenAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Shows the session-limited open ad under a spacing rule over the recorded dismissal times, or
     * fetches one when none is ready. Times come from System.currentTimeMillis() and are recorded
     * on dismissal, not when the ad appears.
     */
    public void showAppOpenAdIfAvailable(final Activity activity) {
        boolean isAllowShowingOpenAd = true;
        if (mArrOpenAdTrackingShowTime == null || mArrOpenAdTrackingShowTime.size() == 0) {
            isAllowShowingOpenAd = true;
        } else {
            // With fewer recorded times than the per-session number, only the gap since the last
            // dismissal matters: with the default 30 s gap, a call 20 s after the last dismissal
            // is refused.
            if (mArrOpenAdTrackingShowTime.size() < mNumberOpenAdInSession) {
                long showAdAt = mArrOpenAdTrackingShowTime.get(mArrOpenAdTrackingShowTime.size() - 1);
                long currentTime = System.currentTimeMillis();
                if (currentTime - showAdAt < (mTimeBetween2OpenAd * 1000L))
                    isAllowShowingOpenAd = false;
            } else {
                // With a full list the oldest time also marks the session start. Example with 5
                // ads, a 30 s gap and a 300 s session: dismissals at 0, 40, 80, 120 and 160 s fill
                // it; a call at 200 s passes the gap but fails 200 - 0 < 300, and at 300 s both
                // tests pass.
                long startSessionAt = mArrOpenAdTrackingShowTime.get(0);
                long showAdAt = mArrOpenAdTrackingShowTime.get(mArrOpenAdTrackingShowTime.size() - 1);
                long currentTime = System.currentTimeMillis();
                if (currentTime - showAdAt < (mTimeBetween2OpenAd * 1000L) || currentTime - startSessionAt < (mOpenAdSession * 1000L))
                    isAllowShowingOpenAd = false;
            }
        }
        if (!isAllowShowingOpenAd) return;

        // If the app open ad is already showing, do not show the ad again.
        if (isAppOpenAdShowing || !isAppOpenAdAvailable()) {
            // Otherwise load the ad.
            fetchAppOpenAd();
            return;
        }
        // Only the dismiss callback changes state; a failure to show leaves appOpenAd set and
        // records nothing, so the same ad is tried again on the next call.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Set the reference to null so isAppOpenAdAvailable() returns false.
                appOpenAd = null;
                isAppOpenAdShowing = false;
                // The next ad is requested right after dismissal, but fetchAppOpenAd still applies
                // its own go-home and country checks.
                fetchAppOpenAd();
                if (mArrOpenAdTrackingShowTime == null)
                    mArrOpenAdTrackingShowTime = new ArrayList<>();
                // Dropping the oldest entry before adding keeps the list at most
                // mNumberOpenAdInSession long, so the oldest remaining time slides forward as the
                // session start.
                if (mArrOpenAdTrackingShowTime.size() >= mNumberOpenAdInSession)
                    mArrOpenAdTrackingShowTime.remove(0);
                mArrOpenAdTrackingShowTime.add(System.currentTimeMillis());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isAppOpenAdShowing = true;
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
            }
        });
        appOpenAd.show(activity);
    }

    public boolean isFlashServiceRestarterEnabled() {
        return mFlashServiceRestarterEnabled;
    }

    /**
     * Builds the allowed extension list from extension_white_list, using a built-in list of audio
     * extensions when blank. The value "all", in any case, gives an empty list; otherwise entries
     * are lowercased and split on commas without trimming, so " mp3" keeps its leading space.
     */
    public ArrayList<String> getExtWhiteList() {
        ArrayList<String> result = new ArrayList<>();
        String extensions = "";
        try {
            if (mFirebaseRemoteConfig!=null) {
                extensions = mFirebaseRemoteConfig.getString("extension_white_list");
            }
        } catch (Exception ignored) { }

        if (extensions.trim().isEmpty())
            extensions = "mp3,m4a,aac,wav,opus,amr,ogg,flac,wma,m4r,webm";
        if (extensions.equalsIgnoreCase("all")) {
            // xem tất cả file có trong storage
        } else {
            String extTemp = extensions.toLowerCase();
            if (extTemp.contains(",")) {
                result.addAll(Arrays.asList(extTemp.split(",")));
            } else {
                result.add(extTemp);
            }
        }
        return result;
    }

    /**
     * True only after the ID_SPLASH slot loaded and no other slot finished loading afterwards, and
     * false again once checkInterstitialSplash runs.
     */
    public boolean isInterSplashLoaded() { return mInterSplashLoaded; }
}
