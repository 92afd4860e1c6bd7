/*
 * Holds the splash screen's root layout and its two progress bars in final fields that the
 * constructor sets once. The constructor does no look-up of its own, and getRoot returns the root
 * to code typed against ViewBindingBase.
 */
package databinding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import app.binding.ViewBindingBase;

/** View binding of layout flashscreen (the splash screen), written by hand. */
public final class FlashscreenBinding implements ViewBindingBase {
    public final ConstraintLayout rootView;
    public final ProgressBar loadingBar;
    public final ContentLoadingProgressBar progress;

    public FlashscreenBinding(ConstraintLayout rootView, ProgressBar loadingBar, ContentLoadingProgressBar progress) {
        this.rootView = rootView;
        this.loadingBar = loadingBar;
        this.progress = progress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
