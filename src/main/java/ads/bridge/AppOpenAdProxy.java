/*
 * Client-side proxy bound to the IAppOpenAd descriptor, adding no calls of its own.
 */
package ads.bridge;

import android.os.IBinder;

public final class AppOpenAdProxy extends BinderProxyBase {
  public AppOpenAdProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd", 0);
  }
}
