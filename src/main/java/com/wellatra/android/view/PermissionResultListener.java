/*
 * Dexter multi-permission callback with two uses chosen by kind. Kind 0 holds an
 * AvatarChoosingActivity and, once all permissions are granted, starts GalleryActivity for result
 * with code 256. Any other kind holds a ContactsPermissionClickListener and starts the contact
 * picker from its activity with code 431. If any permission is permanently denied, both kinds show
 * the settings dialog; an ordinary denial does nothing.
 */
package com.wellatra.android.view;

import android.content.Intent;
import android.provider.ContactsContract;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.util.AppUtils;

public final class PermissionResultListener implements MultiplePermissionsListener {
    public final int kind;
    /**
     * target is a plain Object whose real class must match kind, or the cast fails inside the
     * callback.
     */
    public final Object target;

    public PermissionResultListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        switch (this.kind) {
            case 0:
                // Both kinds continue the request without showing a rationale, so Dexter goes
                // straight on to the system prompt.
                permissionToken.continuePermissionRequest();
                return;
            default:
                permissionToken.continuePermissionRequest();
                return;
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        switch (this.kind) {
            case 0:
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    AvatarChoosingActivity avatarChoosingActivity = (AvatarChoosingActivity) this.target;
                    avatarChoosingActivity.startActivityForResult(new Intent(avatarChoosingActivity, GalleryActivity.class), 256);
                    return;
                } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    AppUtils.showSettingsPermissionDialog((AvatarChoosingActivity) this.target);
                    return;
                } else {
                    return;
                }
            default:
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    // ACTION_PICK on Contacts.CONTENT_URI lets the user choose one contact, and
                    // the result returns to that activity's onActivityResult with code 431.
                    Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                    ContactsPermissionClickListener contactsPermissionClickListener = (ContactsPermissionClickListener) this.target;
                    contactsPermissionClickListener.activity.startActivityForResult(intent, 431);
                    return;
                } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    AppUtils.showSettingsPermissionDialog(((ContactsPermissionClickListener) this.target).activity);
                    return;
                } else {
                    return;
                }
        }
    }
}
