/*
 * Loads and shows a full-screen ad through a remote AdService built once in the constructor from
 * the ad unit ID and an AppOpenServiceProxy. A single FullScreenCallbackHolder carries the
 * full-screen callback set by setFullScreenCallback and the click callback set by show. loadAd
 * converts the request into a parcel and wraps the load callback in a ListenerHolder2. A
 * RemoteException from either call is logged, not rethrown.
 */
package ads.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import ads2.AdFullScreenCallbacks;
import app.ads.client.AdRequestConverter;
import app.ads.client.AdRequestData;
import app.ads.client.AdServiceFactory;
import app.ads.client.ClientProvider;
import app.ads.client.ClientRegistry;
import reward.ClickCallback;
import rewarded.InterstitialAdLoader;
import rewarded.RewardedLoadCallback;
import wrapper.ObjectWrapper;

public final class FullScreenAdWrapper extends InterstitialAdLoader {
	public final Context appContext;
	public final AdService adProxy;
	public final FullScreenCallbackHolder fullScreenCallbacks;

	public FullScreenAdWrapper(Context context, String adUnitId) {
		appContext = context.getApplicationContext();
		ClientProvider b = ClientRegistry.INSTANCE.clientProvider;
		final AppOpenServiceProxy appOpenServiceProxy = new AppOpenServiceProxy();
		// getClass() throws NullPointerException when the registry has no client provider, so no
		// service is built in that case.
		b.getClass();
		adProxy = (AdService) new AdServiceFactory(context, adUnitId, appOpenServiceProxy).build(context, false);
		fullScreenCallbacks = new FullScreenCallbackHolder();
	}

	@Override
	public final void setFullScreenCallback(AdFullScreenCallbacks callback) {
		fullScreenCallbacks.fullScreenCallback = callback;
	}

	@Override
	public final void show(Activity activity, ClickCallback clickCallback) {
		fullScreenCallbacks.clickCallback = clickCallback;
		if (activity == null) {
			AdLog.logMessage("The activity for show is null, will proceed with show using the context provided when loading the ad.");
		}
		try {
			AdService adService = adProxy;
			if (adService != null) {
				// The holder is registered before initialize gets the activity, and a null
				// activity is still wrapped and passed on.
				adService.showAd(fullScreenCallbacks);
				adService.initialize(new ObjectWrapper(activity));
			}
		} catch (RemoteException e) {
			AdLog.logException(e);
		}
	}

	public final void loadAd(AdRequestData request, RewardedLoadCallback definiteLoadCallback) {
		try {
			AdService adService = adProxy;
			if (adService != null) {
				adService.loadAdWithCallback(
						AdRequestConverter.INSTANCE.toParcel(appContext, request),
						new ListenerHolder2(definiteLoadCallback, this, 0));
			}
		} catch (RemoteException e) {
			AdLog.logException(e);
		}
	}
}
