/*
 * Shared singleton that turns an IBinder into a RewardedAdCreatorProxy.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

public final class RewardedAdCreatorResolver implements BinderInterfaceFactory {
	public static final RewardedAdCreatorResolver INSTANCE = new RewardedAdCreatorResolver();

	private RewardedAdCreatorResolver() {
	}

	@Override
	public final Object asInterface(IBinder binder) {
		if (binder != null) {
			IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
			// A local interface that is already a RewardedAdCreatorProxy is returned as is; any
			// other result, including null, gets a new proxy around the binder.
			return iInterface instanceof RewardedAdCreatorProxy ? (RewardedAdCreatorProxy) iInterface : new RewardedAdCreatorProxy(binder);
		}
		// A null binder yields null rather than a proxy.
		return null;
	}
}
