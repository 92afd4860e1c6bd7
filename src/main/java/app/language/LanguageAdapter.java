/*
 * List adapter for LanguageItem rows, diffed by LanguageDiffCallback. It derives each row's id
 * from the item's code and each row's view type from the item's ViewType.
 */
package app.language;

import app.ui.LanguageListAdapter;
import app.executor.AppExecutors;

public final class LanguageAdapter extends LanguageListAdapter
{

    public LanguageAdapter(final AppExecutors appExecutors) {
        super(appExecutors, new LanguageDiffCallback());
    }

    @Override
    public long getItemId(final int n) {
        return ((LanguageItem) getCurrentList().get(n)).getCode().hashCode();
    }

    @Override
    public int getItemViewType(final int n) {
        // Gives 1 by default and 2 for Arabic, Persian and Urdu, so RecyclerView keeps separate
        // view holders for those rows.
        return ((LanguageItem) getCurrentList().get(n)).getViewType().getValue();
    }
}
