/*
 * Handler subclass with unchanged dispatch; the no-argument constructor binds to the calling
 * thread's looper, the other to the looper it is given.
 */
package ads.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadHandler2 extends Handler {
   public MainThreadHandler2() {
      Looper.getMainLooper();
   }

   public MainThreadHandler2(Looper looper) {
      super(looper);
      Looper.getMainLooper();
   }

   @Override  // android.os.Handler
   public final void dispatchMessage(Message message) {
      super.dispatchMessage(message);
   }
}
