/*
 * Ad manager that performs no ad work. tryLoadAd logs that Google Play services is missing or out
 * of date, posts a task to the main thread and returns false. Every other setter except
 * setListener is a no-op, and every getter returns null. setListener stores the listener in the
 * public field listener, which is the only state this manager holds.
 */
package app.ads.client;

import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;

import wrapper.AdViewWrapper;
import wrapper.ObjectBinder;

import ads.bridge.AdLog;
import ads.bridge.CallbackHolder;
import ads.bridge.MainThreadHandler;
import ads.bridge.OnAdMetadataListener;

public final class LightweightAdManager extends AdManagerStub {
	public AdCallback listener;

	@Override
	public final boolean tryLoadAd(zzl adRequest) {
		AdLog.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
		// The posted task receives this manager along with the argument 19, and it runs later on
		// the main thread rather than inside tryLoadAd.
		MainThreadHandler.handler.post(new androidx.activity.g_2(19, this));
		// Returns false synchronously, so the caller learns at once that no load started.
		return false;
	}

	@Override
	public final void loadAd(zzl adRequest, AdShowCallback callback) {}

	@Override
	public final String getMediationAdapterClassName() {
		return null;
	}

	@Override
	public final void stopLoading() {}

	@Override
	public final void destroy() {}

	@Override
	public final void setAdRequestCallback(AdRequestCallback callback) {}

	@Override
	public final void setAdMetadataListener(OnAdMetadataListener metadataListener) {}

	@Override
	public final void setContextWrapper(ObjectBinder wrapper) {}

	@Override
	public final AdViewWrapper getAdViewWrapper() {
		return null;
	}

	@Override
	public final void setListener(AdLoaderListener listener) {
		// The AdLoaderListener is kept in a field typed AdCallback; it is the only value this
		// manager stores.
		this.listener = listener;
	}

	@Override
	public final void setAdEventListener(AdEventListener eventListener) {}

	@Override
	public final void setAdClickListener(AdClickListener clickListener) {}

	@Override
	public final void setAdErrorListener(CallbackHolder callbackHolder) {}

	@Override
	public final void setMuted(boolean muted) {}

	@Override
	public final void setAdOptions(zzfl options) {}

	@Override
	public final void setCorrelator(zzw correlator) {}

	@Override
	public final void resume() {}

	@Override
	public final AdInspector getAdInspector() {
		return null;
	}

	@Override
	public final void setManualImpressionsEnabled(boolean enabled) {}

	@Override
	public final void setAdSize(zzq adSize) {}

	@Override
	public final zzq getAdSize() {
		return null;
	}

	@Override
	public final SearchTextWatcher getVideoController() {
		return null;
	}
}
