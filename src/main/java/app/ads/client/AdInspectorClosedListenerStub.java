/*
 * Handles incoming binder calls on the ad inspector closed listener descriptor by turning
 * transaction code 1 into a debug log line. The parcelable read from the call becomes an
 * AdInspectorInfo only when AdSdkSingleton holds a listener. Code 1 is always acknowledged with an
 * empty exception reply.
 */
package app.ads.client;

import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.ads.internal.client.zze;

import ads.bridge.BinderStub;
import ads.bridge.ParcelHelper;
import admob.AdmobManager;
import adsapi.AdInspectorConfig;
import adsapi.AdInspectorInfo;

public abstract class AdInspectorClosedListenerStub extends BinderStub implements AdInspectorClosedListener {
	public AdInspectorClosedListenerStub() {
		super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
	}

	@Override
	public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
		// Returning false for any code other than 1 tells the caller of dispatchTransact that the
		// call was not handled.
		switch (code) {
		case 1:
			// The parcelable may be null, and finishReading still runs after it so the whole
			// request is consumed.
			zze errorParcel = (zze) ParcelHelper.readParcelable(data, zze.CREATOR);
			ParcelHelper.finishReading(data);
			if (AdSdkSingleton.getInstance().adInspectorClosedListener != null) {
				// A null parcelable yields a null info, so the log line then prints "null" as the
				// message.
				AdInspectorConfig adInspectorInfo = errorParcel == null ? null
						: new AdInspectorInfo(errorParcel.m, errorParcel.n, errorParcel.o);
				int state = AdmobManager.state;
				Log.d("AdmobManager", "openAdInspector " + (adInspectorInfo == null ? null : adInspectorInfo.message));
			}
			reply.writeNoException();
			return true;
		default:
			return false;
		}
	}
}
