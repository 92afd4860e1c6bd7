/*
 * Tests of the launch path through SplashActivity, the first-run language screen and Home. The
 * application is created lazily, so a test can set the remote.config.file property before
 * runSplash first reaches the application and the startup fetch reads it. runSplash starts the
 * manifest's launcher activity and advances the looper clock in 100 ms steps until the splash
 * starts its next screen. The splash controller is kept in a field so the reopen tests can destroy
 * it. Ad and consent behaviour is observed by counting exact log messages under the AdmobManager
 * tag; StandIn.failLoads is reset before and after each test, and the property is cleared in
 * tearDown.
 */
package com.wellatra.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.StandIn;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.wellatra.android.R;
import com.wellatra.android.view.changelanguage.ChangeLanguageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import app.language.FrenchLanguage;
import app.language.GermanLanguage;
import app.language.LanguageItem;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import app.language.LanguageStore;
import prefs.AppPreferences;

/**
 * The app's start: splash, first-run language choice, Home. The application is created lazily, at the
 * first start, so a test's remote values are in place before the app's start fetches them.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartFlowTest {
    /**
     * TemporaryFolder deletes its files after each test; newFile throws if the name already
     * exists, so remoteConfig can be called only once per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private ActivityController<SplashActivity> splash;

    @Before
    public void setUp() {
        // Reset so a value set by an earlier test cannot carry into this one.
        StandIn.failLoads = false;
    }

    @After
    public void tearDown() {
        // Cleared so the next test's lazily created application does not read this test's config
        // file.
        System.clearProperty("remote.config.file");
        StandIn.failLoads = false;
    }

    /** Starts the launcher activity from the manifest and runs it until it starts the next screen. */
    private Intent runSplash() {
        // With lazy loading, this first access is what creates the application, which is why
        // remoteConfig has to run before runSplash.
        app = RuntimeEnvironment.getApplication();
        // Uses the launcher intent the manifest declares, so a missing launcher entry fails the
        // test here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        ShadowActivity shadow = shadowOf(splash.get());
        // Up to 600 steps of 100 ms, or 60 seconds of looper time, which leaves room for delayed
        // ad or consent work; the first intent the splash starts is returned.
        for (int i = 0; i < 600; i++) {
            Intent next = shadow.getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("the splash never left");
    }

    private void remoteConfig(String json) throws Exception {
        File file = folder.newFile("remote.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("remote.config.file", file.getPath());
    }

    @Test
    public void firstRunPicksALanguageThenOpensHome() {
        Intent next = runSplash();
        assertEquals(ChangeLanguageActivity.class.getName(), next.getComponent().getClassName());

        // The splash's intent is passed to the language screen so it starts the way the splash
        // launched it.
        ChangeLanguageActivity screen = pick(next, FrenchLanguage.INSTANCE);

        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // After Save, Home is started, the language code is stored and the language screen
        // finishes itself.
        assertEquals("fr", LanguageStore.getSaved(app));
        assertTrue(screen.isFinishing());

        // A phone builds the next screens in the saved language; Robolectric takes it as qualifiers.
        RuntimeEnvironment.setQualifiers(LanguageStore.getSaved(app));
        // Home and Settings are built after the qualifiers change, so their strings must show in
        // French.
        Activity settings = showsHomeAndSettings(home, "Couper un audio", "Langue");

        // Settings opens the same language screen, and the German pick made there is saved in its
        // place.
        settings.findViewById(R.id.layout_change_language).performClick();
        assertTrue(pick(shadowOf(settings).getNextStartedActivity(), GermanLanguage.INSTANCE).isFinishing());
        assertEquals("de", LanguageStore.getSaved(app));
        RuntimeEnvironment.setQualifiers(LanguageStore.getSaved(app));
        // A plain Home intent is enough here, because only the saved language and the qualifiers
        // decide which text is shown.
        showsHomeAndSettings(new Intent(app, HomeActivity.class), "Audio schneiden", "Sprache");
    }

    /** Opens the language screen, taps the language's row and Save. */
    private static ChangeLanguageActivity pick(Intent intent, LanguageItem language) {
        ChangeLanguageActivity screen = Robolectric.buildActivity(ChangeLanguageActivity.class, intent).setup().get();
        // Idling lets the list's adapter lay out its rows before one of them is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.getBinding().rvLanguage;
        int row = ChangeLanguageActivity.LANGUAGES.indexOf(language);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list first scrolls the row into view and then idles.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Selecting a row alone does not store anything; the save button applies the choice.
        screen.getBinding().layoutSaveLanguage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Starts Home, finds its cut tile's text, opens Settings from it and finds the language row's text there. */
    private static Activity showsHomeAndSettings(Intent home, String cut, String language) {
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cut, shows(homeScreen, cut));
        homeScreen.findViewById(R.id.setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Settings is built from the intent Home actually started, so Home's setting tile is
        // checked along the way.
        Activity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(homeScreen).getNextStartedActivity()).setup().get();
        assertTrue(language, shows(settings, language));
        return settings;
    }

    private static boolean shows(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case,
        // anywhere in the window's view tree.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void laterStartGoesStraightHome() {
        // A saved language marks a later start, so the splash skips the language screen.
        LanguageStore.save(RuntimeEnvironment.getApplication(), "de");
        assertEquals(HomeActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    @Test
    public void remoteValuesOverrideDefaults() throws Exception {
        // The defaults open the language screen on the first run; the fetched app config turns it off.
        remoteConfig("{\"app_config\": {\"is_show_select_language_after_splash_if_need_v2\": false,"
                + " \"is_hide_navigation_bar\": false, \"current_version_name_menu\": \"1.5\","
                + " \"link_privacy_policy\": \"https://policy.example/privacy\","
                + " \"is_allow_show_reopen_ad_after_ad_clicked\": false, \"is_show_text_done_change_language\": false}}");
        // Even with no language saved, the fetched false value makes the splash open Home
        // directly.
        assertEquals(HomeActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    @Test
    public void failedSplashAdLoadStillReachesTheNextScreen() throws Exception {
        // The open_app place is enabled, so the splash tries to load an app open ad before
        // leaving.
        remoteConfig("{\"app_open_ad_places\": [{\"place_name\": \"open_app\", \"ad_id\": \"unit-open\","
                + " \"ad_type\": \"app_open\", \"is_enable\": true}]}");
        StandIn.failLoads = true;
        // With failLoads set, the load fails, yet the first run still reaches the language screen.
        assertEquals(ChangeLanguageActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    /** A later start to Home with a reopen place; the splash, finished, is destroyed as the system does. */
    private ActivityController<HomeActivity> startHomeWithReopenPlace() throws Exception {
        // Only the reopen_app place is configured, and the saved language makes this a later
        // start.
        remoteConfig("{\"app_open_ad_places\": [{\"place_name\": \"reopen_app\", \"ad_id\": \"unit-reopen\","
                + " \"ad_type\": \"app_open\", \"is_enable\": true}]}");
        LanguageStore.save(RuntimeEnvironment.getApplication(), "de");
        Intent next = runSplash();
        // The splash is taken through pause, stop and destroy, so it no longer reacts when Home is
        // left and reopened.
        splash.pause().stop().destroy();
        return Robolectric.buildActivity(HomeActivity.class, next).setup();
    }

    /** Leaves the app (Home button) and comes back to it, then returns how many reopen ads were shown. */
    private long leaveAndReturn(ActivityController<HomeActivity> home) {
        // Stopping and then restarting Home simulates leaving the app and returning to it, and the
        // one-second idles let the ad logic on each side run.
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ShadowLog keeps every message from the test, so this is a running total, not the count
        // for this one return.
        return logged("AppOpenAd showed APP_REOPEN");
    }

    /** How many times the app logged this message under its ads tag. */
    private static long logged(String message) {
        // Only messages that are exactly equal are counted.
        return ShadowLog.getLogsForTag("AdmobManager").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void comingBackShowsTheReopenAdOncePerTimeInterval() throws Exception {
        ActivityController<HomeActivity> home = startHomeWithReopenPlace();
        // The first return shows one reopen ad.
        assertEquals(1, leaveAndReturn(home));
        // The default time_interval is an hour: coming back again shows none.
        assertEquals(1, leaveAndReturn(home));
    }

    @Test
    public void comingBackAfterAnAdClickShowsNoReopenAdThatOnce() throws Exception {
        ActivityController<HomeActivity> home = startHomeWithReopenPlace();
        // The user leaves through an ad; the default is_allow_show_reopen_ad_after_ad_clicked is false.
        new AppPreferences(app).setAdClicked(true);
        // That return shows no ad.
        assertEquals(0, leaveAndReturn(home));
        // The next return shows one, so the ad-click flag suppresses only a single reopen ad.
        assertEquals(1, leaveAndReturn(home));
    }

    /** A later start with the consent request on, in or out of the EEA, up to Home. */
    private void startWithConsentRequest(boolean eea) throws Exception {
        // debug_is_eea decides whether the device is treated as inside the EEA, and the list of
        // test device ids is empty.
        remoteConfig("{\"request_consent_config\": {\"is_enable\": true, \"debug_is_eea\": " + eea
                + ", \"debug_list_test_device_hashed_id\": []}}");
        LanguageStore.save(RuntimeEnvironment.getApplication(), "de");
        assertEquals(HomeActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    private static int settingsConsentRowVisibility() {
        // Each call builds a new SettingActivity, so the row reflects the consent state at that
        // moment.
        return Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.layout_eu_consent).getVisibility();
    }

    @Test
    public void inTheEeaTheStartObtainsConsentAndSettingsOffersIt() throws Exception {
        startWithConsentRequest(true);
        // Exactly one dismissal of the consent form is logged, and consent is then recorded as
        // obtained.
        assertEquals(1, logged("Consent form dismissed null"));
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(app).getConsentStatus());
        assertEquals(View.VISIBLE, settingsConsentRowVisibility());
    }

    @Test
    public void outsideTheEeaNoConsentIsAsked() throws Exception {
        startWithConsentRequest(false);
        // Outside the EEA no consent form is dismissed, and Settings hides its consent row.
        assertEquals(0, logged("Consent form dismissed null"));
        assertEquals(View.GONE, settingsConsentRowVisibility());
    }
}
