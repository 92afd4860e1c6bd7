package app.model;

import android.graphics.drawable.Drawable;

/** An installed app in the flash-on-notification list, or a row of the App_Notification table. */
public class AppEntry {
    public int id;
    public String packageName;
    public String label;
    public Drawable icon;
    public int backgroundRes;

    public AppEntry() {
    }

    public AppEntry(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }
}
