/*
 * Holds the current AdListener. Writes go through lock, and the volatile field lets readers see
 * the latest value without taking it.
 */
package ads.bridge;

import app.ads.client.AdListener;
import app.ads.client.AdListenerBase;

public final class ListenerHolder extends AdListenerBase {
  public final Object lock = new Object();
  public volatile AdListener listener;

  @Override
  public final void setListener(AdListener listener) {
    Object lock = this.lock;
    synchronized(lock) {
      this.listener = listener;
    }
  }
}
