package app.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialog.ConfirmCallback

/** Confirm of the "allow changing system settings" request (kind 16): opens that settings page. */
class PermissionConfirmListener(val kind: Int, private val activity: Activity) : ConfirmCallback {
    override fun onConfirmed() {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
