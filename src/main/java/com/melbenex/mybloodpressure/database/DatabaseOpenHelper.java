/*
 * Creates and versions the SQLite file mybloodpressure.db behind DatabaseManager. First creation
 * builds the blood_pressure and reminder tables, and any version change rebuilds them from
 * scratch.
 */
package com.melbenex.mybloodpressure.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    final DatabaseManager manager;

    public DatabaseOpenHelper(final DatabaseManager manager, final Context context) {
        super(context, "mybloodpressure.db", null, 1);
        this.manager = manager;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {

        // Dropping first lets onUpgrade reuse this method on a database that already has both
        // tables.
        db.execSQL("DROP TABLE IF EXISTS blood_pressure");
        db.execSQL(BloodPressureSql.createTableSql);
        db.execSQL("DROP TABLE IF EXISTS reminder");
        db.execSQL(ReminderSql.createTableSql);

    }

    /**
     * Going through onCreate drops both tables, so raising the version number discards every
     * stored reading and reminder.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        onCreate(db);
    }


}
