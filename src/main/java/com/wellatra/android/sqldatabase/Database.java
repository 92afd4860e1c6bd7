/*
 * Keeps the app's settings and two lists in a local SQLite database, managed through
 * SQLiteOpenHelper. onCreate builds six tables and gives four of them one default row. The
 * single-row settings tables are then changed by update methods that pass no where clause, so each
 * update rewrites every row of its table. Read methods scan the whole table and keep the values of
 * the last row they visit, so they return 0 or null when the table is empty. Each method opens the
 * database itself through getWritableDatabase, which runs onCreate or onUpgrade on the first open,
 * and most methods close it again before returning.
 */
package com.wellatra.android.sqldatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellatra.android.object.Notification;
import com.wellatra.android.object.PackageName;
import com.wellatra.android.object.TypeFlashBlink;

import java.util.ArrayList;
import java.util.List;

public class Database extends SQLiteOpenHelper {

    public Database(Context context) {
        // Schema version 7. When a stored database has a lower version, the next
        // getWritableDatabase call runs onUpgrade.
        super(context, "", null, 7);

    }

//    Folder Hidden
    public static final String TB_FOLDER_HIDDEN = "Folder_Hidden";
    public static final String COL_ID_FOLDER = "";
    public static final String COL_PATH_FOLDER = "path";
    /**
     * A table with one integer column holding a single counter row, read by getDataCountEdit and
     * written by updateCountEdit.
     */
    public static final String TB_COUNT_EDIT = "count_edit";
    public static final String EDIT_COL_COUNT = "count";

    //    App Notification Access
    public static final String TB_APP_NOTIFICATION = "App_Notification";
    public static final String COL_APP_ID = "";
    public static final String COL_APP_PACKAGE = "packageName";


//    Acess Notification
    public static final String TB_ASK_NOTIFICATION = "Ask_Notification";

    /**
     * Columns of the Ask_Notification settings row, all stored as INTEGER.
     */
    public static final String COL_ALL = "all_notification";
    public static final String COL_NOTIFICATION = "notification";
    public static final String COL_NORMAL = "normal";
    public static final String COL_SILENT = "silent";
    public static final String COL_VIBRATE = "vibrate";

    /**
     * These three names are also columns of type_flash_blink. Renaming one of them changes both
     * table schemas and both sets of update and read methods.
     */
    public static final String COL_TIME_ON = "timeflashon";
    public static final String COL_TIME_OF = "timeflashoff";
    public static final String COL_NUMBER_BLINK = "numberblink";
    public static final String COL_ON_SCREEN = "onscreen";
    public static final String COL_CALL = "call";

    // Move Flash
    public static final String TB_COUNT_MOVE_FLASH = "count_flash";
    /**
     * This is the same column name as EDIT_COL_COUNT, but it belongs to the count_flash table.
     */
    public static final String COL_COUNT = "count";


    // Flash Config
    public static final String TB_TYPE_FLASH = "type_flash_blink";

    /**
     * The type_flash_blink row holds this column, the shared on, off and blink columns, and
     * time_delay.
     */
    public static final String COL_TYPE_FLASH = "type_flash";

    public static final String COL_TIME_DELAY = "time_delay";




    @Override
    public void onCreate(SQLiteDatabase db) {

        // The path column is UNIQUE, so inserting a path that is already stored fails, and
        // addFolder then returns false.
        String addFolder = "CREATE TABLE IF NOT EXISTS " + TB_FOLDER_HIDDEN + " (id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_PATH_FOLDER + " VARCHAR UNIQUE)";

        String tb_count_edit = "CREATE TABLE IF NOT EXISTS " + TB_COUNT_EDIT + " (" + EDIT_COL_COUNT + " INTEGER)";

        // The package column has no UNIQUE constraint, so the same package name can be stored
        // under several ids.
        String cfApp_notification = "CREATE TABLE IF NOT EXISTS " + TB_APP_NOTIFICATION + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_APP_PACKAGE + " VARCHAR)";

        String cfDbNotification = "CREATE TABLE IF NOT EXISTS " + TB_ASK_NOTIFICATION + " ("
                + COL_ALL + " INTEGER, "
                + COL_NOTIFICATION + " INTEGER, "
                + COL_NORMAL + " INTEGER, "
                + COL_SILENT + " INTEGER, "
                + COL_VIBRATE + " INTEGER, "
                + COL_TIME_ON + " INTEGER, "
                + COL_TIME_OF + " INTEGER, "
                + COL_NUMBER_BLINK + " INTEGER, "
                + COL_ON_SCREEN + " INTEGER, "
                + COL_CALL + " INTEGER)";

