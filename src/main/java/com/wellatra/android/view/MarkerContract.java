/*
 * Empty interface that declares no methods, constants or nested types.
 */
package com.wellatra.android.view;

public interface MarkerContract {}
