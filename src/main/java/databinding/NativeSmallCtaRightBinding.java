package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wellatra.android.R;

/**
 * View binding of R.layout.gnt_small_cta_right: the small native template with the call to action on the right
 */
public final class NativeSmallCtaRightBinding {
    public final CardView cardView;
    public final NativeAdView adView;
    public final View cvBg;
    public final ImageView iconView;
    public final TextView primary;
    public final TextView secondary;
    public final TextView callToAction;

    private NativeSmallCtaRightBinding(CardView cardView, NativeAdView adView, View cvBg, ImageView iconView, TextView primary, TextView secondary, TextView callToAction) {
        this.cardView = cardView;
        this.adView = adView;
        this.cvBg = cvBg;
        this.iconView = iconView;
        this.primary = primary;
        this.secondary = secondary;
        this.callToAction = callToAction;
    }

    /**
     * Inflates the layout into parent (its root is a merge tag) and binds its views.
     */
    public static NativeSmallCtaRightBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.gnt_small_cta_right, parent, true);
        return bind(parent);
    }

    public static NativeSmallCtaRightBinding bind(View root) {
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
        return new NativeSmallCtaRightBinding(cardView, adView, cvBg, iconView, primary, secondary, callToAction);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
