// Stand-in for the image cropper (com.theartofdev.edmodo.cropper.CropImageActivity): shows the picked
// picture and, on its crop button, cuts the largest centred part with the options' aspect ratio (the
// whole picture when the ratio is not fixed), writes it as a JPEG in the cache folder and returns it as
// a CropImage.ActivityResult under CROP_IMAGE_EXTRA_RESULT with RESULT_OK. Back returns RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private Bitmap bitmap;
    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        bundle.setClassLoader(CropImageOptions.class.getClassLoader());
        Uri source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (options == null) {
            options = new CropImageOptions();
        }
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            // An unreadable picture ends with RESULT_CANCELED and no data, whereas the library
            // returns its error result code with the exception.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (options.activityTitle != null && options.activityTitle.length() > 0) {
            setTitle(options.activityTitle);
        }

        CropImageView imageView = new CropImageView(this);
        imageView.setImageBitmap(bitmap);
        Button cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setCompoundDrawablesWithIntrinsicBounds(options.cropMenuCropButtonIcon, 0, 0, 0);
        // Unlike the library, the crop area cannot be moved, resized, rotated or flipped, and
        // cropShape, guidelines, allowRotation and allowFlipping are ignored.
        cropButton.setOnClickListener(v -> crop());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(cropButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /** The part of a width x height picture that the crop keeps. */
    static Rect cropRect(int width, int height, CropImageOptions options) {
        if (!options.fixAspectRatio) {
            return new Rect(0, 0, width, height);
        }
        int w = width;
        int h = (int) ((long) width * options.aspectRatioY / options.aspectRatioX);
        if (h > height) {
            h = height;
            w = (int) ((long) height * options.aspectRatioX / options.aspectRatioY);
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    private void crop() {
        Rect rect = cropRect(bitmap.getWidth(), bitmap.getHeight(), options);
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        try {
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Intent data = new Intent();
            data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(file)));
            setResult(RESULT_OK, data);
        } catch (IOException e) {
            // A failed write also gives a plain RESULT_CANCELED rather than the library's error
            // result.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