        String cf_move_flash = "CREATE TABLE IF NOT EXISTS " + TB_COUNT_MOVE_FLASH + " (" + COL_COUNT + " INTEGER)";


        String cf_type_flash_blink = "CREATE TABLE IF NOT EXISTS " + TB_TYPE_FLASH + " (" + COL_TYPE_FLASH + " INTEGER, " + COL_TIME_ON + " INTEGER, " + COL_TIME_OF + " INTEGER, " + COL_TIME_DELAY + " INTEGER, " + COL_NUMBER_BLINK + " INTEGER )";





        // Every CREATE uses IF NOT EXISTS, so onUpgrade can call onCreate again without failing on
        // the tables it did not drop.
        db.execSQL(addFolder);
        db.execSQL(tb_count_edit);
        db.execSQL(cfApp_notification);
        db.execSQL(cfDbNotification);
        db.execSQL(cf_move_flash);
        db.execSQL(cf_type_flash_blink);




        // Default rows, each table holds a single settings row
        String count_edit = "INSERT INTO " + TB_COUNT_EDIT + " VALUES(0)";
        // Default settings in column order: all_notification 0, notification 0, normal 1, silent
        // 1, vibrate 1, timeflashon 50, timeflashoff 350, numberblink 2, onscreen 0, call 1.
        String query = "INSERT INTO " + TB_ASK_NOTIFICATION + " VALUES(0, 0, 1, 1, 1, 50, 350, 2, 0, 1)";
        String cf_flash = "INSERT INTO " + TB_COUNT_MOVE_FLASH + " VALUES(0)";

        // Default flash row: type_flash 0, timeflashon 50, timeflashoff 50, time_delay 750,
        // numberblink 2.
        String type_d = "INSERT INTO " + TB_TYPE_FLASH + " VALUES(0, 50, 50, 750, 2)";





        // These inserts have no guard against existing rows. Each run of onCreate adds one row to
        // each of the four seeded tables, even when a table already has rows.
        db.execSQL(count_edit);
        db.execSQL(query);
        db.execSQL(cf_flash);
        db.execSQL(type_d);



    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops a table named Number and the Ask_Notification table, then rebuilds them through
        // onCreate, so the notification settings return to their defaults. The hidden-folder, app
        // and counter tables keep their rows. The count_edit, count_flash and type_flash_blink
        // tables each gain one more default row.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS Number");
            db.execSQL("DROP TABLE IF EXISTS " + TB_ASK_NOTIFICATION);
            onCreate(db);
        }
    }

//    Folder Hidden
    public boolean addFolder(String dbFolder) {
        SQLiteDatabase db = this.getWritableDatabase();


        ContentValues values = new ContentValues();
        values.put(COL_PATH_FOLDER, dbFolder);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, as on a
        // duplicate path. Only a positive id counts as success.
        long agr = db.insert(TB_FOLDER_HIDDEN, null, values);
        db.close();
        return agr > 0;
    }

    /**
     * The where clause is COL_ID_FOLDER with i appended, and no bind arguments are passed.
     */
    public void deleteFolder(int i) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TB_FOLDER_HIDDEN, COL_ID_FOLDER + i, null);
    }

    /**
     * Returns every stored path in the order the query yields them. The list is empty when no
     * folder is stored.
     */
    public ArrayList<String> getFolder() {
        SQLiteDatabase db = this.getWritableDatabase();

        ArrayList<String> getFolder = new ArrayList<>();

        String query = "SELECT * FROM " + TB_FOLDER_HIDDEN;
        Cursor c = db.rawQuery(query, null);
        try {
            while (c.moveToNext()) {


                String str = c.getString(c.getColumnIndex(COL_PATH_FOLDER));

                getFolder.add(str);


            }
        } finally {
            // The database is closed together with the cursor, and only when the cursor is still
            // open at this point.
            if (c != null && !c.isClosed()) {
                c.close();
                db.close();
            }
        }

        return getFolder;


    }

    /**
     * With no where clause, this sets the count in every row of count_edit. onCreate seeds that
     * table with one row holding 0.
     */
    public void updateCountEdit(int c) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(EDIT_COL_COUNT, c);

        db.update(TB_COUNT_EDIT, values, null, null);

        db.close();
    }

    /**
     * Returns 0 when the table has no rows. When there are several rows, the last row read sets
     * the result.
     */
    public int getDataCountEdit() {

        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM " + TB_COUNT_EDIT;
        Cursor c = db.rawQuery(query, null);
        int count = 0;
        if (c != null) {
            try {
                while (c.moveToNext()) {


                    count = c.getInt(c.getColumnIndex(EDIT_COL_COUNT));
                }
            } finally {

                if (!c.isClosed()) {
                    c.close();
                    db.close();
                }

            }


        }


        return count;
    }


