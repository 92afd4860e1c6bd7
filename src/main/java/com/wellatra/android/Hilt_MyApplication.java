package com.wellatra.android;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Written by hand in place of the base that Hilt's code generator writes for an @HiltAndroidApp
 * application: it holds the application's component (AppComponent) and injects the application's
 * @Inject fields in onCreate, before the subclass's own onCreate body runs.
 */
public abstract class Hilt_MyApplication extends Application implements GeneratedComponentManager<Object> {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppComponent(Hilt_MyApplication.this));

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((AppComponent) generatedComponent()).injectMyApplication((MyApplication) this);
        }
    }
}
