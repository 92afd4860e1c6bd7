/*
 * Filters a screen's list as the user types in a search field. The mode given at construction
 * picks the screen, and target is cast to it. afterTextChanged trims the query and rebuilds the
 * shown list from a source list, mostly with accent-insensitive substring matching on one field,
 * then refreshes the adapter and the empty-state views; several modes first stop any preview
 * playback. beforeTextChanged hides ad views for modes 0, 3 and 7. onTextChanged swaps the search
 * icon for a close button while the field holds text. Every branch casts target without checking,
 * so mode and target must match.
 */
package app.audio;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.d_2;

import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.DiacriticUtils;
import com.wellatra.android.util.PermissionUtils;
import com.wellatra.android.view.ChooseContactActivity;
import com.wellatra.android.view.ChoosingRingtoneActivity;
import com.wellatra.android.view.CreatedActivity;
import com.wellatra.android.view.EditActivity;
import com.wellatra.android.view.ListAppActivity;
import com.wellatra.android.view.convert.ActivityListVideo;
import com.wellatra.android.view.merge.ActivityAudioList;

import java.io.File;
import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {
    /**
     * Expected targets: modes 0 and 6 take an AudioListFragment, 1 a ChooseContactActivity, 2 a
     * ChoosingRingtoneActivity, 3 a CreatedActivity, 4 an EditActivity, 5 a ListAppActivity, 7 an
     * ActivityListVideo, and any other value an ActivityAudioList.
     */
    public final int mode;
    public final Object target;

    public SearchTextWatcher(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Object obj;
        int i = this.mode;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                AudioListFragment audioListFragment = (AudioListFragment) obj2;
                // The player is released before the list changes under the adapter.
                audioListFragment.adapter.releasePlayer();
                // Mode 0 leaves the filtering to filterSongs, while mode 6 below does the same
                // kind of work inline.
                AudioListFragment.filterSongs(audioListFragment, editable.toString().trim());
                return;
            case 1:
                String query = editable.toString().trim();
                ChooseContactActivity chooseContactActivity = (ChooseContactActivity) obj2;
                // Each keystroke runs a new contact query and swaps the resulting cursor into the
                // adapter.
                chooseContactActivity.contactAdapter.swapCursor(chooseContactActivity.queryContacts(query));
                return;
            case 2:
                ChoosingRingtoneActivity choosingRingtoneActivity = (ChoosingRingtoneActivity) obj2;
                ArrayList arrayList = choosingRingtoneActivity.allSongs;
                // A playing preview is stopped and its isPlaying flag reset before the list is
                // rebuilt.
                if (choosingRingtoneActivity.songAdapter.isPlaying()) {
                    choosingRingtoneActivity.songAdapter.stopPreview();
                    // Clear the flag on the first flagged item
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        MediaObj mediaObj = (MediaObj) arrayList.get(i2);
                        if (mediaObj.isPlaying) {
                            mediaObj.isPlaying = false;
                            for (int i3 = 0; i3 < choosingRingtoneActivity.displayedSongs.size(); i3++) {
                                MediaObj mediaObj1 = (MediaObj) arrayList.get(i3);
                                if (mediaObj.key.equals(mediaObj1.key)) {
                                    mediaObj1.isPlaying = false;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                String trim1 = editable.toString().trim();
                ArrayList arrayList2 = choosingRingtoneActivity.displayedSongs;
                // Nothing is filtered while displayedSongs is null or empty, and allSongs then
                // keeps its current contents.
                if (arrayList2 != null && arrayList2.size() > 0) {
                    // Here allSongs is the list that is cleared and refilled, and displayedSongs
                    // is the source it is filtered from, matched on artist.
                    ArrayList arrayList3 = choosingRingtoneActivity.allSongs;
                    arrayList3.clear();
                    if (!trim1.isEmpty()) {
                        for (int i4 = 0; i4 < choosingRingtoneActivity.displayedSongs.size(); i4++) {
                            MediaObj mediaObj4 = (MediaObj) choosingRingtoneActivity.displayedSongs.get(i4);
                            if (DiacriticUtils.containsIgnoreAccent(mediaObj4.artist, trim1)) {
                                arrayList3.add(mediaObj4);
                            }
                        }
                    } else {
                        arrayList3.addAll(choosingRingtoneActivity.displayedSongs);
                    }
                    choosingRingtoneActivity.songAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 3:
                CreatedActivity createdActivity = (CreatedActivity) obj2;
                createdActivity.adapter.releasePlayer();
                String trim = editable.toString().trim();
                ArrayList arrayList4 = createdActivity.allItems;
                // With no items loaded, the method returns before touching mediaItems or any view.
                if (arrayList4 == null || arrayList4.size() <= 0) {
                    return;
                }
                ArrayList arrayList5 = createdActivity.mediaItems;
                arrayList5.clear();
                if (!trim.isEmpty()) {
                    for (int i5 = 0; i5 < arrayList4.size(); i5++) {
                        MediaObj mediaObj2 = (MediaObj) arrayList4.get(i5);
                        // Match against the file name without its extension
                        if (PermissionUtils.isAndroid11OrNewer()) {
                            String str = mediaObj2.displayName;
                            obj = str.substring(0, str.lastIndexOf("."));
                        } else {
                            File file = new File(mediaObj2.name);
                            obj = file.getName().substring(0, file.getName().lastIndexOf("."));
                        }
                        if (DiacriticUtils.containsIgnoreAccent((String) obj, trim)) {
                            arrayList5.add(mediaObj2);
                        }
                    }
                } else {
                    // Clearing the query ends the busy state that beforeTextChanged set and shows
                    // the ad layout again.
                    createdActivity.isBusy = false;
                    arrayList5.addAll(arrayList4);
                    createdActivity.adMobLayout.setVisibility(View.VISIBLE);
                    createdActivity.updateAdVisibility();
                }
                // With no matches, both ad layouts and the delete button are hidden and the
                // no-song label is shown.
                if (arrayList5.size() > 0) {
                    createdActivity.noSongLabel.setVisibility(View.INVISIBLE);
                    createdActivity.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    createdActivity.adMobLayout.setVisibility(View.GONE);
                    createdActivity.adaptiveLayout.setVisibility(View.GONE);
                    createdActivity.noSongLabel.setVisibility(View.VISIBLE);
                    createdActivity.deleteButton.setVisibility(View.GONE);
                }
                createdActivity.adapter.notifyDataSetChanged();
                return;
            case 4:
                EditActivity editActivity = (EditActivity) obj2;
                // Mode 4 does no filtering. It only records which of the start or end fields was
                // edited, and this branch only ever sets those flags to true.
                if (editActivity.mStartEdit.hasFocus()) {
                    editActivity.mStartHasFocus = true;
                }
                if (editActivity.mEndEdit.hasFocus()) {
                    editActivity.mEndHasFocus = true;
                    return;
                }
                return;
            case 5:
                // App filtering is left to ListAppActivity.filterApps with the trimmed query.
                ListAppActivity.filterApps((ListAppActivity) obj2, editable.toString().trim());
                return;
            case 6:
                AudioListFragment playlistsByFolderActivity = (AudioListFragment) obj2;
                playlistsByFolderActivity.adapter.releasePlayer();
                String trim2 = editable.toString().trim();
                ArrayList arrayList6 = playlistsByFolderActivity.songs;
                if (arrayList6 == null || arrayList6.size() <= 0) {
                    return;
                }
                // songs is the source and filteredSongs the shown list. An empty query copies every
                // song back; otherwise songs match on artist, ignoring accents.
                ArrayList arrayList7 = playlistsByFolderActivity.filteredSongs;
                arrayList7.clear();
                if (!trim2.isEmpty()) {
                    for (int i6 = 0; i6 < playlistsByFolderActivity.songs.size(); i6++) {
                        MediaObj mediaObj3 = (MediaObj) playlistsByFolderActivity.songs.get(i6);
                        if (DiacriticUtils.containsIgnoreAccent(mediaObj3.artist, trim2)) {
                            arrayList7.add(mediaObj3);
                        }
                    }
                } else {
                    arrayList7.addAll(playlistsByFolderActivity.songs);
                }
                if (arrayList7.size() > 0) {
                    playlistsByFolderActivity.emptyLabel.setVisibility(View.GONE);
                } else {
                    playlistsByFolderActivity.emptyLabel.setVisibility(View.VISIBLE);
                }
                playlistsByFolderActivity.adapter.notifyDataSetChanged();
                return;
            case 7:
                String trim3 = editable.toString().trim();
                ActivityListVideo activityListVideo = (ActivityListVideo) obj2;
                // Here videos is the source and allVideos the list rebuilt from it, matched on
                // album and ignoring accents.
                ArrayList arrayList8 = activityListVideo.videos;
                if (arrayList8 == null || arrayList8.size() <= 0) {
                    return;
                }
                ArrayList arrayList9 = activityListVideo.allVideos;
                arrayList9.clear();
                if (!trim3.isEmpty()) {
                    for (int i7 = 0; i7 < activityListVideo.videos.size(); i7++) {
                        obj2 = (MediaObj) activityListVideo.videos.get(i7);
                        if (DiacriticUtils.containsIgnoreAccent(((MediaObj) obj2).album, trim3)) {
                            arrayList9.add((MediaObj) obj2);
                        }
                    }
                } else {
                    arrayList9.addAll(activityListVideo.videos);
                    // Ad visibility is refreshed only when the query is cleared.
                    activityListVideo.updateAdVisibility();
                }
                if (arrayList9.size() > 0) {
                    // INVISIBLE rather than GONE keeps the empty view's space in the layout.
                    activityListVideo.emptyView.setVisibility(View.INVISIBLE);
                } else {
                    activityListVideo.emptyView.setVisibility(View.VISIBLE);
                }
                activityListVideo.adapter.notifyDataSetChanged();
                return;
            default:
                // A new list is built on each call, so searching in this branch never changes
                // cachedMedia itself.
                ArrayList arrayList10 = new ArrayList();
                ActivityAudioList activityAudioList = (ActivityAudioList) obj2;
                activityAudioList.audioAdapter.clearPlaying();
                String trim4 = editable.toString().trim();
                int length = trim4.length();
                ArrayList arrayList11 = activityAudioList.cachedMedia;
                if (length > 0) {
                    for (int i8 = 0; i8 < arrayList11.size(); i8++) {
                        // This branch lowercases both sides with the default locale and compares
                        // plain substrings, so artist "ABBA" matches the query "bb".
                        if (((MediaObj) arrayList11.get(i8)).artist.toLowerCase().contains(trim4.toLowerCase())) {
                            arrayList10.add((MediaObj) arrayList11.get(i8));
                        }
                    }
                    ActivityAudioList.updateDisplayedMedia(activityAudioList, arrayList10);
                } else {
                    // An empty query shows cachedMedia in full, which FileScanTask left sorted by
                    // title.
                    ActivityAudioList.updateDisplayedMedia(activityAudioList, arrayList11);
                }
                activityAudioList.updateSelectionUi();
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.mode;
        Object obj = this.target;
        // Modes 0 and 7 hide their ad container before each edit. Mode 3 also sets isBusy, which
        // afterTextChanged clears only when the query becomes empty, so the activity stays busy
        // while a search is active.
        switch (i4) {
            case 0:
                ((AudioListFragment) obj).adContainer.setVisibility(View.GONE);
                return;
            case 3:
                CreatedActivity createdActivity = (CreatedActivity) obj;
                createdActivity.isBusy = true;
                createdActivity.adMobLayout.setVisibility(View.GONE);
                createdActivity.adaptiveLayout.setVisibility(View.GONE);
                return;
            case 7:
                ((ActivityListVideo) obj).adContainer.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.mode;
        Object obj = this.target;
        // Each branch first shows the close control and hides the search one, then reverses that
        // if the field is empty, so the close control is visible only while there is text.
        switch (i4) {
            case 0:
                AudioListFragment audioListFragment = (AudioListFragment) obj;
                // Mode 0 swaps the icons but, unlike mode 6, attaches no click listener to
                // closeIcon here.
                audioListFragment.closeIcon.setVisibility(View.VISIBLE);
                audioListFragment.searchIcon.setVisibility(View.GONE);
                if (audioListFragment.searchInput.getText().toString().equals("")) {
                    audioListFragment.closeIcon.setVisibility(View.GONE);
                    audioListFragment.searchIcon.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                ChooseContactActivity chooseContactActivity = (ChooseContactActivity) obj;
                chooseContactActivity.closeButton.setVisibility(View.VISIBLE);
                chooseContactActivity.searchButton.setVisibility(View.GONE);
                // A new listener is created on every keystroke and replaces the previous one,
                // since a view holds a single click listener.
                chooseContactActivity.closeButton.setOnClickListener(new d_2(6, this));
                if (chooseContactActivity.searchField.getText().toString().equals("")) {
                    chooseContactActivity.closeButton.setVisibility(View.GONE);
                    chooseContactActivity.searchButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                ChoosingRingtoneActivity choosingRingtoneActivity = (ChoosingRingtoneActivity) obj;
                choosingRingtoneActivity.closeButton.setVisibility(View.VISIBLE);
                choosingRingtoneActivity.searchButton.setVisibility(View.GONE);
                choosingRingtoneActivity.closeButton.setOnClickListener(new d_2(7, this));
                if (choosingRingtoneActivity.searchField.getText().toString().equals("")) {
                    choosingRingtoneActivity.closeButton.setVisibility(View.GONE);
                    choosingRingtoneActivity.searchButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 3:
                CreatedActivity createdActivity = (CreatedActivity) obj;
                createdActivity.closeButton.setVisibility(View.VISIBLE);
                createdActivity.searchButton.setVisibility(View.GONE);
                createdActivity.closeButton.setOnClickListener(new d_2(10, this));
                if (createdActivity.searchText.getText().toString().equals("")) {
                    createdActivity.closeButton.setVisibility(View.GONE);
                    createdActivity.searchButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            // Modes 4 and 5 have no search or close button to swap.
            case 4:
            case 5:
                return;
            case 6:
                AudioListFragment playlistsByFolderActivity = (AudioListFragment) obj;
                playlistsByFolderActivity.closeIcon.setVisibility(View.VISIBLE);
                playlistsByFolderActivity.searchIcon.setVisibility(View.GONE);
                // Mode 6 clears through ClearSearchClickListener mode 0, which empties the field,
                // shows the search icon and hides the keyboard.
                playlistsByFolderActivity.closeIcon.setOnClickListener(new ClearSearchClickListener(playlistsByFolderActivity, 0));
                if (playlistsByFolderActivity.searchInput.getText().toString().equals("")) {
                    playlistsByFolderActivity.closeIcon.setVisibility(View.GONE);
                    playlistsByFolderActivity.searchIcon.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 7:
                ActivityListVideo activityListVideo = (ActivityListVideo) obj;
                activityListVideo.closeButton.setVisibility(View.VISIBLE);
                activityListVideo.searchButton.setVisibility(View.GONE);
                activityListVideo.closeButton.setOnClickListener(new d_2(16, this));
                if (activityListVideo.searchInput.getText().toString().equals("")) {
                    activityListVideo.closeButton.setVisibility(View.GONE);
                    activityListVideo.searchButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                ActivityAudioList activityAudioList = (ActivityAudioList) obj;
                activityAudioList.closeButton.setVisibility(View.VISIBLE);
                activityAudioList.searchButton.setVisibility(View.GONE);
                activityAudioList.closeButton.setOnClickListener(new d_2(18, this));
                if (activityAudioList.searchInput.getText().toString().equals("")) {
                    activityAudioList.closeButton.setVisibility(View.GONE);
                    activityAudioList.searchButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
