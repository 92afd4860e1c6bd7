package com.wellatra.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.ui.MediaViewHolder;

@RunWith(RobolectricTestRunner.class)
public class ContactRingtoneTest {

    /** The phone's contacts: an id, a name and a custom ringtone each. */
    public static class Contacts extends ContentProvider {
        static final List<String[]> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    if (projection[i].equals(ContactsContract.Contacts._ID)) values[i] = row[0];
                    if (projection[i].equals(ContactsContract.Contacts.DISPLAY_NAME)) values[i] = row[1];
                    if (projection[i].equals(ContactsContract.Contacts.CUSTOM_RINGTONE)) values[i] = row[2];
                }
                cursor.addRow(values);
            }
            return cursor;
        }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            for (String[] row : rows) {
                if (row[0].equals(uri.getLastPathSegment())) {
                    row[2] = values.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE);
                    return 1;
                }
            }
            return 0;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    /** The phone's MediaStore with two songs that are real files. */
    public static class Songs extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DISPLAY_NAME});
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static Object[] song(long id, String title, String artist) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[64]); }
        return new Object[]{file.getAbsolutePath(), id, title, 30000, 64, artist, file.getName()};
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Contacts.rows.clear();
        Contacts.rows.add(new String[]{"1", "Ann", null});
        Contacts.rows.add(new String[]{"2", "Bob", null});
        Songs.rows.clear();
        Songs.rows.add(song(11, "Đồng Thoại", "alpha"));
        Songs.rows.add(song(12, "Lena", "beta"));
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(Songs.class).create(MediaStore.AUTHORITY);
        // a phone always has a default ringtone
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE,
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 99));
    }

    private ChoosingRingtoneActivity openSongsForFirstContact() {
        ChooseContactActivity contacts = Robolectric.buildActivity(ChooseContactActivity.class).setup().get();
        ListView list = contacts.findViewById(R.id.choosecontactlist);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(contacts).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("contactId"));
        return Robolectric.buildActivity(ChoosingRingtoneActivity.class, next).setup().get();
    }

    private static MediaViewHolder row(ChoosingRingtoneActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.listSong);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            MediaViewHolder holder = (MediaViewHolder) list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.titleView.getText().toString().equals(title)) return holder;
        }
        throw new AssertionError("no row for " + title);
    }

    @Test
    public void doneSavesTheChosenSongAsTheContactsRingtone() {
        ChoosingRingtoneActivity songs = openSongsForFirstContact();
        row(songs, "Lena").checkedButton.performClick();
        songs.findViewById(R.id.select_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Uri beta = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 12);
        assertEquals(beta.toString(), Contacts.rows.get(0)[2]);
        assertNull(Contacts.rows.get(1)[2]);
    }

    @Test
    public void searchMatchesTheTitleIgnoringAccents() {
        ChoosingRingtoneActivity songs = openSongsForFirstContact();
        songs.searchField.setText("dong thoai");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, songs.allSongs.size());
    }

    @Test
    public void backWithoutDoneChangesNothing() {
        ChoosingRingtoneActivity songs = openSongsForFirstContact();
        row(songs, "Lena").checkedButton.performClick();
        songs.onBackPressed();
        assertNull(Contacts.rows.get(0)[2]);
        assertNull(Contacts.rows.get(1)[2]);
    }
}
