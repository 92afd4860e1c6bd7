package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wellatra.android.R;

/**
 * View binding of R.layout.gnt_medium_cta_top_template_view: the medium native template with the call to action on top
 */
public final class NativeMediumCtaTopBinding {
    public final CardView cardView;
    public final NativeAdView adView;
    public final View cvBg;
    public final ImageView iconView;
    public final TextView primary;
    public final TextView secondary;
    public final TextView callToAction;
    public final MediaView mediaView;

    private NativeMediumCtaTopBinding(CardView cardView, NativeAdView adView, View cvBg, ImageView iconView, TextView primary, TextView secondary, TextView callToAction, MediaView mediaView) {
        this.cardView = cardView;
        this.adView = adView;
        this.cvBg = cvBg;
        this.iconView = iconView;
        this.primary = primary;
        this.secondary = secondary;
        this.callToAction = callToAction;
        this.mediaView = mediaView;
    }

    /**
     * Inflates the layout into parent (its root is a merge tag) and binds its views.
     */
    public static NativeMediumCtaTopBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.gnt_medium_cta_top_template_view, parent, true);
        return bind(parent);
    }

    public static NativeMediumCtaTopBinding bind(View root) {
        CardView cardView = root.findViewById(R.id.card_view);
        if (cardView == null) {
            throw missing(root, R.id.card_view);
        }
        NativeAdView adView = root.findViewById(R.id.ad_view);
        if (adView == null) {
            throw missing(root, R.id.ad_view);
        }
        View cvBg = root.findViewById(R.id.cv_bg);
        if (cvBg == null) {
            throw missing(root, R.id.cv_bg);
        }
        ImageView iconView = root.findViewById(R.id.icon_view);
        if (iconView == null) {
            throw missing(root, R.id.icon_view);
        }
        TextView primary = root.findViewById(R.id.primary);
        if (primary == null) {
            throw missing(root, R.id.primary);
        }
        TextView secondary = root.findViewById(R.id.secondary);
        if (secondary == null) {
            throw missing(root, R.id.secondary);
        }
        TextView callToAction = root.findViewById(R.id.call_to_action);
        if (callToAction == null) {
            throw missing(root, R.id.call_to_action);
        }
        MediaView mediaView = root.findViewById(R.id.media_view);
        if (mediaView == null) {
            throw missing(root, R.id.media_view);
        }
        return new NativeMediumCtaTopBinding(cardView, adView, cvBg, iconView, primary, secondary, callToAction, mediaView);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
