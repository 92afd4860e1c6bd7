/*
 * Full-screen ad that forwards each call to one remote ad manager object over binder. The
 * constructor builds that manager once through InterstitialAdCreator. Every later call (listener,
 * immersive mode, show, load) goes to the same instance and is skipped silently when it is null.
 * Each call catches RemoteException and logs it; only loadAd also reports the failure to its
 * caller, through the load callback.
 */
package ads.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzq;

import app.ads.client.AdManagerInterface;
import app.ads.client.AdRequestConverter;
import app.ads.client.AdRequestData;
import app.ads.client.ApiFactory;
import app.ads.client.ClientRegistry;
import app.ads.client.ContentCallbackProxy;
import app.ads.client.InterstitialAdCreator;
import app.ads.client.LoadCallbackProxy;
import fullscreen.FullScreenAdBase;
import sdk.AdErrorInfo;
import sdk.ContentCallback;
import sdk.LoadCallback;

public final class AdManagerRewardedAd extends FullScreenAdBase {
    /**
     * Remote manager cast from the creator's execute result; when it is null, every method below
     * does nothing.
     */
    public final AdManagerInterface adManager;
    public final Context context;
    public final AdRequestConverter requestConverter;
    public final String adUnitId;

    public AdManagerRewardedAd(Context context, String adUnitId) {
        AdRequestListener2 adRequestListener2 = new AdRequestListener2();
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestConverter = AdRequestConverter.INSTANCE;
        ApiFactory apiFactory = ClientRegistry.shared.apiFactory;
        zzq adSize = new zzq();
        // Builds the manager with a fresh AdRequestListener2 and a default-constructed size
        // object, passing false to execute.
        this.adManager = (AdManagerInterface) new InterstitialAdCreator(apiFactory, context, adSize, adUnitId, adRequestListener2).execute(context, false);
    }

    @Override // FullScreenAdBase
    public final String getAdUnitId() {
        return this.adUnitId;
    }

    @Override // FullScreenAdBase
    public final void setAdListener(ContentCallback callback) {
        try {
            AdManagerInterface manager = this.adManager;
            if (manager != null) {
                // Wraps the caller's callback in a ContentCallbackProxy before handing it to the
                // manager; the callback is not stored here, so a null manager drops it.
                manager.setContentCallback(new ContentCallbackProxy(callback));
            }
        } catch (RemoteException e) {
            AdLog.logException(e);
        }
    }

    @Override // FullScreenAdBase
    public final void setImmersiveMode(boolean enabled) {
        try {
            AdManagerInterface manager = this.adManager;
            if (manager != null) {
                manager.setImmersive(enabled);
            }
        } catch (RemoteException e) {
            AdLog.logException(e);
        }
    }

    @Override // FullScreenAdBase
    public final void show(Activity activity) {
        if (activity == null) {
            AdLog.logWarning("The activity for show is null, will proceed with show using the context provided when loading the ad.");
        }
        try {
            AdManagerInterface manager = this.adManager;
            if (manager != null) {
                manager.showWith(new x4.c_2(activity));
            }
        } catch (RemoteException e) {
            AdLog.logException(e);
        }
    }

    public final void loadAd(AdRequestData request, LoadCallback loadCallback) {
        try {
            AdManagerInterface manager = this.adManager;
            if (manager != null) {
                Context context = this.context;
                // The request is converted with the context captured at construction, and the load
                // callback is wrapped together with this ad. With a null manager nothing is sent
                // and loadCallback is never invoked.
                manager.loadWithRequest(AdRequestConverter.toParcel(context, request), new LoadCallbackProxy(loadCallback, this));
            }
        } catch (RemoteException e) {
            AdLog.logException(e);
            // A binder failure is turned into an error with code 0 and message "Internal Error.",
            // so a failed call still reaches the caller as a load failure.
            loadCallback.onFailure(new AdErrorInfo(0, "Internal Error.", "com.google.android.gms.ads", null, null));
        }
    }
}
