// Stand-in for the image cropper (com.theartofdev.edmodo.cropper.CropImageView): the view that shows
// the picture being cropped, with the option kinds and the result type that the app uses.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Guidelines {
        OFF
    }

    public enum CropShape {
        RECTANGLE
    }

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        /** The file the cropped image was written to. */
        public Uri getUri() {
            return uri;
        }
    }

    public CropImageView(Context context) {
        super(context);
    }
}
