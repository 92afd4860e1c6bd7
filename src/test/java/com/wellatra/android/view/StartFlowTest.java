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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import app.language.LanguageStore;

/**
 * The app's start: splash, first-run language choice, Home. The application is created lazily, at the
 * first start, so a test's remote values are in place before the app's start fetches them.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartFlowTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        StandIn.failLoads = false;
    }

    @After
    public void tearDown() {
        System.clearProperty("remote.config.file");
        StandIn.failLoads = false;
    }

    /** Starts the launcher activity from the manifest and runs it until it starts the next screen. */
    private Intent runSplash() {
        app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
        for (int i = 0; i < 600; i++) {
            Intent next = splash.getNextStartedActivity();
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

        ChangeLanguageActivity screen = pick(next, FrenchLanguage.INSTANCE);

        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("fr", LanguageStore.getSaved(app));
        assertTrue(screen.isFinishing());

        // A phone builds the next screens in the saved language; Robolectric takes it as qualifiers.
        RuntimeEnvironment.setQualifiers(LanguageStore.getSaved(app));
        Activity settings = showsHomeAndSettings(home, "Couper un audio", "Langue");

        settings.findViewById(R.id.layout_change_language).performClick();
        assertTrue(pick(shadowOf(settings).getNextStartedActivity(), GermanLanguage.INSTANCE).isFinishing());
        assertEquals("de", LanguageStore.getSaved(app));
        RuntimeEnvironment.setQualifiers(LanguageStore.getSaved(app));
        showsHomeAndSettings(new Intent(app, HomeActivity.class), "Audio schneiden", "Sprache");
    }

    /** Opens the language screen, taps the language's row and Save. */
    private static ChangeLanguageActivity pick(Intent intent, LanguageItem language) {
        ChangeLanguageActivity screen = Robolectric.buildActivity(ChangeLanguageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.getBinding().rvLanguage;
        int row = ChangeLanguageActivity.LANGUAGES.indexOf(language);
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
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
        Activity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(homeScreen).getNextStartedActivity()).setup().get();
        assertTrue(language, shows(settings, language));
        return settings;
    }

    private static boolean shows(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void laterStartGoesStraightHome() {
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
        assertEquals(HomeActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    @Test
    public void failedSplashAdLoadStillReachesTheNextScreen() throws Exception {
        remoteConfig("{\"app_open_ad_places\": [{\"place_name\": \"open_app\", \"ad_id\": \"unit-open\","
                + " \"ad_type\": \"app_open\", \"is_enable\": true}]}");
        StandIn.failLoads = true;
        assertEquals(ChangeLanguageActivity.class.getName(), runSplash().getComponent().getClassName());
    }
}
