/*
 * Produces a search ad manager for AdFactory over a remote binder transaction, through the local
 * client, or as a LightweightAdManager fallback. Unlike the other creators, it keeps no request
 * options and sends none on either path.
 */
package app.ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzq;

import ads.bridge.ParcelHelper;
import wrapper.ObjectBinder;

public final class SearchAdCreator extends AdFactory {
	public final ClientProvider clientProvider;
	public final Context context;
	public final zzq adSize;
	public final String adUnitId;

	public SearchAdCreator(ClientProvider clientProvider, Context context, zzq adSize, String adUnitId) {
		super();
		this.clientProvider = clientProvider;
		this.context = context;
		this.adSize = adSize;
		this.adUnitId = adUnitId;
	}

	@Override
	public final Object createFallback() {
		// The fallback is reported under the "search" tag before a manager whose loads always fail
		// is returned.
		ClientProvider.reportFallback(context, "search");
		return new LightweightAdManager();
	}

	@Override
	public final Object createRemoteAdManager(ParcelTransactor parcelTransactor) {
		ObjectBinder objectWrapper = new ObjectBinder(context);
		Parcel parcel = parcelTransactor.obtainData();
		// The context wrapper, adSize, adUnitId and constant are written in that order, with no
		// request options between them.
		ParcelHelper.writeStrongInterface(parcel, objectWrapper);
		ParcelHelper.writeParcelable(parcel, adSize);
		parcel.writeString(adUnitId);
		parcel.writeInt(234310000);
		// Transaction 10 selects the search creation call on the remote creator.
		Parcel parcel2 = parcelTransactor.transactForReply(parcel, 10);
		IBinder binder = parcel2.readStrongBinder();
		AdManager adManager;
		if (binder == null) {
			adManager = null;
		} else {
			IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
			// A same-process AdManager is returned directly; otherwise the binder is wrapped in an
			// AdManagerProxy.
			adManager = queryLocalInterface instanceof AdManager ? (AdManager) queryLocalInterface : new AdManagerProxy(binder);
		}
		parcel2.recycle();
		return adManager;
	}

	@Override
	public final Object createLocalAdManager() {
		// Passes null in place of request options and uses kind 3 for the local manager.
		return ((LocalAdClient) clientProvider.localClient).createAdManager(context, this.adSize, this.adUnitId, null, 3);
	}
}
