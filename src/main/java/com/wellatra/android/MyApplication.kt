/*
 * Application entry point: Hilt injects the remote config repository, app-open ad manager and ad
 * factory, then onCreate hooks the ad manager into every activity's lifecycle callbacks,
 * initializes Firebase and Mobile Ads, and starts a remote config fetch.
 */
package com.wellatra.android

import ads.AdFactory
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.wellatra.android.ads.admob.AppOpenAdManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import repository.RemoteConfigRepository

@HiltAndroidApp
class MyApplication : Hilt_MyApplication() {

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository
    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager
    @Inject
    lateinit var appDependency: AdFactory
    companion object {
        @JvmField
        var initialized = false
    }
    override fun onCreate() {
        // Hilt performs field injection inside this super call, so the lateinit fields below must
        // not be read before it.
        super.onCreate()
        appOpenAdManager.isAdResumed = true
        registerActivityLifecycleCallbacks(appOpenAdManager)
        FirebaseApp.initializeApp(this)
        MobileAds.initialize(this) {}
        remoteConfigRepository.fetch()
    }
}
