/*
 * Enum of ad placements, each carrying the string key passed to its constructor; NONE's key is
 * empty.
 */
package ads3;

public enum PlaceName {
    NONE(""),
    ANCHORED_CHANGE_LANGUAGE_BOTTOM("anchored_change_language_bottom_v3"),
    ACTION_OPEN_APP("action_app_open"),
    APP_OPEN("open_app"),
    APP_REOPEN("reopen_app");
    
    public static final PlaceNameCompanion Companion = new PlaceNameCompanion(0);
    public final String key;

    PlaceName(String key) {
        this.key = key;
    }
}
