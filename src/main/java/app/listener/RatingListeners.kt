/*
 * Wires the listeners of both rating dialogs. Stars arm or disarm the rate action, which either
 * opens the store page or opens the feedback dialog. In the feedback dialog, the boxes restyle
 * submit and cancel and drive the keyboard for the "other" text, and submit writes a Firestore
 * document. A one-element BooleanArray is shared by LayoutWatcher, OtherCheckListener and
 * SubmitListener to track whether the keyboard was seen. A flow that ends reaches the caller's
 * CancelCallback, and a sent feedback reaches it only once Firestore's write completes.
 */
package app.listener

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.callback.CancelCallback
import app.util.AppUtils
import com.google.firebase.firestore.FirebaseFirestore
import com.wellatra.android.R
import com.wellatra.android.utility.SafeOnClickListener
import com.wellatra.android.view.RatingView
import prefs.SharedPrefs
import java.util.Locale

/*
 * The rate-app dialog (AppUtils.showRateAppDialog) and the low-rating feedback dialog
 * (AppUtils.showRatingDialog). "count_rate_app" is -1 until the user rates; from 1 on the dialog is
 * skipped unless forced. The caller's CancelCallback continues its flow when a dialog ends.
 */

/** Stars picked: 5 stars rates on the store, fewer stars open the feedback dialog. */
class RatingChangeListener(
    private val lblRate: TextView,
    private val rate: LinearLayout,
    private val dialog: Dialog,
    private val activity: Activity,
    private val appRateCount: Int,
    private val ratingListener: CancelCallback,
    private val lblRecommend5Star: TextView,
    private val lblCancel: TextView,
    private val chkNeverAsk: CheckBox,
) : RatingView.OnRatingChangedListener {
    override fun onRatingChange(oldRating: Float, newRating: Float) {
        // A rating of 0 means no star. Any positive value arms rate. For example, 3 stars turns
        // cancel green and hides the five-star note.
        if (newRating > 0) {
            val fiveStars = newRating == 5f
            lblRate.alpha = 1f
            // The lambda captures this rating. Each change replaces the listener, so only the
            // latest rating reaches onRate.
            rate.setOnClickListener { onRate(fiveStars, newRating) }
            lblRecommend5Star.visibility = if (fiveStars) View.VISIBLE else View.GONE
            lblCancel.setTextColor(activity.resources.getColor(if (fiveStars) R.color.color_text_cancel else R.color.green))
            // The never-ask box is only dimmed. Its listener stays attached.
            chkNeverAsk.alpha = 0.3f
        } else {
            lblRate.alpha = 0.31f
            // Rate is disarmed, so tapping it with no stars does nothing.
            rate.setOnClickListener(null)
            lblRecommend5Star.visibility = View.GONE
            chkNeverAsk.alpha = 1f
        }
    }

    private fun onRate(fiveStars: Boolean, rating: Float) {
        dialog.dismiss()
        val prefs = SharedPrefs.getInstance(activity)
        // appRateCount is the value read when the dialog opened. For example, -1 is written as 0.
        prefs.putInt(appRateCount + 1, "count_rate_app")
        if (fiveStars) {
            try {
                // If no app can open the page, the exception is dropped and the callback still
                // runs.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
            } catch (ignored: ActivityNotFoundException) {
            }
            ratingListener.onCancel()
        } else {
            // The feedback dialog takes over the flow. The callback runs from its submit, not
            // here.
            AppUtils.showRatingDialog(activity, ratingListener, rating)
            // This lifts a first-time 0 to 1 so the dialog counts as rated. A higher count, such
            // as 3 from an earlier 2, is left as is.
            if (prefs.getInt(-1, "count_rate_app") < 1) prefs.putInt(1, "count_rate_app")
        }
    }
}

/** "Don't ask again": marks the app as rated and closes the dialog. */
class NeverAskListener(
    private val activity: Activity,
    private val dialog: Dialog,
    private val ratingListener: CancelCallback,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only ticking acts. Unticking does nothing.
        if (isChecked) {
            SharedPrefs.getInstance(activity).putInt(1, "count_rate_app")
            dialog.dismiss()
            ratingListener.onCancel()
        }
    }
}

/** Keeps keyboardShown[0] up to date while the feedback dialog is open. */
class LayoutWatcher(private val root: View, private val keyboardShown: BooleanArray, private val dialog: Dialog) : ViewTreeObserver.OnGlobalLayoutListener {
    private val rect = Rect()

    override fun onGlobalLayout() {
        // Once the feedback dialog has closed, the watcher takes itself off the root.
        if (!dialog.isShowing) {
            // Removing itself inside its own callback stops further layouts from reaching it once
            // the dialog is gone.
            root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            return
        }
        // A keyboard is taken as shown when at least 148 dp of the root are hidden.
        val threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f + (if (Build.VERSION.SDK_INT >= 21) 48 else 0), root.resources.displayMetrics).toInt()
        root.getWindowVisibleDisplayFrame(rect)
        // The hidden height is the root's height minus the visible frame. For example, 2000 px
        // with 1200 px visible hides 800 px.
        val shown = root.rootView.height - (rect.bottom - rect.top) >= threshold
        if (!shown) {
            Log.i("Keyboard state", "Ignoring global layout change...")
            return
        }
        // The flag is only ever set true here. OtherCheckListener and SubmitListener clear it.
        keyboardShown[0] = true
    }
}

/** Focusing the "other" text ticks its box. */
class FocusListener(private val chkOther: CheckBox) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Losing focus leaves the box as it is.
        if (hasFocus) chkOther.isChecked = true
    }
}

