/*
 * Collects languageRepository into changeActivity only while activity's lifecycle is at least the
 * given state, and restarts collection whenever it re-enters that state.
 */
package app.language

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ads.state.ViewState

import com.wellatra.android.view.changelanguage.ChangeLanguageActivity
import kotlinx.coroutines.flow.SharedFlow

suspend fun changeLanguageContinuation(
    activity: AppCompatActivity,
    owner: Lifecycle.State,
    languageRepository: SharedFlow<ViewState>,
    changeActivity: ChangeLanguageActivity
) {
    // repeatOnLifecycle cancels the block when the lifecycle drops below owner and stays suspended
    // until the lifecycle is destroyed.
    activity.repeatOnLifecycle(owner) {
        showLanguageChangeContinuation(languageRepository, changeActivity)
    }
}
