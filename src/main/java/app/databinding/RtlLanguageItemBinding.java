package app.databinding;

import com.google.android.material.textview.MaterialTextView;

import app.binding.ViewBindingBase;

/** View binding of layout item_supported_language_rlt (one language row), written by hand. */
public final class RtlLanguageItemBinding implements ViewBindingBase {
    public final MaterialTextView root;

    public RtlLanguageItemBinding(MaterialTextView root) {
        this.root = root;
    }

    @Override
    public MaterialTextView getRoot() {
        return root;
    }
}
