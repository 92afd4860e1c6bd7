package ads;

import javax.inject.Inject;

/**
 * The object MyApplication is handed as its app-wide ad dependency (field appDependency). Nothing
 * in the app reads a member of it; it carries no state.
 */
public class AdFactory {
    @Inject
    public AdFactory() {
    }
}