/** With no reason ticked, submit is dimmed and cancel turns green. */
open class CheckListener(
    protected val chkDifficult: CheckBox,
    protected val chkLanguage: CheckBox,
    protected val chkOther: CheckBox,
    protected val submit: TextView,
    protected val cancel: TextView,
    protected val activity: Activity,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The state of all three boxes is read, not isChecked, so the same rule holds whichever
        // box changed.
        if (!chkDifficult.isChecked && !chkLanguage.isChecked && !chkOther.isChecked) {
            cancel.setTextColor(activity.resources.getColor(R.color.green))
            submit.alpha = 0.31f
        } else {
            submit.alpha = 1f
            cancel.setTextColor(activity.resources.getColor(R.color.color_text_cancel))
        }
    }
}

/** The "other" box also opens the keyboard for its text, and hides it when unticked. */
class OtherCheckListener(
    chkDifficult: CheckBox,
    chkLanguage: CheckBox,
    chkOther: CheckBox,
    submit: TextView,
    cancel: TextView,
    activity: Activity,
    private val edtOther: EditText,
    private val keyboardShown: BooleanArray,
) : CheckListener(chkDifficult, chkLanguage, chkOther, submit, cancel, activity, 2) {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The styling from the parent runs first, then the keyboard is handled.
        super.onCheckedChanged(buttonView, isChecked)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (isChecked) {
            edtOther.requestFocus()
            imm.showSoftInput(edtOther, InputMethodManager.SHOW_IMPLICIT)
        } else {
            // The flag is cleared on untick so SubmitListener will not hide the keyboard a second
            // time.
            keyboardShown[0] = false
            imm.hideSoftInputFromWindow(edtOther.windowToken, 0)
            edtOther.clearFocus()
        }
    }
}

/**
 * Submit of the feedback dialog: sends the ticked reasons to Firestore "Feedback" when a language
 * complaint or an "other" text is given, else only thanks; either way the app counts as rated.
 */
class SubmitListener(
    private val chkDifficult: CheckBox,
    private val chkLanguage: CheckBox,
    private val chkOther: CheckBox,
    private val feedbacks: ArrayList<String?>,
    private val edtOther: EditText,
    private val activity: Activity,
    private val ratingListener: CancelCallback?,
    private val rating: Float,
    private val keyboardShown: BooleanArray,
    private val dialog: Dialog,
) : SafeOnClickListener.Listener {
    override fun onSafeClickListener(view: View?) {
        // With nothing ticked, submit does nothing: the dialog stays open and no preference is
        // written.
        if (!chkDifficult.isChecked && !chkLanguage.isChecked && !chkOther.isChecked) return
        var hasContent = false
        // "Difficult" alone never sets hasContent. With only that box ticked, the user is thanked
        // and nothing is sent.
        if (chkDifficult.isChecked) feedbacks.add("DifficultToUse")
        if (chkLanguage.isChecked) {
            feedbacks.add("LanguageNotGood")
            hasContent = true
        }
        if (chkOther.isChecked) {
            val text = edtOther.text.toString().trim()
            if (text.isNotEmpty()) hasContent = true
            // The trimmed text goes in parentheses. An empty text still adds "Another" but does
            // not count as content.
            feedbacks.add(if (text.isNotEmpty()) "Another($text)" else "Another")
        }
        if (hasContent) sendFeedback() else {
            Toast.makeText(activity, R.string.feedback_thank, Toast.LENGTH_SHORT).show()
            ratingListener?.onCancel()
        }
        // The app is marked rated whether or not anything is sent, before Firestore answers.
        SharedPrefs.getInstance(activity).putInt(1, "count_rate_app")
        // The keyboard is hidden only if LayoutWatcher saw it shown.
        if (keyboardShown[0]) {
            keyboardShown[0] = false
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(edtOther.windowToken, 0)
        }
        if (dialog.isShowing) dialog.dismiss()
    }

    private fun sendFeedback() {
        // Each entry is followed by "-". For example, ["LanguageNotGood", "Another(x)"] becomes
        // "LanguageNotGood-Another(x)-".
        val feedback = feedbacks.joinToString("") { "$it-" }
        val appVersion = "7.5"
        val device = Build.MANUFACTURER + " " + Build.MODEL
        val language = Locale.getDefault().displayLanguage + "-" + Locale.getDefault().language
        val osVersion = Build.VERSION.RELEASE
        // Firestore treats "/" in a document id as a path separator, so slashes are replaced.
        // Identical feedback builds the same id.
        val id = "[$rating] [$feedback] [$appVersion] [$device] [$language] [$osVersion]".replace('/', '|')
        val document = linkedMapOf<String, Any>(
            "app_version" to appVersion, "star_number" to rating.toString(), "feedback" to feedback,
            "device" to device, "language" to language, "os_version" to osVersion,
            "time" to System.currentTimeMillis().toString(),
        )
        // set() replaces any document that already has this id. Both outcomes end the flow through
        // the callback, and a thank-you toast is shown only on success.
        FirebaseFirestore.getInstance().collection("Feedback").document(id).set(document)
            .addOnSuccessListener {
                Toast.makeText(activity, R.string.feedback_thank, Toast.LENGTH_SHORT).show()
                ratingListener?.onCancel()
            }
            .addOnFailureListener { ratingListener?.onCancel() }
    }
}

/** Submit button: ignores a second tap within 800 ms. */
class SubmitClickListener(listener: SubmitListener) : SafeOnClickListener(listener)
