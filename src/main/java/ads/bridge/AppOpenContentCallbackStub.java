/*
 * Receives app-open full-screen content events over binder and forwards each to the
 * AdEventCallback of the concrete subclass, which must be an AppOpenCallbackHolder or the
 * unchecked cast throws. Codes 1, 2, 3 and 5 map to shown, dismissed, failed-to-show and clicked.
 * Code 4 is acknowledged without action, and unknown codes return false without writing a reply.
 */
package ads.bridge;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

import t3.AdEventCallback;

public abstract class AppOpenContentCallbackStub extends BinderStub {
   public AppOpenContentCallbackStub() {
      super("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      AdEventCallback callback;
      switch(code) {
         case 1:
            callback = ((AppOpenCallbackHolder)this).callback;
            if(callback != null) {
               callback.onAdShowed();
            }
            break;
         case 2:
            callback = ((AppOpenCallbackHolder)this).callback;
            if(callback != null) {
               callback.onAdDismissed();
            }
            break;
         case 3: {
            // Code 3 is the only one carrying a payload, and it is read and finished before the
            // null check, so the parcel is consumed even when no callback is set.
            zze errorParcel = (zze)ParcelHelper.readTyped(data, zze.CREATOR);
            ParcelHelper.finishRead(data);
            AdEventCallback failureCallback = ((AppOpenCallbackHolder)this).callback;
            if(failureCallback != null) {
               failureCallback.onAdFailedToShow(errorParcel.O());
            }
            break;
         }
         case 4:
            break;
         case 5:
            callback = ((AppOpenCallbackHolder)this).callback;
            if(callback != null) {
               callback.onAdClicked();
            }
            break;
         default:
            return false;
      }

      reply.writeNoException();
      return true;
   }
}
