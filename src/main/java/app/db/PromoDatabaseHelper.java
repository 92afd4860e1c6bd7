/*
 * Keeps a small SQLite store of notification and flash settings. onCreate builds six tables and
 * seeds four of them with one default row each, and the getters read those rows back into ints or
 * small config objects. Each read or write method opens the database through getWritableDatabase
 * and closes it before returning, so no connection stays open between calls. The single-value
 * getters walk every row, keep the last one read, and give 0 or null when the table is empty.
 */
package app.db;

import model.FlashConfig;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.AppEntry;

import state.FlashState;

public final class PromoDatabaseHelper extends SQLiteOpenHelper {
  public PromoDatabaseHelper(Context context) {
    // Raising this version number is what makes SQLiteOpenHelper run onUpgrade on devices holding
    // an older "mp3cutter" database.
    super(context, "mp3cutter", null, 7);
  }

  /**
   * Appends one App_Notification row; packageName has no UNIQUE constraint, so adding the same
   * package twice stores two rows with different ids.
   */
  public final void insertPackage(String pkgName) {
    SQLiteDatabase db = getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("packageName", pkgName);
    db.insert("App_Notification", (String) null, values);
    db.close();
  }

  /**
   * Returns the count column of count_flash, which onCreate seeds with 0, so a fresh database
   * returns 0.
   */
  public final int getFlashCount() {
    String flashCountQuery = "SELECT * FROM count_flash";
    SQLiteDatabase db = getWritableDatabase();
    int count = 0;
    Cursor cursor = db.rawQuery(flashCountQuery, (String[]) null);
    try {
      while (cursor.moveToNext()) {
        int columnIndex = cursor.getColumnIndex("count");
        count = cursor.getInt(columnIndex);
      }
    } finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
        db.close();
      }
    }
    if (!cursor.isClosed()) {
      cursor.close();
      db.close();
    }
    return count;
  }

  /**
   * Builds one AppEntry per App_Notification row from its id and packageName; with no ORDER BY the
   * order is whatever SQLite yields, and an empty table gives an empty list.
   */
  public final ArrayList getNotificationPackages() {
    SQLiteDatabase db = getWritableDatabase();
    ArrayList array = new ArrayList();
    Cursor cursor = db.rawQuery("SELECT * FROM App_Notification", (String[]) null);

    try {
      while (cursor.moveToNext()) {
        AppEntry entry = new AppEntry();
        // getColumnIndex returns -1 for a missing column and reading index -1 throws, so these
        // names must match the schema in onCreate.
        entry.id = cursor.getInt(cursor.getColumnIndex("id"));
        entry.packageName = cursor.getString(cursor.getColumnIndex("packageName"));
        array.add(entry);
      }
    } finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
        db.close();
      }
    }

    if (!cursor.isClosed()) {
      cursor.close();
      db.close();
    }

    return array;
  }

  /**
   * Same pattern as getFlashCount, reading count_edit instead, which onCreate also seeds with 0.
   */
  public final int getEditCount() {

    SQLiteDatabase db = getWritableDatabase();
    int count = 0;
    Cursor cursor = db.rawQuery("SELECT * FROM count_edit",(String[]) null);

    try {
      if(cursor != null) {
        while(cursor.moveToNext()) {
          int columnIndex = cursor.getColumnIndex("count");
          count = cursor.getInt(columnIndex);
        }
      }
    } finally {
      if(cursor != null) {
          if (!cursor.isClosed()) {
            cursor.close();
            db.close();
          }
      }
    }

    return count;
  }

  /**
   * Only all_notification, notification and call reach the result; on a fresh database the seeded
   * row gives FlashConfig(0, 0, 1).
   */
  public final FlashConfig getAskNotification() {
    SQLiteDatabase db = getWritableDatabase();
    Cursor cursor = db.rawQuery("SELECT * FROM Ask_Notification", (String[]) null);
    FlashConfig flcon = null;

    try {
      while (cursor.moveToNext()) {
        int allnoti = cursor.getInt(cursor.getColumnIndex("all_notification"));
        int noti = cursor.getInt(cursor.getColumnIndex("notification"));
        int normal = cursor.getInt(cursor.getColumnIndex("normal"));
        int vibrate = cursor.getInt(cursor.getColumnIndex("vibrate"));
        int silent = cursor.getInt(cursor.getColumnIndex("silent"));
        int timeflashon = cursor.getInt(cursor.getColumnIndex("timeflashon"));
        int timeflashoff = cursor.getInt(cursor.getColumnIndex("timeflashoff"));
        int numberblink = cursor.getInt(cursor.getColumnIndex("numberblink"));
        int onscreen = cursor.getInt(cursor.getColumnIndex("onscreen"));
        int call = cursor.getInt(cursor.getColumnIndex("call"));
        flcon = new FlashConfig(allnoti, noti, call);
      }
    } finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
        db.close();
      }
    }

    if (!cursor.isClosed()) {
      cursor.close();
      db.close();
    }

    return flcon;
  }

  /**
   * Builds a FlashState from type_flash alone; the seeded row makes this FlashState(0).
   */
  public final FlashState getFlashType() {
    SQLiteDatabase db = getWritableDatabase();
    Cursor cursor = db.rawQuery("SELECT * FROM type_flash_blink", (String[]) null);
    FlashState state = null;

    try {
      while (cursor.moveToNext()) {
        int columnIndex  = cursor.getColumnIndex("type_flash");
        int type = cursor.getInt(columnIndex);
        columnIndex = cursor.getColumnIndex("timeflashon");
        int timeflashon  = cursor.getInt(columnIndex);
        columnIndex = cursor.getColumnIndex("timeflashoff");
        int timeflashoff  = cursor.getInt(columnIndex);
        columnIndex = cursor.getColumnIndex("time_delay");
        int timedelay  = cursor.getInt(columnIndex);
        columnIndex = cursor.getColumnIndex("numberblink");
        int blink  = cursor.getInt(columnIndex);
        state = new FlashState(type);
      }
    } finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
        db.close();
      }
    }

    if (!cursor.isClosed()) {
      cursor.close();
      db.close();
    }

    return state;
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    String createFolderHiddenTable = "CREATE TABLE IF NOT EXISTS Folder_Hidden (id INTEGER PRIMARY KEY AUTOINCREMENT, path VARCHAR UNIQUE)";
    db.execSQL(createFolderHiddenTable);
    createFolderHiddenTable = "CREATE TABLE IF NOT EXISTS count_edit (count INTEGER)";
    db.execSQL(createFolderHiddenTable);
    createFolderHiddenTable = "CREATE TABLE IF NOT EXISTS App_Notification (id INTEGER PRIMARY KEY AUTOINCREMENT, packageName VARCHAR)";
    db.execSQL(createFolderHiddenTable);
    createFolderHiddenTable = "CREATE TABLE IF NOT EXISTS Ask_Notification (all_notification INTEGER, notification INTEGER, normal INTEGER, silent INTEGER, vibrate INTEGER, timeflashon INTEGER, timeflashoff INTEGER, numberblink INTEGER, onscreen INTEGER, call INTEGER)";
    db.execSQL(createFolderHiddenTable);
    createFolderHiddenTable = "CREATE TABLE IF NOT EXISTS count_flash (count INTEGER)";
    db.execSQL(createFolderHiddenTable);
    createFolderHiddenTable = "CREATE TABLE IF NOT EXISTS type_flash_blink (type_flash INTEGER, timeflashon INTEGER, timeflashoff INTEGER, time_delay INTEGER, numberblink INTEGER )";
    db.execSQL(createFolderHiddenTable);
    // These seed INSERTs have no existence check, so each run of onCreate adds another row to
    // every seeded table that was not dropped first.
    db.execSQL("INSERT INTO count_edit VALUES(0)");
    // Values go in by column position: all_notification 0, notification 0, normal 1, silent 1,
    // vibrate 1, timeflashon 50, timeflashoff 350, numberblink 2, onscreen 0, call 1.
    db.execSQL("INSERT INTO Ask_Notification VALUES(0, 0, 1, 1, 1, 50, 350, 2, 0, 1)");
    db.execSQL("INSERT INTO count_flash VALUES(0)");
    db.execSQL("INSERT INTO type_flash_blink VALUES(0, 50, 50, 750, 2)");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Only Number and Ask_Notification are dropped; the other tables survive the CREATE IF NOT
    // EXISTS statements, and rerunning onCreate adds one more seed row to count_edit, count_flash
    // and type_flash_blink on each upgrade.
    if (newVersion > oldVersion) {
      String dropsql = "DROP TABLE IF EXISTS Number";
      db.execSQL(dropsql);
      dropsql = "DROP TABLE IF EXISTS Ask_Notification";
      db.execSQL(dropsql);
      this.onCreate(db);
    }

  }
}
