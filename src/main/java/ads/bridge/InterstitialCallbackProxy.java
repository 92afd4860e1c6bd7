/*
 * Client-side binder proxy bound to the rtb IInterstitialCallback interface descriptor.
 */
package ads.bridge;

import android.os.IBinder;

public final class InterstitialCallbackProxy extends BinderProxyBase {
    public InterstitialCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback", 0);
    }
}
