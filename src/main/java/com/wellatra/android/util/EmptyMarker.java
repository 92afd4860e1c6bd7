/*
 * Declares a marker interface with no members; implementing it adds no methods or state.
 */
package com.wellatra.android.util;

public interface EmptyMarker {
}
