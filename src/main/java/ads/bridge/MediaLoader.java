/*
 * Looks up media-store metadata for one audio file path and fills public fields with its genre,
 * title, artist (imageTag), album (imageUrl) and year. The constructor sets defaults and a title
 * from the file name, then calls loadMediaInfo and swallows any exception, so a failed query
 * leaves whatever fields were already set. Every query goes through the Activity held in
 * imageContext.
 */
package ads.bridge;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio;

import java.util.HashMap;

public final class MediaLoader {
    // 1: audio file info (the only variant built; the interstitial-loader and name-resolver
    // variants of the merged class were library code)
    public int variant;
    public Object audioUri;
    public Object imageContext;
    public String imageFile;
    public Object imageTitle;
    public Object imageTag;
    public Object imageUrl;
    public Object imgGenre;
    public int imageYear;

    /**
     * Takes the text between the last slash and the last dot: "/music/song.mp3" gives indexes 7
     * and 11, so "song". With no dot the end index is -1 and substring throws, so the result is
     * empty.
     */
    public static String fileNameWithoutExtension(String file) {
    	try {
	        return file.substring(file.lastIndexOf('/') + 1, file.lastIndexOf('.'));
    	} catch (Exception e) {
    		return "";
    	}
    }

    public MediaLoader (Activity a, String file) {
        variant = 1;
        audioUri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
        imageContext = null;
        imageFile = "";
        imageTitle = "";
        imageTag = "";
        imageUrl = "";
        imgGenre = "";
        imageYear = -1;
    	
    	imageContext = a;
        imageFile = file;
        imageTitle = MediaLoader.fileNameWithoutExtension(file);
        
        try {
            loadMediaInfo();
        } catch (Exception e) {
        }
    }

    /**
     * Blank values collapse to null, so callers see null for both missing and empty columns; an
     * unknown column name throws.
     */
    public static String getNonEmptyString(Cursor c, String columnName) {
        String s = c.getString(c.getColumnIndexOrThrow(columnName));
        return (s == null || s.length() <= 0 ? null : s);
    }

    public final void loadMediaInfo() {
		HashMap<String, String> genres = new HashMap<String, String>();
		String projection[] = {BaseColumns._ID, Audio.Genres.NAME};
		Cursor cursor = ((Activity) imageContext).managedQuery ((Uri) audioUri, projection, null, null, null);
		cursor.moveToFirst ();
		while (cursor.isAfterLast () == false) {
		  genres.put(cursor.getString(0), cursor.getString(1));
		  cursor.moveToNext ();
		}

		imgGenre = "";
		for (String chiave : genres.keySet()) {
		  // Each genre's members are queried at the genres URI plus "/<id>/members". The first
		  // genre containing the file wins, and HashMap iteration order decides which one when
		  // several match.
		  Uri uri = Uri.parse (audioUri.toString () + "/" + chiave + "/members");
		  Cursor cc = ((Activity) imageContext).managedQuery (uri, new String[] { MediaStore.Audio.Media.DATA }, MediaStore.Audio.Media.DATA + " LIKE ?", new String[] { imageFile }, null);
		  if (cc.getCount () != 0) {
		    imgGenre = genres.get (chiave);
		    break;
		  }
		}

        Uri songs = Audio.Media.getContentUriForPath(imageFile);

        projection = new String[] {BaseColumns._ID, Audio.Media.TITLE, Audio.Media.ARTIST, Audio.Media.ALBUM, Audio.Media.YEAR, Audio.Media.DATA};
        Cursor c = ((Activity) imageContext).managedQuery(songs, projection, MediaStore.Audio.Media.DATA + " LIKE ?", new String[] { imageFile }, null);
        // With no song row, the title reverts to the file-name stem and the other tags to their
        // defaults, while any genre found above is kept.
        if (c.getCount() == 0) {
        	imageTitle = MediaLoader.fileNameWithoutExtension(imageFile);
        	imageTag = "";
        	imageUrl = "";
        	imageYear = -1;
        	return;
        }
        c.moveToFirst();
        String title = getNonEmptyString(c, Audio.Media.TITLE);
        imageTitle = title;
        if (title == null || title.length() == 0){
            imageTitle = MediaLoader.fileNameWithoutExtension(imageFile);
        }
        // Artist and album may become null here, unlike the empty-string defaults set in the
        // constructor.
        imageTag = getNonEmptyString(c, Audio.Media.ARTIST);
        imageUrl = getNonEmptyString(c, Audio.Media.ALBUM);
        
        Integer yearInt = c.getInt(c.getColumnIndexOrThrow(Audio.Media.YEAR));
        imageYear = yearInt != null ? yearInt : -1;
    }
}
