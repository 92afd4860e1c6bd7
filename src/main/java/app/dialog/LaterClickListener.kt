package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import app.callback.CancelCallback
import prefs.SharedPrefs

/** "Later" on the rate-app dialog: counts the tap (up to 3), closes the dialog and continues. */
class LaterClickListener(
    private val activity: Activity,
    private val dialog: Dialog,
    private val ratingListener: CancelCallback,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val prefs = SharedPrefs.getInstance(activity)
        val count = maxOf(prefs.getInt(-1, "count_click_later"), 0)
        if (count < 3) prefs.putInt(count + 1, "count_click_later")
        dialog.dismiss()
        ratingListener.onCancel()
    }
}
