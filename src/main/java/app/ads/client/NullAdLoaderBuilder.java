/*
 * AdLoaderBuilder that keeps only the loader listener. The native options, ad listener and
 * callbacks it receives are dropped, and build wraps this builder in a NullAdLoader.
 */
package app.ads.client;

import com.google.android.gms.internal.ads.zzbfw;

import ads.bridge.AdErrorListener;
import ads.bridge.AdRequestListener;
import ads.bridge.TaggedValue;

public final class NullAdLoaderBuilder extends AdLoaderBuilderStub {
	public AdCallback listener;

	@Override
	public final void setAdLoaderListener(AdLoaderListener listener) {
		// This is the only setter that keeps its argument; it is stored in the AdCallback-typed
		// field.
		this.listener = listener;
	}

	@Override
	public final void setNativeAdOptions(zzbfw options) {}

	@Override
	public final void setAdListener(TaggedValue listener) {}

	@Override
	public final void setCallbacks(String s, AdRequestListener requestListener, AdErrorListener errorListener) {}

	@Override
	public final AdLoader build() {
		// Each call returns a new NullAdLoader that holds this builder, including any listener
		// stored before build.
		return new NullAdLoader(this);
	}
}
