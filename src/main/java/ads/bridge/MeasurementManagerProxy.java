/*
 * Client proxy for the IMeasurementManager binder interface; it adds no calls beyond its base
 * class.
 */
package ads.bridge;

import android.os.IBinder;

public final class MeasurementManagerProxy extends BinderProxyBase implements AdsBinderMarkerThree {
  public MeasurementManagerProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.measurement.IMeasurementManager", 0);
  }
}
