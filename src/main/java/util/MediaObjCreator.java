/*
 * The Parcelable machinery calls createFromParcel once for each parcelled MediaObj, which leaves
 * all reading to MediaObj's Parcel constructor; newArray returns an array of nulls of the
 * requested size.
 */
package util;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatra.android.object.MediaObj;

/** Rebuilds a MediaObj from a Parcel (MediaObj.CREATOR). */
public final class MediaObjCreator implements Parcelable.Creator<MediaObj> {
    @Override
    public MediaObj createFromParcel(Parcel in) {
        return new MediaObj(in);
    }

    @Override
    public MediaObj[] newArray(int size) {
        return new MediaObj[size];
    }
}
