/*
 * Binder interface for an ad service: initialize with a wrapped object, load an ad two ways with a
 * zzl request and listener, and show it.
 */
package ads.bridge;

import android.os.IInterface;

import app.ads.dynamic.ObjectWrapper;

import com.google.android.gms.ads.internal.client.zzl;

public interface AdService extends IInterface {
  void initialize(ObjectWrapper wrapper);

  void loadAd(zzl request, ListenerHolder2 listener);

  void loadAdWithCallback(zzl request, ListenerHolder2 listener);

  void showAd(FullScreenCallbackHolder callback);
}
