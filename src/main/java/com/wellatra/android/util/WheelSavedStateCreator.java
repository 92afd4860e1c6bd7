/*
 * Supplies the raw Parcelable.Creator that rebuilds ProgressWheel.WheelSavedState from a Parcel
 * and allocates typed arrays of it.
 */
package com.wellatra.android.util;

import android.os.Parcel;
import android.os.Parcelable;

public final class WheelSavedStateCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      return new ProgressWheel.WheelSavedState(parcel);
   }

   public final Object[] newArray(int n) {
      return new ProgressWheel.WheelSavedState[n];
   }
}
