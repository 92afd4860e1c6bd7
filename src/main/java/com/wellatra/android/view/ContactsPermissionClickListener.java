/*
 * Handles a tap on an ImageView by asking, through Dexter, for both contact read and write
 * permissions for FakeCallSettingActivity, then starting a CallbackTimer on that same view.
 */
package com.wellatra.android.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.ui.CallbackTimer;

public final class ContactsPermissionClickListener implements View.OnClickListener {
    public final FakeCallSettingActivity activity;
    public final ImageView view;

    public ContactsPermissionClickListener(FakeCallSettingActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Disabled before the request so repeated taps cannot start a second check;
        // a 400 ms CallbackTimer turns it back on.
        this.view.setEnabled(false);
        // The result goes to PermissionResultListener kind 1, which receives this listener and,
        // through it, the activity and the view.
        Dexter.withActivity((Activity)this.activity).withPermissions(new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"}).withListener((MultiplePermissionsListener)new PermissionResultListener(1, this)).check();
        new CallbackTimer(this.view).start();
    }
}
