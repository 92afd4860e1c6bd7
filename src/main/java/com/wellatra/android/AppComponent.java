/*
 * Builds the app's configuration, preference and ad objects lazily, at most once per component,
 * and shares them: AdManager gets the same repository and preferences this component hands out,
 * and AppOpenAdManager gets those plus that AdManager. Every accessor is synchronized on the
 * component, so concurrent first calls build one instance, and the nested calls inside adManager
 * and appOpenAdManager re-enter the same monitor. injectMyApplication pushes three of these
 * objects into the application. retainedComponentBuilder yields RetainedC, whose builder yields
 * ActivityC, which reaches back to this component through app().
 */
package com.wellatra.android;

import android.app.Activity;
import android.app.Application;

import com.squareup.moshi.Moshi;
import com.wellatra.android.ads.admob.AppOpenAdManager;

import java.util.Collections;

import ads.AdFactory;
import ads2.AdManager;
import app.config.remote.AdConfigRepository;
import app.config.remote.RemoteConfigProvider;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import mapper.AdPlaceMapper;
import mapper.AppConfigMapper;
import mapper.AppOpenAdMapper;
import mapper.BannerAdMapper;
import mapper.InterstitialAdMapper;
import mapper.InterstitialRewardedAdMapper;
import mapper.NativeAdMapper;
import mapper.PreventAdClickConfigMapper;
import mapper.RequestConsentMapper;
import mapper.RewardedAdMapper;
import mapper.SplashScreenConfigMapper;
import prefs.AppPreferences;

/**
 * Written by hand in place of the components that Hilt's code generator writes (the generator is
 * not run here): the application's component builds each @Inject object the app asks for, once per
 * application, and sets the @Inject fields of MyApplication; the activities' fields are set from it
 * by their injecting listener (androidx.appcompat.app.q_2). Its nested retained and activity
 * components are what hilt-android's ActivityComponentManager asks for. No
 * screen has a @HiltViewModel, so the activity's view-model factory is the default one.
 */
public final class AppComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    /**
     * The context every built object receives.
     */
    private final Application application;
    /**
     * Each of these fields is null until its accessor first runs, then holds the one instance that
     * accessor returns from then on.
     */
    private AdConfigRepository remoteConfigRepository;
    private AppPreferences appPreferences;
    private AdManager adManager;
    private AppOpenAdManager appOpenAdManager;
    private AdFactory adFactory;

    public AppComponent(Application application) {
        this.application = application;
    }

    public synchronized AdConfigRepository remoteConfigRepository() {
        if (remoteConfigRepository == null) {
            // The mappers are created once here and belong to the repository; the Moshi instance
            // is built with no added adapters.
            remoteConfigRepository = new AdConfigRepository(application, new AppConfigMapper(),
                    new PreventAdClickConfigMapper(), new SplashScreenConfigMapper(), new AdPlaceMapper(),
                    new BannerAdMapper(), new NativeAdMapper(), new InterstitialAdMapper(),
                    new InterstitialRewardedAdMapper(), new RewardedAdMapper(), new AppOpenAdMapper(),
                    new RequestConsentMapper(), new RemoteConfigProvider(new Moshi.Builder().build()));
        }
        return remoteConfigRepository;
    }

    public synchronized AppPreferences appPreferences() {
        if (appPreferences == null) {
            appPreferences = new AppPreferences(application);
        }
        return appPreferences;
    }

    public synchronized AdManager adManager() {
        if (adManager == null) {
            // Calls the other accessors rather than constructing anew, so the ad manager shares
            // the repository and preferences given out elsewhere.
            adManager = new AdManager(application, remoteConfigRepository(), appPreferences());
        }
        return adManager;
    }

    public synchronized AppOpenAdManager appOpenAdManager() {
        if (appOpenAdManager == null) {
            // May first build the repository, the preferences and the ad manager, in argument
            // order, all under the one lock.
            appOpenAdManager = new AppOpenAdManager(application, remoteConfigRepository(), appPreferences(), adManager());
        }
        return appOpenAdManager;
    }

    public synchronized AdFactory adFactory() {
        if (adFactory == null) {
            // Takes no arguments, so it does not depend on the other objects being built first.
            adFactory = new AdFactory();
        }
        return adFactory;
    }

    /**
     * Calling this again sets the same instances, since each accessor returns its cached object;
     * AdManager and AppPreferences get built here too, as dependencies of appOpenAdManager().
     */
    public void injectMyApplication(MyApplication app) {
        app.setRemoteConfigRepository(remoteConfigRepository());
        app.setAppOpenAdManager(appOpenAdManager());
        app.setAppDependency(adFactory());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The holder passed in is ignored, and every build returns a new RetainedC holding nothing
        // from it.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new RetainedC();
            }
        };
    }

    /** One per activity instance across configuration changes. */
    public final class RetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * One lifecycle per RetainedC, so every lookup on the same retained component gets the
         * same object.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // The activity passed in is ignored; each build gives a new ActivityC with no
            // per-activity state.
            return new ActivityComponentBuilder() {
                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityC();
                }
            };
        }
    }

    /** One per activity; the activity factory of view models is the default one. */
    public final class ActivityC implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint {

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // The empty set lists no Hilt view models; a new factory object is made on every call
            // rather than cached.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptySet(), null);
        }

        /** The application's component, whose objects the activities' @Inject fields get. */
        public AppComponent app() {
            // Returns the enclosing component itself, so every ActivityC made from one
            // AppComponent reaches the same cached objects.
            return AppComponent.this;
        }
    }
}
