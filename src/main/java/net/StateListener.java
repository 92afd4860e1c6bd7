/*
 * Callback pair for a stream: a ready signal and status events.
 */
package net;

import status.StreamStatus;

public interface StateListener {
    void onReady();
    void onEvent(StreamStatus value);
}
