/*
 * Rebuilds a zzbun from a tagged-field parcel holding two binders, under field ids 1 and 2.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzbun;

import parcels.ParcelReader;

public final class RewardedParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        IBinder firstBinder = null;
        IBinder secondBinder = null;
        // Each field header's low 16 bits pick the slot: 1 fills the first binder, 2 the second,
        // and anything else is skipped. Missing fields leave null, and a repeated id keeps the
        // last one read.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                firstBinder = ParcelReader.readBinder(parcel, readInt);
            } else if (c != 2) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                secondBinder = ParcelReader.readBinder(parcel, readInt);
            }
        }
        // Validates the final read position against the end taken from the header before building
        // the object.
        ParcelReader.checkEnd(parcel, end);
        return new zzbun(firstBinder, secondBinder);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzbun[size];
    }
}
