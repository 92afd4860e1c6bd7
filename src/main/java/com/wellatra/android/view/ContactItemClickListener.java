/*
 * Item-tap handler for the contact list of ChooseContactActivity. It first moves the adapter's
 * cursor to the tapped row and then opens the ringtone chooser for that row.
 */
package com.wellatra.android.view;

import android.view.View;
import android.widget.AdapterView;

import app.ui.CallbackTimer;

public final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final ChooseContactActivity activity;

    public ContactItemClickListener(ChooseContactActivity chooseContactActivity, int kind) {
        this.kind = kind;
        this.activity = chooseContactActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // openRingtoneChooser reads the adapter cursor's current row: put it on the tapped contact.
        this.activity.contactAdapter.getCursor().moveToPosition(position);
        switch (this.kind) {
            case 0:
                ChooseContactActivity chooseContactActivity = this.activity;
                // Kind 0 acts only once. The first tap sets hasContactPermission to true, so later
                // taps through this listener do nothing until something clears the flag again.
                if (!chooseContactActivity.hasContactPermission) {
                    chooseContactActivity.hasContactPermission = true;
                    chooseContactActivity.openRingtoneChooser();
                    // The CallbackTimer is started after the chooser has been asked to open, so it
                    // runs alongside it.
                    new CallbackTimer(chooseContactActivity, 1000, 1000, 3).start();
                    return;
                }
                return;
            default:
                // Any other kind opens the chooser on every tap and never checks the flag.
                this.activity.openRingtoneChooser();
                return;
        }
    }
}
