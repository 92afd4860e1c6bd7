/*
 * Client-side binder proxy bound to the rtb INativeCallback interface descriptor.
 */
package ads.bridge;

import android.os.IBinder;

public final class NativeCallbackProxy extends BinderProxyBase {
    public NativeCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback", 0);
    }
}
