/*
 * Supplies the overlay-creator descriptor to the superclass and turns a raw binder into a usable
 * interface, reusing an in-process implementation when the binder holds one.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

public final class AdOverlayCreatorStub extends androidx.appcompat.app.k0_2 {
   public AdOverlayCreatorStub() {
      super("com.google.android.gms.ads.AdOverlayCreatorImpl");
   }

   @Override
   public final Object d(IBinder binder) {
      if(binder == null) {
         return null;
      }
      else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
         // queryLocalInterface returns an object only when the implementation lives in this
         // process, so remote binders are wrapped in a new proxy instead.
         return localInterface instanceof CallbackInterface ? ((CallbackInterface)localInterface) : new AdOverlayCreatorProxy(binder);
      }
   }
}
