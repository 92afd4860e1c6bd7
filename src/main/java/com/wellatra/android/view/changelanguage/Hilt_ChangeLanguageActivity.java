/*
 * Base activity that lets Hilt supply dependencies to ChangeLanguageActivity. An
 * ActivityComponentManager is created lazily on the first generatedComponent call and reused
 * afterwards, guarded by componentLock. The view model factory is taken from Hilt's
 * DefaultViewModelFactories, which is given the superclass's default factory.
 */
package com.wellatra.android.view.changelanguage;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.q_2;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ChangeLanguageActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Provides our ActivityComponent which provides the dependencies for our activity.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Lock used to guard the componentManager
     */
    public final Object componentLock = new Object();
    /**
     * Flag whether this activity has been injected or not.
     */
    public boolean injected = false;

    public Hilt_ChangeLanguageActivity() {
        super();
        // Registered in the constructor so the listener is in place before onCreate makes the
        // context available.
        this.addOnContextAvailableListener(new q_2(this, 3));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes the unlocked check see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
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
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
