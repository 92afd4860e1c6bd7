/*
 * Base class that gives the splash activity Hilt's activity component and view model factory.
 * generatedComponent creates the ActivityComponentManager lazily, just once, and delegates to it.
 * getDefaultViewModelProviderFactory wraps the platform default with Hilt's activity factory so
 * injected view models can be built.
 */
package com.wellatra.android.view;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SplashActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager that another
     * thread fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public Hilt_SplashActivity() {
        addOnContextAvailableListener(new androidx.appcompat.app.q_2(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second check inside componentLock keeps two threads from
        // each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
