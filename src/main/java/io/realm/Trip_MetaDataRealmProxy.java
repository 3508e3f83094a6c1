/*
 * Backs the Trip_MetaData model with a Realm table of fourteen columns: six nullable strings and
 * eight required numbers. A nested column-info type resolves each column's index from the schema.
 * Each proxy pairs that info with a ProxyState, which realm$injectObjectContext fills from the
 * shared object context before construction finishes. Static helpers build rows from JSON objects
 * or streams, copy plain objects into a realm, bulk-insert rows through native table setters and
 * make detached copies, each threading an identity cache. Proxies compare and hash by realm path,
 * table name and row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.talrivan.zyme.model.Trip_MetaData;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold no field values of their own. Each realmGet$/realmSet$ pair reads or writes the
 * row held in proxyState, at the column index held in columnInfo. Both fields stay null until
 * realm$injectObjectContext runs, so every accessor, toString, hashCode and equals depends on that
 * call having happened first.
 */
public class Trip_MetaDataRealmProxy extends Trip_MetaData
    implements RealmObjectProxy, Trip_MetaDataRealmProxyInterface {

    /**
     * Holds one column index per persisted field, looked up by name in the Trip_MetaData object
     * schema. The index fields must stay in step with the schema built by
     * createExpectedObjectSchemaInfo and with FIELD_NAMES. Adding a model field means adding an
     * index here, in the name-based constructor and in copy(ColumnInfo, ColumnInfo).
     */
    static final class Trip_MetaDataColumnInfo extends ColumnInfo {
        /**
         * Each field is a column index in the Trip_MetaData table, used by the proxy accessors and
         * by the static insert methods.
         */
        long EmailIndex;
        long CarRegistrationIndex;
        long StartTimeIndex;
        long EndTimeIndex;
        long Trip_DistanceIndex;
        long Engine_RunTimeIndex;
        long Trip_idIndex;
        long DriverScoreIndex;
        long StatusIndex;
        long start_longitudeIndex;
        long end_longitudeIndex;
        long start_latitudeIndex;
        long end_latitudeIndex;
        long fuelconsumedIndex;

        /**
         * Each string is passed as the lookup key, so it has to match the persisted property name
         * exactly, including case; for example start_longitude is lower case while StartTime is
         * not.
         */
        Trip_MetaDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity passed up is the column count, which matches the fourteen
            // addColumnDetails calls below.
            super(14);
            // The object schema is looked up by the model name, the same name the schema builder
            // uses, not by the class_ table name returned by getTableName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Trip_MetaData");
            this.EmailIndex = addColumnDetails("Email", objectSchemaInfo);
            this.CarRegistrationIndex = addColumnDetails("CarRegistration", objectSchemaInfo);
            this.StartTimeIndex = addColumnDetails("StartTime", objectSchemaInfo);
            this.EndTimeIndex = addColumnDetails("EndTime", objectSchemaInfo);
            this.Trip_DistanceIndex = addColumnDetails("Trip_Distance", objectSchemaInfo);
            this.Engine_RunTimeIndex = addColumnDetails("Engine_RunTime", objectSchemaInfo);
            this.Trip_idIndex = addColumnDetails("Trip_id", objectSchemaInfo);
            this.DriverScoreIndex = addColumnDetails("DriverScore", objectSchemaInfo);
            this.StatusIndex = addColumnDetails("Status", objectSchemaInfo);
            this.start_longitudeIndex = addColumnDetails("start_longitude", objectSchemaInfo);
            this.end_longitudeIndex = addColumnDetails("end_longitude", objectSchemaInfo);
            this.start_latitudeIndex = addColumnDetails("start_latitude", objectSchemaInfo);
            this.end_latitudeIndex = addColumnDetails("end_latitude", objectSchemaInfo);
            this.fuelconsumedIndex = addColumnDetails("fuelconsumed", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). The superclass takes the mutability flag, then every index is
         * duplicated from src so the new instance resolves the same columns.
         */
        Trip_MetaDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns an independent instance whose indices equal this one's; the mutable flag only
         * goes to the ColumnInfo superclass.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new Trip_MetaDataColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this nested type, so passing the ColumnInfo of another model
         * throws ClassCastException. Each of the fourteen indices is assigned here; a field left
         * out would keep the destination's old index.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final Trip_MetaDataColumnInfo src = (Trip_MetaDataColumnInfo) rawSrc;
            final Trip_MetaDataColumnInfo dst = (Trip_MetaDataColumnInfo) rawDst;
            dst.EmailIndex = src.EmailIndex;
            dst.CarRegistrationIndex = src.CarRegistrationIndex;
            dst.StartTimeIndex = src.StartTimeIndex;
            dst.EndTimeIndex = src.EndTimeIndex;
            dst.Trip_DistanceIndex = src.Trip_DistanceIndex;
            dst.Engine_RunTimeIndex = src.Engine_RunTimeIndex;
            dst.Trip_idIndex = src.Trip_idIndex;
            dst.DriverScoreIndex = src.DriverScoreIndex;
            dst.StatusIndex = src.StatusIndex;
            dst.start_longitudeIndex = src.start_longitudeIndex;
            dst.end_longitudeIndex = src.end_longitudeIndex;
            dst.start_latitudeIndex = src.start_latitudeIndex;
            dst.end_latitudeIndex = src.end_latitudeIndex;
            dst.fuelconsumedIndex = src.fuelconsumedIndex;
        }
    }

    /**
     * Built once at class load and shared; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext, from the column info carried in the object context.
     */
    private Trip_MetaDataColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm, its Row and the construction flags; null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<Trip_MetaData> proxyState;

    /**
     * Persisted property names, in the same order as the column indices and the schema builder.
     * The list is wrapped as unmodifiable so callers of getFieldNames cannot alter the shared
     * list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("Email");
        fieldNames.add("CarRegistration");
        fieldNames.add("StartTime");
        fieldNames.add("EndTime");
        fieldNames.add("Trip_Distance");
        fieldNames.add("Engine_RunTime");
        fieldNames.add("Trip_id");
        fieldNames.add("DriverScore");
        fieldNames.add("Status");
        fieldNames.add("start_longitude");
        fieldNames.add("end_longitude");
        fieldNames.add("start_latitude");
        fieldNames.add("end_latitude");
        fieldNames.add("fuelconsumed");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * This line relies on proxyState having been created by realm$injectObjectContext before the
     * body runs; with proxyState still null it would throw NullPointerException. Marking
     * construction finished ends the window in which setters consult getAcceptDefaultValue$realm.
     * From then on they validate the realm and write through the row.
     */
    Trip_MetaDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Fills columnInfo and proxyState from the object context held in BaseRealm.objectContext. The
     * context supplies the realm, the row, the column info and two flags, so it must be populated
     * before the proxy is constructed.
     */
    @Override
    public void realm$injectObjectContext() {
        // The guard makes the call idempotent. Without it, a second call made while a different
        // context is staged would repoint this proxy at another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (Trip_MetaDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Trip_MetaData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made during construction reach the row
        // or are dropped; excludeFields is stored in proxyState but not consulted anywhere in this
        // class.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * All fourteen getters follow this pattern. checkIfValid runs first, so reading through a
     * closed or otherwise invalid realm throws instead of touching the row. The value is then read
     * straight from the row at the cached column index, and a null string column comes back as
     * null.
     */
    @SuppressWarnings("cast")
    public String realmGet$Email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.EmailIndex);
    }

    /**
     * All setters follow this pattern, with two paths chosen by whether the proxy is still under
     * construction.
     */
    public void realmSet$Email(String value) {
        if (proxyState.isUnderConstruction()) {
            // During construction, writes are dropped unless the context accepted default values.
            // copy creates objects with that flag off, so any setter call made while such an
            // object is under construction leaves the row untouched, and copy then sets every
            // field explicitly.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the value goes through the row's table with a final true flag
            // marking it as a default. This path skips the checkIfValid call used on the normal
            // path.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.EmailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.EmailIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal path: validity is checked before the write, and null is stored as a real null,
        // which the schema admits for the six string columns.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.EmailIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.EmailIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$CarRegistration() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CarRegistrationIndex);
    }

    public void realmSet$CarRegistration(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CarRegistrationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CarRegistrationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CarRegistrationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CarRegistrationIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$StartTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.StartTimeIndex);
    }

    public void realmSet$StartTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StartTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.StartTimeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StartTimeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.StartTimeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$EndTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.EndTimeIndex);
    }

    public void realmSet$EndTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.EndTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.EndTimeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.EndTimeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.EndTimeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$Trip_Distance() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.Trip_DistanceIndex);
    }

    public void realmSet$Trip_Distance(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.Trip_DistanceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.Trip_DistanceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.Trip_DistanceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.Trip_DistanceIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$Engine_RunTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.Engine_RunTimeIndex);
    }

    public void realmSet$Engine_RunTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.Engine_RunTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.Engine_RunTimeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.Engine_RunTimeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.Engine_RunTimeIndex, value);
        }
    }

    /**
     * Trip_id is an integer column stored and read as long, with no narrowing in either direction.
     */
    @SuppressWarnings("cast")
    public long realmGet$Trip_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.Trip_idIndex);
    }

    public void realmSet$Trip_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.Trip_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.Trip_idIndex, value);
    }

    /**
     * DriverScore uses a float column, so stored precision is that of float, about seven
     * significant digits.
     */
    @SuppressWarnings("cast")
    public float realmGet$DriverScore() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.DriverScoreIndex);
    }

    public void realmSet$DriverScore(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.DriverScoreIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.DriverScoreIndex, value);
    }

    /**
     * Status is stored as a long and narrowed to int here. A value of 2147483648 written to the
     * column by other means would read back as -2147483648. Values set through realmSet$Status
     * round-trip, because an int widens to long exactly.
     */
    @SuppressWarnings("cast")
    public int realmGet$Status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.StatusIndex);
    }

    /**
     * Unlike the string setters, the numeric setters have no null branch; the int is widened to
     * long for storage.
     */
    public void realmSet$Status(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.StatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.StatusIndex, value);
    }

    /**
     * The five double columns (the two coordinate pairs and fuelconsumed) follow the same pattern
     * as the other numbers: no null branch in the setter, and the getter returns the stored double
     * unchanged.
     */
    @SuppressWarnings("cast")
    public double realmGet$start_longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.start_longitudeIndex);
    }

    public void realmSet$start_longitude(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.start_longitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.start_longitudeIndex, value);
    }

    @SuppressWarnings("cast")
    public double realmGet$end_longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.end_longitudeIndex);
    }

    public void realmSet$end_longitude(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.end_longitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.end_longitudeIndex, value);
    }

    @SuppressWarnings("cast")
    public double realmGet$start_latitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.start_latitudeIndex);
    }

    public void realmSet$start_latitude(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.start_latitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.start_latitudeIndex, value);
    }

    @SuppressWarnings("cast")
    public double realmGet$end_latitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.end_latitudeIndex);
    }

    public void realmSet$end_latitude(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.end_latitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.end_latitudeIndex, value);
    }

    @SuppressWarnings("cast")
    public double realmGet$fuelconsumed() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.fuelconsumedIndex);
    }

    public void realmSet$fuelconsumed(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.fuelconsumedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.fuelconsumedIndex, value);
    }

    /**
     * Describes the table this model expects by giving, for each property, its name, its column
     * type and three flags. The last flag is true only for the eight numeric properties, the same
     * ones whose setters have no null branch and whose JSON readers throw on null. The six strings
     * have it false and admit null. The two middle flags are false for every property.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Trip_MetaData");
        builder.addPersistedProperty("Email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("CarRegistration", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("StartTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("EndTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Trip_Distance", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Engine_RunTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Trip_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("DriverScore", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("Status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("start_longitude", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("end_longitude", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("start_latitude", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("end_latitude", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("fuelconsumed", RealmFieldType.DOUBLE, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a fresh one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new column-info instance, resolving all fourteen indices anew from the
     * given schema.
     */
    public static Trip_MetaDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new Trip_MetaDataColumnInfo(schemaInfo);
    }

    /**
     * The returned list is unmodifiable; its order matches the column order used throughout this
     * class.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed object, then sets only the keys present in json; absent keys keep whatever
     * the creation put there. Strings take null when the JSON value is null. A numeric key whose
     * value is JSON null raises IllegalArgumentException. By that point the object has already
     * been created and the keys checked earlier have already been set.
     */
    @SuppressWarnings("cast")
    public static Trip_MetaData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument accepts default values, so setter calls made while the new proxy is
        // under construction are written; the empty list excludes no fields.
        Trip_MetaData obj = realm.createObjectInternal(Trip_MetaData.class, true, excludeFields);
        final Trip_MetaDataRealmProxyInterface objProxy = (Trip_MetaDataRealmProxyInterface) obj;
        // has decides whether the field is touched at all, and isNull decides whether it becomes
        // null. For example, {Email: null} clears Email, while a json with no Email key leaves
        // Email as created.
        if (json.has("Email")) {
            if (json.isNull("Email")) {
                objProxy.realmSet$Email(null);
            } else {
                objProxy.realmSet$Email((String) json.getString("Email"));
            }
        }
        if (json.has("CarRegistration")) {
            if (json.isNull("CarRegistration")) {
                objProxy.realmSet$CarRegistration(null);
            } else {
                objProxy.realmSet$CarRegistration((String) json.getString("CarRegistration"));
            }
        }
        if (json.has("StartTime")) {
            if (json.isNull("StartTime")) {
                objProxy.realmSet$StartTime(null);
            } else {
                objProxy.realmSet$StartTime((String) json.getString("StartTime"));
            }
        }
        if (json.has("EndTime")) {
            if (json.isNull("EndTime")) {
                objProxy.realmSet$EndTime(null);
            } else {
                objProxy.realmSet$EndTime((String) json.getString("EndTime"));
            }
        }
        if (json.has("Trip_Distance")) {
            if (json.isNull("Trip_Distance")) {
                objProxy.realmSet$Trip_Distance(null);
            } else {
                objProxy.realmSet$Trip_Distance((String) json.getString("Trip_Distance"));
            }
        }
        if (json.has("Engine_RunTime")) {
            if (json.isNull("Engine_RunTime")) {
                objProxy.realmSet$Engine_RunTime(null);
            } else {
                objProxy.realmSet$Engine_RunTime((String) json.getString("Engine_RunTime"));
            }
        }
        // Numeric keys reject JSON null instead of storing a default, in line with the columns the
        // schema builder marks with the last flag.
        if (json.has("Trip_id")) {
            if (json.isNull("Trip_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Trip_id' to null.");
            } else {
                objProxy.realmSet$Trip_id((long) json.getLong("Trip_id"));
            }
        }
        if (json.has("DriverScore")) {
            if (json.isNull("DriverScore")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'DriverScore' to null.");
            } else {
                // The JSON number is read as a double and then narrowed. For example, 87.3 becomes
                // the float 87.3f, which widens back to 87.30000305175781.
                objProxy.realmSet$DriverScore((float) json.getDouble("DriverScore"));
            }
        }
        if (json.has("Status")) {
            if (json.isNull("Status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Status' to null.");
            } else {
                objProxy.realmSet$Status((int) json.getInt("Status"));
            }
        }
        if (json.has("start_longitude")) {
            if (json.isNull("start_longitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'start_longitude' to null.");
            } else {
                objProxy.realmSet$start_longitude((double) json.getDouble("start_longitude"));
            }
        }
        if (json.has("end_longitude")) {
            if (json.isNull("end_longitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'end_longitude' to null.");
            } else {
                objProxy.realmSet$end_longitude((double) json.getDouble("end_longitude"));
            }
        }
        if (json.has("start_latitude")) {
            if (json.isNull("start_latitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'start_latitude' to null.");
            } else {
                objProxy.realmSet$start_latitude((double) json.getDouble("start_latitude"));
            }
        }
        if (json.has("end_latitude")) {
            if (json.isNull("end_latitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'end_latitude' to null.");
            } else {
                objProxy.realmSet$end_latitude((double) json.getDouble("end_latitude"));
            }
        }
        if (json.has("fuelconsumed")) {
            if (json.isNull("fuelconsumed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fuelconsumed' to null.");
            } else {
                objProxy.realmSet$fuelconsumed((double) json.getDouble("fuelconsumed"));
            }
        }
        // The result is the managed proxy created above, not a separate copy.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new Trip_MetaData and only then copies it into
     * the realm, so an exception midway means this method never reaches the realm. The annotation
     * reflects the API level at which android.util.JsonReader became available.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static Trip_MetaData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The cast relies on the model class implementing Trip_MetaDataRealmProxyInterface, so the
        // same realmSet$ calls work on this object.
        Trip_MetaData obj = new Trip_MetaData();
        final Trip_MetaDataRealmProxyInterface objProxy = (Trip_MetaDataRealmProxyInterface) obj;
        // The stream must be positioned at the start of an object. Each pass of the loop consumes
        // exactly one name and one value, which keeps the reader in step until endObject.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("Email")) {
                // For string fields a null token is consumed with skipValue before the field is
                // set to null. Leaving it unread would make the next nextName call fail, because
                // the reader would still be sitting on a value.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$Email((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$Email(null);
                }
            } else if (name.equals("CarRegistration")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$CarRegistration((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$CarRegistration(null);
                }
            } else if (name.equals("StartTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$StartTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$StartTime(null);
                }
            } else if (name.equals("EndTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$EndTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$EndTime(null);
                }
            } else if (name.equals("Trip_Distance")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$Trip_Distance((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$Trip_Distance(null);
                }
            } else if (name.equals("Engine_RunTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$Engine_RunTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$Engine_RunTime(null);
                }
            } else if (name.equals("Trip_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, so the reader has moved past
                    // the value. The exception still aborts the whole read, and copyToRealm is
                    // never reached.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Trip_id' to null.");
                } else {
                    objProxy.realmSet$Trip_id((long) reader.nextLong());
                }
            } else if (name.equals("DriverScore")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'DriverScore' to null.");
                } else {
                    // Same double-to-float narrowing as the JSON object path; for example, 87.3 is
                    // stored as 87.3f.
                    objProxy.realmSet$DriverScore((float) reader.nextDouble());
                }
            } else if (name.equals("Status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Status' to null.");
                } else {
                    objProxy.realmSet$Status((int) reader.nextInt());
                }
            } else if (name.equals("start_longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'start_longitude' to null.");
                } else {
                    objProxy.realmSet$start_longitude((double) reader.nextDouble());
                }
            } else if (name.equals("end_longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'end_longitude' to null.");
                } else {
                    objProxy.realmSet$end_longitude((double) reader.nextDouble());
                }
            } else if (name.equals("start_latitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'start_latitude' to null.");
                } else {
                    objProxy.realmSet$start_latitude((double) reader.nextDouble());
                }
            } else if (name.equals("end_latitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'end_latitude' to null.");
                } else {
                    objProxy.realmSet$end_latitude((double) reader.nextDouble());
                }
            } else if (name.equals("fuelconsumed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fuelconsumed' to null.");
                } else {
                    objProxy.realmSet$fuelconsumed((double) reader.nextDouble());
                }
            } else {
                // Names not in the schema are skipped along with their whole value, including
                // nested objects and arrays, so extra keys in the input are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm stores the filled object and returns its managed counterpart. Keys the
        // stream did not contain keep whatever values the new object started with.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object unchanged when it is already managed by a realm at the same path, and throws
     * if it is managed on another thread. Otherwise it returns a result already recorded in cache
     * for this object, or makes a new copy.
     */
    public static Trip_MetaData copyOrUpdate(Realm realm, Trip_MetaData object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so even an object from the same
                // file is rejected when its realm instance belongs to another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path means the object already lives in this realm's file, so no copy
                // is made; an object managed at another path falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one copy operation, so a
        // source seen twice yields the same managed object rather than two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Trip_MetaData) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and fills all fourteen columns from newObject's getters, returning the
     * managed proxy for that row.
     */
    public static Trip_MetaData copy(Realm realm, Trip_MetaData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Trip_MetaData) cachedRealmObject;
        }
        // rejecting default values
        Trip_MetaData realmObject = realm.createObjectInternal(Trip_MetaData.class, false, Collections.<String>emptyList());
        // The source is registered before its fields are copied, so a lookup of newObject later in
        // the same operation finds this row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        Trip_MetaDataRealmProxyInterface realmObjectSource = (Trip_MetaDataRealmProxyInterface) newObject;
        Trip_MetaDataRealmProxyInterface realmObjectCopy = (Trip_MetaDataRealmProxyInterface) realmObject;

        // Every field is copied, nulls included, because the object was created with default
        // values rejected and holds nothing set during construction.
        realmObjectCopy.realmSet$Email(realmObjectSource.realmGet$Email());
        realmObjectCopy.realmSet$CarRegistration(realmObjectSource.realmGet$CarRegistration());
        realmObjectCopy.realmSet$StartTime(realmObjectSource.realmGet$StartTime());
        realmObjectCopy.realmSet$EndTime(realmObjectSource.realmGet$EndTime());
        realmObjectCopy.realmSet$Trip_Distance(realmObjectSource.realmGet$Trip_Distance());
        realmObjectCopy.realmSet$Engine_RunTime(realmObjectSource.realmGet$Engine_RunTime());
        realmObjectCopy.realmSet$Trip_id(realmObjectSource.realmGet$Trip_id());
        realmObjectCopy.realmSet$DriverScore(realmObjectSource.realmGet$DriverScore());
        realmObjectCopy.realmSet$Status(realmObjectSource.realmGet$Status());
        realmObjectCopy.realmSet$start_longitude(realmObjectSource.realmGet$start_longitude());
        realmObjectCopy.realmSet$end_longitude(realmObjectSource.realmGet$end_longitude());
        realmObjectCopy.realmSet$start_latitude(realmObjectSource.realmGet$start_latitude());
        realmObjectCopy.realmSet$end_latitude(realmObjectSource.realmGet$end_latitude());
        realmObjectCopy.realmSet$fuelconsumed(realmObjectSource.realmGet$fuelconsumed());
        // Callers must use the returned proxy; newObject itself stays unmanaged and is not tied to
        // the row.
        return realmObject;
    }

    /**
     * Writes object as a new row through native setters on the table pointer and returns the row
     * index. An object already managed by a realm at this path is not written again: its existing
     * index is returned, and cache is not updated.
     */
    public static long insert(Realm realm, Trip_MetaData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Trip_MetaData.class);
        long tableNativePtr = table.getNativePtr();
        // Column indices come from the realm's schema rather than from a proxy, since object may
        // be a plain instance with no column info of its own.
        Trip_MetaDataColumnInfo columnInfo = (Trip_MetaDataColumnInfo) realm.getSchema().getColumnInfo(Trip_MetaData.class);
        // The row is created and its index put in cache before any column is written, so the
        // mapping from object to row exists for the rest of the operation.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$Email = ((Trip_MetaDataRealmProxyInterface) object).realmGet$Email();
        // A null string is not written here, so that column keeps whatever the new row already
        // holds; insertOrUpdate writes an explicit null instead.
        if (realmGet$Email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EmailIndex, rowIndex, realmGet$Email, false);
        }
        String realmGet$CarRegistration = ((Trip_MetaDataRealmProxyInterface) object).realmGet$CarRegistration();
        if (realmGet$CarRegistration != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CarRegistrationIndex, rowIndex, realmGet$CarRegistration, false);
        }
        String realmGet$StartTime = ((Trip_MetaDataRealmProxyInterface) object).realmGet$StartTime();
        if (realmGet$StartTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StartTimeIndex, rowIndex, realmGet$StartTime, false);
        }
        String realmGet$EndTime = ((Trip_MetaDataRealmProxyInterface) object).realmGet$EndTime();
        if (realmGet$EndTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EndTimeIndex, rowIndex, realmGet$EndTime, false);
        }
        String realmGet$Trip_Distance = ((Trip_MetaDataRealmProxyInterface) object).realmGet$Trip_Distance();
        if (realmGet$Trip_Distance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Trip_DistanceIndex, rowIndex, realmGet$Trip_Distance, false);
        }
        String realmGet$Engine_RunTime = ((Trip_MetaDataRealmProxyInterface) object).realmGet$Engine_RunTime();
        if (realmGet$Engine_RunTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Engine_RunTimeIndex, rowIndex, realmGet$Engine_RunTime, false);
        }
        // The eight numeric columns are always written, and the final false on each native setter
        // marks the value as not a default. Status is widened from int for nativeSetLong.
        Table.nativeSetLong(tableNativePtr, columnInfo.Trip_idIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$Trip_id(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.DriverScoreIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$DriverScore(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.StatusIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$Status(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.start_longitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$start_longitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.end_longitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$end_longitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.start_latitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$start_latitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.end_latitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$end_latitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.fuelconsumedIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$fuelconsumed(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, its pointer and the column info are fetched once and reused
     * for every element. Each element is cast to Trip_MetaData, so an iterator yielding another
     * model type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Trip_MetaData.class);
        long tableNativePtr = table.getNativePtr();
        Trip_MetaDataColumnInfo columnInfo = (Trip_MetaDataColumnInfo) realm.getSchema().getColumnInfo(Trip_MetaData.class);
        Trip_MetaData object = null;
        while (objects.hasNext()) {
            object = (Trip_MetaData) objects.next();
            // An element already in cache, for example one the iterator yields twice, is skipped,
            // so each object yields at most one row per call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // Managed objects from this realm's path are recorded in cache with their
                    // current row index and are not rewritten.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // From here each field is written exactly as in the single-object insert, with
                // null strings left unwritten.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$Email = ((Trip_MetaDataRealmProxyInterface) object).realmGet$Email();
                if (realmGet$Email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.EmailIndex, rowIndex, realmGet$Email, false);
                }
                String realmGet$CarRegistration = ((Trip_MetaDataRealmProxyInterface) object).realmGet$CarRegistration();
                if (realmGet$CarRegistration != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CarRegistrationIndex, rowIndex, realmGet$CarRegistration, false);
                }
                String realmGet$StartTime = ((Trip_MetaDataRealmProxyInterface) object).realmGet$StartTime();
                if (realmGet$StartTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StartTimeIndex, rowIndex, realmGet$StartTime, false);
                }
                String realmGet$EndTime = ((Trip_MetaDataRealmProxyInterface) object).realmGet$EndTime();
                if (realmGet$EndTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.EndTimeIndex, rowIndex, realmGet$EndTime, false);
                }
                String realmGet$Trip_Distance = ((Trip_MetaDataRealmProxyInterface) object).realmGet$Trip_Distance();
                if (realmGet$Trip_Distance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Trip_DistanceIndex, rowIndex, realmGet$Trip_Distance, false);
                }
                String realmGet$Engine_RunTime = ((Trip_MetaDataRealmProxyInterface) object).realmGet$Engine_RunTime();
                if (realmGet$Engine_RunTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Engine_RunTimeIndex, rowIndex, realmGet$Engine_RunTime, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.Trip_idIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$Trip_id(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.DriverScoreIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$DriverScore(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.StatusIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$Status(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.start_longitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$start_longitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.end_longitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$end_longitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.start_latitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$start_latitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.end_latitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$end_latitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.fuelconsumedIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$fuelconsumed(), false);
            }
        }
    }

    /**
     * Same flow as insert, except that each null string is written as an explicit null. No
     * property carries a primary-key flag in the schema, so there is no existing row to match.
     * Each object not already managed at this path gets a new row, just as with insert.
     */
    public static long insertOrUpdate(Realm realm, Trip_MetaData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Trip_MetaData.class);
        long tableNativePtr = table.getNativePtr();
        Trip_MetaDataColumnInfo columnInfo = (Trip_MetaDataColumnInfo) realm.getSchema().getColumnInfo(Trip_MetaData.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$Email = ((Trip_MetaDataRealmProxyInterface) object).realmGet$Email();
        if (realmGet$Email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EmailIndex, rowIndex, realmGet$Email, false);
        } else {
            // Writing null explicitly, instead of skipping, makes the stored value follow the
            // source whatever the new row's column held before.
            Table.nativeSetNull(tableNativePtr, columnInfo.EmailIndex, rowIndex, false);
        }
        String realmGet$CarRegistration = ((Trip_MetaDataRealmProxyInterface) object).realmGet$CarRegistration();
        if (realmGet$CarRegistration != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CarRegistrationIndex, rowIndex, realmGet$CarRegistration, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CarRegistrationIndex, rowIndex, false);
        }
        String realmGet$StartTime = ((Trip_MetaDataRealmProxyInterface) object).realmGet$StartTime();
        if (realmGet$StartTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StartTimeIndex, rowIndex, realmGet$StartTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StartTimeIndex, rowIndex, false);
        }
        String realmGet$EndTime = ((Trip_MetaDataRealmProxyInterface) object).realmGet$EndTime();
        if (realmGet$EndTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EndTimeIndex, rowIndex, realmGet$EndTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.EndTimeIndex, rowIndex, false);
        }
        String realmGet$Trip_Distance = ((Trip_MetaDataRealmProxyInterface) object).realmGet$Trip_Distance();
        if (realmGet$Trip_Distance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Trip_DistanceIndex, rowIndex, realmGet$Trip_Distance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.Trip_DistanceIndex, rowIndex, false);
        }
        String realmGet$Engine_RunTime = ((Trip_MetaDataRealmProxyInterface) object).realmGet$Engine_RunTime();
        if (realmGet$Engine_RunTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.Engine_RunTimeIndex, rowIndex, realmGet$Engine_RunTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.Engine_RunTimeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.Trip_idIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$Trip_id(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.DriverScoreIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$DriverScore(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.StatusIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$Status(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.start_longitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$start_longitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.end_longitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$end_longitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.start_latitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$start_latitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.end_latitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$end_latitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.fuelconsumedIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$fuelconsumed(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It applies the same cache skip and same-path reuse as the bulk
     * insert, and writes explicit nulls for absent strings.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Trip_MetaData.class);
        long tableNativePtr = table.getNativePtr();
        Trip_MetaDataColumnInfo columnInfo = (Trip_MetaDataColumnInfo) realm.getSchema().getColumnInfo(Trip_MetaData.class);
        Trip_MetaData object = null;
        while (objects.hasNext()) {
            object = (Trip_MetaData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$Email = ((Trip_MetaDataRealmProxyInterface) object).realmGet$Email();
                if (realmGet$Email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.EmailIndex, rowIndex, realmGet$Email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.EmailIndex, rowIndex, false);
                }
                String realmGet$CarRegistration = ((Trip_MetaDataRealmProxyInterface) object).realmGet$CarRegistration();
                if (realmGet$CarRegistration != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CarRegistrationIndex, rowIndex, realmGet$CarRegistration, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CarRegistrationIndex, rowIndex, false);
                }
                String realmGet$StartTime = ((Trip_MetaDataRealmProxyInterface) object).realmGet$StartTime();
                if (realmGet$StartTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StartTimeIndex, rowIndex, realmGet$StartTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.StartTimeIndex, rowIndex, false);
                }
                String realmGet$EndTime = ((Trip_MetaDataRealmProxyInterface) object).realmGet$EndTime();
                if (realmGet$EndTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.EndTimeIndex, rowIndex, realmGet$EndTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.EndTimeIndex, rowIndex, false);
                }
                String realmGet$Trip_Distance = ((Trip_MetaDataRealmProxyInterface) object).realmGet$Trip_Distance();
                if (realmGet$Trip_Distance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Trip_DistanceIndex, rowIndex, realmGet$Trip_Distance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.Trip_DistanceIndex, rowIndex, false);
                }
                String realmGet$Engine_RunTime = ((Trip_MetaDataRealmProxyInterface) object).realmGet$Engine_RunTime();
                if (realmGet$Engine_RunTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Engine_RunTimeIndex, rowIndex, realmGet$Engine_RunTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.Engine_RunTimeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.Trip_idIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$Trip_id(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.DriverScoreIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$DriverScore(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.StatusIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$Status(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.start_longitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$start_longitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.end_longitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$end_longitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.start_latitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$start_latitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.end_latitudeIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$end_latitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.fuelconsumedIndex, rowIndex, ((Trip_MetaDataRealmProxyInterface) object).realmGet$fuelconsumed(), false);
            }
        }
    }

    /**
     * Produces a plain Trip_MetaData holding the current values of realmObject. cache maps each
     * source to its detached copy and the shallowest depth at which it was reached, so repeated
     * references share one copy. Returns null when realmObject is null or currentDepth exceeds
     * maxDepth.
     */
    public static Trip_MetaData createDetachedCopy(Trip_MetaData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0 a call at depth 0 copies the object, while a call at depth
        // 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Trip_MetaData unmanagedObject;
        // On a first visit the copy is created and its depth recorded before the fields are
        // filled.
        if (cachedObject == null) {
            unmanagedObject = new Trip_MetaData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a copy made with minDepth 1 and now reached at currentDepth 2 is
                // returned unchanged, since the earlier visit was at least as shallow.
                return (Trip_MetaData)cachedObject.object;
            }
            // Example: a copy made at minDepth 3 and now reached at depth 1 keeps its instance, so
            // earlier references stay valid. Its recorded depth drops to 1, and its fields are set
            // again below.
            unmanagedObject = (Trip_MetaData)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Trip_MetaDataRealmProxyInterface unmanagedCopy = (Trip_MetaDataRealmProxyInterface) unmanagedObject;
        Trip_MetaDataRealmProxyInterface realmSource = (Trip_MetaDataRealmProxyInterface) realmObject;
        // When the source is a proxy, each realmGet$ call runs checkIfValid, so a source whose
        // realm is closed throws here.
        unmanagedCopy.realmSet$Email(realmSource.realmGet$Email());
        unmanagedCopy.realmSet$CarRegistration(realmSource.realmGet$CarRegistration());
        unmanagedCopy.realmSet$StartTime(realmSource.realmGet$StartTime());
        unmanagedCopy.realmSet$EndTime(realmSource.realmGet$EndTime());
        unmanagedCopy.realmSet$Trip_Distance(realmSource.realmGet$Trip_Distance());
        unmanagedCopy.realmSet$Engine_RunTime(realmSource.realmGet$Engine_RunTime());
        unmanagedCopy.realmSet$Trip_id(realmSource.realmGet$Trip_id());
        unmanagedCopy.realmSet$DriverScore(realmSource.realmGet$DriverScore());
        unmanagedCopy.realmSet$Status(realmSource.realmGet$Status());
        unmanagedCopy.realmSet$start_longitude(realmSource.realmGet$start_longitude());
        unmanagedCopy.realmSet$end_longitude(realmSource.realmGet$end_longitude());
        unmanagedCopy.realmSet$start_latitude(realmSource.realmGet$start_latitude());
        unmanagedCopy.realmSet$end_latitude(realmSource.realmGet$end_latitude());
        unmanagedCopy.realmSet$fuelconsumed(realmSource.realmGet$fuelconsumed());

        // The returned copy holds values only; later changes to the stored row do not reach it.
        return unmanagedObject;
    }

    /**
     * Output is Trip_MetaData = proxy[ followed by fourteen {name:value} groups joined by commas,
     * then ]. For example, a row with only Email set to a starts Trip_MetaData =
     * proxy[{Email:a},{CarRegistration:null},{StartTime:null}.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter below calls checkIfValid, which throws on an invalid
        // realm. An invalid object prints Invalid object instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Trip_MetaData = proxy[");
        stringBuilder.append("{Email:");
        // A null string is printed as the text null; the getter is called twice, once for the test
        // and once for the value.
        stringBuilder.append(realmGet$Email() != null ? realmGet$Email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CarRegistration:");
        stringBuilder.append(realmGet$CarRegistration() != null ? realmGet$CarRegistration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StartTime:");
        stringBuilder.append(realmGet$StartTime() != null ? realmGet$StartTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EndTime:");
        stringBuilder.append(realmGet$EndTime() != null ? realmGet$EndTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Trip_Distance:");
        stringBuilder.append(realmGet$Trip_Distance() != null ? realmGet$Trip_Distance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Engine_RunTime:");
        stringBuilder.append(realmGet$Engine_RunTime() != null ? realmGet$Engine_RunTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Trip_id:");
        stringBuilder.append(realmGet$Trip_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DriverScore:");
        stringBuilder.append(realmGet$DriverScore());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Status:");
        stringBuilder.append(realmGet$Status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start_longitude:");
        stringBuilder.append(realmGet$start_longitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end_longitude:");
        stringBuilder.append(realmGet$end_longitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start_latitude:");
        stringBuilder.append(realmGet$start_latitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end_latitude:");
        stringBuilder.append(realmGet$end_latitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fuelconsumed:");
        stringBuilder.append(realmGet$fuelconsumed());
        stringBuilder.append("}");
        // The closing bracket follows the last group, with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that copyOrUpdate, insert and insertOrUpdate inspect to decide whether an
     * object already belongs to a given realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not its field values, so two proxies for the same row of the same
     * file hash alike, and editing a field leaves the hash unchanged. It reads proxyState, so the
     * context must already have been injected.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Combines in the usual 17/31 way: result = 31 * (31 * (31 * 17 + pathHash) + tableHash) +
        // rowPart, with a null path or table name contributing 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its high and low halves. For any index
        // below 2^32, such as 5, the high half is zero, so the result is the index itself, 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality is by realm path, table name and row index, checked in that order to match
     * hashCode; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain Trip_MetaData never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        Trip_MetaDataRealmProxy aTrip_MetaData = (Trip_MetaDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTrip_MetaData.proxyState.getRealm$realm().getPath();
        // A null path on both sides counts as equal, and a null path on one side only as unequal;
        // the table-name check below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTrip_MetaData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last: with path and table already equal, equal indices mean the
        // same stored row.
        if (proxyState.getRow$realm().getIndex() != aTrip_MetaData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the model name with a class_ prefix, a fixed string that does not depend on any
     * realm instance.
     */
    public static String getTableName() {
        return "class_Trip_MetaData";
    }

}
