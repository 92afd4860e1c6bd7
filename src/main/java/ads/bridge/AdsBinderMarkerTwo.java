/*
 * Binder interface type with no methods beyond those of IInterface.
 */
package ads.bridge;

import android.os.IInterface;

public interface AdsBinderMarkerTwo extends IInterface {
}
