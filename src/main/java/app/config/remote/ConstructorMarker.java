/*
 * Empty marker type whose int constructor ignores its argument.
 */
package app.config.remote;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }

    public ConstructorMarker(int defaultConstructorMarker) {
        this();
    }
}
