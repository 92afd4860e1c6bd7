/*
 * Callback run once the user taps OK in a confirmation dialog.
 */
package app.dialog;

public interface ConfirmCallback {
    void onConfirmed();
}
