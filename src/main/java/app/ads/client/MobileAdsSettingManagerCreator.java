/*
 * Resolves a binder into a MobileAdsSettingManagerProxy, and gives the superclass the class name
 * of the creator implementation.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

public final class MobileAdsSettingManagerCreator extends androidx.appcompat.app.k0_2 {
	public MobileAdsSettingManagerCreator() {
		super("com.google.android.gms.ads.MobileAdsSettingManagerCreatorImpl");
	}

	@Override
	public final Object d(IBinder iBinder) {
		MobileAdsSettingManagerProxy proxy;
		// A null binder returns null.
		if (iBinder == null) {
			proxy = null;
		} else {
			IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
			// A same-process object of the proxy type is reused; any other binder is wrapped in a
			// new proxy.
			proxy = queryLocalInterface instanceof MobileAdsSettingManagerProxy ? (MobileAdsSettingManagerProxy) queryLocalInterface : new MobileAdsSettingManagerProxy(iBinder);
		}
		return proxy;
	}
}
