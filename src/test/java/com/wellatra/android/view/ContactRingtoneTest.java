/*
 * Follows the contact ringtone flow through ChooseContactActivity and ChoosingRingtoneActivity on
 * two in-memory providers: Contacts, a SQLite table under ContactsContract.AUTHORITY, and Songs, a
 * list of rows under MediaStore.AUTHORITY whose paths point to real files. setUp grants
 * permissions, seeds two contacts and two songs, and sets song 11 as the phone's default ringtone,
 * with media info so it can play. Most tests open the contact list, click the first contact and
 * open the song screen with the intent that click started. ringtoneOf then reads the stored
 * ringtone straight from the table.
 */
package com.wellatra.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.MediaViewHolder;
import prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class ContactRingtoneTest {

    /** The phone's contacts, a table whose cursors follow its changes: an id, a name and a custom ringtone each. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so setUp and ringtoneOf can reach the table directly; each time the provider is
         * built, onCreate replaces it with a new empty database.
         */
        static SQLiteDatabase db;
        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns have no types, which SQLite allows; custom_ringtone stays NULL until
            // update sets it.
            db.execSQL("CREATE TABLE contacts (_id, display_name, custom_ringtone, last_time_contacted, starred, times_contacted)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Cursor cursor = db.query("contacts", projection, selection, args, null, null, order);
            // Cursors watch the contacts content uri, so change notifications sent by update reach
            // cursors already handed out.
            cursor.setNotificationUri(getContext().getContentResolver(), ContactsContract.Contacts.CONTENT_URI);
            return cursor;
        }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Selection and args are ignored; the row is picked by the uri's last segment as _id,
            // so .../contacts/1 changes contact 1 only.
            int count = db.update("contacts", values, "_id = ?", new String[]{uri.getLastPathSegment()});
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    private static String ringtoneOf(String contactId) {
        // Gives null while the contact has no custom ringtone, which several tests assert.
        return DatabaseUtils.stringForQuery(Contacts.db, "SELECT custom_ringtone FROM contacts WHERE _id = ?", new String[]{contactId});
    }

    /** The phone's MediaStore with two songs that are real files. */
    public static class Songs extends ContentProvider {
        /**
         * Static and cleared in setUp; each row holds its values in the order of columns.
         */
        static final List<Object[]> rows = new ArrayList<>();
        /**
         * This order matches the array song() builds: path, id, title, duration, size, artist and
         * file name.
         */
        static final List<String> columns = Arrays.asList(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DISPLAY_NAME);
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A song's own uri (.../media/12) answers that song only, with the columns asked for.
            String id = uri.getLastPathSegment();
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                // A collection uri ends in a non-digit segment such as media, so every row passes;
                // a digit segment keeps only the matching id, so 12 yields Lena alone.
                if (TextUtils.isDigitsOnly(id) && !id.equals(row[1].toString())) continue;
                MatrixCursor.RowBuilder values = cursor.newRow();
                // A requested column the rows don't carry is returned as null instead of failing
                // the query.
                for (String column : projection) values.add(columns.contains(column) ? row[columns.indexOf(column)] : null);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static Object[] song(long id, String title, String artist) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".mp3");
        // The file holds 64 bytes, the size its row reports.
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[64]); }
        return new Object[]{file.getAbsolutePath(), id, title, 30000, 64, artist, file.getName()};
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_MEDIA_AUDIO);
        // The list is static and survives between tests, and one test adds rows after setUp.
        Songs.rows.clear();
        Songs.rows.add(song(11, "Đồng Thoại", "alpha"));
        Songs.rows.add(song(12, "Lena", "beta"));
        // The provider is created before the inserts, since its onCreate is what makes the table.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        // Contacts get only an id and a name, so neither starts with its own ringtone.
        for (String[] contact : new String[][]{{"1", "Ann"}, {"2", "Bob"}}) {
            Contacts.db.execSQL("INSERT INTO contacts (_id, display_name) VALUES (?, ?)", contact);
        }
        Robolectric.buildContentProvider(Songs.class).create(MediaStore.AUTHORITY);
        // a phone always has a default ringtone: here one of its songs, which plays
        Uri alpha = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 11);
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, alpha);
        // Registering a 30000 ms duration gives ShadowMediaPlayer media info for this uri, so the
        // default ringtone can be played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, alpha), new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    /**
     * Kept in a field so the first test can restart and resume the contact list after the song
     * screen finishes.
     */
    private ActivityController<ChooseContactActivity> contacts;

    private static TextView ringtoneLabel(ChooseContactActivity contacts, int position) {
        ListView list = contacts.findViewById(R.id.choosecontactlist);
        // populateItems makes the ListView build its rows, so getChildAt finds the row at that
        // position.
        shadowOf(list).populateItems();
        return list.getChildAt(position).findViewById(R.id.row_ringtone);
    }

    private ChoosingRingtoneActivity openSongsForFirstContact() {
        contacts = Robolectric.buildActivity(ChooseContactActivity.class).setup();
        ListView list = contacts.get().findViewById(R.id.choosecontactlist);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        // Pausing and stopping the list mirrors the song screen covering it; the first test later
        // restarts it.
        contacts.pause().stop();
        Intent next = shadowOf(contacts.get()).getNextStartedActivity();
        // The first row is contact 1, and its id travels to the song screen as the contactId
        // extra.
        assertEquals("1", next.getStringExtra("contactId"));
        return Robolectric.buildActivity(ChoosingRingtoneActivity.class, next).setup().get();
    }

    private static MediaViewHolder row(ChoosingRingtoneActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.listSong);
        // A measure and a layout at 1080 by 1920 make the RecyclerView bind its visible rows; rows
        // outside that area have no holder and are skipped.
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
        // Idling runs queued main-thread work, so the ringtone write reaches the table before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Uri beta = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 12);
        // The ringtone is stored as song 12's MediaStore uri, and contact 2 stays unchanged.
        assertEquals(beta.toString(), ringtoneOf("1"));
        assertNull(ringtoneOf("2"));

        // Cancelling the confirmation dialog closes it and still finishes the song screen, since
        // the ringtone is already saved.
        Dialog confirmation = ShadowDialog.getLatestDialog();
        confirmation.findViewById(R.id.cancel_change_ringtone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirmation.isShowing());
        assertTrue(songs.isFinishing());
        // Restarting the list makes its row show the new title, "Ringtone: Lena".
        contacts.restart().resume();
        assertEquals("Ringtone: Lena", ringtoneLabel(contacts.get(), 0).getText().toString());
        assertFalse(PreferenceHelper.isPremium(songs));
    }

    @Test
    public void aContactWithoutItsOwnRingtoneShowsTheDefaultRingtonesTitle() {
        ChooseContactActivity list = Robolectric.buildActivity(ChooseContactActivity.class).setup().get();
        // Bob, at position 1, has no ringtone of his own, so his row shows the default ringtone's
        // title.
        assertEquals("Ringtone: Đồng Thoại", ringtoneLabel(list, 1).getText().toString());
    }

    @Test
    public void songsWhoseTitleStartsWithADigitComeLast() throws Exception {
        // One title starts with a digit and one with a parenthesis; only the digit one is expected
        // at the end, so a leading parenthesis is not treated like a digit.
        Songs.rows.add(song(13, "1 Night", "gamma"));
        Songs.rows.add(song(14, "(Live) Rain", "delta"));
        ChoosingRingtoneActivity songs = openSongsForFirstContact();
        assertEquals("1 Night", ((MediaObj) songs.displayedSongs.get(songs.displayedSongs.size() - 1)).title);
    }

    @Test
    public void searchMatchesTheTitleIgnoringAccents() {
        ChoosingRingtoneActivity songs = openSongsForFirstContact();
        // The lowercase, unaccented query must still find Đồng Thoại; after the search allSongs
        // holds that one match.
        songs.searchField.setText("dong thoai");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, songs.allSongs.size());
    }

    @Test
    public void backWithoutDoneChangesNothing() {
        ChoosingRingtoneActivity songs = openSongsForFirstContact();
        row(songs, "Lena").checkedButton.performClick();
        // Leaving with back after checking Lena writes nothing, and both contacts keep no
        // ringtone.
        songs.onBackPressed();
        assertNull(ringtoneOf("1"));
        assertNull(ringtoneOf("2"));
    }
}
