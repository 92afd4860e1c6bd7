/*
 * Binds the medium template variant whose call-to-action button sits beside the headline. It uses
 * the same eight ids as the other medium templates, so only the layout resource differs. inflate
 * attaches the merge-rooted layout to parent, then bind searches from parent and keeps each found
 * view in a final field. Any absent id ends binding with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wellatra.android.R;

/**
 * View binding of R.layout.gnt_medium_cta_right: the medium native template with the call to action beside the headline
 */
public final class NativeMediumCtaRightBinding {
    public final CardView cardView;
    public final NativeAdView adView;
    public final View cvBg;
    public final ImageView iconView;
    public final TextView primary;
    public final TextView secondary;
    public final TextView callToAction;
    public final MediaView mediaView;

    private NativeMediumCtaRightBinding(CardView cardView, NativeAdView adView, View cvBg, ImageView iconView, TextView primary, TextView secondary, TextView callToAction, MediaView mediaView) {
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
    public static NativeMediumCtaRightBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Attaching at once is what lets a merge-tag root inflate at all. The returned view is the
        // parent, so it is ignored and bind is given parent directly.
        inflater.inflate(R.layout.gnt_medium_cta_right, parent, true);
        return bind(parent);
    }

    /**
     * root may be the parent used by inflate or any view holding the template. With two copies
     * under one root, each look-up returns the first match.
     */
    public static NativeMediumCtaRightBinding bind(View root) {
        CardView cardView = RequiredViews.find(root, R.id.card_view);
        NativeAdView adView = RequiredViews.find(root, R.id.ad_view);
        View cvBg = RequiredViews.find(root, R.id.cv_bg);
        ImageView iconView = RequiredViews.find(root, R.id.icon_view);
        TextView primary = RequiredViews.find(root, R.id.primary);
        TextView secondary = RequiredViews.find(root, R.id.secondary);
        TextView callToAction = RequiredViews.find(root, R.id.call_to_action);
        MediaView mediaView = RequiredViews.find(root, R.id.media_view);
        return new NativeMediumCtaRightBinding(cardView, adView, cvBg, iconView, primary, secondary, callToAction, mediaView);
    }
}