//    Get Notification App Choose

    public void add_app_notification(String s) {
        // The insert result is ignored, so a failed insert goes unreported to the caller.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COL_APP_PACKAGE, s);
        db.insert(TB_APP_NOTIFICATION, null, values);
        db.close();
    }

    public void delete_app_notification(int i) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TB_APP_NOTIFICATION, COL_APP_ID + i, null);
        db.close();
    }

    /**
     * Builds one PackageName per stored row, carrying its id and package name. The list is empty
     * when no app is stored.
     */
    public List<PackageName> getDataAppNotification() {
        SQLiteDatabase db = this.getWritableDatabase();
        List<PackageName> listPackageName = new ArrayList<>();

        String query = "SELECT * FROM " + TB_APP_NOTIFICATION;
        Cursor c = db.rawQuery(query, null);
        try {
            while (c.moveToNext()) {


                int id = c.getInt(c.getColumnIndex(COL_APP_ID));

                String packageName = c.getString(c.getColumnIndex(COL_APP_PACKAGE));

                PackageName packageNameC = new PackageName();
                packageNameC.setId(id);
                packageNameC.setPackage_name(packageName);

                listPackageName.add(packageNameC);


            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
                db.close();
            }
        }

        return listPackageName;
    }



    //    Acess Notification

    public void update_access_all(int n) {
        // This method and the other update_access_ and time methods below each change one column
        // of the settings row. They do it by updating every row of Ask_Notification, so on an
        // empty table they change nothing.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_ALL, n);

        db.update(TB_ASK_NOTIFICATION, values, null, null);

        db.close();
    }

    /**
     * Sets the notification column on every Ask_Notification row.
     */
    public void update_access_notification(int n) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_NOTIFICATION, n);

        db.update(TB_ASK_NOTIFICATION, values, null, null);
        db.close();
    }

    /**
     * Sets the normal column, whose default is 1, on every Ask_Notification row.
     */
    public void update_access_normal(int n) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_NORMAL, n);

        db.update(TB_ASK_NOTIFICATION, values, null, null);
        db.close();
    }

    /**
     * Sets the silent column, whose default is 1, on every Ask_Notification row.
     */
    public void update_access_silent(int n) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_SILENT, n);

        db.update(TB_ASK_NOTIFICATION, values, null, null);
        db.close();
    }

    /**
     * Sets the vibrate column, whose default is 1, on every Ask_Notification row.
     */
    public void update_access_vibrate(int n) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_VIBRATE, n);

        db.update(TB_ASK_NOTIFICATION, values, null, null);
        db.close();
    }


//    Time Flash

    public void update_time_flash_on(int n) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // This writes timeflashon in Ask_Notification only. update_time_on_flash_blink writes the
        // column of the same name in type_flash_blink, so the two values are stored separately.
        values.put(COL_TIME_ON, n);

        db.update(TB_ASK_NOTIFICATION, values, null, null);
        db.close();
    }

    public void update_time_flash_off(int n) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // This writes timeflashoff in Ask_Notification, whose default is 350. The type_flash_blink
        // copy of this column starts at 50.
        values.put(COL_TIME_OF, n);

        db.update(TB_ASK_NOTIFICATION, values, null, null);
        db.close();
    }

    public void update_number_blink(int n) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // This writes numberblink in Ask_Notification, which is kept apart from the
        // type_flash_blink value written by update_number_blink_flash.
        values.put(COL_NUMBER_BLINK, n);

        db.update(TB_ASK_NOTIFICATION, values, null, null);
        db.close();
    }

//    On Screen


    public void update_access_onscreen(int n) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // Sets the onscreen column, whose default is 0, on every Ask_Notification row.
        values.put(COL_ON_SCREEN, n);

        db.update(TB_ASK_NOTIFICATION, values, null, null);
        db.close();
    }


//    Call
    public void update_access_call(int n) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // Sets the call column, whose default is 1, on every Ask_Notification row.
        values.put(COL_CALL, n);

        db.update(TB_ASK_NOTIFICATION, values, null, null);
        db.close();
    }

