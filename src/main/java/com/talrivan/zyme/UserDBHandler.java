/*
 * Keeps one user profile in the USER table of the local SQLite database "ZymeData.db". Schema
 * creation is handed to DBHandlerAll on first open. insert replaces whatever row is there, fetch
 * reads the first row back into a User, and update overwrites every row. Each call opens the
 * database, works inside a transaction and closes it in its finally block, so the caller never
 * holds an open handle.
 */
package com.talrivan.zyme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrivan.zyme.model.User;

public class UserDBHandler extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "ZymeData.db";
    private static String TAG = "DBHelper";

    /**
     * Kept so onCreate can build DBHandlerAll with the same context.
     */
    Context context;

    public static final String table_name = "USER";

    public static final int DATABASE_VERSION = 1;

    //Constructor
    public UserDBHandler(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        this.context = context;

    }

    /**
     * Runs only when the database file does not yet exist; every table, including USER, is created
     * by DBHandlerAll's onCreate on this same connection.
     */
    public void onCreate(SQLiteDatabase db) {
        DBHandlerAll dbHandlerAll = new DBHandlerAll(context);
        dbHandlerAll.onCreate(db);
    }

    /**
     * Empty, so raising DATABASE_VERSION changes no existing table.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns -1 for a User that fails validate, for a failed insert, or when an exception leaves
     * row at its initial 0; otherwise the new row id.
     */
    public long insert(User user) {
        if (!user.validate()) {
            return -1;
        }
        long row = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        try {
            // Clearing the table first keeps at most one user row. The delete and the insert share
            // the transaction, so an exception before setTransactionSuccessful rolls the delete
            // back too.
            db.delete(table_name, null, null);
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", user.getName());
            contentValues.put("email", user.getEmail());
            contentValues.put("mobile_number", user.getMobile_number());
            contentValues.put("date_of_birth", user.getDate_of_birth());
            contentValues.put("gender", user.getGender());
            row = db.insert(table_name, null, contentValues);

            db.setTransactionSuccessful();

        } catch (Exception E) {
            E.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return row != 0 ? row : -1;
    }


    /**
     * Never returns null: with an empty table or on error, the freshly built User comes back with
     * only the values its own constructor sets.
     */
    public User fetch() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        User user = new User();
        try {
            String[] columns = {"name", "email", "mobile_number", "date_of_birth", "gender"};
            Cursor cursor = db.query(table_name, columns, null, null, null, null, null);
            // Only the first row is read, matching the single row insert leaves behind.
            if (cursor.moveToFirst()) {
                user.setName(cursor.getString(cursor.getColumnIndex(columns[0])));
                user.setEmail(cursor.getString(cursor.getColumnIndex(columns[1])));
                user.setMobile_number(cursor.getString(cursor.getColumnIndex(columns[2])));
                user.setDate_of_birth(cursor.getString(cursor.getColumnIndex(columns[3])));
                user.setGender(cursor.getString(cursor.getColumnIndex(columns[4])));
                db.setTransactionSuccessful();
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return user;
    }

    /**
     * Returns 0 for an invalid User; otherwise the count of rows changed.
     */
    public int update(User user) {
        if (!user.validate()) {
            return 0;
        }
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        int rows = 0;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", user.getName());
            contentValues.put("email", user.getEmail());
            contentValues.put("mobile_number", user.getMobile_number());
            contentValues.put("date_of_birth", user.getDate_of_birth());
            contentValues.put("gender", user.getGender());
            // With no where clause every row is overwritten, which is the one stored user. On an
            // empty table nothing is created and 0 comes back.
            rows = db.update(table_name, contentValues, null, null);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return rows;
    }

}
