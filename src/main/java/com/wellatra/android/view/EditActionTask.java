/*
 * Runs after an ad step finishes in EditActivity and opens the created-files page with the stored
 * index and flag. Both branches make the same openCreatedPage call, so the mode does not change
 * the result.
 */
package com.wellatra.android.view;

import app.ads.AdCallback;

public final class EditActionTask implements AdCallback {
    public final int mode;
    public final EditActivity activity;
    public final int index;
    public final boolean flag;

    /**
     * index and flag are forwarded unchanged to openCreatedPage.
     */
    public EditActionTask(EditActivity activity, int index, boolean flag, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public final void onFinished() {
        int i = this.mode;
        boolean flag = this.flag;
        int index = this.index;
        EditActivity scn = this.activity;
        switch(i) {
            default: {
                int defaultMode = EditActivity.editMode;
                scn.openCreatedPage(index, flag);
            }
            break;
            case 0: {
                int defaultMode = EditActivity.editMode;
                scn.openCreatedPage(index, flag);

            }
        }

    }
}
