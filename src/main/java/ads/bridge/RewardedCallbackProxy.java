/*
 * Client-side binder proxy bound to the rtb IRewardedCallback interface descriptor.
 */
package ads.bridge;

import android.os.IBinder;

public final class RewardedCallbackProxy extends BinderProxyBase {
    public RewardedCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback", 0);
    }
}
