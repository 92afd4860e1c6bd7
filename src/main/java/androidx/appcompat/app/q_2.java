/*
 * Holds an activity and a kind, and in onContextAvailable fills that activity's dependencies from
 * the application component. Each branch checks and sets the base's injected flag before
 * injecting, so a second callback for the same activity injects nothing more. The casts follow the
 * kind, so the kind given to the constructor must match the activity's class or the first cast
 * throws ClassCastException.
 */
package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellatra.android.AppComponent;
import com.wellatra.android.view.InjectableBaseActivity;
import com.wellatra.android.view.SettingActivity;
import com.wellatra.android.view.SettingActivityMembersInjector;
import com.wellatra.android.view.SplashActivity;
import com.wellatra.android.view.changelanguage.ChangeLanguageActivity;
import com.wellatra.android.view.changelanguage.Hilt_ChangeLanguageActivity;
import com.wellatra.android.view.Hilt_SplashActivity;
import com.wellatra.android.view.Hilt_UpgradePremiumActivity;

/**
 * The listener each Hilt activity base registers in its constructor: once the activity's context is
 * available (before onCreate), it sets the activity's @Inject fields, once, from the application's
 * component reached through the activity's component. Kind 1 InjectableBaseActivity (SettingActivity), 2 SplashActivity, 3
 * ChangeLanguageActivity, 4 the upgrade screen's base, which has no @Inject fields.
 */
public final class q_2 implements OnContextAvailableListener {
    public final Object activity;
    public final int kind;

    public q_2(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (kind) {
            case 1: {
                InjectableBaseActivity base = (InjectableBaseActivity) activity;
                // The flag is set before the setters run, so if a component getter throws, the
                // activity stays marked as injected and is not tried again.
                if (!base.injected) {
                    base.injected = true;
                    // The application component is reached through the activity's generated
                    // component, which must be an AppComponent.ActivityC or this cast throws.
                    AppComponent component = ((AppComponent.ActivityC) base.generatedComponent()).app();
                    SettingActivityMembersInjector.injectSetting((SettingActivity) base, component.adManager());
                }
                return;
            }
            case 2: {
                Hilt_SplashActivity base = (Hilt_SplashActivity) activity;
                if (!base.injected) {
                    base.injected = true;
                    AppComponent component = ((AppComponent.ActivityC) base.generatedComponent()).app();
                    SplashActivity splash = (SplashActivity) base;
                    splash.setRemoteConfigRepository(component.remoteConfigRepository());
                    splash.setAppOpenAdManager(component.appOpenAdManager());
                    splash.setAdmobManager(component.adManager());
                }
                return;
            }
            case 3: {
                Hilt_ChangeLanguageActivity base = (Hilt_ChangeLanguageActivity) activity;
                if (!base.injected) {
                    base.injected = true;
                    // The language screen gets the same remote config and ad manager as the splash
                    // screen, without the app-open ad manager.
                    AppComponent component = ((AppComponent.ActivityC) base.generatedComponent()).app();
                    ChangeLanguageActivity language = (ChangeLanguageActivity) base;
                    language.setRemoteConfigRepository(component.remoteConfigRepository());
                    language.setAdmobManager(component.adManager());
                }
                return;
            }
            // Every kind other than 1, 2 and 3 lands here and is cast to
            // Hilt_UpgradePremiumActivity, so this branch only sets the flag.
            default: {
                ((Hilt_UpgradePremiumActivity) activity).injected = true;
            }
        }
    }
}
