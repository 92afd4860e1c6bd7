/*
 * Immutable value class that bundles a JSON name with an adapter of type o_2, a property of type
 * r_2, an optional parameter of type l_2 and an int propertyIndex. Equality, hashing and toString
 * all use these five fields.
 */
package ads.json;

import ga.j_2;
import ma.l_2;
import ma.r_2;
import w8.o_2;

public final class Binding {
  public final String jsonName;
  public final o_2 adapter;
  public final r_2 property;
  /**
   * This is the only field allowed to be null: hashCode adds 0 for a null parameter.
   */
  public final l_2 parameter;
  public final int propertyIndex;

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Binding)) return false;
    Binding that = ((Binding) other);
    // Each reference field is compared with j_2.a, and propertyIndex with a plain int comparison.
    if (!j_2.a(jsonName, that.jsonName)) return false;
    if (!j_2.a(adapter, that.adapter)) return false;
    if (!j_2.a(property, that.property)) return false;
    if (!j_2.a(parameter, that.parameter)) return false;
    if (propertyIndex != that.propertyIndex) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Hashing dereferences jsonName, adapter and property directly, so each of them must be
    // non-null here.
    int result = jsonName.hashCode();
    result = result * 31 + adapter.hashCode();
    result = result * 31 + property.hashCode();
    result = result * 31 + (parameter == null ? 0 : parameter.hashCode());
    result = result * 31 + propertyIndex;
    return result;
  }

  @Override
  public String toString() {
    return "Binding(jsonName=" + this.jsonName + ", adapter=" + this.adapter + ", property=" + this.property + ", parameter=" + this.parameter + ", propertyIndex=" + this.propertyIndex + ")";
  }

  public Binding(String jsonName, o_2 adapter, r_2 property, l_2 parameter, int propertyIndex) {
    this.jsonName = jsonName;
    this.adapter = adapter;
    this.property = property;
    this.parameter = parameter;
    this.propertyIndex = propertyIndex;
  }
}
