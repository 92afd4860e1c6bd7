/*
 * Wraps a view binding so the adapter reaches the row's views through it, and the binding's root
 * becomes the holder's item view.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBindingBase;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewBindingBase binding;

    public BindingViewHolder(ViewBindingBase viewBindingBase) {
        super(viewBindingBase.getRoot());
        this.binding = viewBindingBase;
    }
}
