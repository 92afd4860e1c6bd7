/*
 * Rebuilds a zzbmk from a parcel. The header gives the end position, then fields are read by ID
 * until that point: field 1 is a string, field 2 a Bundle, and the rest are skipped. An absent
 * field stays null.
 */
package ads.bridge;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzbmk;
import parcel.ParcelReader;

public final class ParcelableBundleCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readHeader(parcel);
		String value = null;
		Bundle bundle = null;
		while (parcel.dataPosition() < end) {
			int id = parcel.readInt();
			// Only the low 16 bits of each field header pick the case, e.g. header 0x00080001
			// selects field 1.
			switch ((char) id) {
				case 0x01:
					value = ParcelReader.readString(parcel, id);
					break;
				case 0x02:
					bundle = ParcelReader.readBundle(parcel, id);
					break;
				default:
					ParcelReader.skipField(parcel, id);
					break;
			}
		}
		ParcelReader.checkEnd(parcel, end);
		return new zzbmk(value, bundle);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzbmk[size];
	}
}
