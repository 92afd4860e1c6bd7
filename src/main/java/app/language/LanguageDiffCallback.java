package app.language;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageDiffCallback extends DiffUtil.ItemCallback<LanguageItem>
{
    // The languages are singletons, so equal contents means the same object; a changed selection
    // is redrawn by the click handler, not by the differ.
    @Override
    public final boolean areContentsTheSame(final LanguageItem oldItem, final LanguageItem newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    /**
     * Same item only when codes are equal; areEqual treats two null codes as equal.
     */
    @Override
    public final boolean areItemsTheSame(final LanguageItem oldItem, final LanguageItem newItem) {
        return Intrinsics.areEqual(oldItem.getCode(), newItem.getCode());
    }
}
