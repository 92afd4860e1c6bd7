/*
 * Rebuilds a zzc from a safe-parcel stream. Fields 1 and 2 are read as strings, any other field id
 * is skipped, and a field that never appears stays null.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzc;

import safeparcel.ParcelReader;

public final class AdParcelCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readHeader(parcel);
		String str = null;
		String str2 = null;
		// Reads field headers until the end position returned by readHeader.
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// Casting to char keeps the low 16 bits as the field id, so a header of 0x00080001
			// selects case 1.
			switch ((char) readInt) {
			case 1:
				str = ParcelReader.readString(parcel, readInt);
				break;
			case 2:
				str2 = ParcelReader.readString(parcel, readInt);
				break;
			default:
				ParcelReader.skipField(parcel, readInt);
				break;
			}
		}
		// checkEnd confirms the loop stopped exactly at the declared end of the object.
		ParcelReader.checkEnd(parcel, end);
		return new zzc(str, str2);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzc[size];
	}
}
