/*
 * Keeps a vehicle trip log in a local SQLite database, held as five tables: a metadata row per
 * trip, sensor detail rows, route points, an end-of-trip summary row, and stored document images.
 * The write methods each open the writable database and insert one ContentValues row. The read
 * methods and the delete methods don't use a trip chosen by their caller. They read the long
 * "TripId" from the app's default shared preferences, falling back to 0, and match it against
 * TRIP_ID or a rowid column. The cursor field c is shared by the read methods, and each of them
 * closes it before returning.
 */
package com.talrivan.zyme;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQuery;
import android.preference.PreferenceManager;
import android.util.Log;

import com.talrivan.zyme.model.DocumentImage;
import com.talrivan.zyme.realm.ZymeSingleton;

import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper implements SQLiteDatabase.CursorFactory{

	/**
	 * Raising this number makes onUpgrade run on existing installs, which drops every table and
	 * recreates it empty, so stored trips and images are lost rather than migrated.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME="ZymeData";
	private static final String TRIPMATADATA="TRIP_MATADATA";
	private static final String TRIPDETAILS="TRIP_DETAILS";
	private static final String TripRoutes="trip_routes";
	private static final String TRIPENDDATA="TRIP_ENDDATA";
	
	/**
	 * Used as a real column name in TRIP_ENDDATA and trip_routes, where a declared column called
	 * rowid takes that name over from SQLite's hidden row id; in TRIP_MATADATA it is declared
	 * INTEGER PRIMARY KEY, which makes it an alias of the hidden row id.
	 */
	private static final String KEY_ID="rowid";
	private static final String KEY_DATA="image_data";
	
	private static final String KEY_NAME="image_name";

	private static final String IMAGETABLE="TABLE_IMAGE";
	
	private static final String KEY_TYPE="image_type";
	
	private static final String KEYTRIP_LATITUDE="LATITUDE";
	private static final String KEYTRIP_LONGITUDE="LONGITUDE";
	private static final String KEYTRIP_TIME="TIME";
	private static final String KEYTRIP_ID="TRIP_ID";
	/**
	 * KEY_TIME and KEYTRIP_TIME name the same TIME column; the first is used for TRIP_DETAILS, the
	 * second for trip_routes.
	 */
	private static final String KEY_TIME="TIME";
	private static final String KEY_VEHICLESPEED="VEHICLE_SPEED";
	private static final String KEY_ENGINERPM="ENGINE_RPM";
	private static final String KEY_ENGINELOAD="ENGINE_LOAD";
	private static final String KEY_THROTTLEPOSITION="THROTTLE_POSITION";
	private static final String KEY_ENGINEMAFRATE="MAF_RATE";
	private static final String KEY_OVER_SPEEDING="OVERSPEEDING";
	private static final String KEY_OVER_REVVING="OVERREVVING";
	private static final String KEY_HARD_ACCELERATION="HARDACCELERATION";
	private static final String KEY_SUDDEN_BRAKING="SUDDENBRAKING";
	private static final String KEY_LONG_IDLING="LONGIDLING";
	private static final String KEY_STATUS="STATUS";
	private static final String KEY_EMAIL="EMAIL";
	private static final String STARTTIME="START_TIME";
	private static final String REGISTRATION_NUMBER="REGISTRATION_NUMBER";
	private static final String KEY_ENDTIMME="END_TIME";
	/**
	 * The trailing space is part of this key. SQLite drops it from the column's name, so reads
	 * look the column up by the trimmed key.
	 */
	private static final String RUNTIMME="ENGINE_RUN_TIME ";
	private static final String TRIP_DISTANCE="TRIP_DISTANCE";
	private static final String KEY_DriverScore="DRIVERSCORE";
	/**
	 * Each read method assigns its query cursor here and closes it before returning.
	 */
	Cursor c;
	Context con;
	private static final String CREATE_TABLE_IMAGE = "CREATE TABLE "+ IMAGETABLE
            + "(" + KEY_NAME + " TEXT,"
            + KEY_TYPE + " TEXT," + KEY_DATA+" BLOB"
            + ")";


	/**
	 * Because rowid is INTEGER PRIMARY KEY it is the row id itself, so the value DataEntry gets
	 * back from insert is the new trip's id. Only email, registration and start time are NOT NULL.
	 */
	private static final String CREATE_TABLE_TRIPMATADATA="CREATE TABLE "+TRIPMATADATA+"(rowid INTEGER PRIMARY KEY,"+KEY_EMAIL+" CHAR(240) NOT NULL,"+REGISTRATION_NUMBER+" CHAR(12) NOT NULL,"+STARTTIME+" CHAR(17) NOT NULL,"
			+KEY_ENDTIMME+" CHAR(17),"+TRIP_DISTANCE+" CHAR(17),"+KEY_STATUS+" CHAR(10),"+RUNTIMME+" CHAR(17))";
	/**
	 * Here rowid is typed long, not INTEGER, so it is an ordinary unique key rather than the row
	 * id: a second end row with the same trip id breaks the key and insert returns -1.
	 */
	private static final String CREATE_TABLE_TRIPENDDATA="CREATE TABLE "+TRIPENDDATA+"(rowid long PRIMARY KEY,"+KEY_ENDTIMME+" TEXT,"+TRIP_DISTANCE+" TEXT,"
	+KEY_STATUS+" TEXT,"+RUNTIMME+" TEXT,"+KEY_DriverScore+" TEXT )";
	/**
	 * The declared rowid column has no key constraint, so many route points of one trip can carry
	 * the same trip id in it.
	 */
	private static final String CREATE_TABLE_TRIPROUTES="CREATE TABLE "+TripRoutes+"(rowid long NOT NULL,"+KEYTRIP_LATITUDE+" REAL NOT NULL,"+KEYTRIP_LONGITUDE+" REAL NOT NULL,"+KEYTRIP_TIME+" CHAR(17) NOT NULL,"
		+KEY_OVER_SPEEDING+" CHAR(2),"+KEY_OVER_REVVING+" CHAR(2)," +KEY_HARD_ACCELERATION+" CHAR(2)," +KEY_SUDDEN_BRAKING+" CHAR(2)," +KEY_LONG_IDLING+" CHAR(2))";
	/**
	 * Rows are tied to their trip only through TRIP_ID; the flag columns receive String.valueOf of
	 * each flag.
	 */
	private static final String CREATE_TABLE_TRIPDETAIL="CREATE TABLE "+TRIPDETAILS+"("+KEYTRIP_ID+" long NOT NULL,"+KEY_VEHICLESPEED+"  INT NOT NULL,"+KEY_ENGINERPM+" INT NOT NULL,"+KEY_ENGINELOAD+" REAL NOT NULL,"
		+KEYTRIP_LATITUDE+" REAL NOT NULL,"+KEYTRIP_LONGITUDE+" REAL NOT NULL,"+KEY_OVER_SPEEDING+" CHAR(2),"+KEY_OVER_REVVING+" CHAR(2)," +KEY_HARD_ACCELERATION+" CHAR(2)," +KEY_SUDDEN_BRAKING+" CHAR(2),"+KEY_THROTTLEPOSITION+" REAL,"+KEY_ENGINEMAFRATE+" REAL,"+""+KEY_TIME+" CHAR(17))";
	
	
	
	
	/**
	 * Lets a caller choose another file name, version or cursor factory; the one-argument
	 * constructor fixes them to ZymeData, version 1 and the default cursor.
	 */
	public DataBaseHelper(Context context,String name,SQLiteDatabase.CursorFactory factory,int version) {
		super(context, name, factory, version);
		
	}
	public DataBaseHelper(Context context) {
		super(context,DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Runs only when the database is first created; the tables have no foreign keys, so the order
	 * of these statements doesn't matter.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.e("Exec", "Called");
		
		db.execSQL(CREATE_TABLE_TRIPMATADATA);
		
		db.execSQL(CREATE_TABLE_TRIPDETAIL);
		
		db.execSQL(CREATE_TABLE_TRIPROUTES);
		
		db.execSQL(CREATE_TABLE_TRIPENDDATA);
		db.execSQL(CREATE_TABLE_IMAGE);
		
	}

	/**
	 * Ignores both version numbers: it drops each table, with IF EXISTS so a missing one is
	 * skipped, then rebuilds them all through onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	
		db.execSQL("DROP TABLE IF EXISTS "+TRIPMATADATA);
		db.execSQL("DROP TABLE IF EXISTS "+TRIPDETAILS);
		db.execSQL("DROP TABLE IF EXISTS "+TripRoutes);
		db.execSQL("DROP TABLE IF EXISTS "+TRIPENDDATA);
		db.execSQL("DROP TABLE IF EXISTS "+IMAGETABLE);
		onCreate(db);
		
		
	}
	/**
	 * Inserts the start of a trip; end time, distance and run time stay NULL here, since the end
	 * summary goes to TRIP_ENDDATA. Returns the new rowid, or -1 if insert fails, e.g. a null
	 * email against NOT NULL.
	 */
	public long DataEntry(Trip_MetaData t)
	{
		long returnValue = 0;
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put(KEY_EMAIL, t.getEmail());
		cv.put(STARTTIME, t.getStartTime());
		cv.put(REGISTRATION_NUMBER, t.getCarRegistration());
		cv.put(KEY_STATUS, t.getStatus());
		returnValue=db.insert(TRIPMATADATA, null, cv);
		db.close();
		
		return returnValue;
	
	

	
}
	/**
	 * Stores one sensor sample and returns its row id or -1. getAllData later reads back only the
	 * first character of each flag string written here.
	 */
	public long DataDetailEntry(TripDetail t)
	{
		long returnValue = 0;
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put(KEYTRIP_ID, t.getTrip_Id());
		cv.put(KEY_VEHICLESPEED, t.getVehicle_Speed());
		cv.put(KEY_ENGINERPM,t.getEngine_Rpm());
		cv.put(KEY_ENGINELOAD, t.getEngine_Load());
		cv.put(KEY_THROTTLEPOSITION, t.getThrottle_Position());
		cv.put(KEY_ENGINEMAFRATE, t.getMaf_Rate());
		cv.put(KEY_TIME, t.getTime());
		cv.put(KEYTRIP_LATITUDE, t.getLatitude());
		cv.put(KEYTRIP_LONGITUDE, t.getLongitude());
		cv.put(KEY_OVER_REVVING, String.valueOf(t.getOverRevving()));
		cv.put(KEY_OVER_SPEEDING, String.valueOf(t.getOverspeeding()));
		cv.put(KEY_HARD_ACCELERATION, String.valueOf(t.getHardAcceleration()));
		cv.put(KEY_SUDDEN_BRAKING, String.valueOf(t.getSuddenBraking()));
		returnValue=db.insert(TRIPDETAILS, null, cv);
		db.close();
		
		return returnValue;
		
	}

	
	/**
	 * The trip id goes into the declared rowid column, so the value insert returns is SQLite's
	 * hidden row counter, not the trip id; -1 means the insert failed.
	 */
	public long DataTripRoutesEntry(TripRoutes t)
	{
		long returnValue = 0;
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put(KEY_ID, t.getTrip_ID());
		cv.put(KEYTRIP_LATITUDE, t.getLatitude());
		cv.put(KEYTRIP_LONGITUDE, t.getLongitude());
		cv.put(KEYTRIP_TIME, t.getTime());
		cv.put(KEY_OVER_REVVING, String.valueOf(t.getOverRevving()));
		cv.put(KEY_OVER_SPEEDING, String.valueOf(t.getOverspeeding()));
		cv.put(KEY_HARD_ACCELERATION, String.valueOf(t.getHardAcceleration()));
		cv.put(KEY_SUDDEN_BRAKING, String.valueOf(t.getSuddenBraking()));
		
		returnValue=db.insert(TripRoutes, null, cv);
		db.close();
		
		return returnValue;
		
	}
	
	/**
	 * Inserts rather than updates: the end summary goes into TRIP_ENDDATA keyed by trip id, and a
	 * second call for the same trip returns -1.
	 */
	public long upDateMetaData(Trip_EndData e )
	{
		SQLiteDatabase db=this.getWritableDatabase();
		db.inTransaction();
		ContentValues cv= new ContentValues();
		cv.put(KEY_ID, e.getTrip_id());
		cv.put(KEY_ENDTIMME, e.getEndTime());
		cv.put(TRIP_DISTANCE, e.getTrip_Distance());
		cv.put(RUNTIMME, e.getEngine_RunTime());
		cv.put(KEY_DriverScore,e.getDriverScore());
		Log.d("END TRIP", e.toString());
		Log.d("END TRIP", cv.toString());
		long answer = db.insert(TRIPENDDATA, null, cv);
		
		db.close();
		return answer;
		
		
	}
	
/**
 * getWritableDatabase throws SQLiteException when the database can't be opened; the blob is stored
 * as given.
 */
public void insertImage(DocumentImage documentImage) throws SQLiteException{
		
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put(KEY_NAME,documentImage.getName());
		cv.put(KEY_DATA, documentImage.getImage());
		cv.put(KEY_TYPE, documentImage.getType());
	
		db.insert(IMAGETABLE, null, cv);
		
		
		
	}

/**
 * Returns every stored image in no guaranteed order; an empty table gives an empty list, because
 * moveToFirst then returns false.
 */
public ArrayList<DocumentImage> getImageData(){
	
	DocumentImage documentImage;
	ArrayList<DocumentImage>list=new ArrayList<DocumentImage>();
	String q="SELECT  * FROM "+IMAGETABLE;
	SQLiteDatabase db=this.getReadableDatabase();
	c= db.rawQuery(q, null);
	if(c.moveToFirst()){
		do{
			documentImage=new DocumentImage();
			documentImage.setImage(c.getBlob(c.getColumnIndex(KEY_DATA)));
			documentImage.setName(c.getString(c.getColumnIndex(KEY_NAME)));
			documentImage.setType(c.getString(c.getColumnIndex(KEY_TYPE)));
			list.add(documentImage);
		}
		while (c.moveToNext());
	}
		c.close();
		db.close();
	return list;
}
	
	public ArrayList<TripDetail> getAllData()
	{
		
		TripDetail s;
		ArrayList<TripDetail> o=new ArrayList<TripDetail>();
		// The trip comes from the "TripId" preference, 0 if never stored, and the long is
		// concatenated into the SQL, so trip 17 gives "WHERE TRIP_ID =17".
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ZymeSingleton.getAppContext());
		long tripId = preferences.getLong("TripId", 0);
		String q="SELECT  * FROM "+ TRIPDETAILS+" WHERE "+KEYTRIP_ID+" ="+tripId;
		SQLiteDatabase db=this.getReadableDatabase();
		c= db.rawQuery(q, null);
		
					
		
		if(c.moveToFirst()){
			do{
				s=new TripDetail();
			
				// INT and REAL columns are read with getString, which lets SQLite render them as
				// text, e.g. RPM 2500 as "2500" and load 35.5 as "35.5".
				s.setEngine_Load(c.getString(c.getColumnIndex(KEY_ENGINELOAD)));
				s.setEngine_Rpm(c.getString(c.getColumnIndex(KEY_ENGINERPM)));
				s.setMaf_Rate( c.getString(c.getColumnIndex(KEY_ENGINEMAFRATE)));
				s.setTime(c.getString(c.getColumnIndex(KEY_TIME)));
				s.setVehicle_Speed(c.getString(c.getColumnIndex(KEY_VEHICLESPEED)));
				s.setLatitude(c.getDouble(c.getColumnIndex(KEYTRIP_LATITUDE)));
				s.setLongitude(c.getDouble(c.getColumnIndex(KEYTRIP_LONGITUDE)));
				// Each flag was stored as String.valueOf text, and only its first character is
				// kept.
				s.setHardAcceleration(c.getString(c.getColumnIndex(KEY_HARD_ACCELERATION)).charAt(0));
				s.setOverRevving(c.getString(c.getColumnIndex(KEY_OVER_REVVING)).charAt(0));
				s.setOverspeeding(c.getString(c.getColumnIndex(KEY_OVER_SPEEDING)).charAt(0));
				s.setSuddenBraking(c.getString(c.getColumnIndex(KEY_SUDDEN_BRAKING)).charAt(0));
				o.add(s);
			}
			while (c.moveToNext());
		}
		c.close();
		db.close();

		return o;
	}

	

	
// The passed id is ignored; the current trip id from the preferences is used.
public void deleteTripDetailData(long id){
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ZymeSingleton.getAppContext());
	id = preferences.getLong("TripId", 0);
	SQLiteDatabase db=this.getWritableDatabase();	
	db.delete(TRIPDETAILS, KEYTRIP_ID+" = ?",
			new String [] {String.valueOf(id)});	
}

