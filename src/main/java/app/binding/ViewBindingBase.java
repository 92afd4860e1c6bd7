package app.binding;

import android.view.View;

/**
 * A view binding: the root of an inflated layout plus its looked-up views (the role of
 * androidx.viewbinding.ViewBinding, which no registry here serves).
 */
public interface ViewBindingBase {
    View getRoot();
}
