package databinding;

import android.view.View;

/** The look-up the hand-written view bindings share: a view the layout must hold. */
final class RequiredViews {
    private RequiredViews() {
    }

    /** The view with this id under root; a layout without it throws, naming the id. */
    static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
