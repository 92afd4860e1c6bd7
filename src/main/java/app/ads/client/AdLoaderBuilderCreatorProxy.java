/*
 * Client proxy for the ad loader builder creator. createAdLoaderBuilder marshals a context
 * wrapper, a string and a request parcel, sends transaction 1 and returns the raw binder from the
 * reply, leaving its conversion to an AdLoaderBuilder to the caller.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import wrapper.ObjectBinder;

import ads.bridge.AdRequestParcel;
import ads.bridge.BinderProxyBase;
import ads.bridge.ParcelHelper;

public final class AdLoaderBuilderCreatorProxy extends BinderProxyBase {
	public AdLoaderBuilderCreatorProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator", 0);
	}

	public final IBinder createAdLoaderBuilder(ObjectBinder objectWrapper, String str, AdRequestParcel requestParcel) {
		Parcel parcel = obtainData();
		// The write order here must match the order in which the remote side reads its arguments.
		ParcelHelper.writeStrongInterface(parcel, objectWrapper);
		parcel.writeString(str);
		ParcelHelper.writeStrongInterface(parcel, requestParcel);
		parcel.writeInt(234310000);
		Parcel reply = transactForReply(parcel, 1);
		IBinder readStrongBinder = reply.readStrongBinder();
		// The reply is recycled only after the binder has been read out of it.
		reply.recycle();
		return readStrongBinder;
	}
}
