package androidx.lifecycle

import android.content.Intent
import android.os.Bundle
import ads2.AdManager
import app.config.remote.AdConfigRepository
import app.language.LanguageStore
import com.google.android.ump.UserMessagingPlatform
import com.wellatra.android.view.HomeActivity
import com.wellatra.android.view.SplashActivity
import com.wellatra.android.view.changelanguage.ChangeLanguageActivity
import kotlin.jvm.internal.Lambda

// Merged function bodies; caseId picks the body that runs. Not built: the cases of the Kotlin
// runtime's own lambdas (0, 13, 15 to 19, 21 to 28: reflection and lifecycle internals) and cases 2
// to 11, the native templates' view-binding inflation, which the databinding classes do.
class h1_2(@JvmField val caseId: Int, @JvmField val captured: Any) : Lambda<Any>(0), Function0<Any> {

    /**
     * Each case casts captured to the one type its body expects, so a mismatched pairing of caseId
     * and captured throws ClassCastException.
     */
    override fun invoke(): Any = when (caseId) {
        1 -> {
            // The consent information of the AdManager's context (its lazy consentInformation).
            UserMessagingPlatform.getConsentInformation((captured as AdManager).context)
        }
        12 -> {
            val activity = captured as SplashActivity
            // A null timer means none was started, and cancelling is skipped. The flag is set
            // while holding the timer's own monitor, so code that reads it under the same lock
            // sees the change. The inner block takes a monitor this thread already holds, which
            // Kotlin's synchronized allows.
            val timer = activity.progressTimer
            if (timer != null) {
                synchronized(timer) {
                    synchronized(timer) {
                        timer.cancelled = true
                    }
                }
            }
            // The app-open ad is marked as not showing before the splash hands over to the next
            // screen.
            activity.appOpenAdManager.isShowingAd = false
            // The cached config is used when present; the repository's appConfig is read only
            // when appConfigCache is null.
            val adConfig = with(activity.remoteConfigRepository as AdConfigRepository) {
                appConfigCache ?: appConfig
            }
            var isShowLanguage = adConfig.isShowSelectLanguageAfterSplashIfNeed
            // When the language screen is switched off, the app language is applied here, before
            // the next activity starts.
            if (!isShowLanguage) {
                SplashActivity.applyAppLanguage(activity)
            }
            // The language screen opens only when no language has been picked yet and the remote
            // flag asks for it. Every other combination goes straight to HomeActivity.
            var intent = if (
                LanguageStore.getSaved(activity).isBlank() &&
                isShowLanguage
            ) {
                Intent(activity, ChangeLanguageActivity::class.java).apply {
                    val bundle = Bundle()
                    // This extra tells ChangeLanguageActivity that it was opened from the splash.
                    bundle.putBoolean("KEY_IS_OPEN_FROM_SPLASH", true)
                    putExtras(bundle)
                }
            } else {
                Intent(activity, HomeActivity::class.java)
            }
            // NEW_TASK together with CLEAR_TASK removes the existing task, this splash included,
            // so Back from the next screen cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            // The splash finishes itself right after starting the next activity.
            activity.finish()
        }
        14 -> {
            // Each invocation returns a fresh iterator over the captured Iterable.
            val iterator = (captured as Iterable<*>).iterator()
            iterator
        }
        20 -> {
            // Sum over entries of (127 * key hash) xor the content hash of the value
            val map = captured as Map<String, Any>
            // Starting from zero means an empty map hashes to 0.
            var result = 0
            for ((key, value) in map) {
                // Primitive and object arrays are hashed by content rather than identity, so two
                // arrays with equal elements count as equal values. Array<*> hashes its elements
                // with their own hashCode, so an array nested inside an array still hashes by
                // identity.
                val hashCode = when (value) {
                    is BooleanArray -> value.contentHashCode()
                    is CharArray -> value.contentHashCode()
                    is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode()
                    is IntArray -> value.contentHashCode()
                    is FloatArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode()
                    is DoubleArray -> value.contentHashCode()
                    is Array<*> -> value.contentHashCode()
                    else -> value.hashCode()
                }
                // The sum makes the result independent of iteration order, so two maps with the
                // same entries hash alike however they are ordered. For example, a key hash of 1
                // and a value hash of 2 add (1 * 127) xor 2 = 127 xor 2 = 125. The Int sum wraps
                // silently on overflow.
                result += (key.hashCode() * 127) xor hashCode
            }
            result
        }
        else -> throw IllegalArgumentException("h1_2 has no case $caseId")
    }
}
