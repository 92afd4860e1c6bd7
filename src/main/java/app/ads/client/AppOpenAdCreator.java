/*
 * Supplies three ways for AdFactory to obtain an app open ad manager: a remote manager built over
 * a binder transaction, a local one from the ClientProvider's local client, and a
 * LightweightAdManager fallback. All three use the context, adSize, adUnitId and request options
 * captured at construction.
 */
package app.ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzq;

import ads.bridge.AdRequestParcel;
import adinternal.LocalAdRequestParcel;
import ads.bridge.ParcelHelper;
import wrapper.ObjectBinder;

public final class AppOpenAdCreator extends AdFactory {
	public final ClientProvider clientProvider;
	public final Context context;
	public final zzq adSize;
	public final String adUnitId;
	public final AdRequestParcel requestOptions;

	public AppOpenAdCreator(ClientProvider clientProvider, Context context,
                                   zzq adSize, String adUnitId, LocalAdRequestParcel adRequestParcel) {
		super();
		this.clientProvider = clientProvider;
		this.context = context;
		this.adSize = adSize;
		this.adUnitId = adUnitId;
		// The LocalAdRequestParcel is held through its AdRequestParcel type so it can be written
		// as a strong interface later.
		this.requestOptions = adRequestParcel;
	}

	@Override
	public final Object createFallback() {
		// The fallback is reported under the "app_open" tag before a manager whose loads always
		// fail is returned.
		ClientProvider.reportFallback(context, "app_open");
		return new LightweightAdManager();
	}

	@Override
	public final Object createRemoteAdManager(ParcelTransactor parcelTransactor) {
		// A new ObjectBinder wraps the context on each call so it can cross the binder.
		ObjectBinder objectWrapper = new ObjectBinder(context);
		Parcel parcel = parcelTransactor.obtainData();
		// Arguments are written as context wrapper, adSize, adUnitId, request options and then the
		// constant, in the order the remote side reads them.
		ParcelHelper.writeStrongInterface(parcel, objectWrapper);
		ParcelHelper.writeParcelable(parcel, adSize);
		parcel.writeString(adUnitId);
		ParcelHelper.writeStrongInterface(parcel, requestOptions);
		parcel.writeInt(234310000);
		// Transaction 13 is the code used for app open ads; the interstitial creator uses 2 and
		// the search creator uses 10.
		Parcel parcel2 = parcelTransactor.transactForReply(parcel, 13);
		IBinder binder = parcel2.readStrongBinder();
		AdManager adManager;
		if (binder == null) {
			adManager = null;
		} else {
			IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
			// A same-process AdManager is used as is; a remote one is wrapped in an
			// AdManagerProxy.
			adManager = queryLocalInterface instanceof AdManager ? (AdManager) queryLocalInterface : new AdManagerProxy(binder);
		}
		parcel2.recycle();
		return adManager;
	}

	@Override
	public final Object createLocalAdManager() {
		// Casts localClient to LocalAdClient and passes kind 4, where the interstitial creator
		// passes 2 and the search creator passes 3.
		return ((LocalAdClient) clientProvider.localClient).createAdManager(context, this.adSize, this.adUnitId, this.requestOptions, 4);
	}
}
