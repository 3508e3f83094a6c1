/*
 * Reads and writes rows of the CAR table in the shared ZymeData.db file, opened here at version 1,
 * and addresses each row by SQLite's implicit rowid. When the file is first created, table
 * creation is handed to DBHandlerAll, so all four tables are built, not just CAR. Every data
 * method gets its own writable database, runs its work in a transaction, prints any exception
 * instead of throwing it, and closes the database in its finally block. As a result, no connection
 * stays open between calls.
 */
package com.talrivan.zyme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CarDBHandler extends SQLiteOpenHelper {

    private static String TAG = "DBHelper";

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "ZymeData.db";
    public static final String table_name = "CAR";
    /**
     * Kept so that onCreate can build a DBHandlerAll on the same context.
     */
    Context context;
    public CarDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    /**
     * Nothing is changed on upgrade here; the schema steps live in DBHandlerAll.onUpgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds USER, CAR, TRIP_METADATA and TRIP_DETAILS with CREATE TABLE IF NOT EXISTS
        // statements, all inside the transaction SQLiteOpenHelper opens for onCreate.
        new DBHandlerAll(context).onCreate(db);
    }


    /**
     * Runs one statement in its own transaction. If execSQL throws, setTransactionSuccessful is
     * skipped, so endTransaction rolls the statement back and the error is only printed.
     */
    public void createTable(SQLiteDatabase db, String table_create_sql) {
        db.beginTransaction();
        try {
            db.execSQL(table_create_sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Returns the new rowid. It returns -1 when validate fails, when SQLiteDatabase.insert reports
     * failure with -1, or when an exception leaves row_id at 0.
     */
    public long insert(Car obj) {
        if(!obj.validate()) return -1;

        long row_id = 0;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // No value is put for the id column. The schema declares it INT PRIMARY KEY, which,
            // unlike INTEGER PRIMARY KEY, is not an alias of rowid, so it stays null; rowid is the
            // key the other methods use.
            values.put("assigned_name", obj.getAssigned_name());
            values.put("registration_number", obj.getRegistration_number());
            values.put("brand", obj.getBrand());
            values.put("model", obj.getModel());
            values.put("fuel_type", obj.getFuel_type());
            values.put("engine_capacity", obj.getEngine_capacity());
            values.put("is_obd_connected", obj.getIs_obd_connected());
            row_id = db.insert(table_name, null, values);
            db.setTransactionSuccessful();
            // The car takes whatever insert returned, including -1 on failure.
            obj.id = row_id;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        // A row_id of 0 means the try block threw before insert returned.
        return (row_id != 0 ? row_id: -1);
    }

    /**
     * Returns null for a non-positive rowid, and an empty Car when no row has that rowid.
     * Otherwise it returns a Car filled from the matching row.
     */
    public Car fetch(long rowid) {
        if (rowid <= 0) return null;

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        Car obj = new Car();
        try {
            // rowid is named in the column list so getColumnIndex can find it in the cursor.
            String[] columns = {"rowid", "assigned_name", "registration_number", "brand", "model", "fuel_type", "engine_capacity", "is_obd_connected"};
            cursor = db.query(table_name, columns, "rowid=?", new String[]{String.valueOf(rowid)}, null, null, null);
            // Returning here still runs the finally block, which closes the cursor, ends the
            // transaction and closes the database.
            if (cursor == null || cursor.getCount() == 0) return obj;
            cursor.moveToFirst();

            obj.id = cursor.getLong(cursor.getColumnIndex(columns[0]));
            obj.setAssigned_name(cursor.getString(cursor.getColumnIndex(columns[1])));
            obj.setRegistration_number((cursor.getString(cursor.getColumnIndex(columns[2]))));
            obj.setBrand(cursor.getString(cursor.getColumnIndex(columns[3])));
            obj.setModel(cursor.getString(cursor.getColumnIndex(columns[4])));
            obj.setFuel_type((cursor.getString(cursor.getColumnIndex(columns[5]))));
            obj.setEngine_capacity(cursor.getInt(cursor.getColumnIndex(columns[6])));
            obj.setIs_obd_connected(cursor.getString(cursor.getColumnIndex(columns[7])));

            if (cursor != null && !cursor.isClosed())
                cursor.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            db.endTransaction();
            db.close();
        }
        return obj;
    }
    /**
     * page_number is 1-based. The method returns null if either argument is not positive;
     * otherwise it returns an array that is empty when the page lies past the end.
     */
    public Car[] fetch(int limit, int page_number) {
        if (limit <= 0 || page_number <= 0) return null;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        List<Car> list = new ArrayList<Car>();
        try {
            String[] columns = {"rowid", "assigned_name", "registration_number", "brand", "model", "fuel_type", "engine_capacity", "is_obd_connected"};
            // The whole table is queried with no ORDER BY, and paging is done by cursor position,
            // so pages follow the order SQLite returns.
            cursor = db.query(table_name, columns, null, null, null, null, null);
            if (cursor == null || cursor.getCount() == 0) return list.toArray(new Car[list.size()]);
            cursor.moveToFirst();
            // Places the cursor just before the page's first row. For limit 10 and page 3 it moves
            // to position 19, so the first moveToNext reads row 20 and the page covers rows 20 to
            // 29. Page 1 moves to -1, before the first row, which overrides the moveToFirst above.
            cursor.moveToPosition(((page_number - 1) * limit) - 1);

            // moveToNext is evaluated before the limit test, so the loop also stops early at the
            // end of the table; the last page can be short.
            for (int i = 0; cursor.moveToNext() && (i != limit); i++) {
                Car obj = new Car();
                obj.id = cursor.getLong(cursor.getColumnIndex(columns[0]));
                obj.setAssigned_name(cursor.getString(cursor.getColumnIndex(columns[1])));
                obj.setRegistration_number((cursor.getString(cursor.getColumnIndex(columns[2]))));
                obj.setBrand(cursor.getString(cursor.getColumnIndex(columns[3])));
                obj.setModel(cursor.getString(cursor.getColumnIndex(columns[4])));
                obj.setFuel_type((cursor.getString(cursor.getColumnIndex(columns[5]))));
                obj.setEngine_capacity(cursor.getInt(cursor.getColumnIndex(columns[6])));
                obj.setIs_obd_connected(cursor.getString(cursor.getColumnIndex(columns[7])));
                list.add(obj);
            }
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            db.endTransaction();
            db.close();
        }
        return list.toArray(new Car[list.size()]);
    }



    /**
     * Overwrites every column of the row whose rowid equals obj.getId(). Returns the number of
     * rows changed: 0 when validate fails, when no row matches, or when an exception occurred.
     */
    public int update(Car obj) {
        if (!obj.validate()) return 0;
        int rows = 0;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("assigned_name", obj.getAssigned_name());
            values.put("registration_number", obj.getRegistration_number());
            values.put("brand", obj.getBrand());
            values.put("model", obj.getModel());
            values.put("fuel_type", obj.getFuel_type());
            values.put("engine_capacity", obj.getEngine_capacity());
            values.put("is_obd_connected", obj.getIs_obd_connected());
            rows = db.update(
                    table_name,
                    values, "rowid = ?",
                    new String[]{String.valueOf(obj.getId())});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return rows;
    }
    /**
     * Deletes the row with this rowid and returns the count removed. The count is 0 for a
     * non-positive id, a missing row or an exception.
     */
    public int delete(int id) {
        if (id <= 0) return 0;
        int rowsAffected = 0;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            rowsAffected = db.delete(
                    table_name,
                    "rowid = ?",
                    new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return rowsAffected;
    }

    /**
     * A null where clause removes every row; the CAR table itself remains.
     */
    public void delete() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(
                    table_name,
                    null,
                    null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

}
