/*
 * Shows the device's audio files in a searchable list so one can be chosen as a contact's
 * ringtone. onCreate reads the contactId, contactName and songId extras, then loads the files and
 * sorts them with the comparator. It moves the system default ringtone to the front, marks the
 * song whose key equals songId and copies the result into allSongs, which backs the
 * RingtoneAdapter. getSelectedRingtoneUri maps selectedSong back to a URI by matching keys in
 * allSongs. onStop stops any preview, and onDestroy releases the adapter's player and removes the
 * search listener.
 */
package com.wellatra.android.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.CenteredToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import app.ads.AdManager;
import app.util.AppUtils;
import app.ui.RingtoneAdapter;
import app.ui.RingtoneChooser;
import app.support.TitleComparator;
import app.audio.SearchTextWatcher;

public class ChoosingRingtoneActivity extends AppCompatActivity
        implements RingtoneChooser {
    public static final int SELECTED_NONE_CODE = 0;
    public LinearLayout adaptiveLayout;
    public String contactId;
    public String contactName;
    public int songId;
    public RingtoneAdapter songAdapter;
    public RecyclerView songList;
    public EditText searchField;
    /**
     * A null value means nothing is selected; otherwise its key is matched against allSongs and
     * compared with songId on back.
     */
    public MediaObj selectedSong;
    public ImageView closeButton, searchButton;
    /**
     * Replaced in onCreate by the query result, then sorted and reordered before it is copied into
     * allSongs.
     */
    public ArrayList displayedSongs = new ArrayList();
    /**
     * Handed to the adapter in onCreate, so it is filled in place with addAll rather than assigned
     * a new list.
     */
    public final ArrayList allSongs = new ArrayList();
    public final SearchTextWatcher searchWatcher = new SearchTextWatcher(2, this);
    public final TitleComparator songComparator = new TitleComparator(14);

    /**
     * Takes the first song in allSongs whose key matches the selected key, ignoring case, and
     * parses its mimeType field as the URI. It returns null when nothing is selected, no key
     * matches or the stored string is null or empty.
     */
    public final Uri getSelectedRingtoneUri() {
        String selectedSongUri = null;

        if (selectedSong != null) {
            Iterator allSongIterator = allSongs.iterator();

            while (allSongIterator.hasNext()) {
                MediaObj m = (MediaObj) allSongIterator.next();
                if (m.key != null && m.key.equalsIgnoreCase(selectedSong.key)) {
                    selectedSongUri = m.mimeType;
                    break;
                }
            }
        }

        return selectedSongUri != null && !selectedSongUri.isEmpty() ? Uri.parse(selectedSongUri) : null;
    }

    @Override
    public final void onBackPressed() {
        // Shows a toast when the selected song differs from the one passed in, such as key "17"
        // against a songId of 12. Either way, the rest of the back handling still runs.
        if (selectedSong != null && !selectedSong.key.equals(String.valueOf(songId))) {
            CenteredToast.show(this, R.string.toast_do_not_save);
        }

        // A press with search text only clears the field; a press with the field empty finishes
        // the screen.
        if(!searchField.getText().toString().equals("") ) {
            searchField.setText("");

            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                AppUtils.hideKeyboard(this);
            }
        }
        else {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                AppUtils.hideKeyboard(this);
            }
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_ringtone);

        AdManager adManager = AdManager.getInstance(ChoosingRingtoneActivity.this);
        adManager.loadInterstitial(adManager.clickThreshold3, adManager.adUnitId3);

        Bundle extraData = this.getIntent().getExtras();
        int hasWriteContactPermission;

        // Missing extras leave contactId and contactName null and songId at 0, which the marking
        // step below still treats as a real key.
        if (extraData != null) {
            if (extraData.containsKey("contactId")) {
                contactId = extraData.getString("contactId");
            }

            if (extraData.containsKey("contactName")) {
                contactName = extraData.getString("contactName");
            }

            if (extraData.containsKey("songId")) {
                songId = extraData.getInt("songId");
            }
        }

        hasWriteContactPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);

        if (hasWriteContactPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS}, 101);
        }

        ImageView backButton = (ImageView) findViewById(R.id.back);
        if (Locale.getDefault().getLanguage().equals("ar")) {
            backButton.setRotation(0);
        }
        backButton.setOnClickListener(new RingtoneClickListener(this,0));

        adaptiveLayout = findViewById(R.id.adaptiveView);
        songList = findViewById(R.id.listSong);
        closeButton = findViewById(R.id.img_close);
        searchButton = findViewById(R.id.img_search);
        searchField = findViewById(R.id.txt_search);

        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setHasFixedSize(true);

        // The adapter gets allSongs while the list is still empty; it is filled near the end of
        // onCreate.
        songAdapter = new RingtoneAdapter(this, allSongs, this);
        songList.setAdapter(songAdapter);

        searchField.addTextChangedListener(searchWatcher);

        findViewById(R.id.select_done).setOnClickListener(new RingtoneClickListener(this,1));

        displayedSongs = AppUtils.queryAudioFiles(this);
        Collections.sort(displayedSongs, songComparator);

        try {
            Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
            String actualDefaultUri = "";

            // Keeps the default ringtone's path from its last "/audio" onward, so
            // "/external/audio/media/42" gives "/audio/media/42", and compares it with each song
            // by that suffix. A null default URI throws here, and the catch leaves the order
            // unchanged.
            if (defaultRingtoneUri.getPath().contains("/audio")) {
                actualDefaultUri = defaultRingtoneUri.getPath().substring(defaultRingtoneUri.getPath().lastIndexOf("/audio"));
            }

            for (int i = 0; i < displayedSongs.size(); i++) {

                MediaObj song = (MediaObj) displayedSongs.get(i);
                if ((!actualDefaultUri.equals(""))) {
                    Uri songUri = Uri.parse(song.mimeType);
                    // Each song's mimeType is parsed and cut the same way. A path without "/audio"
                    // makes lastIndexOf return -1, substring throws, and the whole loop ends in
                    // the catch.
                    String uriPath = songUri.getPath().substring(songUri.getPath().lastIndexOf("/audio"));

                    if (actualDefaultUri.equals(uriPath)) {
                        // Moves the match to the front: inserting at 0 shifts the original to i +
                        // 1, which is then removed. A song at index 5 ends up at 0, and songs 0 to
                        // 4 move to 1 to 5.
                        if (i > 0) {
                            displayedSongs.add(0, song);
                            displayedSongs.remove(i + 1);
                        }
                        break;
                    }
                } else {
                    // When the default URI has no "/audio" segment, its raw path is compared with
                    // the song's name field instead.
                    if (defaultRingtoneUri.getPath().equals(song.name)) {
                        if (i > 0) {
                            displayedSongs.add(0, song);
                            displayedSongs.remove(i + 1);
                        }

                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Marks only the first song whose key equals songId; a songId of -1 skips the search.
        if (songId > -1) {
            for (int i = 0; i < displayedSongs.size(); i++) {
                MediaObj song = (MediaObj) displayedSongs.get(i);
                if (song.key.equals(String.valueOf(songId))) {
                    song.isSelected = true;
                    break;
                }
            }
        }

        // allSongs is filled only after the reordering and marking, so the adapter sees the final
        // order.
        allSongs.addAll(displayedSongs);

        if(allSongs.size()>0){
            adManager = AdManager.getInstance(this);
            adManager.showBanner(12, adaptiveLayout, 0);

            adManager = AdManager.getInstance(this);

            if ((!adManager.bannerUnitIdType12.equalsIgnoreCase("nothing")) && adManager.isAllowed && AppUtils.isNetworkConnected(this)) {
                adaptiveLayout.setVisibility(View.VISIBLE);
            } else {
                adaptiveLayout.setVisibility(View.GONE);
            }
        }

        searchButton.setOnClickListener(new androidx.appcompat.app.d_2(8, this));
    }

    @Override
    public final void onStop() {
        // A preview that is playing is stopped when the screen leaves view, and any error while
        // stopping is ignored.
        if (songAdapter != null && songAdapter.isPlaying()) {
            try {
                songAdapter.stopPreview();
            } catch (Exception ignored) {
            }
        }
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // The adapter's player is released without checking whether it is playing, unlike in
        // onStop.
        songAdapter.releasePlayer();

        try {
            searchField.removeTextChangedListener(searchWatcher);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
