/*
 * Rebuilds a zzbxx from a tagged-field parcel carrying two strings, under field ids 1 and 2.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzbxx;

import parcels.ParcelReader;

public final class StringPairParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String first = null;
        String second = null;
        // Reads fields until the end taken from the header; ids other than 1 and 2 are skipped,
        // absent ones stay null, and a repeated id keeps the last value.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                first = ParcelReader.readString(parcel, readInt);
            } else if (c != 2) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                second = ParcelReader.readString(parcel, readInt);
            }
        }
        // Validates that reading ended at the end recorded in the header.
        ParcelReader.checkEnd(parcel, end);
        return new zzbxx(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzbxx[size];
    }
}
