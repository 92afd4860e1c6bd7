package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.h1_2;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatra.android.customview.BannerNativeContainerLayout;

import app.binding.ViewBindingBase;

/**
 * View binding of layout layout_banner_native, inflated into a BannerNativeContainerLayout, written
 * by hand; h1_2 case 2 inflates the layout and looks the view up.
 */
public final class BannerNativeContainerBinding implements ViewBindingBase {
    public final BannerNativeContainerLayout rootView;
    public final LottieAnimationView ltLoadingAds;

    public BannerNativeContainerBinding(BannerNativeContainerLayout rootView, LottieAnimationView ltLoadingAds) {
        this.rootView = rootView;
        this.ltLoadingAds = ltLoadingAds;
    }

    /** Inflates the layout into parent, which must be a BannerNativeContainerLayout. */
    public static BannerNativeContainerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return (BannerNativeContainerBinding) new h1_2(2, parent).invoke();
    }

    @Override
    public BannerNativeContainerLayout getRoot() {
        return rootView;
    }
}
