package com.theartofdev.edmodo.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class CropImageActivityTest {

    @Test
    public void cropsTheCentredSquareOfAWidePicture() throws Exception {
        // 40 x 20: left quarter red, middle half green, right quarter blue.
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                picture.setPixel(x, y, x < 10 ? Color.RED : x < 30 ? Color.GREEN : Color.BLUE);
            }
        }
        File source = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wide.png");
        try (OutputStream out = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The request as the gallery screen makes it.
        CropImageOptions options = new CropImageOptions();
        options.fixAspectRatio = true;
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.validate();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", Uri.fromFile(source));
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);

        Activity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        ViewGroup layout = activity.findViewById(android.R.id.content);
        ((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CropImage.ActivityResult result = shadow.getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        Bitmap cropped;
        try (InputStream in = new FileInputStream(result.getUri().getPath())) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertEquals(20, cropped.getWidth());
        assertEquals(20, cropped.getHeight());
        // The JPEG's left edge is the green middle, not the red quarter.
        int edge = cropped.getPixel(1, 10);
        assertTrue(Color.green(edge) > 200 && Color.red(edge) < 60);
    }
}
