package com.wellatra.android

import ads.AdFactory
import com.google.android.gms.ads.MobileAds
import com.wellatra.android.ads.admob.AppOpenAdManager
import config.RemoteConfigRepository
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import startup.AppInitializer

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
        // Hilt injects the @Inject fields inside this call, so reading any lateinit field before
        // it throws UninitializedPropertyAccessException.
        super.onCreate()
        appOpenAdManager.isAdResumed = true
        AppInitializer.initialize(this)
        MobileAds.initialize(this) {}
        remoteConfigRepository.fetch()
    }
}
