/*
 * Fills a Google Mobile Ads NativeAd into a RecyclerView row whose layout holds a NativeAdView.
 * The constructor looks up the asset views once and registers them with the NativeAdView.
 * onBindNativeAdView then sets the headline, body, call-to-action and icon from the ad, shortening
 * long texts, and last attaches the ad to the NativeAdView.
 */
package com.wellatra.android.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wellatra.android.R;

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

    private NativeAdView adView = null;
    /**
     * Maximum headline length in characters; 0 shows the headline uncut.
     */
    private int lengthTextHeader = 0;

    public UnifiedNativeAdViewHolder(View view) {
        super(view);
        adView = view.findViewById(R.id.ad_view);

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Register the view used for each individual asset.
        adView.setHeadlineView( adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
    }


    public void onBindNativeAdView(NativeAd nativeAd) {

        if (  nativeAd.getHeadline() != null) {
            String headline =   nativeAd.getHeadline();
            if (lengthTextHeader != 0 && headline.length() > lengthTextHeader)
                headline = headline.substring(0, lengthTextHeader) + "...";
            ((TextView) adView.getHeadlineView()).setText(headline);
        }
        if (  nativeAd. getBody() != null) {
            String body =   nativeAd. getBody();
            // Bodies over 91 characters keep the first 91 plus an ellipsis, so a 120-character
            // body becomes 94 characters. A null body leaves the view's current text in place.
            if (body.length() > 91){
                body = body.substring(0, 91) + "...";
            }
            ((TextView) adView.getBodyView()).setText(body);
        }
        if (  nativeAd.getCallToAction() != null) {
            String CallToAction = nativeAd.getCallToAction();
            // The button label is cut the same way at 15 characters, so "Install the app now" (19)
            // becomes "Install the app...".
            if (CallToAction.length() >15){
                CallToAction = CallToAction.substring(0, 15) + "...";
            }

            ((Button) adView.getCallToActionView()).setText(CallToAction);
        }
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row keeps its shape when
            // an ad has no icon.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }
}
