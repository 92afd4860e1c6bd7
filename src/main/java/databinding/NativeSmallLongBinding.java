package databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.h1_2;
import app.binding.ViewBindingBase;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.wellatra.android.customview.NativeSmallLongTemplateView;

/**
 * View binding of layout gnt_small_long_template_view, inflated into a NativeSmallLongTemplateView,
 * written by hand; h1_2 case 10 inflates the layout and looks the
 * views up.
 */
public final class NativeSmallLongBinding implements ViewBindingBase {
    public final NativeSmallLongTemplateView rootView;
    public final MaterialTextView adNotificationView;
    public final ConstraintLayout background;
    public final MaterialTextView body;
    public final MaterialTextView cta;
    public final AppCompatImageView icon;
    public final MaterialCardView layoutCta;
    public final NativeAdView nativeAdView;
    public final MaterialTextView primary;

    public NativeSmallLongBinding(NativeSmallLongTemplateView rootView, MaterialTextView adNotificationView, ConstraintLayout background, MaterialTextView body, MaterialTextView cta, AppCompatImageView icon, MaterialCardView layoutCta, NativeAdView nativeAdView, MaterialTextView primary) {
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
    public static NativeSmallLongBinding bind(View parent) {
        return (NativeSmallLongBinding) new h1_2(10, parent).invoke();
    }

    @Override
    public NativeSmallLongTemplateView getRoot() {
        return rootView;
    }
}
