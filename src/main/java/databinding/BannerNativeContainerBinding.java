package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatra.android.R;

/**
 * View binding of R.layout.layout_banner_native: the loading animation of the banner and native container
 */
public final class BannerNativeContainerBinding {
    public final LottieAnimationView loadingAnim;

    private BannerNativeContainerBinding(LottieAnimationView loadingAnim) {
        this.loadingAnim = loadingAnim;
    }

    /**
     * Inflates the layout into parent (its root is a merge tag) and binds its views.
     */
    public static BannerNativeContainerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.layout_banner_native, parent, true);
        return bind(parent);
    }

    public static BannerNativeContainerBinding bind(View root) {
        LottieAnimationView loadingAnim = RequiredViews.find(root, R.id.loading_anim);
        return new BannerNativeContainerBinding(loadingAnim);
    }
}
