/*
 * Holds the injected Moshi and a lazily built FirebaseRemoteConfig; the first getRemoteConfig call
 * runs RemoteConfigFactory, and later calls return that same instance.
 */
package app.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.moshi.Moshi;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigProvider {
    public static final int STABILITY;
    public final Lazy remoteConfigLazy;
    public final Moshi moshi;

    static {
        STABILITY = 0;
        new ConstructorMarker(0);
    }

    @Inject
    public RemoteConfigProvider(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.moshi = moshi;
        // Kotlin's lazy runs the factory at most once, even with concurrent first calls.
        this.remoteConfigLazy = LazyKt.lazy(RemoteConfigFactory.instance);
    }

    public final FirebaseRemoteConfig getRemoteConfig() {
        return (FirebaseRemoteConfig) this.remoteConfigLazy.getValue();
    }
}
