/*
 * Cancel taps share a one-element flag array, which anyone holding the same array sees change, and
 * onCancel fires only on a tap that gets past the keyboard check.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.callback.CancelCallback

/** Cancel of the feedback dialog: the first tap only hides an open keyboard; then it closes. */
class DismissWithCheckListener(
    private val keyboardShown: BooleanArray,
    private val activity: Activity,
    private val edtOther: EditText,
    private val dialog: Dialog,
    private val ratingListener: CancelCallback?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (keyboardShown[0]) {
            // Clearing the flag first sends the next tap to the closing path.
            keyboardShown[0] = false
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(edtOther.windowToken, 0)
            // Returning here skips onCancel for this tap.
            return
        } else if (dialog.isShowing) {
            dialog.dismiss()
        }
        // Runs even when the dialog was already hidden.
        ratingListener?.onCancel()
    }
}
