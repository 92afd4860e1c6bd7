/*
 * Rebuilds a zzbmm from a parcel written as a header followed by tagged fields, reading field ids
 * 1, 2, 3 and 1000 and skipping the rest.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzbmm;

import parcels.ParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Fields absent from the parcel keep these defaults: 0 for the ints and null for the text.
        int first = 0;
        int second = 0;
        String text = null;
        int third = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header as its id, e.g. 0x000403E8
            // gives 1000; the whole header is still passed to the read and skip calls. A repeated
            // id overwrites the earlier value.
            switch ((char) readInt) {
                case 1:
                    second = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    text = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    third = ParcelReader.readInt(parcel, readInt);
                    break;
                case 1000:
                    first = ParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Validates the final read position against the end taken from the header.
        ParcelReader.checkEnd(parcel, end);
        // Constructor order differs from the ids: field 1000, then 1, then 3, then 2.
        return new zzbmm(first, second, third, text);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzbmm[size];
    }
}
