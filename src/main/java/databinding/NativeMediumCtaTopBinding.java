package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.h1_2;
import app.binding.ViewBindingBase;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.wellatra.android.customview.NativeMediumCtaTopTemplateView;

/**
 * View binding of layout gnt_medium_cta_top_template_view, inflated into a NativeMediumCtaTopTemplateView,
 * written by hand; h1_2 case 5 inflates the layout and looks the
 * views up.
 */
public final class NativeMediumCtaTopBinding implements ViewBindingBase {
    public final NativeMediumCtaTopTemplateView rootView;
    public final AppCompatTextView adNotificationView;
    public final ConstraintLayout background;
    public final AppCompatTextView body;
    public final AppCompatTextView cta;
    public final AppCompatImageView icon;
    public final MaterialCardView layoutCta;
    public final MediaView mediaView;
    public final NativeAdView nativeAdView;
    public final AppCompatTextView primary;

    public NativeMediumCtaTopBinding(NativeMediumCtaTopTemplateView rootView, AppCompatTextView adNotificationView, ConstraintLayout background, AppCompatTextView body, AppCompatTextView cta, AppCompatImageView icon, MaterialCardView layoutCta, MediaView mediaView, NativeAdView nativeAdView, AppCompatTextView primary) {
        this.rootView = rootView;
        this.adNotificationView = adNotificationView;
        this.background = background;
        this.body = body;
        this.cta = cta;
        this.icon = icon;
        this.layoutCta = layoutCta;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
    }

    /** Inflates the layout into parent, which must be a NativeMediumCtaTopTemplateView. */
    public static NativeMediumCtaTopBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return (NativeMediumCtaTopBinding) new h1_2(5, parent).invoke();
    }

    @Override
    public NativeMediumCtaTopTemplateView getRoot() {
        return rootView;
    }
}
