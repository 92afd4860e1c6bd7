package com.wellatra.android.view.changelanguage

import ads2.AdManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.remote.AdConfigRepository
import app.dialog.ClickDispatcher
import app.executor.AppExecutors
import app.language.*
import com.wellatra.android.view.HomeActivity
import com.wellatra.android.view.ViewBindingSupplier
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentChangeLanguageBinding
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.RemoteConfigRepository

/**
 * The language screen: the supported languages, the current one selected; a tap selects a row and
 * the save button keeps it as the app's language. Opened by the splash on the first run (extra
 * KEY_IS_OPEN_FROM_SPLASH; it then goes on to Home) or from Settings (it then just closes). Its
 * bottom ad place is filled through AdEventCollector type 4.
 */
@AndroidEntryPoint
class ChangeLanguageActivity : Hilt_ChangeLanguageActivity() {

    val binding: FragmentChangeLanguageBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewBindingSupplier(this, 1).invoke() as FragmentChangeLanguageBinding
    }

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var admobManager: AdManager

    val isOpenFromSplash: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        ChangeLanguageAction(this, 1).invoke() as Boolean
    }

    val languageAdapter = LanguageAdapter(AppExecutors(null))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // On the first run a language must be picked, so there is no way back.
        binding.ivLeft.visibility = if (isOpenFromSplash) View.GONE else View.VISIBLE
        binding.ivLeft.setOnClickListener { ChangeLanguageAction(this, 0).invoke() }
        val remote = remoteConfigRepository as AdConfigRepository
        val showDoneText = (remote.appConfigCache ?: remote.appConfig).isShowTextDoneChangeLanguage
        binding.tvDone.visibility = if (showDoneText) View.VISIBLE else View.GONE
        binding.ivDone.visibility = if (showDoneText) View.GONE else View.VISIBLE
        binding.layoutSaveLanguage.setOnClickListener(ClickDispatcher(9, this))

        // The saved language is selected; before one is saved, the device's.
        val current = LanguageStore.getSaved(this).ifBlank { Locale.getDefault().language }
        for (language in LANGUAGES) {
            language.defaultSelected = language.code == current
        }
        binding.rvLanguage.layoutManager = LinearLayoutManager(this)
        binding.rvLanguage.adapter = languageAdapter
        languageAdapter.submitList(LANGUAGES)

        lifecycleScope.launch {
            changeLanguageContinuation(this@ChangeLanguageActivity, Lifecycle.State.STARTED, admobManager.appOpenLoadCollector, this@ChangeLanguageActivity)
        }
        // Shows the bottom ad the splash loaded, or loads it.
        admobManager.loadAdForActivity(this)
    }

    companion object {
        @JvmField
        val LANGUAGES: List<LanguageItem> = listOf(
            EnglishLanguage.INSTANCE, ArabicLanguage.INSTANCE, AzerbaijaniLanguage.INSTANCE, BengaliLanguage.INSTANCE,
            BurmeseLanguage.INSTANCE, CzechLanguage.INSTANCE, FrenchLanguage.INSTANCE, GermanLanguage.INSTANCE,
            HindiLanguage.INSTANCE, HungarianLanguage.INSTANCE, IndonesianLanguage.INSTANCE, ItalianLanguage.INSTANCE,
            JapaneseLanguage.INSTANCE, KhmerLanguage.INSTANCE, KoreanLanguage.INSTANCE, MalayLanguage.INSTANCE,
            PersianLanguage.INSTANCE, PortugueseLanguage.INSTANCE, RomanianLanguage.INSTANCE, RussianLanguage.INSTANCE,
            SimplifiedChineseLanguage.INSTANCE, TraditionalChineseLanguage.INSTANCE, SpanishLanguage.INSTANCE,
            ThaiLanguage.INSTANCE, TurkishLanguage.INSTANCE, UkrainianLanguage.INSTANCE, UrduLanguage.INSTANCE,
            VietnameseLanguage.INSTANCE
        )

        /** The save button: keeps the selected language as the app's language and moves on. */
        @JvmStatic
        fun onButtonClick(activity: ChangeLanguageActivity) {
            val picked = activity.languageAdapter.currentList.firstOrNull { it.defaultSelected } ?: return
            LanguageStore.save(activity, picked.code)
            if (activity.isOpenFromSplash) {
                activity.startActivity(Intent(activity, HomeActivity::class.java))
            }
            activity.finish()
        }
    }
}
