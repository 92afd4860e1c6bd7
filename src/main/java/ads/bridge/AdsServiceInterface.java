/*
 * Declares the binder contract for a single ad instance, from listener registration through
 * loading, showing and teardown, with arguments passed as wrapper objects and info fetched by
 * string key.
 */
package ads.bridge;

import android.os.IInterface;

import x4.AdViewWrapper;
import x4.ObjectWrapper;

public interface AdsServiceInterface extends IInterface {
   void setCallback(AdViewWrapper wrapper);

   void setAdEventListener(ObjectWrapper wrapper);

   void setAdListener(ObjectWrapper wrapper);

   void destroy();

   void loadAd(ObjectWrapper wrapper, String value);

   void show();

   AdViewWrapper getAdInfo(String key);

   void setAdOptions(ObjectWrapper wrapper, int value);

   void pause(ObjectWrapper wrapper);
}
