/*
 * Loads device audio from MediaStore off the UI thread and fills the activity's cachedMedia, then
 * refreshes the list screen. doInBackground runs two queries. The first gets tracks of at least
 * two seconds that pass an extension whitelist. The second gets files stored under the two
 * textspeak folders. Second-query items equal to earlier ones are dropped, and the merged list is
 * sorted with the activity's titleComparator. The background step also mutates the activity's
 * lastPosition and seenFolders. onPostExecute reads cachedMedia and lastPosition, so it relies on
 * that step having finished.
 */
package app.ringtone.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import app.ads.AdManager;
import app.db.PromoDatabaseHelper;
import com.wellatra.android.R;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.StoragePaths;
import com.wellatra.android.view.merge.ActivityAudioList;
import app.model.FolderItem;
import tasks.ActivityTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class AudioListLoadTask extends ActivityTask {

    public final ActivityAudioList list;
    public final boolean addAllEntry;

    public AudioListLoadTask(ActivityAudioList activity, Activity act, boolean addAll) {
        super(7, act);
        list = activity;
        addAllEntry = addAll;
    }

    @Override
    public final void doInBackground() {
        ActivityAudioList list = this.list;
        // Both locals point to the same list object, so clearing cacheMedia2 empties cacheMedia.
        ArrayList cacheMedia = list.cachedMedia;
        ArrayList cacheMedia2 = list.cachedMedia;

        // Clearing first stops a reload from appending onto the previous results.
        if ((cacheMedia != null) && (cacheMedia.size() > 0)) {
            cacheMedia2.clear();
        }

        // <---- Load tracks belongs to whitelist file extension --->
        PromoDatabaseHelper promoDatabaseHelper = new PromoDatabaseHelper(list);

        // Run query
        ContentResolver cr = list.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The placeholder is bound to 2000, because TimeUnit converts 2 seconds to milliseconds,
        // so only tracks of 2000 ms or longer match.
        String selection = MediaStore.Audio.Media.DURATION + " >= ?";
        String[] selectionArgs = new String[]{
                String.valueOf(TimeUnit.MILLISECONDS.convert(2, TimeUnit.SECONDS))
        };
        String[] projection = new String[]{
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.ARTIST
        };
        // The query's title order is not final, since the whole list is re-sorted with
        // titleComparator at the end.
        String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";
        Cursor cursor = cr.query(uri, projection, selection, selectionArgs, sortOrder);

        try {
            if (cursor != null) {
                // getColumnIndexOrThrow throws if a column is absent. The catch below then stops
                // reading, and finally still closes the cursor.
                int colId = cursor.getColumnIndexOrThrow(BaseColumns._ID),
                        colTitle = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE),
                        colDisplayName = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME),
                        colDuration = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION),
                        colSize = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE),
                        colFilePath = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA),
                        colArtist = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);

                // Read result.
                ArrayList whitelist = AdManager.getInstance(list).getExtensionWhiteList();
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(colId);
                    String title = cursor.getString(colDisplayName);
                    int duration = cursor.getInt(colDuration);
                    int size = cursor.getInt(colSize);
                    String artist = cursor.getString(colArtist);
                    String filePath = cursor.getString(colFilePath);
                    // An empty whitelist allows every extension
                    boolean isAllowExt = whitelist.size() == 0;
                    // The extension is the text after the last dot of the display name, in lower
                    // case. For example, "Song.Live.MP3" gives "mp3", which passes only if the
                    // whitelist holds "mp3". With a non-empty whitelist, a name with no dot is
                    // rejected.
                    if (isAllowExt == false && title.contains(".")) {
                        String ext = title.substring(title.lastIndexOf(".") + 1).toLowerCase();
                        isAllowExt = whitelist.contains(ext);
                    }

                    if (isAllowExt) {
                        // One is added for each accepted track. onPostExecute passes the total to
                        // the All audio FolderItem.
                        list.lastPosition++;
                        // The full file path is recorded, not just its folder.
                        list.seenFolders.add(filePath);
                        MediaObj track = new MediaObj();
                        // The fields carry these values: key is the id, genre is the duration in
                        // ms as text, name is the file path, artist is the TITLE column,
                        // displayName is DISPLAY_NAME, path is the ARTIST column, mimeType is the
                        // content URI, and source is the size as text. DurationTask parses genre
                        // and source back into ints.
                        track.key = String.valueOf(id);
                        track.genre = String.valueOf(duration);
                        track.name = filePath;
                        track.artist = cursor.getString(colTitle);
                        track.displayName = title;
                        track.path = artist;
                        // The content URI is the external audio URI with the id appended. For
                        // example, id 42 gives the external audio URI followed by "/42".
                        Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(track.key));
                        track.mimeType = contentUri.toString();
                        track.source = String.valueOf(size);
                        cacheMedia.add(track);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The set is seeded with the first query's tracks, so the duplicate pass below can
        // recognise them.
        HashSet<MediaObj> _hashSet = new HashSet<>(cacheMedia);
        ArrayList<MediaObj> _arrayList = new ArrayList<>();

        // <---- Load textspeak files --->
        cr = list.getContentResolver();
        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // A row matches if it is at least 1000 ms long or its display name ends in ".wav". It must
        // also have a title other than "0" and a path starting with either textspeak folder, since
        // the trailing % makes LIKE a prefix match.
        selection = "(" + MediaStore.Audio.Media.DURATION + " >= ? OR "
                + MediaStore.Audio.Media.DISPLAY_NAME + " like ?)"
                + " AND " + MediaStore.Audio.Media.TITLE + " != ?"
                + " AND (" + MediaStore.Audio.Media.DATA + " like ? OR " + MediaStore.Audio.Media.DATA + " like ?)"
        ;
        selectionArgs = new String[]{
                String.valueOf(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)),
                "%.wav",
                String.valueOf(0),
                StoragePaths.textSpeakDir + "%",
                StoragePaths.publicTextSpeakDir + "%"

        };
        projection = new String[]{
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.ARTIST
        };
        // Newest files come first here, but the final sort replaces this order.
        sortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC";
        cursor = null;
        // A failing query is swallowed, which leaves cursor null, so the reading block below is
        // skipped.
        try {
            cursor = cr.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
        }

        try {
            if (cursor != null) {
                int colId = cursor.getColumnIndexOrThrow(BaseColumns._ID),
                        colTitle = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE),
                        colDuration = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION),
                        colSize = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE),
                        colFilePath = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA),
                        colArtist = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);

                // Read result.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(colId);
                    String artist = cursor.getString(colArtist);
                    String title = cursor.getString(colTitle);
                    int duration = cursor.getInt(colDuration);
                    int size = cursor.getInt(colSize);
                    String filePath = cursor.getString(colFilePath);
                    Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);

                    // Only a lower-case ".mp3" suffix is removed. For example, "greeting.mp3"
                    // becomes "greeting".
                    if (title.endsWith(".mp3")) {
                        title = title.substring(0, title.length() - 4);
                    }

                    MediaObj track = new MediaObj();
                    track.key = String.valueOf(id);
                    track.genre = String.valueOf(duration);
                    track.name = filePath;
                    track.artist = title;
                    track.path = artist;
                    track.mimeType = contentUri.toString();
                    track.source = String.valueOf(size);
                    // Only the textspeak items set isVisible here.
                    track.isVisible = true;
                    _arrayList.add(track);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Remove duplicate
        Iterator<MediaObj> iterator = _arrayList.iterator();
        // HashSet.add returns false when an equal item is already present. This drops matches from
        // the first query and also repeats within this second list, by MediaObj's equals and
        // hashCode.
        while (iterator.hasNext()) {
            MediaObj item = iterator.next();
            if (!(_hashSet.add(item)))
                iterator.remove();
        }

        // Update cached Media
        cacheMedia.addAll(_arrayList);
        Collections.sort(cacheMedia, list.titleComparator);
    }

    @Override
    public final void onPostExecute() {
        if (addAllEntry) {
            // The All audio entry goes in at index 0 with an empty first argument and the
            // accepted-track count.
            list.searchResults.add(0, new FolderItem("", list.getString(R.string.all_audio), list.lastPosition));
        }

        // The displayed list is refreshed, then the selection is synced and its UI updated, and
        // finally the timer and dialog are released.
        ActivityAudioList.updateDisplayedMedia(list, list.cachedMedia);
        list.syncSelection();
        list.updateSelectionUi();
        ActivityAudioList.releaseTimerAndDialog(list);
    }
}
