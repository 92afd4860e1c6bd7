/*
 * Click handler for GalleryActivity. Kind 0 closes the activity, and any other kind shows the
 * folder held in currentFolder again.
 */
package com.wellatra.android.view;

import android.view.View;

public final class GalleryClickListener implements View.OnClickListener {
    public final int kind;
    public final GalleryActivity activity;

    public GalleryClickListener(GalleryActivity galleryActivity, int kind) {
        this.kind = kind;
        this.activity = galleryActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                GalleryActivity galleryActivity = this.activity;
                // currentFolder is read when the click happens, not when the listener was built.
                galleryActivity.showFolder(galleryActivity.currentFolder);
                return;
        }
    }
}
