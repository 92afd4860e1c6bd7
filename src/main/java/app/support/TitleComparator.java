package app.support;

import java.util.Comparator;

import app.model.AppEntry;
import com.wellatra.android.object.MediaObj;
import com.wellatra.android.util.DiacriticUtils;

/**
 * The lists' sort order by shown title (a song's title is kept in MediaObj.artist; kind 15 sorts
 * installed apps by label): upper-cased without accents, names that start with a digit after all
 * others, then in plain order.
 */
public final class TitleComparator implements Comparator<Object> {
    public final int kind;

    public TitleComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        String a = key(first);
        String b = key(second);
        boolean digitA = !a.isEmpty() && Character.isDigit(a.charAt(0));
        boolean digitB = !b.isEmpty() && Character.isDigit(b.charAt(0));
        return digitA != digitB ? (digitA ? 1 : -1) : a.compareTo(b);
    }

    private String key(Object item) {
        String title = kind == 15 ? ((AppEntry) item).label : ((MediaObj) item).artist;
        return title == null ? "" : DiacriticUtils.removeAccents(title.toUpperCase());
    }
}
