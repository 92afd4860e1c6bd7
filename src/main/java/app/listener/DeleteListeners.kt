package app.listener

import android.app.Activity
import android.net.Uri
import app.dialog.ConfirmCallback
import app.dialog.DialogHelper
import app.ui.MediaListAdapter
import com.wellatra.android.R
import com.wellatra.android.`object`.MediaObj
import java.io.File

/** Told after a delete was tried, whether it worked or not. */
fun interface DeleteListener {
    fun onDelete()
}

/**
 * Confirm of the delete dialog: removes the row's MediaStore entry (its content uri is in
 * mimeType) and its file (path in name); either one gone counts, then the row leaves the list.
 */
class DeleteClickListener(
    private val activity: Activity,
    private val items: ArrayList<*>,
    private val position: Int,
    private val adapter: MediaListAdapter,
    private val deleteListener: DeleteListener?,
) : ConfirmCallback {
    override fun onConfirmed() {
        try {
            val media = items[position] as MediaObj
            val rows = if (media.mimeType != null) {
                try {
                    activity.contentResolver.delete(Uri.parse(media.mimeType), null, null)
                } catch (e: SecurityException) {
                    0
                }
            } else 0
            val deleted = media.name != null && File(media.name).delete()
            if (rows > 0 || deleted) {
                items.removeAt(position)
                activity.runOnUiThread { adapter.notifyDataSetChanged() }
            } else {
                DialogHelper.showAutoDismiss(activity, activity.getString(R.string.alert_title_failure), activity.getString(R.string.delete_failed))
            }
        } catch (ignored: Exception) {
        }
        deleteListener?.onDelete()
    }
}
