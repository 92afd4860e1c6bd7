/*
 * Runs the launch screen. On creation it counts launches, stores first-run data and mirrors the
 * progress view for right-to-left layouts. Four coroutines then feed the remote config state and
 * three ad event streams into AdEventCollector instances, each given this activity and a type
 * number. The flag fields are read by checkNavigation to decide when to leave. A SplashTimerTask,
 * created in startProgress, is paused in onPause and onDestroy and resumed in onResume, and the
 * companion resets the ad flags and sets the app locale.
 */
package com.wellatra.android.view

import ads2.AdManager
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
import app.language.LanguageStore
import databinding.FlashscreenBinding
import kotlinx.coroutines.launch
import prefs.PreferenceHelper
import app.config.remote.AdConfigRepository
import repository.RemoteConfigRepository
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import javax.inject.Inject

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding should be read from one thread only;
     * setContentView in onCreate makes the first read.
     */
    val binding: FlashscreenBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewBindingSupplier(this, 0).invoke() as FlashscreenBinding
    }

    /**
     * Added to the back-press dispatcher in onCreate, bound to this activity's lifecycle.
     */
    val backPressedCallback = DisabledBackPressCallback()

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager

    @Inject
    lateinit var admobManager: AdManager

    /**
     * Null until startProgress creates it. onDestroy pauses it and sets it back to null, and
     * onResume starts a new one only when it is null and loadPending is set.
     */
    @JvmField var progressTimer: SplashTimerTask? = null
    @JvmField var startTimeMillis: Long = 0
    @JvmField var adRequested = false
    var progressMax: Long = 0
    var minSplashDuration: Long = 0
    var resumed = false
    var loadPending = false
    /**
     * Set true by showSplashAd; while false, an ad request with nothing shown lets checkNavigation
     * leave at once.
     */
    @JvmField var splashDone = false
    var adShown = false
    var adFailed = false
    var adLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setContentView(binding.root)

        // Undone in onDestroy, which sets splashActive back to false; the last-shown time and
        // showing flag are reset on every creation.
        appOpenAdManager.splashActive = true
        appOpenAdManager.lastShownTime = 0
        appOpenAdManager.isShowingAd = false

        LanguageStore.applySaved(this)

        val action = intent.action
        val isMainAction =
            Objects.equals(Intent.ACTION_MAIN, action)

        // A launcher MAIN intent that reaches an activity which is not the task root finishes this
        // copy instead of running the splash again.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && isMainAction
        ) {
            finish()
        } else {
            PreferenceHelper.getBoolean(this, "IsFirst", true)
            // A stored 4 becomes 5; a missing key counts from 0, so the first launch stores 1.
            val newCount =
                PreferenceManager.getDefaultSharedPreferences(this).getInt("NumberGoHome", 0) + 1
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("NumberGoHome", newCount).apply()
            // First run only: stamps the reset time and clears IsFirst, so this branch runs once,
            // then stores the default SMS package.
            if (PreferenceHelper.getBoolean(this, "IsFirst", true)) {
                app.ads.AdManager.lastResetTime = Calendar.getInstance().time.time
                PreferenceHelper.putBoolean(this, "IsFirst", false)
                val db = PromoDatabaseHelper(this)
                // If the lookup throws, the stack trace is printed and an empty string is stored
                // instead.
                val smsPackage = try {
                    Telephony.Sms.getDefaultSmsPackage(applicationContext)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ""
                }
                db.insertPackage(smsPackage)
            }
            // Turned 180 degrees in right-to-left layouts so the progress runs the other way.
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding.progress.rotation = 180f
            } else {
                binding.progress.rotation = 0f
            }
        }

        // The remote config result, the SDK idle state, the app-open ad events and the full-screen
        // ad events each drive the splash through AdEventCollector (types 0 to 3). With CREATED,
        // collection keeps running while the activity is paused and stops only on destroy.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                (remoteConfigRepository as AdConfigRepository).stateFlow.collect(AdEventCollector(this@SplashActivity, 0))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                admobManager.nativeLoadCollector.collect(AdEventCollector(this@SplashActivity, 1))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                appOpenAdManager.adEvents.collect(AdEventCollector(this@SplashActivity, 2))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                admobManager.interstitialLoadCollector.collect(AdEventCollector(this@SplashActivity, 3))
            }
        }
    }

    // Leaves the splash screen once the timer and ad state allow it
    fun checkNavigation() {
        val navigate: () -> Any = androidx.lifecycle.h1_2(12, this)

        // Three ways out: the minimum time reached with an ad loaded, an ad requested before
        // showSplashAd with nothing shown, or a failed ad. E.g. startTimeMillis 3000,
        // minSplashDuration 2000 and adLoaded true leave at once. If no branch matches, nothing
        // happens until a later call.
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
        // Cleared before super.onDestroy, undoing the flag set in onCreate.
        appOpenAdManager.splashActive = false
        super.onDestroy()
        try {
            // The timer is paused and then dropped; any exception is printed so destroy still
            // completes.
            progressTimer?.apply {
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
            // Only a running timer is paused, which lets onResume tell a paused timer from one
            // never started.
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
        // A paused timer resumes by clearing paused and posting message 1 to its handler, the same
        // message that starts it in startProgress.
        if (progressTimer?.run { synchronized(this) { paused } } == true) {
            progressTimer?.apply {
                synchronized(this) {
                    synchronized(this@apply) { paused = false }
                    handler!!.sendMessage(handler!!.obtainMessage(1))
                }
            }
        }
        // A start that is still pending with no timer yet begins here on return to the foreground.
        if (progressTimer == null && loadPending) {
            startProgress()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies the saved language on every focus change, not only at creation.
        LanguageStore.applySaved(this)
    }

    fun startProgress() {
        // Swaps the loading bar for the progress view, whose maximum is progressMax narrowed to
        // Int.
        binding.loadingBar.visibility = View.INVISIBLE
        binding.progress.visibility = View.VISIBLE
        binding.progress.max = progressMax.toInt()
        // Any earlier timer is paused and dropped before a new one is made, so the old one stops
        // posting.
        progressTimer?.apply {
            synchronized(this) { synchronized(this@apply) { paused = true } }
            progressTimer = null
        }
        val remote = (remoteConfigRepository as AdConfigRepository)
        val splashScrConfig = remote.splashScreenConfig
        // Cached app-open settings take priority over the default config when present.
        val appOpenConfig = remote.appOpenAdCache ?: remote.appOpenAdConfig
        // The skip time is scaled by 1000, so a configured 5 becomes 5000.
        progressTimer = SplashTimerTask(
            this,
            splashScrConfig.timeSkipAppOpenAdWhenNotAvailable * 1000,
            appOpenConfig.timeMillisDelayBeforeShow,
            progressMax,
        ).apply {
            // A new task starts unpaused from zero elapsed, kicked off by message 1 on its
            // handler; the running check stops a second start.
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

        /**
         * Resets every ad flag and marks the splash done, so no branch of checkNavigation matches
         * until a collector sets a flag again.
         */
        @JvmStatic
        fun showSplashAd(activity: SplashActivity) {
            activity.splashDone = true
            activity.adLoaded = false
            activity.adShown = false
            activity.adFailed = false

            // Only when no language has been picked yet does the language screen follow, so only
            // then is its bottom ad loaded now.
            val requested = LanguageStore.getSaved(activity).isBlank()
            if (requested) {
                val remote =
                    (activity.remoteConfigRepository as AdConfigRepository)
                val config = remote.appConfigCache ?: remote.appConfig
                // The cached app config wins over the default one, and the ad loads only when it
                // enables the language screen after the splash.
                if (config.isShowSelectLanguageAfterSplashIfNeed) {
                    activity.admobManager.loadAdForActivity(activity)
                }
            }
        }

        /**
         * Sets the device's default language as the app locale, through LocaleManager from Android
         * 13 on and AppCompatDelegate before that. A default of fr-FR gives the tag fr, so the
         * region is dropped.
         */
        @JvmStatic
        fun applyAppLanguage(activity: SplashActivity) {
            val language = Locale.getDefault().language
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.getSystemService(LocaleManager::class.java)?.applicationLocales =
                    LocaleList.forLanguageTags(language)
            } else {
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(language)
                )
            }
        }
    }
}
