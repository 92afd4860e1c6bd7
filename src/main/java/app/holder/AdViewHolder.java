package app.holder;

/**
 * The views of a screen that waits for a native ad: the manager that loads it, the container it is
 * shown in, the loading animation hidden once the load ends, and the view shown then in its place
 * (e.g. a close button). UiTaskRunnable case 11 applies the end of the load to it.
 */
public final class AdViewHolder {
    public final Object manager;
    public final Object container;
    public final Object loadingView;
    public final Object placeholderView;

    public AdViewHolder(Object manager, Object container, Object loadingView, Object placeholderView) {
        this.manager = manager;
        this.container = container;
        this.loadingView = loadingView;
        this.placeholderView = placeholderView;
    }
}
