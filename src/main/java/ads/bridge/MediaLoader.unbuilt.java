// Not built. The parts of the first commit's MediaLoader.java that the built copy leaves out:
// decompiled library code that no built caller reaches and that does not compile with small mends
// (see README, "Library code cut from merged classes"). Kept here as it was; listed in build-excludes.txt.
// ---- first commit, lines 12-29 ----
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

// ---- first commit, lines 146-159 ----
    
	public MediaLoader(Context a, String s, AdRequestSettings adRequestManager, AdCallback adCallback) {
		// Variant 0 is the ad-loading form. Its fields hold a context, ad unit string, request
		// settings and callback, and createInterstitialAd casts them back to those types.
		// imageYear starts at 3, the value that later means "set no request options".
		variant = 0;
		imageUrl = new SettingClickListener();
		imageContext = a;
		imageFile = s;
		imageTitle = adRequestManager;
		imageYear = 3;
		imageTag = adCallback;
		imgGenre = AdRequestHelper.INSTANCE;
// ---- first commit, lines 161-243 ----

	public MediaLoader(Integer defaultPort, ProxyDetector proxyDetector, SyncContext syncContext,
			ServiceConfigParser serviceConfigParser, ScheduledExecutorService scheduledExecutorService,
			ChannelLogger channelLogger, Executor executor, String overrideAuthority) {
		// Variant 2 reuses the same fields for other types. Every cast in toString and
		// createInterstitialAd depends on which constructor ran.
		variant = 2;
		// Only these four arguments are null-checked. The scheduler, logger, executor and
		// authority may be null, and toString prints them as they are.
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
		// Delegates with the trailing int dropped, so both overloads build the same variant 2
		// object.
		this(defaultPort, proxyDetector, syncContext, serviceConfigParser, scheduledExecutorService, channelLogger,
				executor, overrideAuthority);
	}

	// This method expects a variant 0 object, since it casts the fields back to the first
	// constructor's types. The callback is set before initialize so that the outcome of the
	// request reaches the AdCallback.
	public final void createInterstitialAd() {
		
		Context context = (Context) this.imageContext;
        
        try {
        	
            zzq adSize = new zzq("interstitial_mb", 0, 0, false, 0, 0, null, false, false, false, false, true, false, false, false);
            AdRequestFactory factory = AdsRuntime.INSTANCE.factory;
            AppOpenAdCreator creator = new AppOpenAdCreator(factory, context, adSize, this.imageFile, (SettingClickListener) this.imageUrl);
            // The manager is built with false. A null result skips all setup, and no error is
            // raised.
            this.audioUri = (AdManager) creator.createAdManager(context, false);
                
                if (this.audioUri != null) {
                	// With 3, the first constructor's value, no options are sent. Any other value,
                	// for example 1, is wrapped and passed to setRequestOptions first.
                	if (this.imageYear != 3) {
                		zzw requestOptions = new zzw(this.imageYear);
                		((AdManager) this.audioUri).setRequestOptions(requestOptions);
                	}
                    ((AdManager) this.audioUri).setCallback(new CallbackHolder((AdCallback) this.imageTag, this.imageFile));
                    ((AdManager) this.audioUri).initialize(AdRequestHelper.createRequest(context, (AdRequestSettings) this.imageTitle));
                }
                
        } catch (RemoteException e) {
            // A RemoteException from any step is logged, and the method returns. audioUri may
            // still hold a manager that was never initialized.
            AdLog.logException(e);
        }
	}

	@Override
	public final String toString() {
		// Only variant 2 has named fields to print.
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
			// A variant 0 object gets Object's default string.
			default:
				return super.toString();
		}
	}
}
