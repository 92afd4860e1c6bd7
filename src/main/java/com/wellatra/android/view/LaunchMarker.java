/*
 * Declares an empty interface; it has no members, so implementing it adds only a type.
 */
package com.wellatra.android.view;

public interface LaunchMarker {
}
