/*
 * Client-side binder proxy for the adapter-initialization callback; it only fixes the interface
 * descriptor and adds no transactions.
 */
package ads.bridge;

import android.os.IBinder;

public final class AdapterInitCallbackProxy extends BinderProxyBase implements AdapterInitCallback {
   public AdapterInitCallbackProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback", 0);
   }
}
