/*
 * Binder stub for the IOnCustomClickListener interface. It decodes an incoming custom-click
 * transaction into a template ad and an asset name, then forwards them to the mediation listener
 * reached through the bridge. The bridge caches one NativeAdViewHolder, created on the first
 * click, and every later click is forwarded with that holder's ad.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CustomClickListenerStub extends BinderStub implements BackClickListener2 {
    public CustomClickListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
    }

    @Override // BinderStub
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        CustomTemplateAdInterface templateAd;
        // Only transaction code 1 is handled; any other code returns false without reading the
        // data.
        if (code != 1) {
            return false;
        }
        IBinder readStrongBinder = data.readStrongBinder();
        if (readStrongBinder == null) {
            templateAd = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
            // A binder living in this process yields its local object directly; a remote one is
            // wrapped in a CustomTemplateAdProxy. A null binder leaves templateAd null.
            templateAd = queryLocalInterface instanceof CustomTemplateAdInterface ? (CustomTemplateAdInterface) queryLocalInterface : new CustomTemplateAdProxy(readStrongBinder);
        }
        String assetName = data.readString();
        ParcelHelper.enforceEnd(data);
        // The cast assumes the concrete subclass is CustomClickListener; any other subclass would
        // throw ClassCastException here.
        MediationListenerBridge bridge = ((CustomClickListener) this).bridge;
        com.google.ads.mediation.e_2 mapper = (com.google.ads.mediation.e_2) bridge.adMapper;
        if (mapper != null) {
            NativeAdViewHolder holder;
            // Locking on the bridge lets only one holder be created when clicks arrive on several
            // threads; once it is set, later template ads passed in are not wrapped.
            synchronized (bridge) {
                holder = (NativeAdViewHolder) bridge.templateAdHolder;
                if (holder == null) {
                    holder = new NativeAdViewHolder(templateAd);
                    bridge.templateAdHolder = holder;
                }
            }
            MediationListenerBridge listenerBridge = (MediationListenerBridge) mapper.c;
            // A failure to reach the listener is only logged; the reply below still reports
            // success.
            try {
                ((MediationAdListenerProxy) listenerBridge.adListener).onCustomClick(holder.nativeAd, assetName);
            } catch (RemoteException e) {
                AdLog.logException(e);
            }
        }
        // Reached whether or not a mapper was set, so the caller sees a handled call even when
        // nothing was forwarded.
        reply.writeNoException();
        return true;
    }
}
