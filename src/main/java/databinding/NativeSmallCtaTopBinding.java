package databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.h1_2;
import app.binding.ViewBindingBase;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.wellatra.android.customview.NativeSmallCtaTopTemplateView;

/**
 * View binding of layout gnt_small_cta_top_template_view, inflated into a NativeSmallCtaTopTemplateView,
 * written by hand; h1_2 case 8 inflates the layout and looks the
 * views up.
 */
public final class NativeSmallCtaTopBinding implements ViewBindingBase {
    public final NativeSmallCtaTopTemplateView rootView;
    public final MaterialTextView adNotificationView;
    public final ConstraintLayout background;
    public final MaterialTextView body;
    public final MaterialTextView cta;
    public final AppCompatImageView icon;
    public final MaterialCardView layoutCta;
    public final NativeAdView nativeAdView;
    public final MaterialTextView primary;

    public NativeSmallCtaTopBinding(NativeSmallCtaTopTemplateView rootView, MaterialTextView adNotificationView, ConstraintLayout background, MaterialTextView body, MaterialTextView cta, AppCompatImageView icon, MaterialCardView layoutCta, NativeAdView nativeAdView, MaterialTextView primary) {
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

    /** Inflates the layout into parent and looks its views up. */
    public static NativeSmallCtaTopBinding bind(View parent) {
        return (NativeSmallCtaTopBinding) new h1_2(8, parent).invoke();
    }

    @Override
    public NativeSmallCtaTopTemplateView getRoot() {
        return rootView;
    }
}
