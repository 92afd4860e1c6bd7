/*
 * Carries the language screen's views as final fields: the toolbar row with back and done icons,
 * the title, the language list, the save row and the banner-or-native container. Unlike the ad
 * template bindings, this class looks nothing up. The caller must find each view and pass it to
 * the constructor, and no argument is checked for null.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.wellatra.android.customview.BannerNativeContainerLayout;

import app.binding.ViewBindingBase;

/** View binding of layout fragment_change_language (the language screen), written by hand. */
public final class FragmentChangeLanguageBinding implements ViewBindingBase {
    public final LinearLayoutCompat rootView;
    public final AppCompatImageView ivDone;
    public final AppCompatImageView ivLeft;
    public final BannerNativeContainerLayout layoutBannerNative;
    public final LinearLayoutCompat layoutSaveLanguage;
    public final LinearLayoutCompat layoutToolbarParent;
    public final RecyclerView rvLanguage;
    public final AppCompatTextView tvDone;
    public final MaterialTextView tvTitle;

    /**
     * Arguments go straight into the fields in the order given. Two LinearLayoutCompat parameters
     * and two AppCompatImageView parameters sit side by side, so passing them in swapped order
     * still compiles.
     */
    public FragmentChangeLanguageBinding(LinearLayoutCompat rootView, AppCompatImageView ivDone, AppCompatImageView ivLeft,
            BannerNativeContainerLayout layoutBannerNative, LinearLayoutCompat layoutSaveLanguage,
            LinearLayoutCompat layoutToolbarParent, RecyclerView rvLanguage, AppCompatTextView tvDone,
            MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.ivDone = ivDone;
        this.ivLeft = ivLeft;
        this.layoutBannerNative = layoutBannerNative;
        this.layoutSaveLanguage = layoutSaveLanguage;
        this.layoutToolbarParent = layoutToolbarParent;
        this.rvLanguage = rvLanguage;
        this.tvDone = tvDone;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
