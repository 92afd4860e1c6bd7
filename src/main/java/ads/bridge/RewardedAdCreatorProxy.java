/*
 * Client proxy that requests a new rewarded ad from a remote creator, sending a wrapper, a string
 * and the ad request, followed by the same trailing int, as transaction 1, and returning the
 * reply's strong binder.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;

import x4.ObjectWrapper;

public final class RewardedAdCreatorProxy extends BinderProxyBase {
   public RewardedAdCreatorProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator", 0);
   }

   public final IBinder newRewardedAd(ObjectWrapper wrapper, String s, AdRequestParcel adRequestParcel) {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeParcelable(data, wrapper);
      data.writeString(s);
      ParcelHelper.writeParcelable(data, adRequestParcel);
      data.writeInt(234310000);
      Parcel reply = this.transact(data, 1);
      IBinder result = reply.readStrongBinder();
      reply.recycle();
      return result;
   }
}
