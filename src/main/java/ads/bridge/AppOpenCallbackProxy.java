/*
 * Wraps an IBinder in a proxy tagged with the app-open callback descriptor.
 */
package ads.bridge;

import android.os.IBinder;

public final class AppOpenCallbackProxy extends BinderProxyBase {

	public AppOpenCallbackProxy(IBinder binder) {
		super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.IAppOpenCallback", 0);
	}
}
