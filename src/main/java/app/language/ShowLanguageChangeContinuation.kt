package app.language

import com.wellatra.android.view.AdEventCollector
import com.wellatra.android.view.changelanguage.ChangeLanguageActivity

suspend fun showLanguageChangeContinuation(
    languageRepository: wc.e_2,
    activity: ChangeLanguageActivity
): Nothing {
    languageRepository.b(AdEventCollector(activity, 4))
}
