/*
 * Keeps the stored notification packages in step with a row's switch. Checking the switch inserts
 * the row's package. Unchecking it deletes, by id, every stored entry with that package name.
 * Either way the list is then read back from the database into FlashLightActivity.appList.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.widget.CompoundButton;

import app.db.PromoDatabaseHelper;
import app.model.AppEntry;

import com.wellatra.android.view.FlashLightActivity;

import java.util.Iterator;

public final class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AppListAdapter owner;
    public final AppEntry item;

    public NotificationCheckListener(AppListAdapter appListAdapter, AppEntry appEntry) {
        this.owner = appListAdapter;
        this.item = appEntry;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PromoDatabaseHelper promoDatabaseHelper = this.owner.db;
        AppEntry appEntry = this.item;
        if (isChecked) {
            promoDatabaseHelper.insertPackage(appEntry.packageName);
        } else {
            // The loop does not stop at the first match, so duplicate entries for the same package
            // are all deleted.
            Iterator it = promoDatabaseHelper.getNotificationPackages().iterator();
            while (it.hasNext()) {
                AppEntry entry = (AppEntry) it.next();
                if (entry.packageName.equals(appEntry.packageName)) {
                    int entryId = entry.id;
                    // A writable database is opened and closed for each matching entry.
                    SQLiteDatabase writableDatabase = promoDatabaseHelper.getWritableDatabase();
                    writableDatabase.delete("App_Notification", "id=" + entryId, null);
                    writableDatabase.close();
                }
            }
        }
        // Runs after both branches, so the static list always reflects the table after the change.
        FlashLightActivity.appList = promoDatabaseHelper.getNotificationPackages();
    }
}
