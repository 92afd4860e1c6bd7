/*
 * Binds the long small template, which shares the plain small template's seven ids and field
 * names. inflate merges the layout's children into parent, and bind collects them from there into
 * final fields. Since each view is required, a bound instance never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wellatra.android.R;

/**
 * View binding of R.layout.gnt_small_long_template_view: the long small native template
 */
public final class NativeSmallLongBinding {
    public final CardView cardView;
    public final NativeAdView nativeAdView;
    public final View logoView;
    public final ImageView iconImage;
    public final TextView headlineText;
    public final TextView bodyText;
    public final TextView callToActionButton;

    private NativeSmallLongBinding(CardView cardView, NativeAdView nativeAdView, View logoView, ImageView iconImage, TextView headlineText, TextView bodyText, TextView callToActionButton) {
        this.cardView = cardView;
        this.nativeAdView = nativeAdView;
        this.logoView = logoView;
        this.iconImage = iconImage;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
        this.callToActionButton = callToActionButton;
    }

    /**
     * Inflates the layout into parent (its root is a merge tag) and binds its views.
     */
    public static NativeSmallLongBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The merge root has no element of its own, so it must be inflated into parent with attach
        // set to true; inflating it detached throws an InflateException.
        inflater.inflate(R.layout.gnt_small_long_template_view, parent, true);
        return bind(parent);
    }

    /**
     * root can be the inflate parent or any ancestor of an inflated copy. Look-ups follow field
     * order, the first absent id throws, and repeated ids resolve to the first match found.
     */
    public static NativeSmallLongBinding bind(View root) {
        CardView cardView = RequiredViews.find(root, R.id.card_view);
        NativeAdView nativeAdView = RequiredViews.find(root, R.id.native_ad_view);
        View logoView = RequiredViews.find(root, R.id.logo_view);
        ImageView iconImage = RequiredViews.find(root, R.id.icon_image);
        TextView headlineText = RequiredViews.find(root, R.id.headline_text);
        TextView bodyText = RequiredViews.find(root, R.id.body_text);
        TextView callToActionButton = RequiredViews.find(root, R.id.call_to_action_button);
        return new NativeSmallLongBinding(cardView, nativeAdView, logoView, iconImage, headlineText, bodyText, callToActionButton);
    }
}
