/*
 * Notifies a caller that an ad step has finished or been skipped.
 */
package app.ads;

public interface AdCallback {
    void onFinished();
}
