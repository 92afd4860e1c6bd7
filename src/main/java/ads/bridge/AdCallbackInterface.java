/*
 * Marker binder interface for ad callbacks, declaring nothing beyond IInterface's asBinder.
 */
package ads.bridge;

import android.os.IInterface;

public interface AdCallbackInterface extends IInterface {
}
