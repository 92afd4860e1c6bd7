/*
 * Client proxy for IOfflineUtilsCreator. Its one call sends a wrapper, a request and a fixed int
 * as code 1, then turns the returned binder into an OfflineUtils.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.dynamic.ObjectWrapper;

public final class OfflineUtilsCreatorProxy extends BinderProxyBase implements AdsBinderMarkerOne {
  public OfflineUtilsCreatorProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator", 0);
  }

  public final OfflineUtils createOfflineUtils(ObjectWrapper wrapper, AdRequestParcel request) {
    Parcel data = this.obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    ParcelHelper.writeStrongInterface(data, request);
    data.writeInt(234310000);
    Parcel reply = this.transactForResult(data, 1);
    IBinder binder = reply.readStrongBinder();
    OfflineUtils utils;
    if (binder == null) {
      utils = null;
    } else {
      // A binder in this process is used through its local interface, a remote one is wrapped in
      // OfflineUtilsProxy, and a null binder yields null.
      IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
      if (local instanceof OfflineUtils) {
        utils = (OfflineUtils)local;
      } else {
        utils = new OfflineUtilsProxy(binder);
      }
    }

    reply.recycle();
    return utils;
  }
}
