/*
 * Shows a NativeAd in a RecyclerView row whose layout contains a NativeAdView with id ad_view.
 * Asset views are looked up and registered once in the constructor. Each onBindNativeAdView call
 * fills them from the given ad, shortens long texts and hides the icon when the ad has none, then
 * attaches the ad to the NativeAdView.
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

public class UnifiedNativeAdViewHolderMyFile extends RecyclerView.ViewHolder {

    private NativeAdView adView = null;
    /**
     * Headline cut length; a value of 0 leaves the headline whole.
     */
    private int lengthTextHeader = 0;

    public UnifiedNativeAdViewHolderMyFile(View view) {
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
            // Bodies past 91 characters are cut to 91 plus "...", so 150 characters become 94. If
            // the body is null, the view keeps whatever text it already had.
            if (body.length() >91){
                body = body.substring(0, 91) + "...";
            }
            ((TextView) adView.getBodyView()).setText(body);
        }
        if (  nativeAd.getCallToAction() != null) {
            String CallToAction = nativeAd.getCallToAction();
            // Call-to-action labels are capped at 15 characters plus "...", so "Download for free"
            // (17) shows as "Download for fr...".
            if (CallToAction.length() >15){
                CallToAction = CallToAction.substring(0, 15) + "...";
            }

            ((Button) adView.getCallToActionView()).setText(CallToAction);
        }
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            // The icon view stays in the layout but is not drawn, so an ad without an icon keeps
            // the row's layout unchanged.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }
}
