package databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.h1_2;
import app.binding.ViewBindingBase;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.wellatra.android.customview.NativeSmallTemplateView;

/**
 * View binding of layout gnt_small_template_view, inflated into a NativeSmallTemplateView,
 * written by hand; h1_2 case 11 inflates the layout and looks the
 * views up.
 */
public final class NativeSmallBinding implements ViewBindingBase {
    public final NativeSmallTemplateView rootView;
    public final MaterialTextView adNotificationView;
    public final ConstraintLayout background;
    public final MaterialTextView body;
    public final MaterialTextView cta;
    public final AppCompatImageView icon;
    public final MaterialCardView layoutCta;
    public final NativeAdView nativeAdView;
    public final MaterialTextView primary;

    public NativeSmallBinding(NativeSmallTemplateView rootView, MaterialTextView adNotificationView, ConstraintLayout background, MaterialTextView body, MaterialTextView cta, AppCompatImageView icon, MaterialCardView layoutCta, NativeAdView nativeAdView, MaterialTextView primary) {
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
    public static NativeSmallBinding bind(View parent) {
        return (NativeSmallBinding) new h1_2(11, parent).invoke();
    }

    @Override
    public NativeSmallTemplateView getRoot() {
        return rootView;
    }
}
