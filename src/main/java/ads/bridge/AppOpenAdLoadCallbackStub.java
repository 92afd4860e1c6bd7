/*
 * Receives IAppOpenAdLoadCallback transactions and turns them into calls on the PermissionListener
 * held by the CallbackHolder subclass. Code 1 carries the loaded IAppOpenAd binder, which is
 * wrapped in an AppOpenAdResult and passed to onSuccess. Code 3 carries a zze whose X() value goes
 * to onFailure, and code 2's int is read and dropped.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.appopen.PermissionListener;

import com.google.android.gms.ads.internal.client.zze;

public abstract class AppOpenAdLoadCallbackStub extends BinderStub implements AppOpenAdLoadCallback {
  public AppOpenAdLoadCallbackStub() {
    super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) {
    switch(code) {
      case 1:
        IBinder binder = data.readStrongBinder();
        AppOpenAdProxy proxy;
        if (binder == null) {
          proxy = null;
        } else {
          // A binder in this process is used through its local interface; otherwise an
          // AppOpenAdProxy wraps it. A null binder gives a null proxy, which still reaches
          // onSuccess inside the result.
          IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
          if (local instanceof AppOpenAdProxy) {
            proxy = (AppOpenAdProxy)local;
          } else {
            proxy = new AppOpenAdProxy(binder);
          }
        }

        ParcelHelper.checkNoData(data);
        PermissionListener successListener = ((CallbackHolder)this).listener;
        // With no listener the event is dropped, but the success header is still written below.
        if (successListener != null) {
          AppOpenAdResult result = new AppOpenAdResult(proxy);
          successListener.onSuccess(result);
        }
        break;
      case 2:
        data.readInt();
        ParcelHelper.checkNoData(data);
        break;
      case 3:
        zze error = (zze)ParcelHelper.readParcelable(data, zze.CREATOR);
        ParcelHelper.checkNoData(data);
        PermissionListener failureListener = ((CallbackHolder)this).listener;
        if (failureListener != null) {
          failureListener.onFailure(error.X());
        }
        break;
      default:
        return false;
    }

    reply.writeNoException();
    return true;
  }
}