/**
 * Like deleteTripDetailData, replaces the argument with the "TripId" preference. The id is bound
 * as text, e.g. "17", and the column's numeric affinity turns it back into a number for the
 * comparison.
 */
public void deleteTripEndData(long id){
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ZymeSingleton.getAppContext());
	id = preferences.getLong("TripId", 0);
	SQLiteDatabase db=this.getWritableDatabase();	
	db.delete(TRIPENDDATA, KEY_ID+" = ?",
			new String [] {String.valueOf(id)});	
}
/**
 * Same pattern for the trip's metadata row; this rowid aliases the INTEGER row id, so the bound
 * text "17" still matches row 17.
 */
public  void deleteTripMataData(long id){
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ZymeSingleton.getAppContext());
	id = preferences.getLong("TripId", 0);
	SQLiteDatabase db=this.getWritableDatabase();	
	db.delete(TRIPMATADATA, KEY_ID+" = ?",
			new String [] {String.valueOf(id)});
}



/**
 * rowid is the key here, so the list holds at most one entry, and only email, registration and
 * start time are copied into it.
 */
public ArrayList<Trip_MetaData> showData(){
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ZymeSingleton.getAppContext());
	long tripId = preferences.getLong("TripId", 0);
	Trip_MetaData e;
	ArrayList<Trip_MetaData> array=new ArrayList<Trip_MetaData>();
	String q="SELECT  * FROM "+TRIPMATADATA+" WHERE "+KEY_ID+" ="+tripId;
	SQLiteDatabase db=this.getReadableDatabase();
	c= db.rawQuery(q, null);
	if(c.moveToFirst()){
		do{
			e=new Trip_MetaData();
			e.setEmail(c.getString(c.getColumnIndex(KEY_EMAIL)));
			e.setCarRegistration(c.getString(c.getColumnIndex(REGISTRATION_NUMBER)));
			e.setStartTime(c.getString(c.getColumnIndex(STARTTIME)));
			array.add(e);
		}
		while (c.moveToNext());
	}
		c.close();
		db.close();
	return array;
}


