/*
 * Rebuilds a zzbma from a parcel laid out as a header followed by tagged fields. It reads fields
 * until the end position that readHeader returns, then calls ensureAtEnd with that position.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.safeparcel.ParcelReader;

import com.google.android.gms.internal.ads.zzbma;

public final class AdParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    String first = null;
    boolean flag = false;
    int number = 0;
    String second = null;

    while(parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The field id is the low 16 bits of the header, so 0x00080003 casts to char 3 and is read
      // as the int. Absent fields keep null, false or 0, and ids other than 1 to 4 are skipped.
      char field = (char)header;
      if (field != 1) {
        if (field != 2) {
          if (field != 3) {
            if (field != 4) {
              ParcelReader.skipUnknownField(parcel, header);
            } else {
              second = ParcelReader.readString(parcel, header);
            }
          } else {
            number = ParcelReader.readInt(parcel, header);
          }
        } else {
          flag = ParcelReader.readBoolean(parcel, header);
        }
      } else {
        first = ParcelReader.readString(parcel, header);
      }
    }

    ParcelReader.ensureAtEnd(parcel, end);
    // The constructor takes number, first, second, flag, an order unlike the field ids 3, 1, 4, 2.
    return new zzbma(number, first, second, flag);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzbma[size];
  }
}
