/*
 * Forwards AdLoaderBuilder calls to a remote binder with one transaction per method: code 2 sets
 * the loader listener, 5 the callbacks, 6 the native ad options, 10 the ad listener, and 1 builds.
 * The setters use transactVoid and read nothing back. build reads a binder from the reply and
 * wraps it as an AdLoader.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbfw;

import ads.bridge.AdErrorListener;
import ads.bridge.AdRequestListener;
import ads.bridge.BinderProxyBase;
import ads.bridge.ParcelHelper;
import ads.bridge.TaggedValue;

public final class AdLoaderBuilderProxy extends BinderProxyBase implements AdLoaderBuilder {
	public AdLoaderBuilderProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilder", 0);
	}

	@Override
	public final void setAdLoaderListener(AdLoaderListener listener) {
		Parcel parcel = obtainData();
		ParcelHelper.writeStrongInterface(parcel, listener);
		transactVoid(parcel, 2);
	}

	@Override
	public final AdLoader build() {
		Parcel parcel = obtainData();
		// build sends no arguments, only the interface header that obtainData prepares.
		Parcel parcel2 = transactForReply(parcel, 1);
		IBinder strongBinder = parcel2.readStrongBinder();
		AdLoader adLoader = null;
		// A null binder in the reply gives a null AdLoader, so callers must check for null.
		if (strongBinder != null) {
			IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoader");
			// A same-process AdLoader is used directly; any other binder gets an AdLoaderProxy.
			if (queryLocalInterface instanceof AdLoader) {
				adLoader = (AdLoader) queryLocalInterface;
			} else {
				adLoader = new AdLoaderProxy(strongBinder);
			}
		}
		// The reply is recycled after the binder is taken, and the returned loader keeps its own
		// reference to that binder.
		parcel2.recycle();
		return adLoader;
	}

	@Override
	public final void setNativeAdOptions(zzbfw options) {
		Parcel parcel = obtainData();
		ParcelHelper.writeParcelable(parcel, options);
		transactVoid(parcel, 6);
	}

	@Override
	public final void setAdListener(TaggedValue listener) {
		Parcel parcel = obtainData();
		ParcelHelper.writeStrongInterface(parcel, listener);
		this.transactVoid(parcel, 10);
	}

	@Override
	public final void setCallbacks(String s, AdRequestListener requestListener, AdErrorListener errorListener) {
		Parcel parcel = obtainData();
		// The string goes first, followed by the request listener and then the error listener,
		// matching the remote read order.
		parcel.writeString(s);
		ParcelHelper.writeStrongInterface(parcel, requestListener);
		ParcelHelper.writeStrongInterface(parcel, errorListener);
		transactVoid(parcel, 5);
	}
}
