/*
 * Wraps an IBinder in a proxy tagged with the banner callback descriptor.
 */
package ads.bridge;

import android.os.IBinder;

public final class BannerCallbackProxy extends BinderProxyBase {

	public BannerCallbackProxy(IBinder binder) {
		super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback", 0);
	}
}
