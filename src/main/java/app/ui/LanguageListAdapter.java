/*
 * Shows language rows from a list that a background differ computes, choosing a left-to-right or
 * right-to-left row layout by view type. Each bind shows the item's display name and selected
 * state, and gives the row a click listener that carries the item and this adapter.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.a_2;
import com.google.android.material.textview.MaterialTextView;
import com.wellatra.android.R;

import app.binding.ViewBindingBase;
import app.databinding.LanguageItemBinding;
import app.databinding.RtlLanguageItemBinding;
import app.executor.AppExecutors;
import app.language.LanguageAdapter;
import app.language.LanguageDiffCallback;
import app.language.LanguageItem;
import app.language.ViewTypeOne;

/**
 * Base adapter whose rows come from the list differ set up in the constructor. Bind code casts this
 * adapter to LanguageAdapter, so any subclass must be one.
 */
public abstract class LanguageListAdapter extends ListAdapter<LanguageItem, RecyclerView.ViewHolder> {
    /**
     * Lists passed to the adapter are diffed on the app's background executor, and the callback
     * decides which items match.
     */
    public LanguageListAdapter(AppExecutors appExecutors, LanguageDiffCallback diffCallback) {
        // Without a background executor the differ uses its own shared pool.
        super(new AsyncDifferConfig.Builder<LanguageItem>(diffCallback)
                .setBackgroundThreadExecutor(appExecutors.backgroundExecutor)
                .build());
    }


    /**
     * Both binding kinds hold a MaterialTextView root, so the same two calls run for either one. A
     * binding of any other kind gets only the click listener.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        Object item = getItem(i);
        LanguageAdapter languageAdapter = (LanguageAdapter) this;
        LanguageItem languageItem = (LanguageItem) item;
        ViewBindingBase binding = bindingViewHolder.binding;
        if (binding instanceof LanguageItemBinding) {
            MaterialTextView root = ((LanguageItemBinding) binding).root;
            root.setText(languageItem.getDisplayName());
            root.setSelected(languageItem.defaultSelected);
        } else if (binding instanceof RtlLanguageItemBinding) {
            MaterialTextView root = ((RtlLanguageItemBinding) binding).root;
            root.setText(languageItem.getDisplayName());
            root.setSelected(languageItem.defaultSelected);
        }
        // The listener is set again on every bind, so a recycled row never keeps the handler of
        // the item it showed before.
        binding.getRoot().setOnClickListener(new a_2(16, languageItem, languageAdapter));
    }

    /**
     * Only ViewTypeOne.value gets the standard layout. Every other view type falls through to the
     * right-to-left layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewBindingBase languageItemBinding;
        if (i == ViewTypeOne.value) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_supported_language, viewGroup, false);
            // A null root fails here with the message "rootView" rather than later inside the
            // binding.
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            // The cast only works when the layout's root element is a MaterialTextView; otherwise
            // it throws ClassCastException.
            languageItemBinding = new LanguageItemBinding((MaterialTextView) view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_supported_language_rlt, viewGroup, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            languageItemBinding = new RtlLanguageItemBinding((MaterialTextView) view);
        }
        return new BindingViewHolder(languageItemBinding);
    }
}
