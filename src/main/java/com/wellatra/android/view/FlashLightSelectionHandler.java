/*
 * Pairs a FlashLightActivity with a type code as a TimeSelectionTarget and declares no methods of
 * its own.
 */
package com.wellatra.android.view;

public final class FlashLightSelectionHandler implements TimeSelectionTarget {

    public final FlashLightActivity activity;

    public final int type;

    public FlashLightSelectionHandler(FlashLightActivity flashLightActivity, int i) {
        this.type = i;
        this.activity = flashLightActivity;
    }
}
