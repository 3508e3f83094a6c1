/*
 * Maps the PingsData model onto a 25-column Realm table and moves values between Java objects,
 * JSON and native rows. PingsDataColumnInfo resolves each property name to a column index once per
 * schema. Every realmGet$/realmSet$ accessor checks the owning Realm, then reads or writes the
 * bound Row through those indices. The static methods are the entry points: JSON readers fill
 * objects through the setters, and copy/copyOrUpdate create managed rows. insert/insertOrUpdate
 * write through native table calls with a shared cache, and createDetachedCopy builds a plain
 * PingsData. An instance is unusable until realm$injectObjectContext binds its Realm, Row and
 * indices.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.talrivan.zyme.realm.PingsData;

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
 * Managed subclass of PingsData that keeps no field values of its own: each accessor goes to the
 * native row held in proxyState. Equality and hashing are based on Realm path, table name and row
 * index, not on the values stored in the row.
 */
public class PingsDataRealmProxy extends PingsData
        implements RealmObjectProxy, PingsDataRealmProxyInterface {

    /**
     * Holds the column index of each of the 25 persisted properties, looked up by name in the
     * PingsData object schema. Accessors and the native insert paths read these fields on every
     * call. A property that is renamed or added must therefore change in the schema constructor,
     * in copy, in the schema builder and in FIELD_NAMES together.
     */
    static final class PingsDataColumnInfo extends ColumnInfo {
        /**
         * Each long field in this block is one property's column index; it is assigned only by the
         * schema constructor or by copy.
         */
        long vehicle_speedIndex;
        long engine_RpmIndex;
        long engine_loadIndex;
        long throttle_positionIndex;
        long maf_rateIndex;
        long coolant_temperatureIndex;
        long timeIndex;
        long latitudeIndex;
        long longitudeIndex;
        long fuel_consumedIndex;
        long distanceIndex;
        /**
         * Column for "trip_id". It is distinct from trip_IdIndex below, whose property name
         * differs only in the case of one letter, so every lookup by name must match case exactly.
         */
        long trip_idIndex;
        long max_rpmIndex;
        long max_speedIndex;
        long overspeedingIndex;
        long hardAccelerationIndex;
        long suddenBrakingIndex;
        long overRevvingIndex;
        long longIdlingIndex;
        long total_timeIndex;
        long total_alert_countIndex;
        long accelerationIndex;
        long battery_voltageIndex;
        long id_uniqueIndex;
        /**
         * Last of the 25 indices; the count passed to super in the schema constructor includes
         * this one.
         */
        long trip_IdIndex;

        /**
         * Resolves every index from the live schema. super(25) sizes the base class for 25 column
         * entries, and each addColumnDetails call records one property of the "PingsData" object
         * schema and returns its index. Adding a property means raising that count as well as
         * adding a field, a call here and a line in copy.
         */
        PingsDataColumnInfo(OsSchemaInfo schemaInfo) {
            super(25);
            // The object schema is fetched once by class name and shared by all 25 lookups that
            // follow.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PingsData");
            this.vehicle_speedIndex = addColumnDetails("vehicle_speed", objectSchemaInfo);
            this.engine_RpmIndex = addColumnDetails("engine_Rpm", objectSchemaInfo);
            this.engine_loadIndex = addColumnDetails("engine_load", objectSchemaInfo);
            this.throttle_positionIndex = addColumnDetails("throttle_position", objectSchemaInfo);
            this.maf_rateIndex = addColumnDetails("maf_rate", objectSchemaInfo);
            this.coolant_temperatureIndex = addColumnDetails("coolant_temperature", objectSchemaInfo);
            this.timeIndex = addColumnDetails("time", objectSchemaInfo);
            this.latitudeIndex = addColumnDetails("latitude", objectSchemaInfo);
            this.longitudeIndex = addColumnDetails("longitude", objectSchemaInfo);
            this.fuel_consumedIndex = addColumnDetails("fuel_consumed", objectSchemaInfo);
            this.distanceIndex = addColumnDetails("distance", objectSchemaInfo);
            this.trip_idIndex = addColumnDetails("trip_id", objectSchemaInfo);
            this.max_rpmIndex = addColumnDetails("max_rpm", objectSchemaInfo);
            this.max_speedIndex = addColumnDetails("max_speed", objectSchemaInfo);
            this.overspeedingIndex = addColumnDetails("overspeeding", objectSchemaInfo);
            this.hardAccelerationIndex = addColumnDetails("hardAcceleration", objectSchemaInfo);
            this.suddenBrakingIndex = addColumnDetails("suddenBraking", objectSchemaInfo);
            this.overRevvingIndex = addColumnDetails("overRevving", objectSchemaInfo);
            this.longIdlingIndex = addColumnDetails("longIdling", objectSchemaInfo);
            this.total_timeIndex = addColumnDetails("total_time", objectSchemaInfo);
            this.total_alert_countIndex = addColumnDetails("total_alert_count", objectSchemaInfo);
            this.accelerationIndex = addColumnDetails("acceleration", objectSchemaInfo);
            this.battery_voltageIndex = addColumnDetails("battery_voltage", objectSchemaInfo);
            this.id_uniqueIndex = addColumnDetails("id_unique", objectSchemaInfo);
            this.trip_IdIndex = addColumnDetails("trip_Id", objectSchemaInfo);
        }

        /**
         * Copy constructor reached through copy(boolean). The base class receives src and the
         * mutable flag, then copy(src, this) transfers the 25 indices, so the new instance starts
         * with the same column positions as src.
         */
        PingsDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PingsDataColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PingsDataColumnInfo src = (PingsDataColumnInfo) rawSrc;
            final PingsDataColumnInfo dst = (PingsDataColumnInfo) rawDst;
            dst.vehicle_speedIndex = src.vehicle_speedIndex;
            dst.engine_RpmIndex = src.engine_RpmIndex;
            dst.engine_loadIndex = src.engine_loadIndex;
            dst.throttle_positionIndex = src.throttle_positionIndex;
            dst.maf_rateIndex = src.maf_rateIndex;
            dst.coolant_temperatureIndex = src.coolant_temperatureIndex;
            dst.timeIndex = src.timeIndex;
            dst.latitudeIndex = src.latitudeIndex;
            dst.longitudeIndex = src.longitudeIndex;
            dst.fuel_consumedIndex = src.fuel_consumedIndex;
            dst.distanceIndex = src.distanceIndex;
            dst.trip_idIndex = src.trip_idIndex;
            dst.max_rpmIndex = src.max_rpmIndex;
            dst.max_speedIndex = src.max_speedIndex;
            dst.overspeedingIndex = src.overspeedingIndex;
            dst.hardAccelerationIndex = src.hardAccelerationIndex;
            dst.suddenBrakingIndex = src.suddenBrakingIndex;
            dst.overRevvingIndex = src.overRevvingIndex;
            dst.longIdlingIndex = src.longIdlingIndex;
            dst.total_timeIndex = src.total_timeIndex;
            dst.total_alert_countIndex = src.total_alert_countIndex;
            dst.accelerationIndex = src.accelerationIndex;
            dst.battery_voltageIndex = src.battery_voltageIndex;
            dst.id_uniqueIndex = src.id_uniqueIndex;
            dst.trip_IdIndex = src.trip_IdIndex;
        }
    }

    /**
     * Column indices for the schema this proxy is bound to. realm$injectObjectContext assigns it
     * from the object context's ColumnInfo.
     */
    private PingsDataColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and Row and holds its construction flags. It is null until
     * realm$injectObjectContext runs, so any accessor, equals or hashCode call made before that
     * throws NullPointerException.
     */
    private ProxyState<PingsData> proxyState;
    /**
     * Built once at class initialisation. Static initialisers run in textual order, so this one
     * runs before the static block below; that order does not matter because the builder never
     * reads FIELD_NAMES.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * The 25 property names in column order. The static block fills it and getFieldNames returns
     * it.
     */
    private static final List<String> FIELD_NAMES;

    static {
        // Names are added in the same order as the column lookups and the schema builder, so
        // position n in this list matches the nth property everywhere in this class.
        ArrayList<String> field_names = new ArrayList<String>();
        field_names.add("vehicle_speed");
        field_names.add("engine_Rpm");
        field_names.add("engine_load");
        field_names.add("throttle_position");
        field_names.add("maf_rate");
        field_names.add("coolant_temperature");
        field_names.add("time");
        field_names.add("latitude");
        field_names.add("longitude");
        field_names.add("fuel_consumed");
        field_names.add("distance");
        field_names.add("trip_id");
        field_names.add("max_rpm");
        field_names.add("max_speed");
        field_names.add("overspeeding");
        field_names.add("hardAcceleration");
        field_names.add("suddenBraking");
        field_names.add("overRevving");
        field_names.add("longIdling");
        field_names.add("total_time");
        field_names.add("total_alert_count");
        field_names.add("acceleration");
        field_names.add("battery_voltage");
        field_names.add("id_unique");
        field_names.add("trip_Id");
        // Wrapped as unmodifiable, so a caller of getFieldNames that tries add or remove gets
        // UnsupportedOperationException and cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(field_names);
    }

    /**
     * Only marks construction as finished. Because the body dereferences proxyState,
     * realm$injectObjectContext must already have run while the PingsData superclass constructor
     * executed; a superclass constructor completes before this body starts. Until this call,
     * setters take their under-construction branch.
     */
    PingsDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // objectContext is read through get(), so the values come from whatever the calling thread
        // placed there before this object was created. The cast assumes that context carries a
        // PingsDataColumnInfo.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PingsDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PingsData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag is what every setter consults while construction is in progress. When it is
        // false, values assigned during construction are dropped and never reach the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$vehicle_speed() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vehicle_speedIndex);
    }

    /**
     * Has two paths. While the proxy is under construction, it either skips the write or writes
     * through the Table at the row's index with a trailing true flag. After construction, it
     * checks the Realm and writes through the Row. In both paths a Java null goes to setNull,
     * which the schema allows because String properties are not marked required.
     */
    public void realmSet$vehicle_speed(String value) {
        if (proxyState.isUnderConstruction()) {
            // With the flag false, a value assigned during construction is discarded and the
            // column keeps what row creation gave it. copy passes false and then sets all 25
            // fields itself, so constructor assignments never affect its result.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vehicle_speedIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.vehicle_speedIndex, row.getIndex(), value, true);
            }
            // Returns here so that the validity check and Row write below do not run a second time
            // for a construction-time value.
            return;
        }

        // Outside construction, every write calls checkIfValid on the owning Realm first, so the
        // Row is touched only after that check passes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vehicle_speedIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vehicle_speedIndex, value);
        }
    }

    /**
     * Reads the engine_Rpm text as stored. The same column is written by both JSON readers, by
     * copy and by the insert paths, so its content is whatever string the last of those wrote.
     */
    @SuppressWarnings("cast")
    public String realmGet$engine_Rpm() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.engine_RpmIndex);
    }

    /**
     * Called by both JSON readers with JSON null mapped to Java null, and by copy and
     * createDetachedCopy with the source's current value. All of these callers reach the same
     * null-or-string choice between setNull and setString.
     */
    public void realmSet$engine_Rpm(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.engine_RpmIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.engine_RpmIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.engine_RpmIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.engine_RpmIndex, value);
        }
    }

    /**
     * Returns the stored text unchanged. No method in this class parses these String columns as
     * numbers, so any numeric conversion is the caller's task.
     */
    @SuppressWarnings("cast")
    public String realmGet$engine_load() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.engine_loadIndex);
    }

    /**
     * An empty string is stored as an empty string, not as null; only a Java null takes the
     * setNull path.
     */
    public void realmSet$engine_load(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.engine_loadIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.engine_loadIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.engine_loadIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.engine_loadIndex, value);
        }
    }

    /**
     * Reads throttle_positionIndex, which came from a schema lookup by property name rather than
     * from a fixed position. A different column order in the file therefore does not affect this
     * read.
     */
    @SuppressWarnings("cast")
    public String realmGet$throttle_position() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.throttle_positionIndex);
    }

    /**
     * createOrUpdateUsingJsonObject calls this on a finished proxy, so the checked Row path runs
     * there. createUsingJsonStream calls realmSet$ on a plain PingsData instead, which does not
     * run this override.
     */
    public void realmSet$throttle_position(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.throttle_positionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.throttle_positionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.throttle_positionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.throttle_positionIndex, value);
        }
    }

    /**
     * Each call goes back to the Row for maf_rate; holding the returned String does not keep it in
     * sync with later writes to the column.
     */
    @SuppressWarnings("cast")
    public String realmGet$maf_rate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.maf_rateIndex);
    }

    /**
     * Construction-time writes address the cell through row.getTable() and row.getIndex(), while
     * later writes go through the Row object itself. Both address the same cell through
     * maf_rateIndex.
     */
    public void realmSet$maf_rate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maf_rateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.maf_rateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maf_rateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.maf_rateIndex, value);
        }
    }

    /**
     * coolant_temperature is one of nine nullable String columns, so callers must handle a null
     * result.
     */
    @SuppressWarnings("cast")
    public String realmGet$coolant_temperature() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.coolant_temperatureIndex);
    }

    /**
     * Writing the value the column already holds still performs a write; no comparison with the
     * current value is made.
     */
    public void realmSet$coolant_temperature(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coolant_temperatureIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.coolant_temperatureIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coolant_temperatureIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.coolant_temperatureIndex, value);
        }
    }

    /**
     * Reads an INTEGER column as long with no narrowing, so the full 64-bit range round-trips; the
     * (long) cast does not change the value.
     */
    public long realmGet$time() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timeIndex);
    }

    /**
     * Primitive setters have no null branch: the column is required in the schema and a long
     * cannot be null. Both JSON readers reject a JSON null for "time" before this setter is
     * reached.
     */
    public void realmSet$time(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The construction-time write addresses the cell by table, column index and row index,
            // with the same trailing true flag that every construction branch passes.
            row.getTable().setLong(columnInfo.timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeIndex, value);
    }

    /**
     * DOUBLE column read as double, so a value such as 12.3456789 comes back bit for bit as it was
     * written.
     */
    public double realmGet$latitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.latitudeIndex);
    }

    /**
     * No range check is made, so a value such as 200.0 is stored as given; this setter applies no
     * bound.
     */
    public void realmSet$latitude(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.latitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.latitudeIndex, value);
    }

    /**
     * Reads longitudeIndex. It relates to latitude only by sitting in the same row; no check here
     * pairs the two.
     */
    public double realmGet$longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.longitudeIndex);
    }

    /**
     * Special double values such as NaN are not filtered here and are passed to the column
     * unchanged.
     */
    public void realmSet$longitude(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.longitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.longitudeIndex, value);
    }

    /**
     * Returns the stored double for fuel_consumed; nothing in this class accumulates or derives it
     * from other columns.
     */
    public double realmGet$fuel_consumed() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.fuel_consumedIndex);
    }

    /**
     * Negative amounts are not rejected; this setter writes whatever double it receives.
     */
    public void realmSet$fuel_consumed(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.fuel_consumedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.fuel_consumedIndex, value);
    }

    /**
     * distance is an INTEGER column exposed as long, so it holds whole numbers only.
     * createOrUpdateUsingJsonObject reads it with getLong and the stream reader reads it with
     * nextLong.
     */
    public long realmGet$distance() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.distanceIndex);
    }

    /**
     * Any long, negative ones included, is written unchanged; there is no clamping.
     */
    public void realmSet$distance(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.distanceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.distanceIndex, value);
    }

    /**
     * Reads the lower-case trip_id column. realmGet$trip_Id reads a different column, so the two
     * can hold unrelated values.
     */
    @SuppressWarnings("cast")
    public String realmGet$trip_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.trip_idIndex);
    }

    /**
     * Writes only trip_idIndex; nothing in this class keeps trip_id and trip_Id in step.
     */
    public void realmSet$trip_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.trip_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.trip_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.trip_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.trip_idIndex, value);
        }
    }

    /**
     * Stored as a 64-bit integer but returned as int, and the cast keeps only the low 32 bits. A
     * stored 4294967297 (2^32 + 1) therefore reads back as 1. Values written through the int
     * setter always fit.
     */
    public int realmGet$max_rpm() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.max_rpmIndex);
    }

    /**
     * The int is widened to long for setLong, so every int value, negatives included, is stored
     * exactly.
     */
    public void realmSet$max_rpm(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.max_rpmIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.max_rpmIndex, value);
    }

    /**
     * Reads the INTEGER column as int, like max_rpm. The result is whatever was last written;
     * nothing here compares it with other rows.
     */
    public int realmGet$max_speed() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.max_speedIndex);
    }

    /**
     * Stores the given int as is, so writing a smaller value replaces a larger one. Keeping this
     * column at a maximum is left to the caller.
     */
    public void realmSet$max_speed(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.max_speedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.max_speedIndex, value);
    }

    /**
     * Returns the stored count; nothing here links it to max_speed or to total_alert_count.
     */
    public int realmGet$overspeeding() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.overspeedingIndex);
    }

    /**
     * Negative counts are accepted; the value is widened to long and written without checks.
     */
    public void realmSet$overspeeding(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.overspeedingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.overspeedingIndex, value);
    }

    /**
     * This int column is separate from the double acceleration property, and the two are read and
     * written independently.
     */
    public int realmGet$hardAcceleration() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.hardAccelerationIndex);
    }

    /**
     * Called from copy with the source's value and from both JSON readers with a parsed int. All
     * three routes end in the same widened setLong.
     */
    public void realmSet$hardAcceleration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.hardAccelerationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.hardAccelerationIndex, value);
    }

    /**
     * Same int-from-long read as the other counters. A value outside int range could only come
     * from a write that bypasses the int setter, and it would be truncated by the cast.
     */
    public int realmGet$suddenBraking() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.suddenBrakingIndex);
    }

    /**
     * Any int is accepted, zero included. Zero is also what a primitive int field holds when the
     * caller never set it, so the insert paths cannot tell an unset count from a real zero.
     */
    public void realmSet$suddenBraking(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.suddenBrakingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.suddenBrakingIndex, value);
    }

    /**
     * The int read of the stored long: the (int) cast keeps the low 32 bits, as described for
     * max_rpm.
     */
    public int realmGet$overRevving() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.overRevvingIndex);
    }

    /**
     * The construction branch is taken only while isUnderConstruction() is true. After the
     * constructor has called setConstructionFinished, the branch below runs.
     */
    public void realmSet$overRevving(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.overRevvingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.overRevvingIndex, value);
    }

    /**
     * Returns the stored longIdling count from its INTEGER column; no time or threshold logic is
     * applied here.
     */
    public int realmGet$longIdling() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.longIdlingIndex);
    }

    /**
     * Writes the count with setLong after the validity check; as with every primitive property,
     * there is no null state to handle.
     */
    public void realmSet$longIdling(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.longIdlingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.longIdlingIndex, value);
    }

    /**
     * FLOAT column read as float. Both JSON paths read total_time as double and narrow it with a
     * (float) cast, so 0.1 is stored as the nearest float, about 0.100000001.
     */
    public float realmGet$total_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.total_timeIndex);
    }

    /**
     * total_time is the only float property, so it is the only column here written with setFloat
     * and nativeSetFloat.
     */
    public void realmSet$total_time(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.total_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.total_timeIndex, value);
    }

    /**
     * Read independently of the overspeeding, hardAcceleration and other counters; no code in this
     * class derives or checks it from them.
     */
    public int realmGet$total_alert_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.total_alert_countIndex);
    }

    /**
     * Stored as given, even if it does not equal the sum of the individual event counters.
     */
    public void realmSet$total_alert_count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.total_alert_countIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.total_alert_countIndex, value);
    }

    /**
     * DOUBLE column like latitude, so signed values are kept: -3.5 stores and reads back as -3.5.
     */
    public double realmGet$acceleration() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.accelerationIndex);
    }

    /**
     * Writes the double unchanged through setDouble once the Realm check has passed.
     */
    public void realmSet$acceleration(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.accelerationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.accelerationIndex, value);
    }

    /**
     * Unlike acceleration, this is a nullable String column, so the result may be null as well as
     * any text.
     */
    @SuppressWarnings("cast")
    public String realmGet$battery_voltage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.battery_voltageIndex);
    }

    /**
     * Both JSON readers pass null here for an explicit JSON null. Only insertOrUpdate writes such
     * a null explicitly; insert leaves the column as row creation set it.
     */
    public void realmSet$battery_voltage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.battery_voltageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.battery_voltageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.battery_voltageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.battery_voltageIndex, value);
        }
    }

    /**
     * The schema gives this column no primary-key or index flag, and no method here checks for
     * repeats, so several rows can hold the same value.
     */
    public int realmGet$id_unique() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_uniqueIndex);
    }

    /**
     * Writes any int without checking the value against other rows.
     */
    public void realmSet$id_unique(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.id_uniqueIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.id_uniqueIndex, value);
    }

    /**
     * Reads trip_IdIndex, the upper-case variant. It is independent of realmGet$trip_id.
     */
    @SuppressWarnings("cast")
    public String realmGet$trip_Id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.trip_IdIndex);
    }

    /**
     * Last of the 25 setters. Like the other String setters, it turns a Java null into setNull in
     * both the construction and the post-construction path.
     */
    public void realmSet$trip_Id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.trip_IdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.trip_IdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.trip_IdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.trip_IdIndex, value);
        }
    }

    /**
     * Describes the table layout this class expects, one persisted property per field with its
     * Realm type, in the same order as the column lookups. The first two booleans are false for
     * every property. The last is false for the nine String properties and true for the sixteen
     * numeric ones, matching which setters accept null and which JSON branches throw on null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PingsData");
        builder.addPersistedProperty("vehicle_speed", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("engine_Rpm", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("engine_load", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("throttle_position", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("maf_rate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("coolant_temperature", RealmFieldType.STRING, false, false, false);
        // INTEGER backs both long and int fields: time and distance are long, while the counters
        // and id_unique are int, and all of them are stored the same way.
        builder.addPersistedProperty("time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("latitude", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("longitude", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("fuel_consumed", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("distance", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("trip_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("max_rpm", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("max_speed", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("overspeeding", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("hardAcceleration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("suddenBraking", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("overRevving", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("longIdling", RealmFieldType.INTEGER, false, false, true);
        // total_time is the only FLOAT property; latitude, longitude, fuel_consumed and
        // acceleration are DOUBLE.
        builder.addPersistedProperty("total_time", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("total_alert_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("acceleration", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("battery_voltage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("id_unique", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("trip_Id", RealmFieldType.STRING, false, false, false);
        // The built description is kept in expectedObjectSchemaInfo, and
        // getExpectedObjectSchemaInfo returns that same instance on every call.
        return builder.build();
    }

    /**
     * Returns the single instance built at class initialisation; nothing is rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new PingsDataColumnInfo on each call, resolving all 25 indices from the "PingsData"
     * entry of the given schema.
     */
    public static PingsDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PingsDataColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy, so every caller sees the same 25
     * names in column order.
     */
    public static java.util.List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed PingsData first, then copies across only the keys present in json. A
     * missing key leaves the column as creation set it, a JSON null clears a String property, and
     * a JSON null for a numeric property throws IllegalArgumentException. Each call creates a new
     * row.
     */
    public static PingsData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Created with true as the second argument, unlike copy, which passes false. Properties
        // absent from json keep whatever the new row holds after creation.
        PingsData obj = realm.createObjectInternal(PingsData.class, true, Collections.<String> emptyList());
        // The cast works because the managed object is a proxy implementing
        // PingsDataRealmProxyInterface. Its construction has finished, so each realmSet$ call
        // below takes the checked Row path.
        final PingsDataRealmProxyInterface objProxy = (PingsDataRealmProxyInterface) obj;
        // has() is tested before isNull(), which separates an absent key from an explicit null: {}
        // leaves vehicle_speed untouched, while {"vehicle_speed": null} clears it.
        if (json.has("vehicle_speed")) {
            if (json.isNull("vehicle_speed")) {
                objProxy.realmSet$vehicle_speed(null);
            } else {
                // getString coerces non-string JSON values to text, so {"vehicle_speed": 42}
                // stores the string "42".
                objProxy.realmSet$vehicle_speed((String) json.getString("vehicle_speed"));
            }
        }
        if (json.has("engine_Rpm")) {
            if (json.isNull("engine_Rpm")) {
                objProxy.realmSet$engine_Rpm(null);
            } else {
                objProxy.realmSet$engine_Rpm((String) json.getString("engine_Rpm"));
            }
        }
        if (json.has("engine_load")) {
            if (json.isNull("engine_load")) {
                objProxy.realmSet$engine_load(null);
            } else {
                objProxy.realmSet$engine_load((String) json.getString("engine_load"));
            }
        }
        if (json.has("throttle_position")) {
            if (json.isNull("throttle_position")) {
                objProxy.realmSet$throttle_position(null);
            } else {
                objProxy.realmSet$throttle_position((String) json.getString("throttle_position"));
            }
        }
        if (json.has("maf_rate")) {
            if (json.isNull("maf_rate")) {
                objProxy.realmSet$maf_rate(null);
            } else {
                objProxy.realmSet$maf_rate((String) json.getString("maf_rate"));
            }
        }
        if (json.has("coolant_temperature")) {
            if (json.isNull("coolant_temperature")) {
                objProxy.realmSet$coolant_temperature(null);
            } else {
                objProxy.realmSet$coolant_temperature((String) json.getString("coolant_temperature"));
            }
        }
        // A numeric property rejects an explicit JSON null with IllegalArgumentException. By then
        // the String properties above have already been written to the new row, so a failure here
        // leaves a partly filled object.
        if (json.has("time")) {
            if (json.isNull("time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'time' to null.");
            } else {
                // getLong supplies the long directly; {"time": 1500} makes the column 1500.
                objProxy.realmSet$time((long) json.getLong("time"));
            }
        }
        if (json.has("latitude")) {
            if (json.isNull("latitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'latitude' to null.");
            } else {
                objProxy.realmSet$latitude((double) json.getDouble("latitude"));
            }
        }
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'longitude' to null.");
            } else {
                objProxy.realmSet$longitude((double) json.getDouble("longitude"));
            }
        }
        if (json.has("fuel_consumed")) {
            if (json.isNull("fuel_consumed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fuel_consumed' to null.");
            } else {
                objProxy.realmSet$fuel_consumed((double) json.getDouble("fuel_consumed"));
            }
        }
        if (json.has("distance")) {
            if (json.isNull("distance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
            } else {
                objProxy.realmSet$distance((long) json.getLong("distance"));
            }
        }
        if (json.has("trip_id")) {
            if (json.isNull("trip_id")) {
                objProxy.realmSet$trip_id(null);
            } else {
                objProxy.realmSet$trip_id((String) json.getString("trip_id"));
            }
        }
        if (json.has("max_rpm")) {
            if (json.isNull("max_rpm")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'max_rpm' to null.");
            } else {
                // getInt supplies an int; {"max_rpm": 6500} stores 6500 in the INTEGER column.
                objProxy.realmSet$max_rpm((int) json.getInt("max_rpm"));
            }
        }
        if (json.has("max_speed")) {
            if (json.isNull("max_speed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'max_speed' to null.");
            } else {
                objProxy.realmSet$max_speed((int) json.getInt("max_speed"));
            }
        }
        if (json.has("overspeeding")) {
            if (json.isNull("overspeeding")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'overspeeding' to null.");
            } else {
                objProxy.realmSet$overspeeding((int) json.getInt("overspeeding"));
            }
        }
        if (json.has("hardAcceleration")) {
            if (json.isNull("hardAcceleration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hardAcceleration' to null.");
            } else {
                objProxy.realmSet$hardAcceleration((int) json.getInt("hardAcceleration"));
            }
        }
        if (json.has("suddenBraking")) {
            if (json.isNull("suddenBraking")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'suddenBraking' to null.");
            } else {
                objProxy.realmSet$suddenBraking((int) json.getInt("suddenBraking"));
            }
        }
        if (json.has("overRevving")) {
            if (json.isNull("overRevving")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'overRevving' to null.");
            } else {
                objProxy.realmSet$overRevving((int) json.getInt("overRevving"));
            }
        }
        if (json.has("longIdling")) {
            if (json.isNull("longIdling")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'longIdling' to null.");
            } else {
                objProxy.realmSet$longIdling((int) json.getInt("longIdling"));
            }
        }
        if (json.has("total_time")) {
            if (json.isNull("total_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'total_time' to null.");
            } else {
                // The JSON number is read as double and cast to float, so digits beyond float
                // precision are lost: 1.23456789 is stored as about 1.2345679.
                objProxy.realmSet$total_time((float) json.getDouble("total_time"));
            }
        }
        if (json.has("total_alert_count")) {
            if (json.isNull("total_alert_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'total_alert_count' to null.");
            } else {
                objProxy.realmSet$total_alert_count((int) json.getInt("total_alert_count"));
            }
        }
        if (json.has("acceleration")) {
            if (json.isNull("acceleration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'acceleration' to null.");
            } else {
                objProxy.realmSet$acceleration((double) json.getDouble("acceleration"));
            }
        }
        if (json.has("battery_voltage")) {
            if (json.isNull("battery_voltage")) {
                objProxy.realmSet$battery_voltage(null);
            } else {
                objProxy.realmSet$battery_voltage((String) json.getString("battery_voltage"));
            }
        }
        if (json.has("id_unique")) {
            if (json.isNull("id_unique")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_unique' to null.");
            } else {
                // No check against existing rows is made, so two JSON objects with the same
                // id_unique produce two rows.
                objProxy.realmSet$id_unique((int) json.getInt("id_unique"));
            }
        }
        // Keys are matched case-sensitively. A key "trip_id" sets the other column, and only the
        // exact key "trip_Id" reaches this branch.
        if (json.has("trip_Id")) {
            if (json.isNull("trip_Id")) {
                objProxy.realmSet$trip_Id(null);
            } else {
                objProxy.realmSet$trip_Id((String) json.getString("trip_Id"));
            }
        }
        // Returns the managed proxy, already bound to its row.
        return obj;
    }

    /**
     * Parses one JSON object from the stream into a new unmanaged PingsData and only then calls
     * copyToRealm, which is the sole use of the realm argument. A throw during parsing therefore
     * happens before this method touches the Realm. The annotation covers android.util.JsonReader,
     * which is available from API level 11.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static PingsData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not a proxy: the setters below run on the unmanaged object, and
        // no row exists until copyToRealm.
        PingsData obj = new PingsData();
        final PingsDataRealmProxyInterface objProxy = (PingsDataRealmProxyInterface) obj;
        // beginObject requires the stream to be at the start of an object; an array or scalar
        // there makes the reader throw before any field is read.
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are compared with equals, so matching is exact and case-sensitive; trip_id and
            // trip_Id go to different branches.
            String name = reader.nextName();
            if (name.equals("vehicle_speed")) {
                // peek() comes first because nextString does not accept a null token. skipValue
                // consumes the null so the reader stays in step before the setter stores Java
                // null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$vehicle_speed(null);
                } else {
                    objProxy.realmSet$vehicle_speed((String) reader.nextString());
                }
            } else if (name.equals("engine_Rpm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$engine_Rpm(null);
                } else {
                    objProxy.realmSet$engine_Rpm((String) reader.nextString());
                }
            } else if (name.equals("engine_load")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$engine_load(null);
                } else {
                    objProxy.realmSet$engine_load((String) reader.nextString());
                }
            } else if (name.equals("throttle_position")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$throttle_position(null);
                } else {
                    objProxy.realmSet$throttle_position((String) reader.nextString());
                }
            } else if (name.equals("maf_rate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$maf_rate(null);
                } else {
                    objProxy.realmSet$maf_rate((String) reader.nextString());
                }
            } else if (name.equals("coolant_temperature")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$coolant_temperature(null);
                } else {
                    objProxy.realmSet$coolant_temperature((String) reader.nextString());
                }
            } else if (name.equals("time")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, leaving the reader past the
                    // value, but the exception still ends parsing of this object.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'time' to null.");
                } else {
                    // nextLong also parses a number written as a quoted string, as
                    // android.util.JsonReader allows.
                    objProxy.realmSet$time((long) reader.nextLong());
                }
            } else if (name.equals("latitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'latitude' to null.");
                } else {
                    objProxy.realmSet$latitude((double) reader.nextDouble());
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'longitude' to null.");
                } else {
                    objProxy.realmSet$longitude((double) reader.nextDouble());
                }
            } else if (name.equals("fuel_consumed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fuel_consumed' to null.");
                } else {
                    objProxy.realmSet$fuel_consumed((double) reader.nextDouble());
                }
            } else if (name.equals("distance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
                } else {
                    objProxy.realmSet$distance((long) reader.nextLong());
                }
            } else if (name.equals("trip_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$trip_id(null);
                } else {
                    objProxy.realmSet$trip_id((String) reader.nextString());
                }
            } else if (name.equals("max_rpm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'max_rpm' to null.");
                } else {
                    // nextInt yields the int for max_rpm directly, so no further narrowing happens
                    // here.
                    objProxy.realmSet$max_rpm((int) reader.nextInt());
                }
            } else if (name.equals("max_speed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'max_speed' to null.");
                } else {
                    objProxy.realmSet$max_speed((int) reader.nextInt());
                }
            } else if (name.equals("overspeeding")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'overspeeding' to null.");
                } else {
                    objProxy.realmSet$overspeeding((int) reader.nextInt());
                }
            } else if (name.equals("hardAcceleration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hardAcceleration' to null.");
                } else {
                    objProxy.realmSet$hardAcceleration((int) reader.nextInt());
                }
            } else if (name.equals("suddenBraking")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'suddenBraking' to null.");
                } else {
                    objProxy.realmSet$suddenBraking((int) reader.nextInt());
                }
            } else if (name.equals("overRevving")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'overRevving' to null.");
                } else {
                    objProxy.realmSet$overRevving((int) reader.nextInt());
                }
            } else if (name.equals("longIdling")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'longIdling' to null.");
                } else {
                    objProxy.realmSet$longIdling((int) reader.nextInt());
                }
            } else if (name.equals("total_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'total_time' to null.");
                } else {
                    // nextDouble followed by a float cast gives the same narrowing as the
                    // JSONObject path for total_time.
                    objProxy.realmSet$total_time((float) reader.nextDouble());
                }
            } else if (name.equals("total_alert_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'total_alert_count' to null.");
                } else {
                    objProxy.realmSet$total_alert_count((int) reader.nextInt());
                }
            } else if (name.equals("acceleration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'acceleration' to null.");
                } else {
                    objProxy.realmSet$acceleration((double) reader.nextDouble());
                }
            } else if (name.equals("battery_voltage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$battery_voltage(null);
                } else {
                    objProxy.realmSet$battery_voltage((String) reader.nextString());
                }
            } else if (name.equals("id_unique")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_unique' to null.");
                } else {
                    objProxy.realmSet$id_unique((int) reader.nextInt());
                }
            } else if (name.equals("trip_Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$trip_Id(null);
                } else {
                    objProxy.realmSet$trip_Id((String) reader.nextString());
                }
            } else {
                // A key that is none of the 25 property names is skipped together with its whole
                // value, nested objects included, so extra input fields are ignored rather than
                // rejected.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the reader just after this object so the
        // caller can go on reading further values.
        reader.endObject();
        // copyToRealm creates the managed row from the detached instance, and its return value is
        // what the caller receives; the local obj stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed PingsData for object in this Realm. An object managed by a Realm on
     * another thread is refused, and one managed by a Realm at the same path is returned
     * unchanged. One already copied in this operation comes from cache; anything else goes to
     * copy.
     */
    public static PingsData copyOrUpdate(Realm realm, PingsData object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy whose proxyState holds no Realm is handled like an unmanaged object and
            // falls through to the copy.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from another thread is
                // rejected even when it lives in the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path means the object already lives in this Realm file, so it is
                // returned without copying. A managed object from a different file on the same
                // thread falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to proxies already created in this operation, so a hit returns
        // that proxy and one source object yields a single row.
        Object realmObject = (RealmObjectProxy) cache.get(object);
        if (realmObject != null) {
            return (PingsData) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row unless newObject is already in cache, then copies all 25 fields
     * from the source through its getters. The cache entry is stored before any field is copied,
     * so a repeat of the same source within one operation maps back to this row.
     */
    public static PingsData copy(Realm realm, PingsData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PingsData) cachedRealmObject;
        } else {
            // false as the second argument: values assigned during construction are not written.
            // The lines below then set every column from the source, so the result matches the
            // source field for field.
            PingsData realmObject = realm.createObjectInternal(PingsData.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            PingsDataRealmProxyInterface realmObjectSource = (PingsDataRealmProxyInterface) newObject;
            PingsDataRealmProxyInterface realmObjectCopy = (PingsDataRealmProxyInterface) realmObject;

            // Values are read through the source's realmGet$ methods, so the source may be
            // unmanaged or a managed proxy from another Realm file.
            realmObjectCopy.realmSet$vehicle_speed(realmObjectSource.realmGet$vehicle_speed());
            realmObjectCopy.realmSet$engine_Rpm(realmObjectSource.realmGet$engine_Rpm());
            realmObjectCopy.realmSet$engine_load(realmObjectSource.realmGet$engine_load());
            realmObjectCopy.realmSet$throttle_position(realmObjectSource.realmGet$throttle_position());
            realmObjectCopy.realmSet$maf_rate(realmObjectSource.realmGet$maf_rate());
            realmObjectCopy.realmSet$coolant_temperature(realmObjectSource.realmGet$coolant_temperature());
            realmObjectCopy.realmSet$time(realmObjectSource.realmGet$time());
            realmObjectCopy.realmSet$latitude(realmObjectSource.realmGet$latitude());
            realmObjectCopy.realmSet$longitude(realmObjectSource.realmGet$longitude());
            realmObjectCopy.realmSet$fuel_consumed(realmObjectSource.realmGet$fuel_consumed());
            realmObjectCopy.realmSet$distance(realmObjectSource.realmGet$distance());
            realmObjectCopy.realmSet$trip_id(realmObjectSource.realmGet$trip_id());
            realmObjectCopy.realmSet$max_rpm(realmObjectSource.realmGet$max_rpm());
            realmObjectCopy.realmSet$max_speed(realmObjectSource.realmGet$max_speed());
            realmObjectCopy.realmSet$overspeeding(realmObjectSource.realmGet$overspeeding());
            realmObjectCopy.realmSet$hardAcceleration(realmObjectSource.realmGet$hardAcceleration());
            realmObjectCopy.realmSet$suddenBraking(realmObjectSource.realmGet$suddenBraking());
            realmObjectCopy.realmSet$overRevving(realmObjectSource.realmGet$overRevving());
            realmObjectCopy.realmSet$longIdling(realmObjectSource.realmGet$longIdling());
            realmObjectCopy.realmSet$total_time(realmObjectSource.realmGet$total_time());
            realmObjectCopy.realmSet$total_alert_count(realmObjectSource.realmGet$total_alert_count());
            realmObjectCopy.realmSet$acceleration(realmObjectSource.realmGet$acceleration());
            realmObjectCopy.realmSet$battery_voltage(realmObjectSource.realmGet$battery_voltage());
            realmObjectCopy.realmSet$id_unique(realmObjectSource.realmGet$id_unique());
            realmObjectCopy.realmSet$trip_Id(realmObjectSource.realmGet$trip_Id());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the PingsData table through native setters, without creating
     * a proxy, and returns its row index. An object managed by a Realm at this path is not written
     * again; its existing row index is returned. Null String properties are skipped, so those
     * columns keep whatever createRow gave them.
     */
    public static long insert(Realm realm, PingsData object, Map<RealmModel,Long> cache) {
        // The test is on the Realm path alone. A managed object here returns its row index without
        // being recorded in cache.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, its native pointer and the column info are looked up once and reused for
        // every column write below.
        Table table = realm.getTable(PingsData.class);
        long tableNativePtr = table.getNativePtr();
        PingsDataColumnInfo columnInfo = (PingsDataColumnInfo) realm.getSchema().getColumnInfo(PingsData.class);
        // Creates the row that every write below targets; its index is also the method's return
        // value.
        long rowIndex = OsObject.createRow(table);
        // The mapping is recorded before the columns are filled, so a caller passing the same
        // cache to later inserts can find this object's row.
        cache.put(object, rowIndex);
        String realmGet$vehicle_speed = ((PingsDataRealmProxyInterface) object).realmGet$vehicle_speed();
        // A null String is not written at all, and the column keeps its value from row creation.
        if (realmGet$vehicle_speed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vehicle_speedIndex, rowIndex, realmGet$vehicle_speed, false);
        }
        String realmGet$engine_Rpm = ((PingsDataRealmProxyInterface) object).realmGet$engine_Rpm();
        if (realmGet$engine_Rpm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.engine_RpmIndex, rowIndex, realmGet$engine_Rpm, false);
        }
        String realmGet$engine_load = ((PingsDataRealmProxyInterface) object).realmGet$engine_load();
        if (realmGet$engine_load != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.engine_loadIndex, rowIndex, realmGet$engine_load, false);
        }
        String realmGet$throttle_position = ((PingsDataRealmProxyInterface) object).realmGet$throttle_position();
        if (realmGet$throttle_position != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.throttle_positionIndex, rowIndex, realmGet$throttle_position, false);
        }
        String realmGet$maf_rate = ((PingsDataRealmProxyInterface) object).realmGet$maf_rate();
        if (realmGet$maf_rate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maf_rateIndex, rowIndex, realmGet$maf_rate, false);
        }
        String realmGet$coolant_temperature = ((PingsDataRealmProxyInterface) object).realmGet$coolant_temperature();
        if (realmGet$coolant_temperature != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coolant_temperatureIndex, rowIndex, realmGet$coolant_temperature, false);
        }
        // Primitive fields are written unconditionally because their getters cannot return null;
        // an int or long field the caller never set is stored as 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$time(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$latitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$longitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.fuel_consumedIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$fuel_consumed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$distance(), false);
        String realmGet$trip_id = ((PingsDataRealmProxyInterface) object).realmGet$trip_id();
        if (realmGet$trip_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trip_idIndex, rowIndex, realmGet$trip_id, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.max_rpmIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$max_rpm(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.max_speedIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$max_speed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.overspeedingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$overspeeding(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.hardAccelerationIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$hardAcceleration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.suddenBrakingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$suddenBraking(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.overRevvingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$overRevving(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.longIdlingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$longIdling(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.total_timeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$total_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.total_alert_countIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$total_alert_count(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.accelerationIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$acceleration(), false);
        String realmGet$battery_voltage = ((PingsDataRealmProxyInterface) object).realmGet$battery_voltage();
        if (realmGet$battery_voltage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.battery_voltageIndex, rowIndex, realmGet$battery_voltage, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.id_uniqueIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$id_unique(), false);
        String realmGet$trip_Id = ((PingsDataRealmProxyInterface) object).realmGet$trip_Id();
        if (realmGet$trip_Id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trip_IdIndex, rowIndex, realmGet$trip_Id, false);
        }
        // For a newly written object this is the index that createRow produced above.
        return rowIndex;
    }

    /**
     * Inserts every object from the iterator under the same per-object rules as the single insert,
     * but looks up table and column info once for the whole batch. Objects already in cache are
     * skipped. Managed objects from a Realm at this path are recorded with their existing row
     * index instead of being written again. Each element is cast to PingsData, so every one must
     * be of that type.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PingsData.class);
        long tableNativePtr = table.getNativePtr();
        PingsDataColumnInfo columnInfo = (PingsDataColumnInfo) realm.getSchema().getColumnInfo(PingsData.class);
        PingsData object = null;
        while (objects.hasNext()) {
            object = (PingsData) objects.next();
            // A duplicate in the iterator, or an object already handled by an earlier call sharing
            // this cache, is written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Managed objects still go into cache, so a later duplicate of one is caught by
                // the containsKey check above.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Each object that reaches this point gets its own new row, and its index is cached
            // before any column is written.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$vehicle_speed = ((PingsDataRealmProxyInterface) object).realmGet$vehicle_speed();
            if (realmGet$vehicle_speed != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vehicle_speedIndex, rowIndex, realmGet$vehicle_speed, false);
            }
            String realmGet$engine_Rpm = ((PingsDataRealmProxyInterface) object).realmGet$engine_Rpm();
            if (realmGet$engine_Rpm != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.engine_RpmIndex, rowIndex, realmGet$engine_Rpm, false);
            }
            String realmGet$engine_load = ((PingsDataRealmProxyInterface) object).realmGet$engine_load();
            if (realmGet$engine_load != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.engine_loadIndex, rowIndex, realmGet$engine_load, false);
            }
            String realmGet$throttle_position = ((PingsDataRealmProxyInterface) object).realmGet$throttle_position();
            if (realmGet$throttle_position != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.throttle_positionIndex, rowIndex, realmGet$throttle_position, false);
            }
            String realmGet$maf_rate = ((PingsDataRealmProxyInterface) object).realmGet$maf_rate();
            if (realmGet$maf_rate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.maf_rateIndex, rowIndex, realmGet$maf_rate, false);
            }
            String realmGet$coolant_temperature = ((PingsDataRealmProxyInterface) object).realmGet$coolant_temperature();
            if (realmGet$coolant_temperature != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.coolant_temperatureIndex, rowIndex, realmGet$coolant_temperature, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$time(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$latitude(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$longitude(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.fuel_consumedIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$fuel_consumed(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$distance(), false);
            String realmGet$trip_id = ((PingsDataRealmProxyInterface) object).realmGet$trip_id();
            if (realmGet$trip_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.trip_idIndex, rowIndex, realmGet$trip_id, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.max_rpmIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$max_rpm(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.max_speedIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$max_speed(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.overspeedingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$overspeeding(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.hardAccelerationIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$hardAcceleration(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.suddenBrakingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$suddenBraking(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.overRevvingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$overRevving(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.longIdlingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$longIdling(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.total_timeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$total_time(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.total_alert_countIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$total_alert_count(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.accelerationIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$acceleration(), false);
            String realmGet$battery_voltage = ((PingsDataRealmProxyInterface) object).realmGet$battery_voltage();
            if (realmGet$battery_voltage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.battery_voltageIndex, rowIndex, realmGet$battery_voltage, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.id_uniqueIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$id_unique(), false);
            String realmGet$trip_Id = ((PingsDataRealmProxyInterface) object).realmGet$trip_Id();
            if (realmGet$trip_Id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.trip_IdIndex, rowIndex, realmGet$trip_Id, false);
            }
        }
    }

    /**
     * Same flow as insert, except that null String properties are written as explicit nulls with
     * nativeSetNull, so all 25 columns of the new row are set from the object. A managed object
     * from a Realm at this path returns its existing row index and is left untouched.
     */
    public static long insertOrUpdate(Realm realm, PingsData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PingsData.class);
        long tableNativePtr = table.getNativePtr();
        PingsDataColumnInfo columnInfo = (PingsDataColumnInfo) realm.getSchema().getColumnInfo(PingsData.class);
        // A new row is created for every object that is not already managed in this Realm file.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$vehicle_speed = ((PingsDataRealmProxyInterface) object).realmGet$vehicle_speed();
        if (realmGet$vehicle_speed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vehicle_speedIndex, rowIndex, realmGet$vehicle_speed, false);
        } else {
            // Writes an explicit null instead of skipping, so the column does not keep what row
            // creation gave it.
            Table.nativeSetNull(tableNativePtr, columnInfo.vehicle_speedIndex, rowIndex, false);
        }
        String realmGet$engine_Rpm = ((PingsDataRealmProxyInterface) object).realmGet$engine_Rpm();
        if (realmGet$engine_Rpm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.engine_RpmIndex, rowIndex, realmGet$engine_Rpm, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.engine_RpmIndex, rowIndex, false);
        }
        String realmGet$engine_load = ((PingsDataRealmProxyInterface) object).realmGet$engine_load();
        if (realmGet$engine_load != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.engine_loadIndex, rowIndex, realmGet$engine_load, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.engine_loadIndex, rowIndex, false);
        }
        String realmGet$throttle_position = ((PingsDataRealmProxyInterface) object).realmGet$throttle_position();
        if (realmGet$throttle_position != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.throttle_positionIndex, rowIndex, realmGet$throttle_position, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.throttle_positionIndex, rowIndex, false);
        }
        String realmGet$maf_rate = ((PingsDataRealmProxyInterface) object).realmGet$maf_rate();
        if (realmGet$maf_rate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maf_rateIndex, rowIndex, realmGet$maf_rate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maf_rateIndex, rowIndex, false);
        }
        String realmGet$coolant_temperature = ((PingsDataRealmProxyInterface) object).realmGet$coolant_temperature();
        if (realmGet$coolant_temperature != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coolant_temperatureIndex, rowIndex, realmGet$coolant_temperature, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coolant_temperatureIndex, rowIndex, false);
        }
        // The numeric columns are written exactly as in insert; only the String handling differs
        // between the two methods.
        Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$time(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$latitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$longitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.fuel_consumedIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$fuel_consumed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$distance(), false);
        String realmGet$trip_id = ((PingsDataRealmProxyInterface) object).realmGet$trip_id();
        if (realmGet$trip_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trip_idIndex, rowIndex, realmGet$trip_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.trip_idIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.max_rpmIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$max_rpm(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.max_speedIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$max_speed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.overspeedingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$overspeeding(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.hardAccelerationIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$hardAcceleration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.suddenBrakingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$suddenBraking(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.overRevvingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$overRevving(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.longIdlingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$longIdling(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.total_timeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$total_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.total_alert_countIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$total_alert_count(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.accelerationIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$acceleration(), false);
        String realmGet$battery_voltage = ((PingsDataRealmProxyInterface) object).realmGet$battery_voltage();
        if (realmGet$battery_voltage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.battery_voltageIndex, rowIndex, realmGet$battery_voltage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.battery_voltageIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.id_uniqueIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$id_unique(), false);
        String realmGet$trip_Id = ((PingsDataRealmProxyInterface) object).realmGet$trip_Id();
        if (realmGet$trip_Id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trip_IdIndex, rowIndex, realmGet$trip_Id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.trip_IdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It skips objects on the same rules as the batch insert, and
     * writes every String column either as its value or as an explicit null.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PingsData.class);
        long tableNativePtr = table.getNativePtr();
        PingsDataColumnInfo columnInfo = (PingsDataColumnInfo) realm.getSchema().getColumnInfo(PingsData.class);
        PingsData object = null;
        while (objects.hasNext()) {
            object = (PingsData) objects.next();
            // Objects already present in cache, whether from earlier in this iterator or from a
            // previous call, are not written again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object from this Realm file is cached with its own row index and gets
                // no new row.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$vehicle_speed = ((PingsDataRealmProxyInterface) object).realmGet$vehicle_speed();
            if (realmGet$vehicle_speed != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vehicle_speedIndex, rowIndex, realmGet$vehicle_speed, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vehicle_speedIndex, rowIndex, false);
            }
            String realmGet$engine_Rpm = ((PingsDataRealmProxyInterface) object).realmGet$engine_Rpm();
            if (realmGet$engine_Rpm != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.engine_RpmIndex, rowIndex, realmGet$engine_Rpm, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.engine_RpmIndex, rowIndex, false);
            }
            String realmGet$engine_load = ((PingsDataRealmProxyInterface) object).realmGet$engine_load();
            if (realmGet$engine_load != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.engine_loadIndex, rowIndex, realmGet$engine_load, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.engine_loadIndex, rowIndex, false);
            }
            String realmGet$throttle_position = ((PingsDataRealmProxyInterface) object).realmGet$throttle_position();
            if (realmGet$throttle_position != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.throttle_positionIndex, rowIndex, realmGet$throttle_position, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.throttle_positionIndex, rowIndex, false);
            }
            String realmGet$maf_rate = ((PingsDataRealmProxyInterface) object).realmGet$maf_rate();
            if (realmGet$maf_rate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.maf_rateIndex, rowIndex, realmGet$maf_rate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.maf_rateIndex, rowIndex, false);
            }
            String realmGet$coolant_temperature = ((PingsDataRealmProxyInterface) object).realmGet$coolant_temperature();
            if (realmGet$coolant_temperature != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.coolant_temperatureIndex, rowIndex, realmGet$coolant_temperature, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.coolant_temperatureIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$time(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$latitude(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$longitude(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.fuel_consumedIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$fuel_consumed(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$distance(), false);
            String realmGet$trip_id = ((PingsDataRealmProxyInterface) object).realmGet$trip_id();
            if (realmGet$trip_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.trip_idIndex, rowIndex, realmGet$trip_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.trip_idIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.max_rpmIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$max_rpm(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.max_speedIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$max_speed(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.overspeedingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$overspeeding(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.hardAccelerationIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$hardAcceleration(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.suddenBrakingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$suddenBraking(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.overRevvingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$overRevving(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.longIdlingIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$longIdling(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.total_timeIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$total_time(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.total_alert_countIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$total_alert_count(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.accelerationIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$acceleration(), false);
            String realmGet$battery_voltage = ((PingsDataRealmProxyInterface) object).realmGet$battery_voltage();
            if (realmGet$battery_voltage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.battery_voltageIndex, rowIndex, realmGet$battery_voltage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.battery_voltageIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.id_uniqueIndex, rowIndex, ((PingsDataRealmProxyInterface) object).realmGet$id_unique(), false);
            String realmGet$trip_Id = ((PingsDataRealmProxyInterface) object).realmGet$trip_Id();
            if (realmGet$trip_Id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.trip_IdIndex, rowIndex, realmGet$trip_Id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.trip_IdIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged PingsData holding the current values of realmObject. It returns null
     * when realmObject is null or currentDepth exceeds maxDepth. cache records, per source, the
     * copy made and the smallest depth it was reached at, so a repeat at equal or greater depth
     * returns that copy, while a repeat at a smaller depth refills it and lowers the depth.
     */
    public static PingsData createDetachedCopy(PingsData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth guard: with maxDepth 0, a call at depth 0 copies, while a call at depth 1 returns
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PingsData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PingsData();
            // The copy is cached before its fields are filled, with the depth of this first visit.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: first reached at depth 2, then again at depth 3. Since 3 >= 2, the
                // cached copy is returned as is.
                return (PingsData)cachedObject.object;
            }
            // Reached at a smaller depth, e.g. 1 after an earlier 2: the same instance is reused
            // and refilled below, and minDepth becomes 1.
            unmanagedObject = (PingsData)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        PingsDataRealmProxyInterface unmanagedCopy = (PingsDataRealmProxyInterface)unmanagedObject;
        PingsDataRealmProxyInterface realmSource = (PingsDataRealmProxyInterface)realmObject;
        // Each value is read through the source's checked getters, so the source's Realm must pass
        // checkIfValid while this runs.
        unmanagedCopy.realmSet$vehicle_speed(realmSource.realmGet$vehicle_speed());
        unmanagedCopy.realmSet$engine_Rpm(realmSource.realmGet$engine_Rpm());
        unmanagedCopy.realmSet$engine_load(realmSource.realmGet$engine_load());
        unmanagedCopy.realmSet$throttle_position(realmSource.realmGet$throttle_position());
        unmanagedCopy.realmSet$maf_rate(realmSource.realmGet$maf_rate());
        unmanagedCopy.realmSet$coolant_temperature(realmSource.realmGet$coolant_temperature());
        unmanagedCopy.realmSet$time(realmSource.realmGet$time());
        unmanagedCopy.realmSet$latitude(realmSource.realmGet$latitude());
        unmanagedCopy.realmSet$longitude(realmSource.realmGet$longitude());
        unmanagedCopy.realmSet$fuel_consumed(realmSource.realmGet$fuel_consumed());
        unmanagedCopy.realmSet$distance(realmSource.realmGet$distance());
        unmanagedCopy.realmSet$trip_id(realmSource.realmGet$trip_id());
        unmanagedCopy.realmSet$max_rpm(realmSource.realmGet$max_rpm());
        unmanagedCopy.realmSet$max_speed(realmSource.realmGet$max_speed());
        unmanagedCopy.realmSet$overspeeding(realmSource.realmGet$overspeeding());
        unmanagedCopy.realmSet$hardAcceleration(realmSource.realmGet$hardAcceleration());
        unmanagedCopy.realmSet$suddenBraking(realmSource.realmGet$suddenBraking());
        unmanagedCopy.realmSet$overRevving(realmSource.realmGet$overRevving());
        unmanagedCopy.realmSet$longIdling(realmSource.realmGet$longIdling());
        unmanagedCopy.realmSet$total_time(realmSource.realmGet$total_time());
        unmanagedCopy.realmSet$total_alert_count(realmSource.realmGet$total_alert_count());
        unmanagedCopy.realmSet$acceleration(realmSource.realmGet$acceleration());
        unmanagedCopy.realmSet$battery_voltage(realmSource.realmGet$battery_voltage());
        unmanagedCopy.realmSet$id_unique(realmSource.realmGet$id_unique());
        unmanagedCopy.realmSet$trip_Id(realmSource.realmGet$trip_Id());

        // The result holds copies of the row's values taken at this moment; later writes to the
        // row do not reach it, and writes to it do not reach the row.
        return unmanagedObject;
    }

    /**
     * Lets the static helpers read this proxy's owning Realm and row index; the value is null
     * until realm$injectObjectContext has run.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity (Realm path, table name, row index) rather than field values,
     * which keeps it consistent with equals. Two proxies for the same row hash alike even when
     * fetched separately.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0. With both null and row index 5: 31*17 = 527,
        // 31*527 = 16337, then 31*16337 + 5 = 506452.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit index is folded into 32 bits by XOR-ing its halves. For index 4294967299
        // (2^32 + 3), the shift gives 1, the XOR gives 4294967298, and the int cast gives 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and refer to the same row index in the
     * same table of the same Realm file. Field values are not compared, and an unmanaged PingsData
     * never equals a proxy because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares getClass() rather than using instanceof, so only exact PingsDataRealmProxy
        // instances can match.
        if (o == null || getClass() != o.getClass()) return false;

        PingsDataRealmProxy aPingsData = (PingsDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPingsData.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, while a null and a non-null do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPingsData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aPingsData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Name of the backing table. The schema builder and the column lookups use the shorter
     * "PingsData" object name instead.
     */
    public static String getTableName() {
        return "class_PingsData";
    }
}
