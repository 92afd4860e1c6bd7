/*
 * Immutable pair of an int index and an arbitrary payload object.
 */
package ads.bridge;

public final class TaggedValue extends IndexedValueBase {
   public final int index;
   public final Object payload;

   public TaggedValue(int index, Object payload) {
      this.index = index;
      this.payload = payload;
   }
}
