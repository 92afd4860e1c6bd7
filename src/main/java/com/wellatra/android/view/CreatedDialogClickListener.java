/*
 * Click handler for buttons inside dialogs on the created-files screen; the action picks the
 * branch, and each branch ends by dismissing the held dialog. Action 0 and any value above 2 do
 * the same work, first closing the rename keyboard when a rename is in progress.
 */
package com.wellatra.android.view;

import android.app.Dialog;
import android.view.View;

import app.util.AppUtils;

public final class CreatedDialogClickListener implements View.OnClickListener {
    public final int action;
    public final CreatedActivity activity;
    public final Dialog dialog;

    public CreatedDialogClickListener(CreatedActivity createdActivity, Dialog dialog, int action) {
        this.action = action;
        this.activity = createdActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        Dialog dialog = this.dialog;
        CreatedActivity createdActivity = this.activity;
        switch (action) {
            case 0:
                // Both hide calls run, and isRenaming is cleared so the activity no longer treats
                // a rename as open.
                if (createdActivity.isRenaming) {
                    AppUtils.hideKeyboardCreated(createdActivity);
                    AppUtils.hideKeyboard(createdActivity);
                    createdActivity.isRenaming = false;
                }
                dialog.dismiss();
                break;
            case 1:
                int pageNone = CreatedActivity.PAGE_NONE;
                // Item 0 is selected before the dismiss here, while in action 2 item 0 is played
                // after the dismiss.
                createdActivity.onItemSelected(0);
                dialog.dismiss();
                break;
            case 2:
                int ignoredPage = CreatedActivity.PAGE_NONE;
                createdActivity.getClass();
                dialog.dismiss();
                createdActivity.onItemPlayed(0);
                break;
            default:
                if (createdActivity.isRenaming) {
                    AppUtils.hideKeyboardCreated(createdActivity);
                    AppUtils.hideKeyboard(createdActivity);
                    createdActivity.isRenaming = false;
                }
                dialog.dismiss();
                break;
        }
    }
}
