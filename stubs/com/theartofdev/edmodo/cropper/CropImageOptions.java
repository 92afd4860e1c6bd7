// Stand-in for the image cropper (com.theartofdev.edmodo.cropper.CropImageOptions): the options the
// app sets for a crop, carried to CropImageActivity in the intent.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    /**
     * Defaults to OFF here, the only value this stub's enum has; the library defaults to ON_TOUCH.
     */
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.OFF;
    public boolean multiTouchEnabled;
    /** Whether the crop keeps aspectRatioX:aspectRatioY; otherwise the whole picture is kept. */
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public CharSequence activityTitle = "";
    public boolean allowRotation = true;
    public boolean allowFlipping = true;
    /** Drawable shown on the crop button; 0 for none. */
    public int cropMenuCropButtonIcon;

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            options.cropShape = CropImageView.CropShape.values()[in.readInt()];
            options.guidelines = CropImageView.Guidelines.values()[in.readInt()];
            options.multiTouchEnabled = in.readInt() != 0;
            options.fixAspectRatio = in.readInt() != 0;
            options.aspectRatioX = in.readInt();
            options.aspectRatioY = in.readInt();
            options.activityTitle = in.readString();
            options.allowRotation = in.readInt() != 0;
            options.allowFlipping = in.readInt() != 0;
            options.cropMenuCropButtonIcon = in.readInt();
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };

    /** Throws IllegalArgumentException for options a crop cannot use. */
    public void validate() {
        // Only the two aspect values are checked; the library's validate also rejects bad zoom,
        // touch radius, padding, border, size and output quality settings.
        if (aspectRatioX <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cropShape.ordinal());
        dest.writeInt(guidelines.ordinal());
        dest.writeInt(multiTouchEnabled ? 1 : 0);
        dest.writeInt(fixAspectRatio ? 1 : 0);
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeString(activityTitle == null ? null : activityTitle.toString());
        dest.writeInt(allowRotation ? 1 : 0);
        dest.writeInt(allowFlipping ? 1 : 0);
        dest.writeInt(cropMenuCropButtonIcon);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
