package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.e_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b1_2;
import androidx.recyclerview.widget.c_2;
import androidx.recyclerview.widget.g_2;
import androidx.recyclerview.widget.z0_2;

import com.google.android.material.snackbar.a_2;
import com.google.android.material.textview.MaterialTextView;
import com.wellatra.android.R;

import java.util.concurrent.Executors;

import app.binding.ViewBindingBase;
import app.databinding.LanguageItemBinding;
import app.databinding.RtlLanguageItemBinding;
import app.executor.AppExecutors;
import app.language.LanguageAdapter;
import app.language.LanguageDiffCallback;
import app.language.LanguageItem;
import app.language.ViewTypeOne;

/**
 * Base adapter whose rows come from the differ built in the constructor. Bind code casts this
 * adapter to LanguageAdapter, so any subclass must be one.
 */
public abstract class LanguageListAdapter extends RecyclerView.Adapter {
    public final g_2 differ;

    public LanguageListAdapter(AppExecutors appExecutors, LanguageDiffCallback diffCallback) {
        c_2 configBuilder = new c_2(diffCallback);
        // When no background executor is supplied, a shared two-thread pool is used instead. It is
        // created at most once, under a lock, and is reused by later adapters.
        if ((configBuilder.a = appExecutors.backgroundExecutor) == null) {
            synchronized (c_2.b) {
                if (c_2.c == null) {
                    c_2.c = Executors.newFixedThreadPool(2);
                }
            }
            configBuilder.a = c_2.c;
        }
        e_2 instance = new e_2(null, configBuilder.a, diffCallback, 6, 0);
        z0_2 listener = new z0_2(this);

        g_2 differ = new g_2(new b1_2(this), instance);
        // Attaches the listener built from this adapter to the differ.
        differ.d.add(listener);
        this.differ = differ;
    }


    @Override
    public final int getItemCount() {
        // The count and onBindViewHolder read the same list, so their positions stay in step.
        return this.differ.f.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        Object item = this.differ.f.get(i);
        LanguageAdapter languageAdapter = (LanguageAdapter) this;
        LanguageItem languageItem = (LanguageItem) item;
        ViewBindingBase binding = bindingViewHolder.binding;
        // A binding of any other type gets no text or selection state, but it still gets the click
        // listener.
        if (binding instanceof LanguageItemBinding) {
            MaterialTextView root = ((LanguageItemBinding) binding).root;
            root.setText(languageItem.getName());
            root.setSelected(languageItem.selected);
        } else if (binding instanceof RtlLanguageItemBinding) {
            MaterialTextView root = ((RtlLanguageItemBinding) binding).root;
            root.setText(languageItem.getName());
            root.setSelected(languageItem.selected);
        }
        binding.getRoot().setOnClickListener(new a_2(16, languageItem, languageAdapter));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewBindingBase languageItemBinding;
        // ViewTypeOne.value selects the left-to-right layout; every other view type gets the
        // right-to-left one. Both layouts must have a MaterialTextView as their root.
        if (i == ViewTypeOne.value) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_supported_language, viewGroup, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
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
