/*
 * Lists audio clips from the device's external media store and lets the user pick one, with the
 * starting song id and the contact fields read from the launching intent. onCreate queries the
 * media store and builds Song objects into allSongs, sorts them, and copies them into
 * filteredSongs, which the SongAdapter displays. The search text watcher and the done and back
 * listeners each receive this activity. selectedSongId holds the current choice, and
 * getSelectedUri maps it to a content URI by searching filteredSongs. onPause resets the adapter's
 * shared playing position and stops any playback.
 */
package com.wellatra.android.view;

import android.Manifest.permission;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.adapter.SongAdapter;
import com.wellatra.android.config.StoragePaths;
import com.wellatra.android.model.Song;
import com.wellatra.android.ui.BackClickListener;
import com.wellatra.android.ui.DoneClickListener;
import com.wellatra.android.ui.SearchTextWatcher;
import com.wellatra.android.ui.SongComparators;

import d.b.d.j;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ChooseRingtoneActivity extends j
        implements SongAdapter.Callback {

    public static final int UNSET_ID = 0;
    public RecyclerView songList;

    public EditText searchInput;
    public ImageView searchButton;
    public ImageView closeButton;


    public SongAdapter adapter;
    public String contactId;
    public String contactName;
    public int initialSongId;
    /**
     * Starts equal to initialSongId, which is -1 when the intent carries no "songId".
     */
    public int selectedSongId;

    public List<Song> allSongs = new ArrayList<>();
    /**
     * filteredSongs is the same list object handed to the adapter in onCreate, while allSongs
     * keeps every song from the query.
     */
    public List<Song> filteredSongs = new ArrayList<>();


    public final Comparator<Song> songOrder = SongComparators.COMPARATOR;

    private static final String EXTERNAL =
            '"' + MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString() + '"';


    /**
     * Compares each song's text id with selectedSongId, ignoring case, and takes the first match.
     * For example, an id of 42 matches "42". Only filteredSongs is searched, so a song missing
     * from that list gives null, and so does a match whose uri is empty.
     */
    public Uri getSelectedUri () {
        String filteredSongUri = null;
        for (Song song : filteredSongs) {
            if (song.id != null && song.id.equalsIgnoreCase(String.valueOf(selectedSongId))) {
                filteredSongUri = song.uri;
                break;
            }
        }

        if (filteredSongUri != null && !filteredSongUri.isEmpty()) {
            return Uri.parse(filteredSongUri);
        } else {
            return null;
        }
    }

    @Override
    public void onBackPressed() {

        o.a();

        finish();
        // The toast is shown after finish, and only when adapter.selectedPosition is not -1.
        if (adapter.selectedPosition != -1) {
            e.e.b.c.a.e1(this, R.string.toast_do_not_save);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_ringtone);

        // Only on API levels above 22, and only when WRITE_CONTACTS is not yet granted, the
        // permission is requested with code 101. The request is asynchronous, so setup goes on
        // without waiting for the answer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && d.i.c.a.a(this, permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this,
                    new String[]{permission.WRITE_CONTACTS},
                    101);
        final ImageView back = (ImageView) findViewById(R.id.back);
        if (Locale.getDefault().getLanguage().equals("ar"))
            back.setRotation(0);
        back.setOnClickListener(new BackClickListener(this));


        songList = (RecyclerView) findViewById(R.id.listSong);


        songList.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        songList.setHasFixedSize(true);

        final Intent intent = getIntent();
        initialSongId = intent.getIntExtra("songId", -1);
        selectedSongId = initialSongId;
        contactId = intent.getStringExtra("contactId");
        contactName = intent.getStringExtra("contactName");

        closeButton = (ImageView) findViewById(R.id.img_close);
        searchButton = (ImageView) findViewById(R.id.img_search);
        searchInput = (EditText) findViewById(R.id.txt_search_ringtone);


        final List<Song> songs = new ArrayList<>();
        final String[] projection = {Media.DATA, Media._ID, Media.TITLE, Media.DURATION, Media.SIZE, Media.ARTIST};
        // Converting one second to milliseconds gives "1000", the lower bound bound to the first
        // placeholder.
        String min_duration_millis = String.valueOf(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS));

        // Clips of at least one second (or WAV files) that lie under the app's folder
        String[] params = new String[]{min_duration_millis, "%.wav", String.valueOf(0), StoragePaths.APP_FOLDER + "%", StoragePaths.APP_FOLDER + "%"};
        // The five arguments bind in order: duration at least 1000, display name like "%.wav",
        // title not "0", and a path matched twice against the same APP_FOLDER prefix. A 500 ms
        // "a.wav" under that folder passes through the name test.
        String clause = "(" + Media.DURATION + " >= ? OR " + Media.DISPLAY_NAME + " like ?)" + " AND "+Media.TITLE+" != ?"  + " AND ("+Media.DATA+" like ? OR "+Media.DATA+" like ?)";
        final Cursor cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, projection, clause,
                params,
                Media.TITLE + " ASC");


        try {
            if (cursor != null) {
                try {
                    // getColumnIndexOrThrow throws when a column is absent. The inner catch only
                    // prints the trace, which leaves songs empty or partly filled, and the finally
                    // block still closes the cursor.
                    final int idColumn = cursor.getColumnIndexOrThrow(Media._ID);
                    final int titleColumn = cursor.getColumnIndexOrThrow(Media.TITLE);
                    final int durationColumn = cursor.getColumnIndexOrThrow(Media.DURATION);
                    final int sizeColumn = cursor.getColumnIndexOrThrow(Media.SIZE);
                    final int pathColumn = cursor.getColumnIndexOrThrow(Media.DATA);
                    final int artistColumn = cursor.getColumnIndexOrThrow(Media.ARTIST);
                    while (cursor.moveToNext()) {
                        final long songId = cursor.getLong(idColumn);
                        final String artist = cursor.getString(artistColumn);
                        String title = cursor.getString(titleColumn);
                        final int duration = cursor.getInt(durationColumn);
                        final int size = cursor.getInt(sizeColumn);
                        final String data = cursor.getString(pathColumn);
                        final Uri itemUri = ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, songId);

                        // Cuts the last four characters, so "Bell.mp3" becomes "Bell". A null
                        // title throws here, and the catch below ends the loop while keeping the
                        // songs read so far.
                        if (title.endsWith(".mp3")) title = title.substring(0, title.length() - 4);
                        final Song song = new Song();
                        song.id = String.valueOf(songId);
                        song.duration = String.valueOf(duration);
                        song.data = data;
                        song.title = title;
                        song.artist = artist;
                        song.uri = itemUri.toString();
                        song.size = String.valueOf(size);

                        // Duplicates are judged by Song.equals, so only the first copy of an equal
                        // song is kept.
                        if (!songs.contains(song)) songs.add(song);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // allSongs and songs are one list, so this sort also orders allSongs. It runs before the
        // copy into filteredSongs, so the list starts out in songOrder.
        allSongs = songs;
        Collections.sort(songs, songOrder);

        filteredSongs.addAll(allSongs);

        // The starting id is passed as text, which matches how Song.id is stored.
        adapter = new SongAdapter(
                this,
                filteredSongs,
                String.valueOf(selectedSongId),
                this);
        songList.setAdapter(adapter);

        TextWatcher textWatcher = new SearchTextWatcher(this);
        searchInput.addTextChangedListener(textWatcher);

        final ImageView done = (ImageView) findViewById(com.wellatra.android.R.id.select_done);
        done.setOnClickListener(new DoneClickListener(this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d("FindUri","ON PAUSE");
        // playingPosition is static, so this reset applies across every SongAdapter.
        SongAdapter.playingPosition = -1;
        // Playback is stopped only when a player exists and is playing, and any exception from
        // stopPlayback is ignored.
        if (adapter != null  && adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying()) {
            try {
                adapter.stopPlayback();
            } catch (Exception e) {
            }
        }
    }


}
