/*
 * Wraps a custom template ad and, when the ad can supply a context, attaches a new MediaView to it
 * during construction.
 */
package ads.bridge;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.MediaView;

import sdk.VideoHandle;

public final class NativeAdViewHolder {
    public final CustomTemplateAdInterface nativeAd;

    public NativeAdViewHolder(CustomTemplateAdInterface nativeAd) {
        new VideoHandle();
        this.nativeAd = nativeAd;
        Context context = null;
        // nativeAd must be a CustomTemplateAdProxy. A null ad raises NullPointerException, which
        // is caught and logged like a binder error, leaving context null so no MediaView is made.
        try {
            context = (Context) x4.c_2.p(((CustomTemplateAdProxy) nativeAd).getWrappedContext());
        } catch (NullPointerException | RemoteException e) {
            AdLog.logError("", e);
        }
        if (context != null) {
            MediaView mediaView = new MediaView(context);
            try {
                x4.c_2 wrappedView = new x4.c_2(mediaView);
                ((CustomTemplateAdProxy) this.nativeAd).setWrappedMediaView(wrappedView);
            } catch (RemoteException e) {
                AdLog.logError("", e);
            }
        }
    }
}
