/*
 * Sets a 30-second fetch timeout and a 1-second minimum fetch interval on the settings builder it
 * receives.
 */
package app.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receiver-style settings block, run once on a fresh settings builder by RemoteConfigFactory before the
 * Firebase instance is fetched.
 */
public final class RemoteConfigSettingsInit extends Lambda implements Function1 {
    public static final RemoteConfigSettingsInit instance = new RemoteConfigSettingsInit();


    public RemoteConfigSettingsInit() {
        super(1);
    }

    @Override
    public final Object invoke(Object settingsObject) {
        // The argument must be a settings builder; any other type fails this cast.
        FirebaseRemoteConfigSettings.Builder settings = (FirebaseRemoteConfigSettings.Builder) settingsObject;
        Intrinsics.checkNotNullParameter(settings, "$this$remoteConfigSettings");
        settings.setFetchTimeoutInSeconds(30L);
        // With a 1-second interval, nearly every fetch request goes to the server instead of
        // reusing cached values.
        settings.setMinimumFetchIntervalInSeconds(1L);
        return Unit.INSTANCE;
    }
}
