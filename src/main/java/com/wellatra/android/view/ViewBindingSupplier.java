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
import databinding.FlashscreenBinding;
import databinding.FragmentChangeLanguageBinding;

/**
 * Kind 0 inflates "flashscreen" into FlashscreenBinding. Every other kind inflates
 * "fragment_change_language" into FragmentChangeLanguageBinding.
 */
public final class ViewBindingSupplier extends ga.l_2 implements fa.a_2 {
    public final int kind;
    public final AppCompatActivity activity;

    public ViewBindingSupplier(AppCompatActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Each call inflates a new view tree. The root is cast to the binding's root type, so changing
     * the root view in either layout throws ClassCastException here.
     */
    public final o1.a_2 inflateBinding() {
        int i = this.kind;
        Activity activity = this.activity;
        switch(i) {
            default: {
                LayoutInflater inflater = activity.getLayoutInflater();
                ga.j_2.d(inflater, "layoutInflater");
                // Inflated with no parent and not attached, so the caller must attach the root
                // itself.
                View layoutResId = inflater.inflate(R.layout.fragment_change_language, null, false);
                int indexOfSubSequence = R.id.iv_done;
                // indexOfSubSequence always holds the ID of the latest lookup. When a required
                // child is null, the exception below names the first missing one.
                AppCompatImageView captionText = (AppCompatImageView) o1.b_2.a(indexOfSubSequence, layoutResId);
                if (captionText != null) {
                    indexOfSubSequence = R.id.iv_left;
                    AppCompatImageView btnBack = (AppCompatImageView) o1.b_2.a(indexOfSubSequence, layoutResId);
                    if (btnBack != null) {
                        indexOfSubSequence = R.id.layout_banner_native;
                        BannerNativeContainerLayout bannerLayout = (BannerNativeContainerLayout) o1.b_2.a(indexOfSubSequence, layoutResId);
                        if (bannerLayout != null) {
                            indexOfSubSequence = R.id.layout_save_language;
                            LinearLayoutCompat layoutNavigation = (LinearLayoutCompat) o1.b_2.a(indexOfSubSequence, layoutResId);
                            if (layoutNavigation != null) {
                                indexOfSubSequence = R.id.layout_toolbar_parent;
                                LinearLayoutCompat rvUpcomming = (LinearLayoutCompat) o1.b_2.a(indexOfSubSequence, layoutResId);
                                if (rvUpcomming != null) {
                                    indexOfSubSequence = R.id.rv_language;
                                    RecyclerView rvSection = (RecyclerView) o1.b_2.a(indexOfSubSequence, layoutResId);
                                    if (rvSection != null) {
                                        indexOfSubSequence = R.id.tv_done;
                                        AppCompatTextView txtTitle = (AppCompatTextView) o1.b_2.a(indexOfSubSequence, layoutResId);
                                        if (txtTitle != null) {
                                            indexOfSubSequence = R.id.tv_title;
                                            MaterialTextView obj = (MaterialTextView) o1.b_2.a(indexOfSubSequence, layoutResId);
                                            if (obj != null) {
                                                return new FragmentChangeLanguageBinding((LinearLayoutCompat)layoutResId, captionText, btnBack, bannerLayout, layoutNavigation, rvUpcomming, rvSection, txtTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required view is absent. The message carries the full
                // resource name, for example "Missing required view with ID:
                // <package>:id/rv_language".
                String resourceName = layoutResId.getResources().getResourceName(indexOfSubSequence);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 0: {
                LayoutInflater inflater = activity.getLayoutInflater();
                ga.j_2.d(inflater, "layoutInflater");
                View layoutResId = inflater.inflate(R.layout.flashscreen, null, false);
                int indexOfSubSequence = R.id.icon;
                ImageView imgFlashScreen = (ImageView) o1.b_2.a(indexOfSubSequence, layoutResId);
                if (imgFlashScreen != null) {
                    indexOfSubSequence = R.id.label_slogan;
                    TextView appSlogan = (TextView) o1.b_2.a(indexOfSubSequence, layoutResId);
                    if (appSlogan != null) {
                        indexOfSubSequence = R.id.lbl_slogan;
                        TextView prgsBar = (TextView) o1.b_2.a(indexOfSubSequence, layoutResId);
                        if (prgsBar != null) {
                            indexOfSubSequence = R.id.loading_bar;
                            ProgressBar progressBar = (ProgressBar) o1.b_2.a(indexOfSubSequence, layoutResId);
                            if (progressBar != null) {
                                indexOfSubSequence = R.id.progress;
                                ContentLoadingProgressBar contentProgress = (ContentLoadingProgressBar) o1.b_2.a(indexOfSubSequence, layoutResId);
                                if (contentProgress != null) {
                                    // The splash layout's root must be a ConstraintLayout.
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

    /**
     * Both branches delegate to inflateBinding, which does its own switch on kind.
     */
    @Override
    public final Object b() {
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
