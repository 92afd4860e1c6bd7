/*
 * Click listener for the avatar picker: type 0 closes the screen, and any other type starts the
 * gallery path.
 */
package com.wellatra.android.view;

import android.view.View;

public final class AvatarChoosingClickListener implements View.OnClickListener {

    public final AvatarChoosingActivity activity;

    public final int type;

    public AvatarChoosingClickListener(AvatarChoosingActivity avatarChoosingActivity, int i) {
        this.type = i;
        this.activity = avatarChoosingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AvatarChoosingActivity avatarChoosingActivity = this.activity;
        switch (i) {
            case 0:
                avatarChoosingActivity.finish();
                return;
            default:
                // The gallery button is disabled before the storage request, which blocks repeat
                // taps until something re-enables it.
                avatarChoosingActivity.openGalleryButton.setEnabled(false);
                avatarChoosingActivity.requestStoragePermission();
                return;
        }
    }
}
