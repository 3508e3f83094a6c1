/*
 * Keeps one TRIP_METADATA row per trip in the shared ZymeData.db file and uses that row's SQLite
 * rowid as the trip id. start_trip (also reached through insert) opens a trip with status "1" and
 * writes the new rowid back into the Trip_MetaData it was given. end_trip (also reached through
 * update) later fills in the end values on that same rowid. fetch, fetchStatus, allData and
 * fetchdatawifi read trips back, and delete removes a trip only while its status is 1. As in
 * TripDetailsDBHelper, each call that reaches the database opens it, works inside a transaction,
 * prints and swallows exceptions from the try block, and closes it before returning.
 */
package com.talrivan.zyme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * DATABASE_NAME and DATABASE_VERSION match TripDetailsDBHelper, so both helpers work on the same
 * file. onUpgrade does nothing at version 1.
 */
public class TripMetadataDBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "ZymeData.db";
    public static final String table_name = "TRIP_METADATA";
    public static final int DATABASE_VERSION = 1;
    private static String TAG = "DBHelper";
    Context context;

    public TripMetadataDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creation is delegated to DBHandlerAll exactly as in TripDetailsDBHelper, so either
        // helper can be the first to open the file.
        new DBHandlerAll(context).onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Thin alias: the result is whatever start_trip returns.
     */
    public long insert(Trip_MetaData trip_metaData) {

        return start_trip(trip_metaData);
    }

    /**
     * Starts a trip by inserting email, start time, registration and start position with status
     * "1". It stores the new rowid on trip through setTrip_id and returns that rowid. On failure
     * it returns -1. A failed insert already returns -1, and that value is also copied into trip.
     * An exception before insert leaves mresult at 0, which the final return maps to -1, and
     * leaves the id on trip as it was.
     */
    public long start_trip(Trip_MetaData trip) {
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        long mresult = 0;
        long sresult = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("email", trip.getEmail());
            values.put("start_time", trip.getStartTime());
            values.put("registration_number", trip.getCarRegistration());
            // delete removes only rows whose status is 1, so a newly started trip can be deleted
            // until end_trip writes a different status.
            values.put("status", "1");
            values.put("start_latitude", trip.getStart_latitude());
            values.put("start_longitude", trip.getStart_longitude());

            mresult = database.insert(table_name, null, values);
            // end_trip and fetch find rows by rowid, so the caller must keep this id (for example
            // 12) on the object for those later calls.
            trip.setTrip_id(mresult);
            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
            return mresult != 0 ? mresult : sresult;

        }
    }

    /**
     * Thin alias: the result is whatever end_trip returns.
     */
    public int update(Trip_MetaData trip_endData) {
        return end_trip(trip_endData);
    }

    /**
     * Completes the row whose rowid equals trip_endData.getTrip_id(). It writes end time,
     * distance, engine run time, end position, fuel and the status taken from the object, not a
     * fixed value. It returns the number of rows changed: 1 for an existing trip, and 0 when no
     * row matches or an exception occurs.
     */
    public int end_trip(Trip_MetaData trip_endData) {
        // getReadableDatabase normally hands back the same writable database as
        // getWritableDatabase, which is what lets this update run.
        SQLiteDatabase database = getReadableDatabase();
        database.beginTransaction();
        int result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("end_time", trip_endData.getEndTime());
            values.put("trip_distance", trip_endData.getTrip_Distance());
            values.put("status", trip_endData.getStatus());
            values.put("engine_run_time", trip_endData.getEngine_RunTime());
            values.put("end_latitude", trip_endData.getEnd_latitude());
            values.put("end_longitude", trip_endData.getEnd_longitude());
            values.put("fuel_consumed", trip_endData.getFuelconsumed());
            result = database.update(table_name, values, "rowid = ?", new String[]{String.valueOf(trip_endData.getTrip_id())});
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
     * Reads one trip by rowid into a new Trip_MetaData, using all 14 projected columns. An id of 0
     * or less returns null. A missing row returns a new, unfilled Trip_MetaData rather than null,
     * so callers cannot detect a missing trip by checking for null. If a read throws partway
     * through, the object comes back with only the fields set before the failure.
     */
    public Trip_MetaData fetch(long id) {

        if (id <= 0)
            return null;
        Trip_MetaData trip_metaData = null;
        Cursor cursor;
        {
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            trip_metaData = new Trip_MetaData();
            try {
                String[] projection = {"rowid", "email", "registration_number", "start_time", "end_time", "trip_distance",
                        "engine_run_time", "driver_score", "status", "start_longitude",
                        "start_latitude", "end_longitude", "end_latitude", "fuel_consumed"
                };
                String selection = "rowid=?";
                String[] selectionArgs = {String.valueOf(id)};
                cursor = database.query(table_name, projection, selection, selectionArgs, null, null, null);
                // No row: the empty object is still returned
                if (cursor == null || cursor.getCount() == 0) {
                    if (cursor != null) cursor.close();
                    return trip_metaData;
                }
                cursor.moveToFirst();

                // Values are picked by projection index, so the order of the projection array must
                // match the setter each index feeds.
                trip_metaData.setTrip_id(cursor.getLong(cursor.getColumnIndex(projection[0])));
                trip_metaData.setEmail(cursor.getString(cursor.getColumnIndex(projection[1])));
                trip_metaData.setCarRegistration(cursor.getString(cursor.getColumnIndex(projection[2])));
                trip_metaData.setStartTime(cursor.getString(cursor.getColumnIndex(projection[3])));
                trip_metaData.setEndTime(cursor.getString(cursor.getColumnIndex(projection[4])));
                trip_metaData.setTrip_Distance(cursor.getString(cursor.getColumnIndex(projection[5])));
                trip_metaData.setEngine_RunTime(cursor.getString(cursor.getColumnIndex(projection[6])));
                trip_metaData.setDriverScore(cursor.getFloat(cursor.getColumnIndex(projection[7])));
                // start_trip stores status as the text "1", and getInt converts numeric text such
                // as "1" to the int 1.
                trip_metaData.setStatus(cursor.getInt(cursor.getColumnIndex(projection[8])));
                trip_metaData.setStart_longitude(cursor.getDouble(cursor.getColumnIndex(projection[9])));
                trip_metaData.setStart_latitude(cursor.getDouble(cursor.getColumnIndex(projection[10])));
                trip_metaData.setEnd_longitude(cursor.getDouble(cursor.getColumnIndex(projection[11])));
                trip_metaData.setEnd_latitude(cursor.getDouble(cursor.getColumnIndex(projection[12])));
                trip_metaData.setFuelconsumed(cursor.getDouble(cursor.getColumnIndex(projection[13])));
                if (!cursor.isClosed())
                    cursor.close();
                database.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
                return trip_metaData;
            }
        }
    }

    /**
     * Returns only the status of one trip as an int. 0 comes back for an id of 0 or less, for a
     * missing row and for a read error, so a stored status of 0 looks the same as no trip.
     */
    public int fetchStatus(long id) {

        if (id <= 0)
            return 0;
        Cursor cursor;
        {
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            int status = 0;
            try {
                String[] projection = {"rowid", "email", "registration_number", "start_time", "end_time", "trip_distance",
                        "engine_run_time", "driver_score", "status", "start_longitude",
                        "start_latitude", "end_longitude", "end_latitude"
                };
                String selection = "rowid=?";
                String[] selectionArgs = {String.valueOf(id)};
                cursor = database.query(table_name, projection, selection, selectionArgs, null, null, null);

                if (cursor == null || cursor.getCount() == 0) {
                    if (cursor != null) cursor.close();
                    return status;
                }
                cursor.moveToFirst();
                // Only index 8, the status column, is read from this wider projection, so the
                // index and the array must stay aligned.
                status = cursor.getInt(cursor.getColumnIndex(projection[8]));
                if (!cursor.isClosed())
                    cursor.close();
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
                return status;
            }
        }

    }

    /**
     * Lists every trip, highest rowid first (for example 9, 8, 7), and returns an empty list when
     * the table is empty. fuel_consumed is not in this projection, so it stays unset on the
     * returned objects, unlike in fetch.
     */
    public ArrayList<Trip_MetaData> allData() {

        ArrayList<Trip_MetaData> trip_metaDatas;
        Cursor cursor;
        {
            SQLiteDatabase database = getReadableDatabase();
            database.beginTransaction();
            trip_metaDatas = new ArrayList<>();
            try {
                String[] projection = {"rowid", "email", "registration_number", "start_time", "end_time", "trip_distance",
                        "engine_run_time", "driver_score", "status", "start_longitude",
                        "start_latitude", "end_longitude", "end_latitude"
                };


                cursor = database.query(table_name, projection, null, null, null, null, "rowid DESC");
                // No rows: the (empty) list is still returned
                if (cursor == null || cursor.getCount() == 0) {
                    if (cursor != null) cursor.close();
                    return trip_metaDatas;
                }
                cursor.moveToFirst();
                do {
                    Trip_MetaData trip_metaData = new Trip_MetaData();
                    trip_metaData.setTrip_id(cursor.getLong(cursor.getColumnIndex(projection[0])));
                    trip_metaData.setEmail(cursor.getString(cursor.getColumnIndex(projection[1])));
                    trip_metaData.setCarRegistration(cursor.getString(cursor.getColumnIndex(projection[2])));
                    trip_metaData.setStartTime(cursor.getString(cursor.getColumnIndex(projection[3])));
                    trip_metaData.setEndTime(cursor.getString(cursor.getColumnIndex(projection[4])));
                    trip_metaData.setTrip_Distance(cursor.getString(cursor.getColumnIndex(projection[5])));
                    trip_metaData.setEngine_RunTime(cursor.getString(cursor.getColumnIndex(projection[6])));
                    trip_metaData.setDriverScore(cursor.getFloat(cursor.getColumnIndex(projection[7])));
                    trip_metaData.setStatus(cursor.getInt(cursor.getColumnIndex(projection[8])));
                    trip_metaData.setStart_longitude(cursor.getDouble(cursor.getColumnIndex(projection[9])));
                    trip_metaData.setStart_latitude(cursor.getDouble(cursor.getColumnIndex(projection[10])));
                    trip_metaData.setEnd_longitude(cursor.getDouble(cursor.getColumnIndex(projection[11])));
                    trip_metaData.setEnd_latitude(cursor.getDouble(cursor.getColumnIndex(projection[12])));

                    trip_metaDatas.add(trip_metaData);
                }
                while (cursor.moveToNext());
                if (!cursor.isClosed())
                    cursor.close();
                database.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
                return trip_metaDatas;
            }
        }

    }

    /**
     * Deletes a trip row only while its status is 1. Because rowid is unique, it returns 1 when a
     * row was removed. It returns 0 when the id is 0 or less, the row is missing, its status
     * differs, or an exception occurs. Rows in TRIP_DETAILS are not touched here.
     */
    public int delete(long id) {
        if (id <= 0)
            return 0;
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        int result = 0;
        try {
            result = database.delete(table_name, "status = 1 AND rowid = ?", new String[]{String.valueOf(id)});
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
     * Returns the trips whose status column equals the given string, with only the trip id set on
     * each object. A null argument returns null, and no match returns an empty list. For example,
     * passing "1" returns the ids of trips still holding the status that start_trip writes.
     */
    public ArrayList<Trip_MetaData> fetchdatawifi(String status) {
        if (status == null)
            return null;
        Cursor cursor;
        {
            SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            ArrayList<Trip_MetaData> trip_metaDatas = new ArrayList<>();


            try {
                String[] projection = {"rowid", "email",
                        "registration_number", "start_time", "end_time", "trip_distance",
                        "engine_run_time", "driver_score", "status", "start_longitude",
                        "start_latitude", "end_longitude", "end_latitude"
                };

                cursor = database.query(table_name, projection, "status=?", new String[]{String.valueOf(status)}, null, null, null);
                // No rows: the (empty) list is still returned
                if (cursor == null || cursor.getCount() == 0) {
                    if (cursor != null) cursor.close();
                    return trip_metaDatas;
                }

                cursor.moveToFirst();
                do {
                    Trip_MetaData trip_metaData = new Trip_MetaData();
                    trip_metaData.setTrip_id(cursor.getLong(cursor.getColumnIndex(projection[0])));
                    trip_metaDatas.add(trip_metaData);
                }
                while (cursor.moveToNext());
                if (!cursor.isClosed())
                    cursor.close();
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
                return trip_metaDatas;
            }
        }
    }


}
