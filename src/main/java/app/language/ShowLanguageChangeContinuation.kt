/*
 * Passes every ViewState from languageRepository to an AdEventCollector built from the activity
 * and 4.
 */
package app.language

import ads.state.ViewState
import com.wellatra.android.view.AdEventCollector
import com.wellatra.android.view.changelanguage.ChangeLanguageActivity
import kotlinx.coroutines.flow.SharedFlow

suspend fun showLanguageChangeContinuation(
    languageRepository: SharedFlow<ViewState>,
    activity: ChangeLanguageActivity
): Nothing {
    // The return type is Nothing because collecting a SharedFlow never completes normally; it ends
    // only by cancellation or an exception.
    languageRepository.collect(AdEventCollector(activity, 4))
}
