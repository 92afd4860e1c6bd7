/*
 * Snapshots a NativeAdData's image, URI, scale, width and height into final fields when
 * constructed, so the getters never call the source again. Each value is fetched in its own try
 * block. A RemoteException is logged and that value falls back to a default: null image, null URI,
 * scale 1.0, and width or height -1. A failure in one fetch does not stop the later ones.
 */
package ads.bridge;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import app.ads.dynamic.AdViewWrapper;
import app.ads.dynamic.ObjectWrapper;
import app.ads.formats.Decor;

public final class NativeAdImage2 extends Decor {
   public final Drawable image;
   public final double scale;
   public final Uri uri;
   public final int width;
   public final NativeAdData source;
   public final int height;

   public NativeAdImage2(NativeAdData source) {
      this.source = source;
      Uri uri = null;
      Drawable image;
      try {
         // lets the RemoteException handler compile
         if (false) {
            throw (RemoteException) null;
         }
         AdViewWrapper wrapper = source.getImage();
         if (wrapper != null) {
            // The Drawable is taken out of the wrapper with ObjectWrapper.unwrap. A null wrapper
            // leaves the image null without logging.
            image = (Drawable) ObjectWrapper.unwrap(wrapper);
         } else {
            image = null;
         }
      } catch (RemoteException e) {
         AdLog.logError("", e);
         image = null;
      }
      this.image = image;

      try {
         if (false) {
            throw (RemoteException) null;
         }
         uri = this.source.getUri();
      } catch (RemoteException e) {
         AdLog.logError("", e);
      }
      this.uri = uri;

      double scale;
      try {
         if (false) {
            throw (RemoteException) null;
         }
         scale = this.source.getScale();
      } catch (RemoteException e) {
         AdLog.logError("", e);
         scale = 1.0D;
      }
      this.scale = scale;

      // height starts at -1 so it keeps that value if getHeight throws; uri starts null for the
      // same reason.
      int height = -1;
      int width;
      try {
         if (false) {
            throw (RemoteException) null;
         }
         width = this.source.getWidth();
      } catch (RemoteException e) {
         AdLog.logError("", e);
         width = -1;
      }
      this.width = width;

      try {
         if (false) {
            throw (RemoteException) null;
         }
         height = this.source.getHeight();
      } catch (RemoteException e) {
         AdLog.logError("", e);
      }
      this.height = height;
   }

   @Override
   public final Drawable getImage() {
      return this.image;
   }

   @Override
   public final double getScale() {
      return this.scale;
   }

   @Override
   public final Uri getUri() {
      return this.uri;
   }

   @Override
   public final int getHeight() {
      return this.height;
   }

   @Override
   public final int getWidth() {
      return this.width;
   }
}
