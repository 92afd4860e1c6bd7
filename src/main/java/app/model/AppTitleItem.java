package app.model;

/**
 * Section title row of the app list (selected, suggested, other).
 */
public final class AppTitleItem {
    public final String title;

    public AppTitleItem(String title) {
        this.title = title;
    }
}
