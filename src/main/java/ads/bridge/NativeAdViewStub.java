/*
 * Receiving side of INativeAdViewDelegate, matching NativeAdViewProxy's codes 1 to 9. Each case
 * consumes the arguments the proxy wrote, in the same order, before writing the success header.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.client.AdViewMonitor;
import app.ads.dynamic.AdViewWrapperStub;

public abstract class NativeAdViewStub extends BinderStub implements AdsServiceInterface {
   public NativeAdViewStub() {
      super("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
   }
   public static final int DEFAULT_FLAGS = 0;

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      // Every handled code breaks to return true, while default returns false without writing a
      // reply.
      switch (code) {
         case 1:
            data.readString();
            AdViewWrapperStub.asInterface(data.readStrongBinder());
            ParcelHelper.checkNoData(data);
            reply.writeNoException();
            break;
         case 2:
            data.readString();
            ParcelHelper.checkNoData(data);
            reply.writeNoException();
            // Writes a null binder after the header, which the proxy's getAdInfo reads back with
            // readStrongBinder.
            ParcelHelper.writeStrongInterface(reply, null);
            break;
         case 3:
            AdViewWrapperStub.asInterface(data.readStrongBinder());
            ParcelHelper.checkNoData(data);
            reply.writeNoException();
            break;
         // Code 4, sent by show, carries no arguments.
         case 4:
            reply.writeNoException();
            break;
         case 5:
            AdViewWrapperStub.asInterface(data.readStrongBinder());
            // The int follows the binder here, matching setAdOptions, which writes the wrapper and
            // then the value.
            data.readInt();
            ParcelHelper.checkNoData(data);
            reply.writeNoException();
            break;
         case 6:
            AdViewWrapperStub.asInterface(data.readStrongBinder());
            ParcelHelper.checkNoData(data);
            reply.writeNoException();
            break;
         case 7:
            AdViewWrapperStub.asInterface(data.readStrongBinder());
            ParcelHelper.checkNoData(data);
            reply.writeNoException();
            break;
         case 8: {
            // The binder may be null, as the proxy's destroy sends it; a null binder skips the
            // IMediaContent lookup.
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
               IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IMediaContent");
               if (local instanceof MediaContent) {
                  MediaContent mediaContent = (MediaContent) local;
               }
            }
            ParcelHelper.checkNoData(data);
            reply.writeNoException();
            break;
         }
         case 9: {
            AdViewWrapperStub.asInterface(data.readStrongBinder());
            ParcelHelper.checkNoData(data);
            synchronized ((AdViewMonitor) this) {}
            reply.writeNoException();
            break;
         }
         default:
            return false;
      }
      return true;
   }
}
