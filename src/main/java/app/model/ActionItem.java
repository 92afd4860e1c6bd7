package app.model;

import java.io.Serializable;

/**
 * One preset caller of the avatar picker: picture, name and number. It is handed back to the
 * fake-call settings as the "avatar_model" extra, so it is Serializable.
 */
public class ActionItem implements Serializable {
    public final int iconRes;
    public final String label;
    public final String phone;
    public final boolean visible;

    public ActionItem(int iconRes, String label, String phone, boolean visible) {
        this.iconRes = iconRes;
        this.label = label;
        this.phone = phone;
        this.visible = visible;
    }
}
