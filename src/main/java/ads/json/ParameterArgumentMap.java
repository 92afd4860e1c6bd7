/*
 * Read-only map view that pairs a list of parameter keys with a parallel array of values, where
 * AbsentMarker.ABSENT in a slot means that key has no value. Lookups read an l_2 key as d1_2 and
 * use its n field as the slot index. The entry set walks the list in order, so slot i of values
 * belongs to element i of parameterKeys.
 */
package ads.json;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ma.l_2;
import oa.d1_2;
import v9.j_2;
import v9.w_2;
import v9.x_2;

public final class ParameterArgumentMap extends j_2 {
  public final List parameterKeys;

  public final Object[] values;

  public ParameterArgumentMap(List parameterKeys, Object[] values) {
    this.parameterKeys = parameterKeys;
    this.values = values;
  }

  @Override
  public boolean containsKey(Object key) {
    // A stored null still counts as present, since only ABSENT is excluded, while get returns null
    // in both cases.
    return key instanceof l_2 && values[((d1_2) key).n] != AbsentMarker.ABSENT;
  }

  // Pairs each parameter with its value, keeping only the parameters that have one.
  @Override
  public Set a() {
    // For example, keys [p0, p1] with values [7, ABSENT] yield the entry set {p0=7}, and values
    // must be at least as long as parameterKeys.
    ArrayList entries = new ArrayList<>(x_2.g(parameterKeys));
    int index = 0;
    for (Object parameter : parameterKeys) {
      int next = index + 1;
      // Index overflow guard
      if (index < 0) {
        w_2.f();
        throw null;
      }
      entries.add(new AbstractMap.SimpleEntry(parameter, values[index]));
      index = next;
    }
    LinkedHashSet result = new LinkedHashSet<>();
    for (Object entry : entries) {
      if (((AbstractMap.SimpleEntry) entry).getValue() != AbsentMarker.ABSENT) {
        result.add(entry);
      }
    }
    return result;
  }

  @Override
  public Object get(Object key) {
    if (!(key instanceof l_2)) return null;
    Object result = values[((d1_2) key).n];
    return result != AbsentMarker.ABSENT ? result : null;
  }

  @Override
  public Object getOrDefault(Object key, Object defaultValue) {
    if (!(key instanceof l_2)) return defaultValue;
    return super.getOrDefault(((l_2) key), defaultValue);
  }

  @Override
  public Object put(Object key, Object value) {
    // Writes are ignored and always return null.
    return null;
  }

  @Override
  public Object remove(Object key) {
    if (!(key instanceof l_2)) return null;
    return super.remove(((l_2) key));
  }

  @Override
  public boolean remove(Object key, Object value) {
    if (!(key instanceof l_2)) return false;
    return super.remove(((l_2) key), value);
  }
}
