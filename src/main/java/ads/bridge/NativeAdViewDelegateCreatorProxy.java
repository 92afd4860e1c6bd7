/*
 * Client proxy that asks a remote creator for a native ad view delegate: three wrapped objects and
 * a fixed int are written in order, transaction 1 is sent, and the binder from the reply is
 * returned.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;

import x4.ObjectWrapper;

public final class NativeAdViewDelegateCreatorProxy extends BinderProxyBase implements NativeAdViewDelegateCreator {
   public NativeAdViewDelegateCreatorProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator", 0);
   }

   public final IBinder newNativeAdViewDelegate(ObjectWrapper firstWrapper, ObjectWrapper secondWrapper, ObjectWrapper thirdWrapper) {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeParcelable(data, firstWrapper);
      ParcelHelper.writeParcelable(data, secondWrapper);
      ParcelHelper.writeParcelable(data, thirdWrapper);
      data.writeInt(234310000);
      Parcel reply = this.transact(data, 1);
      IBinder result = reply.readStrongBinder();
      // The binder is read before the reply is recycled, since a recycled parcel must not be read
      // again.
      reply.recycle();
      return result;
   }
}
