package app.config.remote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receiver-style settings block, run once on a fresh c7.e_2 by RemoteConfigFactory before the
 * Firebase instance is fetched.
 */
public final class RemoteConfigSettingsInit extends Lambda implements Function1 {
    public static final RemoteConfigSettingsInit instance = new RemoteConfigSettingsInit();


    public RemoteConfigSettingsInit() {
        super(1);
    }

    @Override
    public final Object invoke(Object settingsObject) {
        c7.e_2 settings = (c7.e_2) settingsObject;
        Intrinsics.checkNotNullParameter(settings, "$this$remoteConfigSettings");
        settings.a = 30L;
        settings.a(1L);
        return Unit.INSTANCE;
    }
}
