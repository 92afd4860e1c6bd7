/*
 * Parcelable creator that rebuilds RatingView.SavedState from a parcel and allocates arrays of it
 * with all slots null.
 */
package com.wellatra.android.view;

import android.os.Parcel;
import android.os.Parcelable;

public final class RatingSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RatingView.SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int n2) {
        return new RatingView.SavedState[n2];
    }
}
