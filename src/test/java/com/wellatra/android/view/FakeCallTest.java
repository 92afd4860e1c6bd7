/*
 * Runs the fake-call feature end to end under Robolectric: the settings screen schedules a call,
 * the call screen rings, is answered or declined, and the caller's name, number, sound and picture
 * come from dialogs, a preset chooser, a gallery and a cropper. Each test drives real activities,
 * then reads back the activity that was started, either from the shadow's next started intent or
 * from a result it feeds in by hand. The main looper's clock is advanced by hand, so timers,
 * ringing delays and the answered-call counter move only when a test calls idleFor. The shared
 * application and its AudioManager carry the ringer mode between steps of one test.
 */
package com.wellatra.android.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.karumi.dexter.DexterActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.wellatra.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

import app.ui.AvatarViewHolder;
import app.ui.MultiTypeAdapter;
import app.ui.PhotoViewHolder;
import prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {

    /** MediaStore's images: one row, a picture file that the test wrote. */
    public static class OneImageProvider extends ContentProvider {
        static File picture;

        @Override public boolean onCreate() { return true; }
        /**
         * Builds one row over whatever projection the caller asks for, or the three default
         * columns when it is null: _id is 1, _data is the file path, and any other column gets the
         * parent folder's name, e.g. "Pictures" for the test's Pictures/wide.png.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection : new String[]{"_id", "bucket_display_name", "_data"};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = columns[i].equals("_id") ? (Object) 1L
                        : columns[i].equals("_data") ? picture.getPath() : picture.getParentFile().getName();
            }
            cursor.addRow(row);
            return cursor;
        }
        /**
         * Serves the same file read-only for any URI, so a reader that opens the row's content URI
         * gets the written PNG bytes.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    @Before
    public void grant() {
        // Granted on the application shadow before every test, so any permission check for it by
        // the call screens reports it granted.
        shadowOf(app).grantPermissions(Manifest.permission.DISABLE_KEYGUARD);
    }

    /**
     * Advances the main looper's fake clock and runs every message that falls due within it;
     * postDelayed work does not run without this.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A drag of the slide button from x to x + dx, as the finger does it. */
    private static void slide(View button, int x, int dx) {
        // Both events share the same down time, and the move comes 50 ms later on the same y of
        // 10; no ACTION_UP follows, so the gesture is left open after the move, e.g. slide(listen,
        // 100, 40) ends at x 140.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
    }

    private FakeCallSettingActivity settings() {
        return Robolectric.buildActivity(FakeCallSettingActivity.class).setup().get();
    }

    /**
     * Fails unless the settings screen's last start was the call screen, then builds it from that
     * exact intent so the name and number extras arrive, and idles 100 ms so work posted during
     * setup has run.
     */
    private FakeCallActivity callFrom(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FakeCallActivity.class.getName(), next.getComponent().getClassName());
        FakeCallActivity call = Robolectric.buildActivity(FakeCallActivity.class, next).setup().get();
        idleFor(100);
        return call;
    }

    @Test
    public void startNowRingsWithTheCallerThenAnswerCountsAndEndCloses() {
        FakeCallSettingActivity settings = settings();
        settings.nameInput.setText("Anna");
        settings.phoneInput.setText("555 0100");
        // With no delay chosen the tap starts the call screen right away; callFrom would fail
        // otherwise.
        settings.startButton.performClick();

        FakeCallActivity call = callFrom(settings);
        assertEquals("Anna", ((TextView) call.findViewById(R.id.name)).getText().toString());
        assertEquals("555 0100", ((TextView) call.findViewById(R.id.phone)).getText().toString());

        // A 40 px drag to the right on the listen button answers; 2100 ms of looper time then
        // gives two whole seconds, so the counter reads 00:02, not 00:01 or 00:03.
        slide(call.findViewById(R.id.listen), 100, 40);
        idleFor(2100);
        assertEquals(View.VISIBLE, call.totalTimerText.getVisibility());
        assertEquals("00:02", call.totalTimerText.getText().toString());

        call.findViewById(R.id.end).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void aListenDragTurnedBackPastTheStartPutsTheButtonBack() {
        FakeCallSettingActivity settings = settings();
        settings.startButton.performClick();
        FakeCallActivity call = callFrom(settings);
        View listen = call.findViewById(R.id.listen);
        View hint = call.findViewById(R.id.animation_left);

        // Down at 100, a 10 px move right, then back to 70, which is 30 px left of where the
        // finger started, before lifting; the hint hides on the first move and must show again
        // after the release.
        long now = SystemClock.uptimeMillis();
        listen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        listen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 110, 10, 0));
        idleFor(100);
        assertEquals(View.GONE, hint.getVisibility());
        listen.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 70, 10, 0));
        listen.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 70, 10, 0));
        idleFor(100);
        assertEquals(View.VISIBLE, hint.getVisibility());
    }

    @Test
    public void theChosenDelayRingsThatFarAhead() {
        // Overlay permission is reported granted before the delayed path runs.
        ShadowSettings.setCanDrawOverlays(true);
        FakeCallSettingActivity settings = settings();
        settings.findViewById(R.id.selectT).performClick();
        Dialog delay = ShadowDialog.getLatestDialog();
        delay.findViewById(R.id.t3).performClick();
        delay.findViewById(R.id.btnOk).performClick();
        // Choosing the third option and confirming sets the label to 10s, the delay the rest of
        // the test checks.
        assertEquals("10s", settings.stateText.getText().toString());

        settings.startButton.performClick();
        // Nothing may start at 9 s; 1.5 s more takes the clock to 10.5 s, past the 10 s delay, and
        // callFrom then finds the call screen.
        idleFor(9000);
        assertNull(shadowOf(settings).getNextStartedActivity());
        idleFor(1500);
        callFrom(settings);
    }

    @Test
    public void declineGivesBackTheRingerModeAndCloses() {
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        FakeCallSettingActivity settings = settings();
        settings.startButton.performClick();
        // Starting from vibrate, the dialog's OK switches the ringer to normal so the call can
        // ring aloud.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        FakeCallActivity call = callFrom(settings);
        // A 40 px drag to the left on the cancel button declines; the state text changes at once,
        // while the restore of the saved ringer mode and the finish only happen after 4 s of
        // looper time.
        slide(call.findViewById(R.id.cancel), 300, -40);
        assertEquals(getString(R.string.state_end_call), call.timerText.getText().toString());
        idleFor(4000);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertTrue(call.isFinishing());
    }

    @Test
    public void aSoundIsPickedWithTheAndroid13AudioPermission() {
        FakeCallSettingActivity settings = settings();
        settings.findViewById(R.id.speak).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.media).performClick();
        // The only permission asked must be READ_MEDIA_AUDIO, the Android 13 media-audio
        // permission.
        ShadowActivity.PermissionsRequest ask = shadowOf(settings).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_AUDIO}, ask.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Robolectric does not call back into the activity after a request, so the test grants the
        // permission itself and hands the grant result to the activity by hand.
        settings.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        // The sound picker is started for result with request code 2; the picked URI, here media
        // id 7, must be saved as a string under the UriMedia preference.
        assertEquals(2, pick.requestCode);
        Uri sound = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 7);
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(sound));
        assertEquals(sound.toString(), PreferenceHelper.getString(settings, "UriMedia", null));
    }

    @Test
    public void aPresetCallerFillsNameNumberAndPicture() {
        FakeCallSettingActivity settings = settings();
        settings.avatarImage.performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(256, request.requestCode);

        // The chooser is built from the very intent the settings screen started, so its result
        // goes back under request code 256.
        AvatarChoosingActivity chooser = Robolectric.buildActivity(AvatarChoosingActivity.class, request.intent).setup().get();
        MultiTypeAdapter adapter = chooser.adapter;
        // View type 0 at position 0 is bound by hand, since no layout pass fills the RecyclerView;
        // that row is the pizza preset whose tap fills the result and finishes the chooser.
        AvatarViewHolder pizza = (AvatarViewHolder) adapter.onCreateViewHolder(chooser.recyclerView, 0);
        adapter.onBindViewHolder(pizza, 0);
        pizza.avatarImage.performClick();
        assertTrue(chooser.isFinishing());

        // The chooser's result intent is handed back to settings, which fills the name, the
        // formatted number and the saved UriImage preference.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals(getString(R.string.fakecall_select_2), settings.nameInput.getText().toString());
        assertEquals("(555) 010-100", settings.phoneInput.getText().toString());
        assertEquals("pizza_uri", PreferenceHelper.getString(settings, "UriImage", null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryPictureIsCroppedToTheSquareAsked() throws Exception {
        File picture = new File(app.getFilesDir(), "Pictures/wide.png");
        picture.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picture)) {
            // A 300 by 200 picture, so a square crop is limited by its 200 px height.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OneImageProvider.picture = picture;
        Robolectric.buildContentProvider(OneImageProvider.class).create(MediaStore.AUTHORITY);

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES); // Android 13+: no storage permission
        AvatarChoosingActivity chooser = Robolectric.buildActivity(AvatarChoosingActivity.class).setup().get();
        chooser.openGalleryButton.performClick();
        // Dexter starts its own activity for the permission check; setting it up lets that check
        // run, and because the images permission is already granted the chooser then opens the
        // gallery for result.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(chooser).getNextStartedActivity()).setup();
        idleFor(100);
        ShadowActivity.IntentForResult open = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(256, open.requestCode);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open.intent).setup().get();
        idleFor(100);
        MultiTypeAdapter adapter = gallery.galleryFragment.adapter;
        // The one row comes from OneImageProvider; bound by hand as in the preset test, its tap
        // starts the cropper.
        assertEquals(1, adapter.getItemCount());
        PhotoViewHolder photo = (PhotoViewHolder) adapter.onCreateViewHolder(gallery.galleryFragment.recyclerView, 0);
        adapter.onBindViewHolder(photo, 0);
        photo.imageView.performClick();

        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        // The cropper must be started by the gallery with request code 203, and its result is fed
        // back to the gallery under that code.
        assertEquals(203, crop.requestCode);
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ViewGroup layout = cropper.findViewById(android.R.id.content);
        ((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(gallery).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        assertTrue(gallery.isFinishing());
        // The gallery returns the cropped file's URI as a string extra named uri; its path is read
        // directly as a file, and the largest square of the 300 by 200 picture is 200 by 200.
        Uri avatar = Uri.parse(shadowOf(gallery).getResultIntent().getStringExtra("uri"));
        Bitmap cropped;
        try (InputStream in = new FileInputStream(avatar.getPath())) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
    }

    private String getString(int id) {
        return app.getString(id);
    }
}
