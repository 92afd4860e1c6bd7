/*
 * Provides an abstract AppCompatActivity base that lazily creates a Hilt ActivityComponentManager
 * and exposes its generated component, and routes default ViewModel creation through Hilt's
 * activity factory.
 */
package com.wellatra.android.view;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.q_2;
import androidx.lifecycle.ViewModelProvider;

import com.wellatra.android.R;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UpgradePremiumActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    /**
     * Used only by generatedComponent to guard first creation of componentManager.
     */
    public final Object componentManagerLock;

    public boolean injected;

    /**
     * Both constructors register the same context-available listener.
     */
    public Hilt_UpgradePremiumActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new q_2(this, 4));
    }

    // The layout is fixed to the upgrade screen; the argument is not used.
    public Hilt_UpgradePremiumActivity(int contentLayoutId) {
        super(R.layout.activity_upgrade_to_premium);
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new q_2(this, 4));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once set, and the recheck
        // inside ensures racing threads create only one manager.
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
