/*
 * Empty interface; TimeRangePickerDialog keeps its selection callback under this type.
 */
package com.wellatra.android.view;

public interface TimeSelectionTarget {}
