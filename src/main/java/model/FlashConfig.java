package model;

/**
 * The flash-alert switches of the Ask_Notification row, each 1 for on: flash for all
 * notifications, for the chosen apps' notifications, and for calls.
 */
public final class FlashConfig {
    public final int flashEnabled;
    public final int notifyFlash;
    public final int callFlash;

    public FlashConfig(int flashEnabled, int notifyFlash, int callFlash) {
        this.flashEnabled = flashEnabled;
        this.notifyFlash = notifyFlash;
        this.callFlash = callFlash;
    }
}
