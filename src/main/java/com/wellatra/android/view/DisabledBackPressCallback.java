/*
 * A back-press callback created enabled whose handler does nothing, so registering it swallows
 * back presses.
 */
package com.wellatra.android.view;

public final class DisabledBackPressCallback extends androidx.activity.OnBackPressedCallback {
    public DisabledBackPressCallback() {
        super(true);
    }

    @Override
    public void handleOnBackPressed() {}
}
