/*
 * Handles the buttons of a dialog on the edit screen by writing counters into the given
 * SharedPreferences and then closing the activity. Type 0 stores 2 under stats_server_allowed, and
 * type 1 pushes back stats_server_check. Any other type stores 1 under stats_server_allowed, and
 * also under err_server_allowed when flag is set. Every branch finishes the activity after its
 * write.
 */
package com.wellatra.android.view;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class EditDialogClickListener implements DialogInterface.OnClickListener {

    public final EditActivity activity;

    public final SharedPreferences preferences;

    public final boolean flag;

    public final int type;

    public EditDialogClickListener(EditActivity editActivity, SharedPreferences sharedPreferences, boolean z, int i) {
        this.type = i;
        this.activity = editActivity;
        this.preferences = sharedPreferences;
        this.flag = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        boolean z = this.flag;
        SharedPreferences sharedPreferences = this.preferences;
        EditActivity editActivity = this.activity;
        switch (i2) {
            case 0:
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("stats_server_allowed", 2);
                // commit writes synchronously, so the value is saved before the activity finishes.
                // flag changes nothing in this branch.
                edit.commit();
                if (z) {
                    editActivity.finish();
                    return;
                } else {
                    editActivity.finish();
                    return;
                }
            case 1:
                int checkCount = sharedPreferences.getInt("stats_server_check", 2);
                int successCount = sharedPreferences.getInt("success_count", 0);
                SharedPreferences.Editor edit2 = sharedPreferences.edit();
                // With flag set, the next check becomes success_count plus 2, so 3 gives 5.
                // Without it, the stored value doubles from a default of 2, so 4 gives 8.
                if (z) {
                    edit2.putInt("stats_server_check", successCount + 2);
                } else {
                    edit2.putInt("stats_server_check", checkCount * 2);
                }
                edit2.commit();
                editActivity.finish();
                return;
            default:
                SharedPreferences.Editor edit3 = sharedPreferences.edit();
                edit3.putInt("stats_server_allowed", 1);
                if (z) {
                    edit3.putInt("err_server_allowed", 1);
                }
                edit3.commit();
                editActivity.finish();
                return;
        }
    }
}
