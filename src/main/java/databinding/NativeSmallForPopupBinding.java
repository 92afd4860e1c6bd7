package databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.h1_2;
import app.binding.ViewBindingBase;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.wellatra.android.customview.NativeSmallForPopupTemplateView;

/**
 * View binding of layout gnt_small_for_popup_template_view, inflated into a NativeSmallForPopupTemplateView,
 * written by hand; h1_2 case 9 inflates the layout and looks the
 * views up.
 */
public final class NativeSmallForPopupBinding implements ViewBindingBase {
    public final NativeSmallForPopupTemplateView rootView;
    public final MaterialTextView adNotificationView;
    public final ConstraintLayout background;
    public final MaterialTextView body;
    public final MaterialTextView cta;
    public final AppCompatImageView icon;
    public final MaterialCardView layoutCta;
    public final NativeAdView nativeAdView;
    public final MaterialTextView primary;

    public NativeSmallForPopupBinding(NativeSmallForPopupTemplateView rootView, MaterialTextView adNotificationView, ConstraintLayout background, MaterialTextView body, MaterialTextView cta, AppCompatImageView icon, MaterialCardView layoutCta, NativeAdView nativeAdView, MaterialTextView primary) {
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
    public static NativeSmallForPopupBinding bind(View parent) {
        return (NativeSmallForPopupBinding) new h1_2(9, parent).invoke();
    }

    @Override
    public NativeSmallForPopupTemplateView getRoot() {
        return rootView;
    }
}