public ArrayList<Trip_EndData> showEndData(){
	Trip_EndData e;
	ArrayList<Trip_EndData> array=new ArrayList<Trip_EndData>();
	// Same preference lookup written inline; at most one row matches, since rowid is this table's
	// primary key.
	String q="SELECT  * FROM "+TRIPENDDATA+" WHERE "+KEY_ID+" ="+PreferenceManager.getDefaultSharedPreferences(ZymeSingleton.getAppContext()).getLong("TripId",0);
	SQLiteDatabase db=this.getReadableDatabase();
	c= db.rawQuery(q, null);
	if(c.moveToFirst()){
		do{
			e=new Trip_EndData();
			e.setEngine_RunTime(c.getString(c.getColumnIndex(RUNTIMME.trim())));
			e.setEndTime(c.getString(c.getColumnIndex(KEY_ENDTIMME)));
			e.setTrip_Distance(c.getString(c.getColumnIndex(TRIP_DISTANCE)));
			// getFloat converts the TEXT stored in DRIVERSCORE, so "87.5" becomes 87.5f, and text
			// that isn't a number reads as 0.
			e.setDriverScore(c.getFloat(c.getColumnIndex(KEY_DriverScore)));
			array.add(e);
		}
		while (c.moveToNext());
	}
		c.close();
		db.close();
	return array;
}

	/**
	 * Logs the SQL of each query it is asked to build and returns null instead of a cursor; the
	 * one-argument constructor passes a null factory, so SQLite's default cursor is used there.
	 */
	@Override
	public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver,
			String editTable, SQLiteQuery query) {
		Log.d("SQL", query.toString());
		return null;
	}

}
