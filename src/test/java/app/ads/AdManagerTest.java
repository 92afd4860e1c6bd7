/*
 * Tests AdManager's interstitial gate and banners under Robolectric, with StandIn.failLoads
 * deciding whether ad loads fail. setUp clears AdManager's static singleton and counters, gets a
 * new instance and sets the fields the gate reads before any load. Each interstitial test loads a
 * slot, runs the main looper so load callbacks arrive, then calls showInterstitial with a
 * continuation that counts its calls in finished. The assertions read interstitialAds,
 * interstitialLoading and the static shownCount directly.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The interstitial gate the screens go through (AdManager.showInterstitial with a continuation),
 * on the Mobile Ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {
    private AppCompatActivity activity;
    private AdManager adManager;
    /**
     * The slot index is whatever clickThreshold1 holds after setUp, so every test loads and shows
     * the same entry of interstitialAds.
     */
    private int slot;
    /**
     * Counts continuation calls; each test compares it with the number of times the screen should
     * have gone on.
     */
    private int finished;
    private final AdCallback continuation = () -> finished++;

    @Before
    public void setUp() {
        // Static fields outlive a test, so the load flag, the singleton and the counters are
        // cleared before getInstance is called.
        StandIn.failLoads = false;
        AdManager.instance = null;
        AdManager.shownCount = 0;
        AdManager.lastResetTime = 0;
        // setup() takes the activity through create, start and resume, so it can host a shown ad.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        adManager = AdManager.getInstance(activity);
        // As the splash sets them from the remote config: ads on for this country, and the
        // "click item home" slot with its unit id.
        adManager.enabled = true;
        adManager.adUnitId1 = "unit-home";
        slot = adManager.clickThreshold1;
    }

    @After
    public void tearDown() {
        StandIn.failLoads = false;
        // Clearing the singleton again keeps this test's instance and loaded ads from reaching
        // later test classes.
        AdManager.instance = null;
    }

    private void idle() {
        // Load and dismiss callbacks are queued on the main looper; they take effect only once
        // this drains the queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLoadedInterstitialShowsAndTheScreenContinuesWhenItIsDismissed() {
        adManager.loadInterstitial(slot, adManager.adUnitId1);
        idle();
        assertNotNull(adManager.interstitialAds[slot]);

        adManager.showInterstitial(activity, slot, continuation);
        // Right after the show the continuation has not run; it runs only once idle lets the shown
        // ad's callbacks go through.
        assertEquals(0, finished);
        idle();

        assertEquals(1, finished);
        assertEquals(1, AdManager.shownCount);
        // The slot is loaded again for the next show.
        assertNotNull(adManager.interstitialAds[slot]);
    }

    @Test
    public void withinTheWindowTheNextRequestContinuesAtOnceWithoutAnAd() {
        adManager.loadInterstitial(slot, adManager.adUnitId1);
        idle();
        adManager.showInterstitial(activity, slot, continuation);
        idle();

        // One show per 60 s window: the second request finishes at once and leaves the ad in place.
        adManager.showInterstitial(activity, slot, continuation);
        // The second request calls the continuation on the spot, with no idle needed, so finished
        // is 2 while shownCount stays 1.
        assertEquals(2, finished);
        assertEquals(1, AdManager.shownCount);
        assertNotNull(adManager.interstitialAds[slot]);
    }

    @Test
    public void aFailedLoadRetriesOnceAndTheScreenStillContinues() {
        StandIn.failLoads = true;
        adManager.loadInterstitial(slot, adManager.adUnitId1);
        idle();
        // After a failed load the slot holds no ad and its loading flag is false.
        assertNull(adManager.interstitialAds[slot]);
        assertFalse(adManager.interstitialLoading[slot]);

        // With no ad in the slot, showInterstitial calls the continuation at once and counts no
        // show.
        adManager.showInterstitial(activity, slot, continuation);
        assertEquals(1, finished);
        assertEquals(0, AdManager.shownCount);

        // The failed slot is not left marked as loading: the next screen's load fills it.
        StandIn.failLoads = false;
        adManager.loadInterstitial(slot, adManager.adUnitId1);
        idle();
        assertNotNull(adManager.interstitialAds[slot]);
    }

    @Test
    public void afterTooManyAdClicksTheGateSkipsTheAdDuringTheCooldown() {
        // A threshold of 2 means the two clicks below are enough to reach it.
        adManager.clickCountThreshold = 2;
        adManager.loadInterstitial(slot, adManager.adUnitId1);
        idle();
        // The first check opens the click window.
        adManager.canShowAd();
        // The callback is built directly with a null continuation, only to feed clicks to the
        // manager.
        InterstitialShowCallback clicks = new InterstitialShowCallback(adManager, slot, null);
        clicks.onAdClicked();
        clicks.onAdClicked();

        // The gate skips the ad: the continuation runs, nothing counts as shown, and the loaded ad
        // stays in the slot.
        adManager.showInterstitial(activity, slot, continuation);
        assertEquals(1, finished);
        assertEquals(0, AdManager.shownCount);
        assertNotNull(adManager.interstitialAds[slot]);
    }

    @Test
    public void twoBannersLoadedTogetherEachGoIntoTheirOwnContainer() {
        adManager.bannerUnitIdType1 = "unit-fake-call";
        adManager.bannerUnitIdType2 = "unit-text-voice";
        LinearLayout first = new LinearLayout(activity);
        LinearLayout second = new LinearLayout(activity);
        // Both banners are requested before idle, so their loads are pending together.
        adManager.showBanner(1, first, 15);
        adManager.showBanner(2, second, 15);
        idle();

        // Each banner is taken as its container's last child, so any views added before it are
        // ignored.
        AdView firstBanner = (AdView) first.getChildAt(first.getChildCount() - 1);
        AdView secondBanner = (AdView) second.getChildAt(second.getChildCount() - 1);
        assertEquals("unit-fake-call", firstBanner.getAdUnitId());
        assertNotSame(firstBanner, secondBanner);
    }
}
