package app.language

import androidx.appcompat.app.AppCompatActivity

import com.wellatra.android.view.changelanguage.ChangeLanguageActivity

suspend fun changeLanguageContinuation(
    activity: AppCompatActivity,
    owner: androidx.lifecycle.q_2,
    languageRepository: wc.e_2,
    changeActivity: ChangeLanguageActivity
) {
    // The block passed here never returns normally, because showLanguageChangeContinuation returns
    // Nothing.
    uc.b0_2.v(activity, owner) {
        showLanguageChangeContinuation(languageRepository, changeActivity)
    }
}
