/*
 * Fills a RecyclerView row with a native ad. The constructor finds the row's NativeAdView and
 * registers its media, headline, body, call-to-action and icon children. bind then copies one ad's
 * text and icon into those children and hands the ad to the view. The variant picks the branch in
 * both methods, and each branch shown does the same work with the same view ids.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.wellatra.android.R;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
  /**
   * Fixed per holder and read by bind to choose its branch; any value other than 1 or 2 takes the
   * default branch.
   */
  public final int variant;
  /**
   * Set once in the constructor; bind dereferences it with no null check, so the row layout must
   * contain ad_view.
   */
  public NativeAdView adView;

  public NativeAdViewHolder(int variant, ViewGroup view) {
    super(view);
    this.variant = variant;
    this.adView = null;

    switch (variant) {
      case 1:
        // If the layout has no ad_view child, findViewById returns null and the next line throws a
        // NullPointerException.
        adView = view.findViewById(R.id.ad_view);
        // Registering each child lets bind fetch it back through the matching getter; bind casts
        // these to TextView, Button and ImageView, so the layout must use those types for these
        // ids.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        break;
      case 2:
        adView = view.findViewById(R.id.ad_view);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        break;
      default:
        adView = view.findViewById(R.id.ad_view);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
    }
  }

  /**
   * A null text field clears its view, so a recycled holder does not keep the text an earlier ad
   * showed.
   */
  public final void bind(NativeAd ad) {
    // ad must be non-null, since every branch calls its getters directly.
    switch (variant) {
      case 1:
        {
          if (ad.getHeadline() != null) {
            String txt1 = ad.getHeadline();
            ((TextView) adView.getHeadlineView()).setText(txt1);
          } else {
            ((TextView) adView.getHeadlineView()).setText("");
          }
          if (ad.getBody() != null) {
            String txt2 = ad.getBody();
            // A body over 91 characters keeps its first 91 and gains an ellipsis, so a
            // 120-character body shows as 94 characters; one of exactly 91 is left whole.
            if (txt2.length() > 91) {
              txt2 = txt2.substring(0, 91) + "...";
            }
            ((TextView) adView.getBodyView()).setText(txt2);
          } else {
            ((TextView) adView.getBodyView()).setText("");
          }
          if (ad.getCallToAction() != null) {
            String txt3 = ad.getCallToAction();
            // Capped the same way at 15 characters: "Download the app now" (20 characters) shows
            // as "Download the ap...".
            if (txt3.length() > 15) {
              txt3 = txt3.substring(0, 15) + "...";
            }
            ((Button) adView.getCallToActionView()).setText(txt3);
          } else {
            ((Button) adView.getCallToActionView()).setText("");
          }

          NativeAd.Image image = ad.getIcon();
          // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
          // between ads with and without icons.
          if (image == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
          } else {
            ((ImageView) adView.getIconView()).setImageDrawable(image.getDrawable());
            // Visibility is restored because a recycled holder may have hidden the icon for an
            // earlier ad.
            adView.getIconView().setVisibility(View.VISIBLE);
          }

          // Called only after every asset view is filled, this attaches the ad to the NativeAdView
          // in place of any ad bound earlier.
          adView.setNativeAd(ad);

          // Ends the switch; without it, case 1 would fall through into case 2 and bind the same
          // ad again.
          return;
        }
      case 2:
        {
          if (ad.getHeadline() != null) {
            String txt1 = ad.getHeadline();
            ((TextView) adView.getHeadlineView()).setText(txt1);
          } else {
            ((TextView) adView.getHeadlineView()).setText("");
          }
          if (ad.getBody() != null) {
            String txt2 = ad.getBody();
            if (txt2.length() > 91) {
              txt2 = txt2.substring(0, 91) + "...";
            }
            ((TextView) adView.getBodyView()).setText(txt2);
          } else {
            ((TextView) adView.getBodyView()).setText("");
          }
          if (ad.getCallToAction() != null) {
            String txt3 = ad.getCallToAction();
            if (txt3.length() > 15) {
              txt3 = txt3.substring(0, 15) + "...";
            }
            ((Button) adView.getCallToActionView()).setText(txt3);
          } else {
            ((Button) adView.getCallToActionView()).setText("");
          }

          NativeAd.Image image = ad.getIcon();
          if (image == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
          } else {
            ((ImageView) adView.getIconView()).setImageDrawable(image.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
          }

          adView.setNativeAd(ad);

          return;
        }
      default:
        {
          if (ad.getHeadline() != null) {
            String txt1 = ad.getHeadline();
            ((TextView) adView.getHeadlineView()).setText(txt1);
          } else {
            ((TextView) adView.getHeadlineView()).setText("");
          }
          if (ad.getBody() != null) {
            String txt2 = ad.getBody();
            if (txt2.length() > 91) {
              txt2 = txt2.substring(0, 91) + "...";
            }
            ((TextView) adView.getBodyView()).setText(txt2);
          } else {
            ((TextView) adView.getBodyView()).setText("");
          }
          if (ad.getCallToAction() != null) {
            String txt3 = ad.getCallToAction();
            if (txt3.length() > 15) {
              txt3 = txt3.substring(0, 15) + "...";
            }
            ((Button) adView.getCallToActionView()).setText(txt3);
          } else {
            ((Button) adView.getCallToActionView()).setText("");
          }

          NativeAd.Image image = ad.getIcon();
          if (image == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
          } else {
            ((ImageView) adView.getIconView()).setImageDrawable(image.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
          }

          adView.setNativeAd(ad);
        }
    }
  }
}
