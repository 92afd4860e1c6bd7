package app.listener

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdCallback
import app.ads.AdManager
import com.wellatra.android.R
import com.wellatra.android.util.CenteredToast

/**
 * Close button of the "set as default" success dialog (kind 1 ringtone, 2 notification, 3 alarm):
 * the "OK popup" interstitial first, then the dialog closes.
 */
class CloseRingtoneDialogListener(private val activity: Activity, private val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val adManager = AdManager.getInstance(activity)
        adManager.showInterstitial(activity as AppCompatActivity, adManager.clickThreshold7, AdCallback { dialog.dismiss() })
    }
}

/** Undo on that dialog: closes it and puts back the previous sound (kind 0 ringtone, 1 notification, 2 alarm). */
class UndoClickListener(private val dialog: Dialog, private val activity: Activity, private val oldUri: Uri?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val type = when (kind) {
            0 -> RingtoneManager.TYPE_RINGTONE
            1 -> RingtoneManager.TYPE_NOTIFICATION
            else -> RingtoneManager.TYPE_ALARM
        }
        try {
            RingtoneManager.setActualDefaultRingtoneUri(activity, type, oldUri)
            CenteredToast.show(activity, R.string.content_toast)
        } catch (ignored: Exception) {
        }
    }
}

/** "Go to settings": closes the dialog and opens this app's settings page (result code 333). */
class SettingsClickListener(private val dialog: Dialog, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivityForResult(intent, 333)
    }
}
