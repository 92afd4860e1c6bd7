/*
 * Checks PromoDatabaseHelper on a new Robolectric database: the values a fresh database reads
 * back, and that stored packages and the edit count come back as written.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.model.AppEntry;
import model.FlashConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromoDatabaseHelperTest {
    /**
     * JUnit makes a new test instance for each method, so each test builds its own helper.
     */
    private final PromoDatabaseHelper db = new PromoDatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void aFreshDatabaseReadsItsSeededSettings() {
        FlashConfig config = db.getAskNotification();
        assertEquals(0, config.flashEnabled);
        assertEquals(0, config.notifyFlash);
        assertEquals(1, config.callFlash);
        // A fresh database reads flash type 0, both counts 0 and no chosen packages.
        assertEquals(0, db.getFlashType().kind);
        assertEquals(0, db.getEditCount());
        assertEquals(0, db.getFlashCount());
        assertTrue(db.getNotificationPackages().isEmpty());
    }

    @Test
    public void chosenAppsAndCountsAreStoredAndUpdated() {
        db.insertPackage("com.example.sms");
        db.insertPackage("com.example.chat");
        // The edit counter is raised the way the cutter does after a save.
        int editCount = db.getEditCount() + 1;
        SQLiteDatabase writable = db.getWritableDatabase();
        ContentValues count = new ContentValues();
        count.put("count", editCount);
        writable.update("count_edit", count, null, null);
        writable.close();

        ArrayList<AppEntry> apps = db.getNotificationPackages();
        assertEquals(2, apps.size());
        assertEquals("com.example.sms", apps.get(0).packageName);
        // Packages come back in insertion order, and the second one inserted has id 2.
        assertEquals(2, apps.get(1).id);
        assertEquals(1, db.getEditCount());
    }
}
