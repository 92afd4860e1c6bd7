/*
 * Client proxy that reports initialization completion across binder, writing the given list as a
 * typed list and sending it as transaction code 1 through transactVoid.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class InitializationCallbackProxy extends BinderProxyBase implements InitializationCallback {
   public InitializationCallbackProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 0);
   }

   @Override
   public final void onInitializationComplete(List list) {
      Parcel data = this.obtainParcel();
      data.writeTypedList(list);
      this.transactVoid(data, 1);
   }
}
