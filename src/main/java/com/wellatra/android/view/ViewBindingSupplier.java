/*
 * Supplies a view binding for an activity as a no-argument Kotlin function: invoke inflates a
 * layout, and kind picks which one. Kind 0 inflates the flash screen layout, and any other kind
 * inflates the change-language layout, each without a parent. Required children are looked up one
 * by one, and the id being checked is kept in a single variable so the first missing view is named
 * in the NullPointerException thrown. A binding is returned only when every required view was
 * found.
 */
package com.wellatra.android.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.wellatra.android.R;
import com.wellatra.android.customview.BannerNativeContainerLayout;
import app.binding.ViewBindingBase;
import databinding.FlashscreenBinding;
import databinding.FragmentChangeLanguageBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewBindingSupplier extends Lambda<Object> implements Function0<Object> {
    /**
     * 0 selects the flash screen binding; every other value selects the change-language binding.
     */
    public final int kind;
    /**
     * Used only for its LayoutInflater here; the inflated root is returned without being attached
     * to this activity.
     */
    public final AppCompatActivity activity;

    public ViewBindingSupplier(AppCompatActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Inflates the chosen layout and wraps its views in a binding. When a required view is absent,
     * it throws instead of returning null.
     */
    public final ViewBindingBase inflateBinding() {
        int i = this.kind;
        Activity activity = this.activity;
        switch(i) {
            default: {
                LayoutInflater inflater = activity.getLayoutInflater();
                // Throws with a message naming layoutInflater if the activity returns no inflater.
                Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
                // Inflated with no parent and attachToRoot false, so the root comes back detached.
                View layoutResId = inflater.inflate(R.layout.fragment_change_language, null, false);
                // indexOfSubSequence is set to each id just before its lookup, so after a failed
                // check it still holds the missing id. For example, if rv_language is absent, the
                // message ends with that id's resource name.
                int indexOfSubSequence = R.id.iv_done;
                AppCompatImageView captionText = (AppCompatImageView) layoutResId.findViewById(indexOfSubSequence);
                if (captionText != null) {
                    indexOfSubSequence = R.id.iv_left;
                    AppCompatImageView btnBack = (AppCompatImageView) layoutResId.findViewById(indexOfSubSequence);
                    if (btnBack != null) {
                        indexOfSubSequence = R.id.layout_banner_native;
                        BannerNativeContainerLayout bannerLayout = (BannerNativeContainerLayout) layoutResId.findViewById(indexOfSubSequence);
                        if (bannerLayout != null) {
                            indexOfSubSequence = R.id.layout_save_language;
                            LinearLayoutCompat layoutNavigation = (LinearLayoutCompat) layoutResId.findViewById(indexOfSubSequence);
                            if (layoutNavigation != null) {
                                indexOfSubSequence = R.id.layout_toolbar_parent;
                                LinearLayoutCompat rvUpcomming = (LinearLayoutCompat) layoutResId.findViewById(indexOfSubSequence);
                                if (rvUpcomming != null) {
                                    indexOfSubSequence = R.id.rv_language;
                                    RecyclerView rvSection = (RecyclerView) layoutResId.findViewById(indexOfSubSequence);
                                    if (rvSection != null) {
                                        indexOfSubSequence = R.id.tv_done;
                                        AppCompatTextView txtTitle = (AppCompatTextView) layoutResId.findViewById(indexOfSubSequence);
                                        if (txtTitle != null) {
                                            indexOfSubSequence = R.id.tv_title;
                                            MaterialTextView obj = (MaterialTextView) layoutResId.findViewById(indexOfSubSequence);
                                            if (obj != null) {
                                                // The root is cast to LinearLayoutCompat, so the
                                                // layout's root must be that type. All eight found
                                                // views are passed in lookup order.
                                                return new FragmentChangeLanguageBinding((LinearLayoutCompat)layoutResId, captionText, btnBack, bannerLayout, layoutNavigation, rvUpcomming, rvSection, txtTitle, obj);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the saved id
                // into a package:type/entry name for the message.
                String resourceName = layoutResId.getResources().getResourceName(indexOfSubSequence);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 0: {
                LayoutInflater inflater = activity.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
                View layoutResId = inflater.inflate(R.layout.flashscreen, null, false);
                // Five views are checked, icon through progress, but only loading_bar and progress
                // go into the binding. The other three must still exist, or the same exception is
                // thrown.
                int indexOfSubSequence = R.id.icon;
                ImageView imgFlashScreen = (ImageView) layoutResId.findViewById(indexOfSubSequence);
                if (imgFlashScreen != null) {
                    indexOfSubSequence = R.id.label_slogan;
                    TextView appSlogan = (TextView) layoutResId.findViewById(indexOfSubSequence);
                    if (appSlogan != null) {
                        indexOfSubSequence = R.id.lbl_slogan;
                        TextView prgsBar = (TextView) layoutResId.findViewById(indexOfSubSequence);
                        if (prgsBar != null) {
                            indexOfSubSequence = R.id.loading_bar;
                            ProgressBar progressBar = (ProgressBar) layoutResId.findViewById(indexOfSubSequence);
                            if (progressBar != null) {
                                indexOfSubSequence = R.id.progress;
                                ContentLoadingProgressBar contentProgress = (ContentLoadingProgressBar) layoutResId.findViewById(indexOfSubSequence);
                                if (contentProgress != null) {
                                    // The layout's root must be a ConstraintLayout for this cast.
                                    return new FlashscreenBinding((ConstraintLayout)layoutResId, progressBar, contentProgress);
                                }
                            }
                        }
                    }
                }
                String resourceName = layoutResId.getResources().getResourceName(indexOfSubSequence);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            default: {
                return this.inflateBinding();
            }
            case 0: {
                return this.inflateBinding();
            }
        }
    }
}