//    Get Data Notification


    public Notification getNotification() {
        // Returns null when Ask_Notification has no rows. Otherwise it returns a Notification
        // built from the last row read.
        SQLiteDatabase db = getWritableDatabase();
        Notification notification = null;
        String query = "SELECT * FROM " + TB_ASK_NOTIFICATION;
        Cursor c = db.rawQuery(query, null);
        try {
            while (c.moveToNext()) {


                int all = c.getInt(c.getColumnIndex(COL_ALL));
                int col_n = c.getInt(c.getColumnIndex(COL_NOTIFICATION));

                int col_normal = c.getInt(c.getColumnIndex(COL_NORMAL));
                int col_silent = c.getInt(c.getColumnIndex(COL_SILENT));
                int col_vibrate = c.getInt(c.getColumnIndex(COL_VIBRATE));

                int t_on = c.getInt(c.getColumnIndex(COL_TIME_ON));
                int t_off = c.getInt(c.getColumnIndex(COL_TIME_OF));

                int number_flash = c.getInt(c.getColumnIndex(COL_NUMBER_BLINK));

                int onScreen = c.getInt(c.getColumnIndex(COL_ON_SCREEN));
                int c_call = c.getInt(c.getColumnIndex(COL_CALL));


                // Vibrate is passed before silent here, which differs from the table's column
                // order of normal, silent, vibrate. With the default row, the arguments are 0, 0,
                // 1, 1, 1, 50, 350, 2, 0, 1.
                notification = new Notification(all, col_n, col_normal, col_vibrate, col_silent, t_on, t_off, number_flash, onScreen, c_call);


            }

        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
                db.close();
            }

        }
        return notification;

    }
//    Move Flash

    public void updateCountMoveFlash(int c) {
        // Sets the count in every count_flash row. The table starts with one row holding 0.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COL_COUNT, c);

        db.update(TB_COUNT_MOVE_FLASH, values, null, null);

        db.close();
    }

    /**
     * Returns 0 when count_flash is empty. Otherwise it returns the count of the last row read.
     */
    public int getCountMoveFlash() {
        SQLiteDatabase db = getWritableDatabase();
        int col;

        String query = "SELECT * FROM " + TB_COUNT_MOVE_FLASH;
        Cursor c = db.rawQuery(query, null);
        try {
            col = 0;
            while (c.moveToNext()) {


                col = c.getInt(c.getColumnIndex(COL_COUNT));


            }

        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
                db.close();
            }

        }
        return col;

    }


//    Type Flash Blink

    public void update_type_flash_blink(int type) {
        // Writes type_flash on every type_flash_blink row. The separate setters below each change
        // one other column of that row in the same way.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_TYPE_FLASH, type);
        db.update(TB_TYPE_FLASH, values, null, null);
        db.close();
    }

    /**
     * Writes timeflashon in type_flash_blink, whose default there is 50.
     */
    public void update_time_on_flash_blink(int timOn) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_TIME_ON, timOn);
        db.update(TB_TYPE_FLASH, values, null, null);
        db.close();
    }

    /**
     * Writes timeflashoff in type_flash_blink, whose default there is 50.
     */
    public void update_time_off_flash_blink(int timOff) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_TIME_OF, timOff);
        db.update(TB_TYPE_FLASH, values, null, null);
        db.close();
    }

    /**
     * Writes time_delay, a column only type_flash_blink has, whose default is 750.
     */
    public void update_time_delay_flash_blink(int timDelay) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_TIME_DELAY, timDelay);
        db.update(TB_TYPE_FLASH, values, null, null);
        db.close();
    }

    /**
     * Writes numberblink in type_flash_blink, whose default is 2.
     */
    public void update_number_blink_flash(int timFlash) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_NUMBER_BLINK, timFlash);
        db.update(TB_TYPE_FLASH, values, null, null);
        db.close();
    }


    /**
     * Returns null when type_flash_blink is empty. On a freshly created database it returns
     * TypeFlashBlink(0, 50, 50, 750, 2), taken from the seeded row.
     */
    public TypeFlashBlink getTypeFlashBlink() {
        SQLiteDatabase db = getWritableDatabase();
        TypeFlashBlink typeFlashBlink = null;

        String query = "SELECT * FROM " + TB_TYPE_FLASH;
        Cursor c = db.rawQuery(query, null);
        try {

            while (c.moveToNext()) {
                int type = c.getInt(c.getColumnIndex(COL_TYPE_FLASH));
                int on = c.getInt(c.getColumnIndex(COL_TIME_ON));
                int off = c.getInt(c.getColumnIndex(COL_TIME_OF));
                int delay = c.getInt(c.getColumnIndex(COL_TIME_DELAY));
                int flash = c.getInt(c.getColumnIndex(COL_NUMBER_BLINK));


                // When there are several rows, each one replaces the previous object, so the last
                // row read is the one returned.
                typeFlashBlink = new TypeFlashBlink(type, on, off, delay, flash);



            }

        } finally {
            // As in the other readers, the database is closed only inside this check, together
            // with the cursor.
            if (c != null && !c.isClosed()) {
                c.close();
                db.close();
            }

        }

        return typeFlashBlink;
    }


}
