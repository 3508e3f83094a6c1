/*
 * Stores and reads per-sample trip telemetry in the TRIP_DETAILS table of the shared ZymeData.db
 * file. DataDetailEntry appends one row per TripDetail, getAllData and getData read the rows of
 * one trip back as TripDetail lists, and delete removes them. Each method that gets past its
 * argument check opens the database, does its work inside a transaction, and closes the database
 * in its finally block, so no connection is kept between calls. Exceptions thrown inside the try
 * block are printed and swallowed, and callers see them only as -1, 0, an empty list or a partial
 * list.
 */
package com.talrivan.zyme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * TripMetadataDBHelper uses the same DATABASE_NAME and DATABASE_VERSION, so both helpers open one
 * file. onUpgrade is empty, so raising DATABASE_VERSION would leave existing tables as they are.
 */
public class TripDetailsDBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "ZymeData.db";
    public static final String table_name = "TRIP_DETAILS";
    public static final int DATABASE_VERSION = 1;
    private static String TAG = "DBHelper";
    /**
     * Kept only so that onCreate can build a DBHandlerAll, which takes a Context.
     */
    Context context;


    public TripDetailsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Table creation is handed to DBHandlerAll with the same db handle. TripMetadataDBHelper
        // does the same, so the file gets the same creation code whichever helper opens it first.
        new DBHandlerAll(context).onCreate(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Inserts one TripDetail as a row and returns the new rowid, or -1 on failure. The four flags
     * and the time are written through String.valueOf, so a char flag is stored as a one-character
     * string, which the readers turn back into a char. mresult starts at 0 so that an exception
     * before insert returns sresult (-1). If insert itself fails it returns -1, which passes
     * through unchanged, and a rowid such as 42 is returned as 42.
     */
    public long DataDetailEntry(TripDetail tripDetail) {
        SQLiteDatabase database = getWritableDatabase();
        long mresult = 0;
        long sresult = -1;
        database.beginTransaction();

        try {
            ContentValues values = new ContentValues();

            values.put("trip_id", tripDetail.getTrip_Id());
            values.put("vehicle_speed", tripDetail.getVehicle_Speed());
            values.put("engine_rpm", tripDetail.getEngine_Rpm());
            values.put("engine_load", tripDetail.getEngine_Load());
            values.put("throttle_position", tripDetail.getThrottle_Position());
            values.put("maf_rate", tripDetail.getMaf_Rate());
            values.put("latitude", tripDetail.getLatitude());
            values.put("longitude", tripDetail.getLongitude());
            values.put("overspeeding", String.valueOf(tripDetail.getOverspeeding()));
            values.put("hard_acceleration", String.valueOf(tripDetail.getHardAcceleration()));
            values.put("sudden_braking", String.valueOf(tripDetail.getSuddenBraking()));
            values.put("over_revving", String.valueOf(tripDetail.getOverRevving()));
            values.put("time", String.valueOf(tripDetail.getTime()));
            Log.d(TAG, values.get("longitude") + "");
            mresult = database.insert(table_name, null, values);
            // The transaction is marked successful only after insert returns. If anything above
            // throws, endTransaction rolls the row back.
            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
            // Because the return sits in finally, any exception left from the try or catch block
            // is discarded and the caller gets only this value.
            return mresult != 0 ? mresult : sresult;
        }
    }

    /**
     * Removes every TRIP_DETAILS row whose trip_id equals id and returns how many were deleted. An
     * id of 0 or less returns 0 without opening the database, and an exception also yields 0.
     */
    public int delete(long id) {
        if (id <= 0)
            return 0;
        SQLiteDatabase database = getWritableDatabase();
        int result = 0;
        database.beginTransaction();
        try {
            result = database.delete(table_name, " trip_id = ? ", new String[]{String.valueOf(id)});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
            return result;
        }

    }

    /**
     * Returns every stored sample of one trip with all 13 columns set on each TripDetail. It
     * returns null for an id of 0 or less, and an empty list when the trip has no rows.
     */
    public ArrayList<TripDetail> getAllData(long Trip_ID) {
        if (Trip_ID <= 0)
            return null;
        ArrayList<TripDetail> tripDetailArrayList;
        Cursor cursor;
        {

            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            tripDetailArrayList = new ArrayList<>();
            try {
                String columns[] = {"engine_load", "engine_rpm", "maf_rate", "time",
                        "vehicle_speed", "latitude", "longitude", "hard_acceleration", "over_revving", "overspeeding", "sudden_braking", "trip_id",
                        "throttle_position"};
                // SQLite column names are case-insensitive, so Trip_Id matches the trip_id column
                // written by DataDetailEntry. No ORDER BY is given, so rows come back in whatever
                // order SQLite yields.
                cursor = db.query(table_name, columns, "Trip_Id=?", new String[]{String.valueOf(Trip_ID)}, null, null, null);

                // No rows: the (empty) list is still returned
                if (cursor == null || cursor.getCount() == 0) {
                    if (cursor != null) cursor.close();
                    return tripDetailArrayList;
                }
                cursor.moveToFirst();
                do {
                    TripDetail TripDetail = new TripDetail();
                    // Each setter is fed through columns[i], so reordering the columns array
                    // changes which value reaches which setter.
                    TripDetail.setEngine_Load(cursor.getString(cursor.getColumnIndex(columns[0])));
                    TripDetail.setEngine_Rpm(cursor.getString(cursor.getColumnIndex(columns[1])));
                    TripDetail.setMaf_Rate(cursor.getString(cursor.getColumnIndex(columns[2])));
                    TripDetail.setTime(cursor.getString(cursor.getColumnIndex(columns[3])));
                    TripDetail.setVehicle_Speed(cursor.getString(cursor.getColumnIndex(columns[4])));
                    TripDetail.setLatitude(cursor.getDouble(cursor.getColumnIndex(columns[5])));
                    TripDetail.setLongitude(cursor.getDouble(cursor.getColumnIndex(columns[6])));
                    // The flags come back as the one-character strings written by DataDetailEntry,
                    // and index 0 recovers the char. Any exception while reading a row ends the
                    // loop, and the catch below leaves the rows already added in the list.
                    TripDetail.setHardAcceleration(cursor.getString(cursor.getColumnIndex(columns[7])).toCharArray()[0]);
                    TripDetail.setOverRevving(cursor.getString(cursor.getColumnIndex(columns[8])).toCharArray()[0]);
                    TripDetail.setOverspeeding(cursor.getString(cursor.getColumnIndex(columns[9])).toCharArray()[0]);
                    TripDetail.setSuddenBraking(cursor.getString(cursor.getColumnIndex(columns[10])).toCharArray()[0]);
                    TripDetail.setTrip_Id(cursor.getLong(cursor.getColumnIndex(columns[11])));
                    TripDetail.setThrottle_Position(cursor.getString(cursor.getColumnIndex(columns[12])));
                    tripDetailArrayList.add(TripDetail);
                }
                while (cursor.moveToNext());
                if (!cursor.isClosed())
                    cursor.close();
                // The transaction only brackets a read, so marking it successful commits nothing
                // and just ends it normally.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
                return tripDetailArrayList;
            }

        }
    }

    /**
     * Returns only the position and the four event flags of each sample of one trip. Trip id,
     * speed, rpm and the other fields are not set on these objects. Like getAllData, it returns
     * null for an id of 0 or less and an empty list when the trip has no rows.
     */
    public ArrayList<TripDetail> getData(long TID) {
        if (TID <= 0)
            return null;
        ArrayList<TripDetail> tripDetailArrayList;
        Cursor cursor;
        {

            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            tripDetailArrayList = new ArrayList<>();
            try {
                String projection[] = {"latitude", "longitude",
                        "hard_acceleration", "over_revving", "overspeeding", "sudden_braking"};
                // Descending rowid order returns the most recently inserted rows first, for
                // example rows 7, 6 and then 5.
                cursor = db.query(table_name, projection, "trip_id=?", new String[]{String.valueOf(TID)}, null, null, "rowid DESC");
                // No rows: the (empty) list is still returned
                if (cursor == null || cursor.getCount() == 0) {
                    if (cursor != null) cursor.close();
                    return tripDetailArrayList;
                }
                cursor.moveToFirst();
                do {
                    TripDetail TripDetail = new TripDetail();
                    TripDetail.setLatitude(cursor.getDouble(cursor.getColumnIndex(projection[0])));
                    TripDetail.setLongitude(cursor.getDouble(cursor.getColumnIndex(projection[1])));
                    TripDetail.setHardAcceleration(cursor.getString(cursor.getColumnIndex(projection[2])).toCharArray()[0]);
                    TripDetail.setOverRevving(cursor.getString(cursor.getColumnIndex(projection[3])).toCharArray()[0]);
                    TripDetail.setOverspeeding(cursor.getString(cursor.getColumnIndex(projection[4])).toCharArray()[0]);
                    TripDetail.setSuddenBraking(cursor.getString(cursor.getColumnIndex(projection[5])).toCharArray()[0]);
                    tripDetailArrayList.add(TripDetail);
                }
                while (cursor.moveToNext());
                if (!cursor.isClosed())
                    cursor.close();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
                return tripDetailArrayList;
            }

        }
    }

}
