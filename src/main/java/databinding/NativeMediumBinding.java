package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.h1_2;
import app.binding.ViewBindingBase;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.wellatra.android.customview.NativeMediumTemplateView;

/**
 * View binding of layout gnt_medium_template_view, inflated into a NativeMediumTemplateView,
 * written by hand; h1_2 case 6 inflates the layout and looks the
 * views up.
 */
public final class NativeMediumBinding implements ViewBindingBase {
    public final NativeMediumTemplateView rootView;
    public final MaterialTextView adNotificationView;
    public final ConstraintLayout background;
    public final MaterialTextView body;
    public final MaterialTextView cta;
    public final AppCompatImageView icon;
    public final MaterialCardView layoutCta;
    public final MediaView mediaView;
    public final NativeAdView nativeAdView;
    public final MaterialTextView primary;

    public NativeMediumBinding(NativeMediumTemplateView rootView, MaterialTextView adNotificationView, ConstraintLayout background, MaterialTextView body, MaterialTextView cta, AppCompatImageView icon, MaterialCardView layoutCta, MediaView mediaView, NativeAdView nativeAdView, MaterialTextView primary) {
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

    /** Inflates the layout into parent, which must be a NativeMediumTemplateView. */
    public static NativeMediumBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return (NativeMediumBinding) new h1_2(6, parent).invoke();
    }

    @Override
    public NativeMediumTemplateView getRoot() {
        return rootView;
    }
}
