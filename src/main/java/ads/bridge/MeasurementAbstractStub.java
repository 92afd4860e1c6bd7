/*
 * Binder stub base for the third marker interface, constructed with a null descriptor.
 */
package ads.bridge;

public abstract class MeasurementAbstractStub extends BinderStub implements AdsBinderMarkerThree {
   public static final int DEFAULT_FLAGS = 0;
   protected MeasurementAbstractStub() {
      super((String) null);
   }
}
