/*
 * Fills a compact RecyclerView row with a NativeAd. The constructor registers the headline, body,
 * call-to-action and icon views with the row's NativeAdView, and onBindNativeAdView copies the
 * ad's assets into them before attaching the ad. No MediaView is registered and the headline is
 * set at full length. getAdView hands the NativeAdView to callers.
 */
package com.wellatra.android.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wellatra.android.R;

public class UnifiedNativeAdViewHolderSmall extends RecyclerView.ViewHolder {

    private NativeAdView adView = null;

    public UnifiedNativeAdViewHolderSmall(View view) {
        super(view);
        adView = view.findViewById(R.id.ad_view);

        adView.setHeadlineView( adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));

    }

    public NativeAdView getAdView(){
        return adView;
    }


    public void onBindNativeAdView(NativeAd nativeAd) {

        if (  nativeAd.getHeadline() != null) {
            String headline =   nativeAd.getHeadline();
            ((TextView) adView.getHeadlineView()).setText(headline);
        }
        if (  nativeAd. getBody() != null) {
            String body =   nativeAd. getBody();
            // A body over 91 characters is cut to 91 plus "...", so 100 characters show as 94. A
            // null body leaves the current text.
            if (body.length() >91){
                body = body.substring(0, 91) + "...";
            }
            ((TextView) adView.getBodyView()).setText(body);
        }
        if (  nativeAd.getCallToAction() != null) {
            String CallToAction = nativeAd.getCallToAction();
            if (CallToAction.length() >15){
                CallToAction = CallToAction.substring(0, 15) + "...";
            }
           ((TextView) adView.getCallToActionView()).setText(CallToAction);
        }
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

}
