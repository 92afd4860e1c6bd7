package app.language;

import androidx.recyclerview.widget.u_2;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageDiffCallback extends u_2
{
    // Only casts both items; their contents are not compared.
    @Override
    public final void a(final Object languageItem, final Object languageItem2) {
        LanguageItem oldItem = (LanguageItem) languageItem;
        LanguageItem newItem = (LanguageItem) languageItem2;
    }

    /**
     * Same item only when codes are equal; areEqual treats two null codes as equal.
     * Non-LanguageItem arguments throw ClassCastException.
     */
    @Override
    public final boolean b(final Object languageItem, final Object languageItem2) {
        LanguageItem oldItem = (LanguageItem) languageItem;
        LanguageItem newItem = (LanguageItem) languageItem2;
        return Intrinsics.areEqual(oldItem.getCode(), newItem.getCode());
    }
}
