/*
 * Turns a raw binder into an AdLoaderBuilderCreatorProxy, exposed through the single shared
 * instance. A same-process object is reused when queryLocalInterface already returns that proxy
 * type.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import ads.bridge.BinderInterfaceFactory;

public final class AdLoaderBuilderCreatorFactory implements BinderInterfaceFactory {
	public static final AdLoaderBuilderCreatorFactory instance = new AdLoaderBuilderCreatorFactory();

	private AdLoaderBuilderCreatorFactory() {}

	@Override
	public final Object asInterface(IBinder binder) {
		AdLoaderBuilderCreatorProxy proxy = null;
		// A null binder yields null rather than a proxy.
		if(binder != null) {
			IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
			// A local interface of any other type is not used; the binder is wrapped in a new
			// proxy instead.
			if(queryLocalInterface instanceof AdLoaderBuilderCreatorProxy) {
				proxy = (AdLoaderBuilderCreatorProxy)(queryLocalInterface);
			} else {
				proxy = new AdLoaderBuilderCreatorProxy(binder);
			}
		}
		return proxy;
	}
}
