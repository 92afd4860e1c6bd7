/*
 * Empty marker type whose public constructor ignores its int and delegates.
 */
package app.language;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }

    public ConstructorMarker(int i) {
        this();
    }
}
