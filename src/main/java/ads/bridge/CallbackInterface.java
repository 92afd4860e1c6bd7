/*
 * Joins IInterface to the bridge's callback types and declares no methods.
 */
package ads.bridge;

import android.os.IInterface;

public interface CallbackInterface extends IInterface {}
