/*
 * Builds and upgrades the schema of ZymeData.db, the file the other helpers open by the same name.
 * Each table is described by a map of column name to type, which generate_create_table_sql turns
 * into a CREATE TABLE IF NOT EXISTS statement that createTable runs. On upgrade the code ensures
 * USER exists, adds fuel_consumed to TRIP_METADATA, and, for version 3, copies data out of SQLite
 * into Realm. That copy covers the car with rowid 1, the user, and each trip summary with its
 * pings, read through the other helpers. The realm field is opened only during that copy, and all
 * four save methods rely on it.
 */
package com.talrivan.zyme;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrivan.zyme.model.User;
import com.talrivan.zyme.realm.CarDetails;
import com.talrivan.zyme.realm.PingsData;
import com.talrivan.zyme.realm.TripReport;
import com.talrivan.zyme.realm.UserDetails;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DBHandlerAll extends SQLiteOpenHelper {
    public static final int DATABASE_VERSION = 3;
    public static final int CURRENT_VERSION = 2;
    public static final String DATABASE_NAME = "ZymeData.db";
    Context context;
    /**
     * Null until onUpgrade to version 3 assigns it, so a save method called at any other time
     * throws a NullPointerException.
     */
    Realm realm;

    public DBHandlerAll(Context context) {
        // The helper is built with version 3, so SQLiteOpenHelper runs onUpgrade to 3 on a file
        // that the other helpers left at version 1.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    /**
     * Because every statement uses IF NOT EXISTS, running this on a file that already holds some
     * of the tables only adds the missing ones.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, generate_create_table_sql("USER", define_user_table_column_datatype()));
        createTable(db, generate_create_table_sql("CAR", define_car_table_column_datatype()));
        createTable(db, generate_create_table_sql("TRIP_METADATA", define_trip_metadata_table_column_datatype()));
        createTable(db, generate_create_table_sql("TRIP_DETAILS", define_trip_details_table_column_datatype()));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF NOT EXISTS makes this a no-op when USER is already present.
        createTable(db, generate_create_table_sql("USER", define_user_table_column_datatype()));
        // A table created with fuel_consumed already has it, so the failure is only printed.
        String alter="ALTER TABLE TRIP_METADATA ADD COLUMN fuel_consumed TEXT DEFAULT 0";
        try {
            db.execSQL(alter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.needUpgrade(newVersion);
        if(newVersion==3){
            // The helpers below open the file on their own connections, which the upgrade's
            // transaction would lock out: the work so far is committed first, and the version is
            // set in the transaction begun at the end.
            db.setTransactionSuccessful();
            db.endTransaction();
            realm=Realm.getDefaultInstance();
            /*MOVE CAR DATA INTO REALM*/
            Car car=new CarDBHandler(context).fetch(1L);
            CarDetails carDetails=new CarDetails();
            carDetails.setCar_fuel_type(car.getFuel_type());
            carDetails.setCar_cc(String.valueOf(car.getEngine_capacity()));
            carDetails.setCar_model(car.getModel());
            carDetails.setCar_brand(car.getBrand());
            carDetails.setCar_registration(car.getRegistration_number());
            carDetails.setCar_name(car.getAssigned_name());

            saveCarDataIntoRealm(carDetails);
            User user=new UserDBHandler(context).fetch();
            UserDetails userDetails=new UserDetails();
            userDetails.setName(user.getName());
            userDetails.setMobile(user.getMobile_number());
            userDetails.setEmail(user.getEmail());
            saveUserDataIntoRealm(userDetails);
            /*MOVE TRIP_MetaData DATA INTO REALM*/
            ArrayList<Trip_MetaData> oldTripData=new TripMetadataDBHelper(context).allData();
            // Each trip is saved as a TripReport keyed by its trip id as a string, and then its
            // ping rows are copied.
            for (int i=0;i<oldTripData.size();i++){
                Trip_MetaData metaData=oldTripData.get(i);
                TripReport tripReport=new TripReport();
                tripReport.setStart_time(Long.valueOf(metaData.getStartTime()));
                // A trip that was never ended has no end time.
                if (metaData.getEndTime() != null) tripReport.setEnd_time(Long.valueOf(metaData.getEndTime()));
                tripReport.setEnd_latitude(metaData.getEnd_latitude());
                tripReport.setEnd_longitude(metaData.getEnd_longitude());
                tripReport.setStart_latitude(metaData.getStart_latitude());
                tripReport.setStart_longitude(metaData.getStart_longitude());
                tripReport.setTrip_id(String.valueOf(metaData.getTrip_id()));
                saveTripReportIntoRealm(tripReport);
                loadTripDetails(metaData.getTrip_id());
            }
            realm.close();
            db.beginTransaction();
        }
    }

    /**
     * Copies each TRIP_DETAILS row of one trip into a PingsData, saving each in its own Realm
     * transaction. An exception stops this trip's loop and is swallowed, so the remaining pings of
     * the trip are skipped while the caller goes on to the next trip.
     */
    private void loadTripDetails(long tripId) {
            ArrayList<TripDetail> tripDetails=new TripDetailsDBHelper(context).getAllData(tripId);

            try{

                int k=0;
               while ( k<tripDetails.size()  ){
                   PingsData data=new PingsData();
                   TripDetail tripDetail=tripDetails.get(k);
                   data.setEngine_Load(tripDetail.getEngine_Load());
                    data.setEngine_Rpm(tripDetail.getEngine_Rpm());
                   data.setTrip_Id(String.valueOf(tripDetail.getTrip_Id()));
                   data.setLatitude(tripDetail.getLatitude());
                   data.setLongitude(tripDetail.getLongitude());
                   data.setTime(Long.valueOf(tripDetail.getTime()));
                   data.setVehicle_Speed(tripDetail.getVehicle_Speed());
                   data.setDistance(Long.valueOf(tripDetail.getThrottle_Position()));
                   saveTripPingsIntoRealm(data);
                   k++;
               }


            }catch (Exception e){

            }

    }


    /**
     * Each of the four save methods commits one object in its own Realm transaction.
     * copyToRealmOrUpdate replaces a stored object with the same primary key instead of adding a
     * second one.
     */
    private void saveUserDataIntoRealm(UserDetails model) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(model);
        realm.commitTransaction();
    }

    private void saveCarDataIntoRealm(CarDetails model) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(model);
        realm.commitTransaction();
    }
    private void saveTripPingsIntoRealm(PingsData model) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(model);
        realm.commitTransaction();
    }
    private void saveTripReportIntoRealm(TripReport model) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(model);
        realm.commitTransaction();
    }




    /**
     * Joins each column name and type with a space and ends each pair with ", ", then cuts the
     * last two characters and closes the bracket. For {a: TEXT, b: INT} it gives "CREATE TABLE  IF
     * NOT EXISTS T( a TEXT, b INT )". Column order follows HashMap iteration, not insertion. An
     * empty map yields "T )", whose execSQL failure createTable only prints.
     */
    public String generate_create_table_sql(String table_name, Map<String, String> column_datatype_map) {
        String table_create_sql = "CREATE TABLE  IF NOT EXISTS " + table_name + "( ";
        for (Map.Entry<String, String> column_datatype_pair : column_datatype_map.entrySet())
            table_create_sql += column_datatype_pair.getKey() + " " + column_datatype_pair.getValue() + ", ";
        table_create_sql = table_create_sql.substring(0, table_create_sql.length() - 2) + " )";
        return table_create_sql;
    }

    /**
     * Inside onCreate or onUpgrade, this transaction nests in the one SQLiteOpenHelper already
     * holds, and a failed statement is printed rather than rethrown.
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
     * Declares no key column, so USER rows are addressed only by rowid.
     */
    public HashMap<String, String> define_user_table_column_datatype() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", "TEXT NOT NULL");
        map.put("email", "TEXT NOT NULL");
        map.put("mobile_number", "TEXT NOT NULL");
        map.put("date_of_birth", "TEXT");
        map.put("gender", "TEXT");
        return map;
    }

    public HashMap<String, String> define_car_table_column_datatype() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", "INT PRIMARY KEY");
        map.put("assigned_name", "TEXT NOT NULL");
        map.put("registration_number", "TEXT NOT NULL");
        map.put("brand", "TEXT NOT NULL");
        map.put("model", "TEXT NOT NULL");
        map.put("fuel_type", "TEXT NOT NULL");
        map.put("engine_capacity", "INT");
        map.put("is_obd_connected", "TEXT");
        return map;
    }


    /**
     * fuel_consumed is declared here as well, so a file created fresh already has the column that
     * onUpgrade adds.
     */
    public HashMap<String, String> define_trip_metadata_table_column_datatype() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", "INT PRIMARY KEY");
        map.put("email", "TEXT NOT NULL");
        map.put("registration_number", "TEXT");
        map.put("start_time", "TEXT NOT NULL");
        map.put("end_time", "TEXT");
        map.put("trip_distance", "TEXT");
        map.put("engine_run_time", "TEXT");
        map.put("driver_score", "TEXT");
        map.put("status", "TEXT NOT NULL");
        map.put("start_longitude", "TEXT");
        map.put("start_latitude", "TEXT");
        map.put("end_longitude", "TEXT");
        map.put("end_latitude", "TEXT");
        map.put("fuel_consumed", "TEXT");
        return map;
    }

    /**
     * Has no key column; trip_id ties each ping row to its trip, and the rows are read back per
     * trip during migration.
     */
    public HashMap<String, String> define_trip_details_table_column_datatype() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("trip_id", "INT NOT NULL");
        map.put("vehicle_speed", "TEXT ");
        map.put("engine_rpm", "TEXT ");
        map.put("engine_load", "TEXT ");
        map.put("throttle_position", "TEXT");
        map.put("maf_rate", "TEXT");
        map.put("latitude", "TEXT");
        map.put("longitude", "TEXT");
        map.put("overspeeding", "TEXT");
        map.put("hard_acceleration", "TEXT");
        map.put("sudden_braking", "TEXT");
        map.put("over_revving", "TEXT");
        map.put("long_idling", "TEXT");
        map.put("time", "TEXT");
        return map;
    }


}
