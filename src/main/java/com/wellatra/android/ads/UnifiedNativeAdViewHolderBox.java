/*
 * Binds a Google Mobile Ads NativeAd into a RecyclerView row built around a NativeAdView. The
 * constructor finds the media, headline, body, call-to-action and icon views and registers them
 * with the NativeAdView. onBindNativeAdView copies the ad's texts and icon into those views,
 * shortening long texts, and then attaches the ad itself.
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

public class UnifiedNativeAdViewHolderBox extends RecyclerView.ViewHolder {

    private NativeAdView adView = null;
    /**
     * Headline limit in characters; the headline is only cut when this is non-zero and the
     * headline is longer.
     */
    private int lengthTextHeader = 0;

    public UnifiedNativeAdViewHolderBox(View view) {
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
            // A body longer than 91 characters keeps 91 characters and gains "...", so a
            // 200-character body shows 94. A null body leaves the view's current text in place.
            if (body.length() >91){
                body = body.substring(0, 91) + "...";
            }
            ((TextView) adView.getBodyView()).setText(body);
        }
        if (  nativeAd.getCallToAction() != null) {
            String CallToAction = nativeAd.getCallToAction();
            // Labels longer than 15 characters are cut to 15 plus "...", giving at most 18
            // characters on the button.
            if (CallToAction.length() >15){
                CallToAction = CallToAction.substring(0, 15) + "...";
            }

            ((Button) adView.getCallToActionView()).setText(CallToAction);
        }
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            // INVISIBLE keeps the icon's slot in the layout, so the texts do not move when the ad
            // has no icon.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }
}
