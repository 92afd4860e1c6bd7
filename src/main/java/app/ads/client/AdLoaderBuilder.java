/*
 * Declares the client-side calls that configure an ad loader across a binder: attaching listeners,
 * native ad options and callbacks, then building the loader.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbfw;

import ads.bridge.AdErrorListener;
import ads.bridge.AdRequestListener;
import ads.bridge.TaggedValue;

public interface AdLoaderBuilder extends IInterface {
	void setAdLoaderListener(AdLoaderListener listener);
	AdLoader build();
	void setNativeAdOptions(zzbfw options);
	void setAdListener(TaggedValue listener);
	void setCallbacks(String s, AdRequestListener requestListener, AdErrorListener errorListener);
}
