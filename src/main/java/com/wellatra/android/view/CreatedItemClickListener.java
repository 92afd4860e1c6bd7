/*
 * Turns a click on a CreatedActivity item into an editing dialog for that item's name, path and
 * extra value. Mode 0 opens a FormatDialog and every other mode opens a VolumeDialog. In both
 * cases the calling dialog is dismissed first, and the new dialog is marked cancelable before its
 * show method runs.
 */
package com.wellatra.android.view;

import android.app.Dialog;
import android.view.View;

import app.dialog.FormatDialog;
import app.dialog.VolumeDialog;

public final class CreatedItemClickListener implements View.OnClickListener {
    public final int mode;
    public final CreatedActivity activity;
    public final Dialog dialog;
    public final String name;
    public final String path;
    public final String extra;

    /**
     * The three strings are stored unchanged and passed in the same order to whichever dialog the
     * mode selects.
     */
    public CreatedItemClickListener(CreatedActivity activity, Dialog dialog, String name, String path, String extra, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
        this.name = name;
        this.path = path;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mode;
        String extraValue = this.extra;
        String pathValue = this.path;
        String nameValue = this.name;
        Dialog dlg = this.dialog;
        switch(i) {
            default: {
                CreatedActivity scn = this.activity;
                int pageNone = CreatedActivity.PAGE_NONE;
                scn.getClass();
                // The item menu is closed before the volume dialog is built and shown.
                dlg.dismiss();
                VolumeDialog vd = new VolumeDialog(scn, nameValue, pathValue, extraValue);
                // cancelable is assigned before showVolumeDialog is called, so the value is
                // already in place when the dialog is shown.
                vd.cancelable = true;
                vd.showVolumeDialog();
            }
            break;
            case 0: {
                CreatedActivity scn = this.activity;
                int pageNone = CreatedActivity.PAGE_NONE;
                scn.getClass();
                // Same order as the default branch: dismiss the menu, then build, mark cancelable
                // and show the format dialog.
                dlg.dismiss();
                FormatDialog fd = new FormatDialog(scn, nameValue, pathValue, extraValue);
                fd.cancelable = true;
                fd.showFormatDialog();
            }
        }

    }
}
