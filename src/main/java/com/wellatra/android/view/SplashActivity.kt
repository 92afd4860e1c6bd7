package com.wellatra.android.view

import admob.AdManager
import android.app.LocaleManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.preference.PreferenceManager
import android.provider.Telephony
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.wellatra.android.ads.admob.AppOpenAdManager
import dagger.hilt.android.AndroidEntryPoint
import app.db.PromoDatabaseHelper
import databinding.SplashBinding
import kotlinx.coroutines.launch
import prefs.PreferenceHelper
import app.config.remote.AdConfigRepository
import repository.RemoteConfigRepository
import state.AppState
import utils.NetworkUtils
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import javax.inject.Inject

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    val binding: SplashBinding by lazy(LazyThreadSafetyMode.NONE) {
        SplashBinding.inflate(layoutInflater)
    }

    val backPressedCallback = DisabledBackPressCallback()

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager

    @Inject
    lateinit var admobManager: AdManager

    var progressTimer: SplashTimerTask? = null
    var startTimeMillis: Long = 0
    var adRequested = false
    var progressMax: Long = 0
    var minSplashDuration: Long = 0
    var resumed = false
    var loadPending = false
    var splashDone = false
    var adShown = false
    var adFailed = false
    var adLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setContentView(binding.root)

        appOpenAdManager.splashActive = true
        appOpenAdManager.lastShownTime = 0
        appOpenAdManager.isShowing = false

        NetworkUtils.updateState(this)

        val action = intent.action
        val isMainAction =
            Objects.equals(Intent.ACTION_MAIN, action)

        // A launcher MAIN intent that lands on top of an existing task only finishes this copy.
        // The collectors below are still launched on this path.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && isMainAction
        ) {
            finish()
        } else {
            PreferenceHelper.getBoolean(this, "IsFirst", true)
            // Counts every launch that does not finish early.
            val newCount =
                PreferenceManager.getDefaultSharedPreferences(this).getInt("NumberGoHome", 0) + 1
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("NumberGoHome", newCount).apply()
            // The flag is cleared inside, so this block runs only on the first launch.
            if (PreferenceHelper.getBoolean(this, "IsFirst", true)) {
                AppState.lastResetTime = Calendar.getInstance().time.time
                PreferenceHelper.putBoolean(this, "IsFirst", false)
                val db = PromoDatabaseHelper(this)
                // The lookup can throw. An empty string is stored in that case.
                val smsPackage = try {
                    Telephony.Sms.getDefaultSmsPackage(applicationContext)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ""
                }
                db.insertPackage(smsPackage)
            }
            // Rotating the bar by 180 degrees makes it fill from the right in RTL layouts.
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding.progress.rotation = 180f
            } else {
                binding.progress.rotation = 0f
            }
        }

        lifecycleScope.launch {
            // With CREATED, collection keeps running while the activity is paused and stops only
            // on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                (remoteConfigRepository as AdConfigRepository).stateFlow.collect { state ->
                    if (state == AdConfigRepository.REMOTE_UPDATE) {
                        // The timer starts here only if the activity is resumed and no timer
                        // exists yet. Otherwise onResume starts it from loadPending.
                        loadPending = true
                        if (progressTimer == null && resumed) {
                            startProgress()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                admobManager.nativeLoadCollector.collect {
                    // Only the first emission requests an ad. Later emissions are ignored.
                    if (adRequested) {
                        return@collect
                    }
                    adRequested = true

                    showSplashAd(this@SplashActivity)

                    checkNavigation()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                appOpenAdManager.stateFlow.collect { event ->
                    if (event == AppOpenAdManager.AUTO_SHOW_SPLASH) {
                        appOpenAdManager.appOpenAd?.autoShowAdIfNeed()
                    } else if (event == AppOpenAdManager.START_NAVIGATE) {
                        splashDone = true
                        checkNavigation()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                admobManager.interstitialLoadCollector.collect { event ->
                    if (event == AdManager.INTERSTITIAL_LOADED) {
                        adLoaded = true
                        checkNavigation()
                    } else if (event == AdManager.INTERSTITIAL_SHOWN) {
                        adShown = true
                    } else if (event == AdManager.INTERSTITIAL_FAILED) {
                        adFailed = true
                        checkNavigation()
                    }
                }
            }
        }
    }

    // Leaves the splash screen once the timer and ad state allow it
    fun checkNavigation() {
        val navigate: () -> Unit = androidx.lifecycle.h1_2(12, this)

        // There are three ways out of the splash: the minimum time has passed and the ad loaded,
        // the ad was requested but not yet shown, or the ad failed.
        if (startTimeMillis >= minSplashDuration && adLoaded) {
            navigate.invoke()
        } else if (adRequested
            && !splashDone
            && !adShown
        ) {
            navigate.invoke()
        } else if (adFailed) {
            navigate.invoke()
        }
    }

    override fun onDestroy() {
        // Cleared before teardown so the app-open ad manager stops treating the splash as active.
        appOpenAdManager.splashActive = false
        super.onDestroy()
        try {
            progressTimer?.apply {
                // Both locks are on the same object. Monitors are reentrant, so nesting them
                // cannot deadlock.
                synchronized(this) {
                    synchronized(this@apply) { paused = true }
                }
            }
            progressTimer = null
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        progressTimer?.apply {
            // Only a running timer is paused. onResume resumes it.
            if (running) {
                synchronized(this) {
                    synchronized(this@apply) { paused = true }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        if (progressTimer?.run { synchronized(this) { paused } } == true) {
            progressTimer?.apply {
                synchronized(this) {
                    synchronized(this@apply) { paused = false }
                    // Posts the same message that startProgress uses to start ticking, so the
                    // paused timer continues.
                    handler!!.sendMessage(handler!!.obtainMessage(1))
                }
            }
        }
        // Covers a config update that arrived while the activity was not resumed.
        if (progressTimer == null && loadPending) {
            startProgress()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        NetworkUtils.updateState(this)
    }

    fun startProgress() {
        binding.loadingBar.visibility = View.INVISIBLE
        binding.progress.visibility = View.VISIBLE
        binding.progress.max = progressMax.toInt()
        // Stops any previous timer before replacing it, so only one timer drives the progress bar.
        progressTimer?.apply {
            synchronized(this) { synchronized(this@apply) { paused = true } }
            progressTimer = null
        }
        val remote = (remoteConfigRepository as AdConfigRepository)
        val splashScrConfig = remote.splashScreenConfig
        // The cached config wins over the default one when present.
        val appOpenConfig = remote.appOpenAdCache ?: remote.appOpenAdConfig
        progressTimer = SplashTimerTask(
            this,
            splashScrConfig.durationSeconds * 1000,
            appOpenConfig.timeMillisDelayBeforeShow,
            progressMax,
        ).apply {
            // A new task is armed once: flags are reset and the first tick is posted.
            if (!running) {
                running = true
                paused = false
                elapsed = 0
                handler!!.sendMessage(handler!!.obtainMessage(1))
            }
        }
    }

    companion object {

        const val INITIAL_STATE: Int = 0

        @JvmStatic
        fun showSplashAd(activity: SplashActivity) {
            // Resets the ad result flags before a new request, so results from an earlier request
            // cannot trigger navigation.
            activity.splashDone = true
            activity.adLoaded = false
            activity.adShown = false
            activity.adFailed = false

            val requested = tc.r_2.b(NetworkUtils.getState(activity))
            if (requested) {
                val remote =
                    (activity.remoteConfigRepository as AdConfigRepository)
                val config = remote.appConfigCache ?: remote.appConfig
                // The ad is loaded only when the check passes and the config enables this flag.
                if (config.isShowSelectLanguageAfterSplashIfNeed) {
                    activity.admobManager.loadAdForActivity(activity)
                }
            }
        }

        @JvmStatic
        fun applyAppLanguage(activity: SplashActivity) {
            val language = Locale.getDefault().language
            // API 33 and above set per-app locales through LocaleManager. Older versions use
            // AppCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.getSystemService(LocaleManager::class.java).applicationLocales =
                    LocaleList.forLanguageTags(language)
            } else {
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(language)
                )
            }
        }
    }
}
