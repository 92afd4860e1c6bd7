package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.h1_2;
import app.binding.ViewBindingBase;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.wellatra.android.customview.NativeSmallCtaRightTemplateView;

/**
 * View binding of layout gnt_small_cta_right, inflated into a NativeSmallCtaRightTemplateView,
 * written by hand; h1_2 case 7 inflates the layout and looks the
 * views up.
 */
public final class NativeSmallCtaRightBinding implements ViewBindingBase {
    public final NativeSmallCtaRightTemplateView rootView;
    public final MaterialTextView adNotificationView;
    public final ConstraintLayout background;
    public final MaterialTextView body;
    public final MaterialTextView cta;
    public final AppCompatImageView icon;
    public final MaterialCardView layoutCta;
    public final NativeAdView nativeAdView;
    public final MaterialTextView primary;

    public NativeSmallCtaRightBinding(NativeSmallCtaRightTemplateView rootView, MaterialTextView adNotificationView, ConstraintLayout background, MaterialTextView body, MaterialTextView cta, AppCompatImageView icon, MaterialCardView layoutCta, NativeAdView nativeAdView, MaterialTextView primary) {
        this.rootView = rootView;
        this.adNotificationView = adNotificationView;
        this.background = background;
        this.body = body;
        this.cta = cta;
        this.icon = icon;
        this.layoutCta = layoutCta;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
    }

    /** Inflates the layout into parent, which must be a NativeSmallCtaRightTemplateView. */
    public static NativeSmallCtaRightBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return (NativeSmallCtaRightBinding) new h1_2(7, parent).invoke();
    }

    @Override
    public NativeSmallCtaRightTemplateView getRoot() {
        return rootView;
    }
}
