package ads.bridge;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;

import f1.ToStringHelper;
import j9.ChannelLogger;
import j9.ProxyDetector;
import j9.ServiceConfigParser;
import j9.SyncContext;
import o5.Objects;
import o5.Preconditions;
import v3.AdCallback;
import app.ads.client.AdManager;
import app.ads.client.AdRequestFactory;
import app.ads.client.AdRequestHelper;
import app.ads.client.AdRequestSettings;
import app.ads.client.AdsRuntime;
import app.ads.client.AppOpenAdCreator;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class MediaLoader {
    // 0: interstitial ad loader, 1: audio file info, 2: name resolver arguments;
    // the fields below hold different values depending on the variant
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
     * Returns the text between the last '/' and the last '.', so "/music/a.mp3" gives "a". A null
     * name gives "", as does a name with no dot or with a dot before the last slash.
     */
    public static String fileNameWithoutExtension(String file) {
    	try {
	        return file.substring(file.lastIndexOf('/') + 1, file.lastIndexOf('.'));
    	} catch (Exception e) {
    		return "";
    	}
    }

    /**
     * Audio-info variant. Defaults are set first; any exception from loadMediaInfo is swallowed,
     * so fields keep whatever was set before it.
     */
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
     * Returns null for a null or empty value. getColumnIndexOrThrow throws if the column is
     * missing.
     */
    public static String getNonEmptyString(Cursor c, String columnName) {
        String s = c.getString(c.getColumnIndexOrThrow(columnName));
        return (s == null || s.length() <= 0 ? null : s);
    }

    /**
     * Needs the audio-info fields: imageContext must be an Activity and audioUri the genres URI.
     * imageTag ends as the artist, imageUrl as the album and imageYear as the year.
     */
    public final void loadMediaInfo() {
		// Maps each genre id to its name, one entry per genre row.
		HashMap<String, String> genres = new HashMap<String, String>();
		String projection[] = {BaseColumns._ID, Audio.Genres.NAME};
		Cursor cursor = ((Activity) imageContext).managedQuery ((Uri) audioUri, projection, null, null, null);
		cursor.moveToFirst ();
		while (cursor.isAfterLast () == false) {
		  genres.put(cursor.getString(0), cursor.getString(1));
		  cursor.moveToNext ();
		}

		imgGenre = "";
		// Takes the first genre whose members match the file path. HashMap iteration order decides
		// which one wins if several match, and imgGenre stays empty if none do.
		for (String chiave : genres.keySet()) {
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
        // With no matching track, the title falls back to the file name and artist, album and year
        // are reset to "" and -1.
        if (c.getCount() == 0) {
        	imageTitle = MediaLoader.fileNameWithoutExtension(imageFile);
        	imageTag = "";
        	imageUrl = "";
        	imageYear = -1;
        	return;
        }
        c.moveToFirst();
        // A missing or empty title falls back to the file name.
        String title = getNonEmptyString(c, Audio.Media.TITLE);
        imageTitle = title;
        if (title == null || title.length() == 0){
            imageTitle = MediaLoader.fileNameWithoutExtension(imageFile);
        }
        imageTag = getNonEmptyString(c, Audio.Media.ARTIST);
        imageUrl = getNonEmptyString(c, Audio.Media.ALBUM);
        
        Integer yearInt = c.getInt(c.getColumnIndexOrThrow(Audio.Media.YEAR));
        imageYear = yearInt != null ? yearInt : -1;
    }
    
	/**
	 * Interstitial variant. imageTitle holds the request settings, imageTag the callback and
	 * imageUrl the click listener. imageYear starts at 3.
	 */
	public MediaLoader(Context a, String s, AdRequestSettings adRequestManager, AdCallback adCallback) {
		variant = 0;
		imageUrl = new SettingClickListener();
		imageContext = a;
		imageFile = s;
		imageTitle = adRequestManager;
		imageYear = 3;
		imageTag = adCallback;
		imgGenre = AdRequestHelper.INSTANCE;
	}

	/**
	 * Resolver-argument variant. The first four arguments go through checkNotNull. The scheduler,
	 * logger, executor and authority are stored as given. defaultPort is unboxed into imageYear.
	 */
	public MediaLoader(Integer defaultPort, ProxyDetector proxyDetector, SyncContext syncContext,
			ServiceConfigParser serviceConfigParser, ScheduledExecutorService scheduledExecutorService,
			ChannelLogger channelLogger, Executor executor, String overrideAuthority) {
		variant = 2;
		Preconditions.checkNotNull(defaultPort, "defaultPort not set");
		imageYear = defaultPort;
		Preconditions.checkNotNull(proxyDetector, "proxyDetector not set");
		audioUri = proxyDetector;
		Preconditions.checkNotNull(syncContext, "syncContext not set");
		imageContext = syncContext;
		Preconditions.checkNotNull(serviceConfigParser, "serviceConfigParser not set");
		imageTitle = serviceConfigParser;
		imageTag = scheduledExecutorService;
		imageUrl = channelLogger;
		imgGenre = executor;
		imageFile = overrideAuthority;
	}

	// the trailing int argument is not used
	public MediaLoader(Integer defaultPort, ProxyDetector proxyDetector, SyncContext syncContext,
			ServiceConfigParser serviceConfigParser, ScheduledExecutorService scheduledExecutorService,
			ChannelLogger channelLogger, Executor executor, String overrideAuthority, int ignored) {
		this(defaultPort, proxyDetector, syncContext, serviceConfigParser, scheduledExecutorService, channelLogger,
				executor, overrideAuthority);
	}

	/**
	 * Valid only after the interstitial constructor, because it casts the fields that constructor
	 * set. A RemoteException is logged, not rethrown.
	 */
	public final void createInterstitialAd() {
		
		Context context = (Context) this.imageContext;
        
        try {
        	
            zzq adSize = new zzq("interstitial_mb", 0, 0, false, 0, 0, null, false, false, false, false, true, false, false, false);
            AdRequestFactory factory = AdsRuntime.INSTANCE.factory;
            AppOpenAdCreator creator = new AppOpenAdCreator(factory, context, adSize, this.imageFile, (SettingClickListener) this.imageUrl);
            this.audioUri = (AdManager) creator.createAdManager(context, false);
                
                if (this.audioUri != null) {
                	// The default value 3 skips request options; any other value is passed to zzw.
                	if (this.imageYear != 3) {
                		zzw requestOptions = new zzw(this.imageYear);
                		((AdManager) this.audioUri).setRequestOptions(requestOptions);
                	}
                    ((AdManager) this.audioUri).setCallback(new CallbackHolder((AdCallback) this.imageTag, this.imageFile));
                    ((AdManager) this.audioUri).initialize(AdRequestHelper.createRequest(context, (AdRequestSettings) this.imageTitle));
                }
                
        } catch (RemoteException e) {
            AdLog.logException(e);
        }
	}

	@Override
	public final String toString() {
		// Only the resolver-argument variant lists its fields; the other variants use Object's
		// toString.
		switch (variant) {
			case 2: {
				ToStringHelper helper = Objects.toStringHelper(this);
				helper.addString(String.valueOf(imageYear), "defaultPort");
				helper.add((ProxyDetector) audioUri, "proxyDetector");
				helper.add((SyncContext) imageContext, "syncContext");
				helper.add((ServiceConfigParser) imageTitle, "serviceConfigParser");
				helper.add((ScheduledExecutorService) imageTag, "scheduledExecutorService");
				helper.add((ChannelLogger) imageUrl, "channelLogger");
				helper.add((Executor) imgGenre, "executor");
				helper.add(imageFile, "overrideAuthority");
				return helper.toString();
			}
			default:
				return super.toString();
		}
	}
}
