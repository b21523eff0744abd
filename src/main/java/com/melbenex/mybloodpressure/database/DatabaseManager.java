/*
 * Wraps one SQLiteDatabase reached through a DatabaseOpenHelper. It supports bulk import of
 * readings from JSON, queries that return BloodPressureRecord and Reminder lists, reminder insert
 * and delete, and an averaged classification. compileStatement, the transaction methods,
 * insertReminder and deleteReminder use the database field directly, so open() or a query method
 * must have set it first. Each query method fetches a readable database from the helper itself and
 * stores it in that same field.
 */
package com.melbenex.mybloodpressure.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.melbenex.mybloodpressure.AppController;
import com.melbenex.mybloodpressure.model.BloodPressureRecord;
import com.melbenex.mybloodpressure.model.Reminder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseManager {

    /**
     * Null until open() or one of the query methods assigns it, and reassigned by every query
     * call.
     */
    SQLiteDatabase database;
    DatabaseOpenHelper helper;

    public DatabaseManager(Context context) {
        helper = new DatabaseOpenHelper(this, context);
    }

    /**
     * Inserts each element of array as a new row, opening and closing its own DatabaseManager.
     * Each element gets its own transaction. An element missing systolic, diastolic, pluse_rate,
     * result or date has its stack trace printed and is skipped, and the rest are still imported.
     * For example, a three-element array whose second object lacks date yields two new rows.
     */
    public static void importFromJson(JSONArray array, Context context) {
        DatabaseManager databaseManager = new DatabaseManager(context);
        databaseManager.open();
        for (int i = 0; i < array.length(); i++) {
            // Started before the try so the finally block always has a transaction to end
            databaseManager.beginTransaction();
            try {
                JSONObject obj = array.getJSONObject(i);
                int systolic = obj.getInt("systolic");

                int diastolic = obj.getInt("diastolic");
                int pulseRate = obj.getInt("pluse_rate");
                int result = obj.getInt("result");
                String dateTime = obj.getString("date");
                SQLiteStatement stmt = databaseManager.compileStatement(BloodPressureSql.insertSql);
                stmt.clearBindings();
                stmt.bindLong(1, systolic);
                stmt.bindLong(2, diastolic);
                stmt.bindLong(3, pulseRate);
                stmt.bindLong(4, result);
                // Imported rows start with isSync 0, so getUnsyncedRecords, which selects isSync =
                // 1, does not return them.
                stmt.bindLong(5, 0);
                // The date text is stored unchanged, so its format decides how getRecordsBetween
                // and getAllRecords filter and order this row.
                stmt.bindString(6, dateTime);
                stmt.execute();
                stmt.close();
                // Marking success lets endTransaction commit just this element's insert; when a
                // JSON lookup throws, this is skipped and endTransaction rolls the empty
                // transaction back.
                databaseManager.setTransactionSuccessful();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                databaseManager.endTransaction();
            }
        }
        databaseManager.close();
    }

    public SQLiteStatement compileStatement(String sql) {
        return database.compileStatement(sql);
    }


    /**
     * Returns this so construction and opening can be chained in one expression.
     */
    public DatabaseManager open() {
        database = helper.getWritableDatabase();
        return this;
    }

    /**
     * Closes through the helper rather than the field, so whichever database a method last stored
     * is closed; later writes need open() again.
     */
    public void close() {
        helper.close();
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    /**
     * Both bounds are inclusive and compared against the stored date values. GROUP BY date keeps
     * one row per distinct date, so two readings saved with the same timestamp come back as a
     * single record, and SQLite chooses which one. The method returns an empty list when nothing
     * matches.
     */
    public ArrayList<BloodPressureRecord> getRecordsBetween(String startDate, String endDate) {
        ArrayList<BloodPressureRecord> list = new ArrayList<>();
        database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM blood_pressure WHERE date BETWEEN ? AND ? GROUP BY date", new String[]{startDate, endDate});
        if (cursor != null) {
            Log.v("", "Count:" + cursor.getCount());

            while (cursor.moveToNext()) {
                BloodPressureRecord record = new BloodPressureRecord();
                record.setDate(cursor.getString(cursor.getColumnIndex("date")));
                record.setSystolic(cursor.getInt(cursor.getColumnIndex("systolic")));
                record.setDiastolic(cursor.getInt(cursor.getColumnIndex("diastolic")));
                record.setPulseRate(cursor.getInt(cursor.getColumnIndex("pluse_rate")));
                record.setResult(cursor.getInt(cursor.getColumnIndex("result")));
                list.add(record);
            }
            cursor.close();
        }
        return list;
    }

    public ArrayList<BloodPressureRecord> getAllRecords() {
        ArrayList<BloodPressureRecord> list = new ArrayList<>();
        database = helper.getReadableDatabase();
        // Newest first by the date column, returning every row with no paging.
        Cursor cursor = database.rawQuery("SELECT  * FROM blood_pressure ORDER BY date DESC", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                BloodPressureRecord record = new BloodPressureRecord();
                record.setDate(cursor.getString(cursor.getColumnIndex("date")));
                record.setSystolic(cursor.getInt(cursor.getColumnIndex("systolic")));
                record.setDiastolic(cursor.getInt(cursor.getColumnIndex("diastolic")));
                record.setPulseRate(cursor.getInt(cursor.getColumnIndex("pluse_rate")));
                record.setResult(cursor.getInt(cursor.getColumnIndex("result")));
                list.add(record);
            }
            cursor.close();
        }
        return list;
    }


    /**
     * Deletes the row whose _id equals id from whichever table is named, using the field set by
     * open() or a prior query.
     */
    public void deleteReminder(String table_name, int id) {
        String where = "_id=?";
        String[] whereArgs = {Integer.toString(id)};
        database.delete(table_name, where, whereArgs);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails; time is stored
     * as the given text.
     */
    public long insertReminder(String time) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("time", time);
        return database.insert("reminder", null, initialValues);
    }


    /**
     * Reads every reminder in table order with no sorting; the _id read back is the value
     * deleteReminder takes.
     */
    public ArrayList<Reminder> getReminders() {
        ArrayList<Reminder> list = new ArrayList<>();
        database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM reminder", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Reminder reminder = new Reminder();
                reminder.setReminderId(cursor.getInt(cursor.getColumnIndex("_id")));
                reminder.setTime(cursor.getString(cursor.getColumnIndex("time")));
                list.add(reminder);
            }
            cursor.close();
        }
        return list;
    }


    /**
     * Returns rows flagged with isSync = 1, mapped the same way as getAllRecords but in no defined
     * order.
     */
    public ArrayList<BloodPressureRecord> getUnsyncedRecords() {
        ArrayList<BloodPressureRecord> list = new ArrayList<>();
        database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM blood_pressure WHERE isSync = 1", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                BloodPressureRecord record = new BloodPressureRecord();
                record.setDate(cursor.getString(cursor.getColumnIndex("date")));
                record.setSystolic(cursor.getInt(cursor.getColumnIndex("systolic")));
                record.setDiastolic(cursor.getInt(cursor.getColumnIndex("diastolic")));
                record.setPulseRate(cursor.getInt(cursor.getColumnIndex("pluse_rate")));
                record.setResult(cursor.getInt(cursor.getColumnIndex("result")));
                list.add(record);
            }
            cursor.close();
        }
        return list;
    }


    /**
     * The aggregate query always yields one row, so status stays -1 only if moveToFirst fails. AVG
     * produces real values that getInt reads without their fraction. For example, averages of
     * 120.6 and 80.4 reach AppController.classifyBloodPressure as 120 and 80.
     */
    public int getAverageStatus() {
        database = helper.getReadableDatabase();
        Cursor cursor = this.database.rawQuery("SELECT  AVG(systolic),AVG(diastolic) FROM blood_pressure", null);
        int status = -1;
        if (cursor.moveToFirst()) {
            status = AppController.classifyBloodPressure(cursor.getInt(0), cursor.getInt(1));
        }
        cursor.close();
        return status;
    }

}
