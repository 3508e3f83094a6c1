/*
 * Binds the CarDetails model to a Realm table of seven nullable string columns and moves values
 * between Java objects and that table. CarDetailsColumnInfo resolves each column's index once from
 * the schema. Every accessor then reads or writes the current row through proxyState using those
 * indices, after realm$injectObjectContext has filled both from BaseRealm.objectContext. Static
 * helpers create rows from JSON objects, JSON streams, unmanaged objects or iterators of them; the
 * copy and batch helpers use a caller-supplied cache keyed by source object, so an object met
 * twice maps to one result. createDetachedCopy goes the other way, and equals and hashCode
 * identify a proxy by Realm path, table name and row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.talrivan.zyme.realm.CarDetails;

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
 * Managed subclass of CarDetails: each realmGet$/realmSet$ pair reads or writes the backing row
 * instead of a Java field, and the static methods create, copy and insert CarDetails rows for a
 * given Realm.
 */
public class CarDetailsRealmProxy extends CarDetails
        implements RealmObjectProxy, CarDetailsRealmProxyInterface {

    /**
     * Holds the table column index of each of the seven properties, looked up by name once so that
     * accessors never search by name when they read or write.
     */
    static final class CarDetailsColumnInfo extends ColumnInfo
    {
        /**
         * Each index field is written only by the schema constructor or by copy(src, dst); a new
         * column needs a field here, a line in both places, and a higher count in super(7).
         */
        long car_nameIndex;
        long car_brandIndex;
        long car_modelIndex;
        long car_ccIndex;
        long car_fuel_typeIndex;
        long car_registrationIndex;
        long stateIndex;

        CarDetailsColumnInfo(OsSchemaInfo schemaInfo)
        {
            // The 7 is the number of columns registered below and must stay equal to it.
            super(7);
            // All lookups use the object schema named "CarDetails", the same name the expected
            // schema is built with.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CarDetails");
            this.car_nameIndex = addColumnDetails("car_name", objectSchemaInfo);
            this.car_brandIndex = addColumnDetails("car_brand", objectSchemaInfo);
            this.car_modelIndex = addColumnDetails("car_model", objectSchemaInfo);
            this.car_ccIndex = addColumnDetails("car_cc", objectSchemaInfo);
            this.car_fuel_typeIndex = addColumnDetails("car_fuel_type", objectSchemaInfo);
            this.car_registrationIndex = addColumnDetails("car_registration", objectSchemaInfo);
            this.stateIndex = addColumnDetails("state", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class takes src and the mutable flag, then copy(src, this)
         * brings over the seven indices, so the new instance has the same column positions.
         */
        CarDetailsColumnInfo(ColumnInfo src, boolean mutable)
        {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class duplicate this info without knowing the subclass; the mutable flag
         * is passed through unchanged.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable)
        {
            return new CarDetailsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst)
        {
            // Both casts throw ClassCastException if either argument is column info for another
            // model, so this only pairs CarDetails column info.
            CarDetailsColumnInfo src = (CarDetailsColumnInfo) rawSrc;
            CarDetailsColumnInfo dst = (CarDetailsColumnInfo) rawDst;
            dst.car_nameIndex = src.car_nameIndex;
            dst.car_brandIndex = src.car_brandIndex;
            dst.car_modelIndex = src.car_modelIndex;
            dst.car_ccIndex = src.car_ccIndex;
            dst.car_fuel_typeIndex = src.car_fuel_typeIndex;
            dst.car_registrationIndex = src.car_registrationIndex;
            dst.stateIndex = src.stateIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     * Static initialisers run in textual order, so createExpectedObjectSchemaInfo must not rely on
     * FIELD_NAMES, which is set later.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both stay null until realm$injectObjectContext runs and are not reassigned after that,
     * because that method returns early once proxyState is set.
     */
    private CarDetailsColumnInfo columnInfo;
    private ProxyState<CarDetails> proxyState;
    /**
     * Property names in column order, wrapped as unmodifiable so that callers of getFieldNames
     * cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("car_name");
        fieldNames.add("car_brand");
        fieldNames.add("car_model");
        fieldNames.add("car_cc");
        fieldNames.add("car_fuel_type");
        fieldNames.add("car_registration");
        fieldNames.add("state");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    CarDetailsRealmProxy() {
        // Dereferences proxyState directly, so the object context must already have been injected
        // before this body runs; if it has not, this line throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The guard makes the method idempotent: a second call keeps the original Realm, row and
        // column info instead of taking whatever the context holds at that moment.
        if (this.proxyState != null) { return; }
        // The context is read from BaseRealm.objectContext at call time, so it must already hold
        // this object's Realm, row and column info; every following assignment copies from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CarDetailsColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<CarDetails>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$car_name() {
        // The validity check comes first, so a read fails before the row is touched if the Realm
        // is not in a usable state; the result is null when the column holds null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.car_nameIndex);
    }

    public void realmSet$car_name(String value) {
        // There are two write paths. While the object is still being built, writes go straight to
        // the table by row index and are dropped entirely when the context does not accept default
        // values. After construction, the Realm is validated and the row is written directly.
        if (proxyState.isUnderConstruction()) {
            // Returning here leaves the column as it was; for example, "abc" assigned to car_name
            // during construction is not stored when acceptDefaultValue is false.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null is stored as a column null, not as text, so realmGet$car_name returns null
            // afterwards.
            if (value == null) {
                row.getTable().setNull(columnInfo.car_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.car_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction, every write checks the Realm's validity before changing the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.car_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.car_nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$car_brand() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.car_brandIndex);
    }

    public void realmSet$car_brand(String value) {
        // Same construction-time and validated paths as realmSet$car_name, applied to
        // car_brandIndex.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.car_brandIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.car_brandIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.car_brandIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.car_brandIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$car_model() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.car_modelIndex);
    }

    public void realmSet$car_model(String value) {
        // Same pattern for car_model; null clears the column instead of storing text.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.car_modelIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.car_modelIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.car_modelIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.car_modelIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$car_cc() {
        proxyState.getRealm$realm().checkIfValid();
        // The engine size is read back as stored text, exactly as it was written, since the column
        // is a STRING like the other six.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.car_ccIndex);
    }

    public void realmSet$car_cc(String value) {
        // car_cc is stored as a string, so the text is kept exactly as given; nothing here parses
        // or checks it as a number.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.car_ccIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.car_ccIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.car_ccIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.car_ccIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$car_fuel_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.car_fuel_typeIndex);
    }

    public void realmSet$car_fuel_type(String value) {
        // Same two-path write as the other setters, targeting car_fuel_typeIndex.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.car_fuel_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.car_fuel_typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.car_fuel_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.car_fuel_typeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$car_registration() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.car_registrationIndex);
    }

    public void realmSet$car_registration(String value) {
        // Same two-path write for car_registration; this setter checks nothing about the value
        // itself, such as format or uniqueness.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.car_registrationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.car_registrationIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.car_registrationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.car_registrationIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$state() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stateIndex);
    }

    public void realmSet$state(String value) {
        // Same two-path write for state, the last of the seven columns.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.stateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.stateIndex, value);
        }
    }

    /**
     * Returns the single instance built at class load, so all callers share it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Properties are added in the same order as FIELD_NAMES and the column-info constructor.
        // Each one is STRING with all three boolean flags false, and the setters store null in any
        // of them.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CarDetails");
        builder.addPersistedProperty("car_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("car_brand", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("car_model", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("car_cc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("car_fuel_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("car_registration", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("state", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * The indices come from the schema passed in, not from the declaration order in
     * createExpectedObjectSchemaInfo.
     */
    public static CarDetailsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CarDetailsColumnInfo(schemaInfo);
    }

    /**
     * The table name is the model name with the prefix "class_"; for example, "CarDetails" gives
     * "class_CarDetails".
     */
    public static String getTableName() {
        return "class_CarDetails";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static CarDetails createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Creates the managed object first, with no fields excluded, then assigns each present key
        // through the proxy setters, which write straight into its row.
        final List<String> excludeFields = Collections.<String> emptyList();
        CarDetails obj = realm.createObjectInternal(CarDetails.class, true, excludeFields);
        final CarDetailsRealmProxyInterface objProxy = (CarDetailsRealmProxyInterface) obj;
        // Each key has three outcomes: if it is absent the column stays as created, JSON null
        // stores null, and any other value is stored as the string from getString. For
        // {"car_name":"A","state":null}, car_name becomes "A", state becomes null, and the other
        // five columns are left as created.
        if (json.has("car_name")) {
            if (json.isNull("car_name")) {
                objProxy.realmSet$car_name(null);
            } else {
                objProxy.realmSet$car_name((String) json.getString("car_name"));
            }
        }
        if (json.has("car_brand")) {
            if (json.isNull("car_brand")) {
                objProxy.realmSet$car_brand(null);
            } else {
                objProxy.realmSet$car_brand((String) json.getString("car_brand"));
            }
        }
        if (json.has("car_model")) {
            if (json.isNull("car_model")) {
                objProxy.realmSet$car_model(null);
            } else {
                objProxy.realmSet$car_model((String) json.getString("car_model"));
            }
        }
        if (json.has("car_cc")) {
            if (json.isNull("car_cc")) {
                objProxy.realmSet$car_cc(null);
            } else {
                objProxy.realmSet$car_cc((String) json.getString("car_cc"));
            }
        }
        if (json.has("car_fuel_type")) {
            if (json.isNull("car_fuel_type")) {
                objProxy.realmSet$car_fuel_type(null);
            } else {
                objProxy.realmSet$car_fuel_type((String) json.getString("car_fuel_type"));
            }
        }
        if (json.has("car_registration")) {
            if (json.isNull("car_registration")) {
                objProxy.realmSet$car_registration(null);
            } else {
                objProxy.realmSet$car_registration((String) json.getString("car_registration"));
            }
        }
        if (json.has("state")) {
            if (json.isNull("state")) {
                objProxy.realmSet$state(null);
            } else {
                objProxy.realmSet$state((String) json.getString("state"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static CarDetails createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The stream is read into an unmanaged CarDetails first, so nothing touches the Realm
        // until copyToRealm at the end; a malformed stream throws before any row exists.
        CarDetails obj = new CarDetails();
        final CarDetailsRealmProxyInterface objProxy = (CarDetailsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("car_name")) {
                // peek tells a JSON null apart from a value. The null token still has to be
                // consumed with skipValue, or the next nextName call would fail on it.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$car_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$car_name(null);
                }
            } else if (name.equals("car_brand")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$car_brand((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$car_brand(null);
                }
            } else if (name.equals("car_model")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$car_model((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$car_model(null);
                }
            } else if (name.equals("car_cc")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$car_cc((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$car_cc(null);
                }
            } else if (name.equals("car_fuel_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$car_fuel_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$car_fuel_type(null);
                }
            } else if (name.equals("car_registration")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$car_registration((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$car_registration(null);
                }
            } else if (name.equals("state")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$state((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$state(null);
                }
            } else {
                // Unknown keys are consumed and ignored, so extra properties in the stream do not
                // break parsing. If a key repeats, the later value wins because each occurrence
                // calls the setter again.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm stores the filled unmanaged object and returns the managed copy, which is
        // what the caller receives instead of obj.
        return realm.copyToRealm(obj);
    }

    public static CarDetails copyOrUpdate(Realm realm, CarDetails object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Objects that a Realm already manages are handled first: a Realm on another thread is
        // rejected, and the same Realm file, compared by path, gets the object back unchanged with
        // no new row.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // The thread ids are compared here; a mismatch throws IllegalArgumentException
                // before any cache lookup or copy takes place.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // A managed object from a different Realm file on the same thread falls through
                // and is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the copies already made in this operation, so repeated
        // references give the same managed object instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CarDetails) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    public static CarDetails copy(Realm realm, CarDetails newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CarDetails) cachedRealmObject;
        }

        // Every call that reaches this line creates a new row; no existing row is looked up by any
        // field value.
        CarDetails realmObject = realm.createObjectInternal(CarDetails.class, false, Collections.<String>emptyList());
        // The mapping is stored before the fields are filled, so any lookup of newObject in the
        // same cache during the rest of the copy returns this object.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        CarDetailsRealmProxyInterface realmObjectSource = (CarDetailsRealmProxyInterface) newObject;
        CarDetailsRealmProxyInterface realmObjectCopy = (CarDetailsRealmProxyInterface) realmObject;

        // Each value is read through the source's getter and written through the managed proxy's
        // setter, so null values are copied as null.
        realmObjectCopy.realmSet$car_name(realmObjectSource.realmGet$car_name());
        realmObjectCopy.realmSet$car_brand(realmObjectSource.realmGet$car_brand());
        realmObjectCopy.realmSet$car_model(realmObjectSource.realmGet$car_model());
        realmObjectCopy.realmSet$car_cc(realmObjectSource.realmGet$car_cc());
        realmObjectCopy.realmSet$car_fuel_type(realmObjectSource.realmGet$car_fuel_type());
        realmObjectCopy.realmSet$car_registration(realmObjectSource.realmGet$car_registration());
        realmObjectCopy.realmSet$state(realmObjectSource.realmGet$state());
        return realmObject;
    }

    /**
     * A managed object from the same Realm returns its existing row index at once; nothing is
     * written and the cache is not updated on this path.
     */
    public static long insert(Realm realm, CarDetails object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Writes below go through the native table pointer with column info from the open Realm's
        // schema; no proxy object is made for the new row.
        Table table = realm.getTable(CarDetails.class);
        long tableNativePtr = table.getNativePtr();
        CarDetailsColumnInfo columnInfo = (CarDetailsColumnInfo) realm.getSchema().getColumnInfo(CarDetails.class);
        // The new row's index is cached before its columns are set, so the cache already holds it
        // if a later write throws.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        CarDetailsRealmProxyInterface objectSource = (CarDetailsRealmProxyInterface) object;
        String real$car_name = objectSource.realmGet$car_name();
        // A null value is skipped rather than written, so that column keeps whatever the new row
        // starts with; insertOrUpdate writes an explicit null instead.
        if (real$car_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.car_nameIndex, rowIndex, real$car_name, false);
        }
        String real$car_brand = objectSource.realmGet$car_brand();
        if (real$car_brand != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.car_brandIndex, rowIndex, real$car_brand, false);
        }
        String real$car_model = objectSource.realmGet$car_model();
        if (real$car_model != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.car_modelIndex, rowIndex, real$car_model, false);
        }
        String real$car_cc = objectSource.realmGet$car_cc();
        if (real$car_cc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.car_ccIndex, rowIndex, real$car_cc, false);
        }
        String real$car_fuel_type = objectSource.realmGet$car_fuel_type();
        if (real$car_fuel_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.car_fuel_typeIndex, rowIndex, real$car_fuel_type, false);
        }
        String real$car_registration = objectSource.realmGet$car_registration();
        if (real$car_registration != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.car_registrationIndex, rowIndex, real$car_registration, false);
        }
        String real$state = objectSource.realmGet$state();
        if (real$state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateIndex, rowIndex, real$state, false);
        }
        return rowIndex;
    }

    /**
     * Fetches the table, its pointer and the column info once for the whole batch, then handles
     * each object the way the single-object insert does.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CarDetails.class);
        long tableNativePtr = table.getNativePtr();
        CarDetailsColumnInfo columnInfo = (CarDetailsColumnInfo) realm.getSchema().getColumnInfo(CarDetails.class);
        CarDetails object = null;
        while (objects.hasNext()) {
            object = (CarDetails) objects.next();
            // An object already in the cache, from earlier in this batch or from a previous call
            // sharing the map, is skipped, so duplicates in the iterator produce one row. For
            // example, iterating [a, b, a] creates two rows, and a's index is recorded on its
            // first visit.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Unlike the single-object insert, a managed object from the same Realm is
                // recorded in the cache with its existing row index, so later references resolve
                // to it.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Each remaining object gets a new row; as in insert(Realm, CarDetails, Map), null
            // values are left unwritten.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            CarDetailsRealmProxyInterface objectSource = (CarDetailsRealmProxyInterface) object;
            String real$car_name = objectSource.realmGet$car_name();
            if (real$car_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.car_nameIndex, rowIndex, real$car_name, false);
            }
            String real$car_brand = objectSource.realmGet$car_brand();
            if (real$car_brand != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.car_brandIndex, rowIndex, real$car_brand, false);
            }
            String real$car_model = objectSource.realmGet$car_model();
            if (real$car_model != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.car_modelIndex, rowIndex, real$car_model, false);
            }
            String real$car_cc = objectSource.realmGet$car_cc();
            if (real$car_cc != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.car_ccIndex, rowIndex, real$car_cc, false);
            }
            String real$car_fuel_type = objectSource.realmGet$car_fuel_type();
            if (real$car_fuel_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.car_fuel_typeIndex, rowIndex, real$car_fuel_type, false);
            }
            String real$car_registration = objectSource.realmGet$car_registration();
            if (real$car_registration != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.car_registrationIndex, rowIndex, real$car_registration, false);
            }
            String real$state = objectSource.realmGet$state();
            if (real$state != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stateIndex, rowIndex, real$state, false);
            }
        }
    }

    /**
     * Like insert, it returns the existing index for a managed object from the same Realm.
     * Otherwise it creates a new row every time, because no column is used to find an existing
     * one.
     */
    public static long insertOrUpdate(Realm realm, CarDetails object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CarDetails.class);
        long tableNativePtr = table.getNativePtr();
        CarDetailsColumnInfo columnInfo = (CarDetailsColumnInfo) realm.getSchema().getColumnInfo(CarDetails.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        CarDetailsRealmProxyInterface objectSource = (CarDetailsRealmProxyInterface) object;
        String real$car_name = objectSource.realmGet$car_name();
        // Every column is written on this path: a null value becomes an explicit null instead of
        // being skipped.
        if (real$car_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.car_nameIndex, rowIndex, real$car_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.car_nameIndex, rowIndex, false);
        }
        String real$car_brand = objectSource.realmGet$car_brand();
        if (real$car_brand != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.car_brandIndex, rowIndex, real$car_brand, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.car_brandIndex, rowIndex, false);
        }
        String real$car_model = objectSource.realmGet$car_model();
        if (real$car_model != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.car_modelIndex, rowIndex, real$car_model, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.car_modelIndex, rowIndex, false);
        }
        String real$car_cc = objectSource.realmGet$car_cc();
        if (real$car_cc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.car_ccIndex, rowIndex, real$car_cc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.car_ccIndex, rowIndex, false);
        }
        String real$car_fuel_type = objectSource.realmGet$car_fuel_type();
        if (real$car_fuel_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.car_fuel_typeIndex, rowIndex, real$car_fuel_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.car_fuel_typeIndex, rowIndex, false);
        }
        String real$car_registration = objectSource.realmGet$car_registration();
        if (real$car_registration != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.car_registrationIndex, rowIndex, real$car_registration, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.car_registrationIndex, rowIndex, false);
        }
        String real$state = objectSource.realmGet$state();
        if (real$state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateIndex, rowIndex, real$state, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache rules as the batch insert: cached objects
     * are skipped, and managed objects from the same Realm are cached with their own index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CarDetails.class);
        long tableNativePtr = table.getNativePtr();
        CarDetailsColumnInfo columnInfo = (CarDetailsColumnInfo) realm.getSchema().getColumnInfo(CarDetails.class);
        CarDetails object = null;
        while (objects.hasNext()) {
            object = (CarDetails) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            CarDetailsRealmProxyInterface objectSource = (CarDetailsRealmProxyInterface) object;
            String real$car_name = objectSource.realmGet$car_name();
            // As in the single-object form, all seven columns are set, including the null ones.
            if (real$car_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.car_nameIndex, rowIndex, real$car_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.car_nameIndex, rowIndex, false);
            }
            String real$car_brand = objectSource.realmGet$car_brand();
            if (real$car_brand != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.car_brandIndex, rowIndex, real$car_brand, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.car_brandIndex, rowIndex, false);
            }
            String real$car_model = objectSource.realmGet$car_model();
            if (real$car_model != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.car_modelIndex, rowIndex, real$car_model, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.car_modelIndex, rowIndex, false);
            }
            String real$car_cc = objectSource.realmGet$car_cc();
            if (real$car_cc != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.car_ccIndex, rowIndex, real$car_cc, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.car_ccIndex, rowIndex, false);
            }
            String real$car_fuel_type = objectSource.realmGet$car_fuel_type();
            if (real$car_fuel_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.car_fuel_typeIndex, rowIndex, real$car_fuel_type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.car_fuel_typeIndex, rowIndex, false);
            }
            String real$car_registration = objectSource.realmGet$car_registration();
            if (real$car_registration != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.car_registrationIndex, rowIndex, real$car_registration, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.car_registrationIndex, rowIndex, false);
            }
            String real$state = objectSource.realmGet$state();
            if (real$state != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stateIndex, rowIndex, real$state, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.stateIndex, rowIndex, false);
            }
        }
    }

    public static CarDetails createDetachedCopy(CarDetails realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null once the depth limit is passed or when the source is null; for example,
        // with maxDepth 0 a call at currentDepth 1 returns null, while a call at currentDepth 0
        // copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CarDetails unmanagedObject;
        // The cache records the shallowest depth at which each source was copied. Example: first
        // seen at depth 3, the source is cached with minDepth 3. Met again at depth 1, 1 < 3, so
        // the same unmanaged instance is refilled and minDepth becomes 1. Met later at depth 2, 2
        // >= 1, so the cached instance is returned as is.
        if (cachedObject == null) {
            unmanagedObject = new CarDetails();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CarDetails)cachedObject.object;
            }
            unmanagedObject = (CarDetails)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // All seven properties are plain strings, so copying each value is the whole deep copy;
        // the depth arguments only affect the limit check and the cache.
        CarDetailsRealmProxyInterface unmanagedCopy = (CarDetailsRealmProxyInterface) unmanagedObject;
        CarDetailsRealmProxyInterface realmSource = (CarDetailsRealmProxyInterface) realmObject;

        // Deep copy of car_name
        unmanagedCopy.realmSet$car_name(realmSource.realmGet$car_name());

        // Deep copy of car_brand
        unmanagedCopy.realmSet$car_brand(realmSource.realmGet$car_brand());

        // Deep copy of car_model
        unmanagedCopy.realmSet$car_model(realmSource.realmGet$car_model());

        // Deep copy of car_cc
        unmanagedCopy.realmSet$car_cc(realmSource.realmGet$car_cc());

        // Deep copy of car_fuel_type
        unmanagedCopy.realmSet$car_fuel_type(realmSource.realmGet$car_fuel_type());

        // Deep copy of car_registration
        unmanagedCopy.realmSet$car_registration(realmSource.realmGet$car_registration());

        // Deep copy of state
        unmanagedCopy.realmSet$state(realmSource.realmGet$state());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object, such as one whose row was deleted or whose Realm is closed, prints a
        // fixed marker instead of throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like CarDetails = proxy[{car_name:A},{car_brand:null},...,{state:B}],
        // with null columns shown as the text null; each getter whose value is not null is called
        // twice.
        StringBuilder stringBuilder = new StringBuilder("CarDetails = proxy[");
        stringBuilder.append("{car_name:");
        stringBuilder.append(realmGet$car_name() != null ? realmGet$car_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{car_brand:");
        stringBuilder.append(realmGet$car_brand() != null ? realmGet$car_brand() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{car_model:");
        stringBuilder.append(realmGet$car_model() != null ? realmGet$car_model() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{car_cc:");
        stringBuilder.append(realmGet$car_cc() != null ? realmGet$car_cc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{car_fuel_type:");
        stringBuilder.append(realmGet$car_fuel_type() != null ? realmGet$car_fuel_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{car_registration:");
        stringBuilder.append(realmGet$car_registration() != null ? realmGet$car_registration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(realmGet$state() != null ? realmGet$state() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes this proxy's Realm and row, which copyOrUpdate, insert and insertOrUpdate read
        // to compare Realm paths and take existing row indices.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash depends only on Realm path, table name and row index, never on field values, so
        // editing a column does not change it; it agrees with equals, which compares the same
        // three values.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR with its upper half; for a row index of 5 the
        // upper half is 0, so the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another CarDetailsRealmProxy can be equal; an unmanaged CarDetails with identical
        // values never is.
        if (o == null || getClass() != o.getClass()) return false;

        CarDetailsRealmProxy aCarDetails = (CarDetailsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCarDetails.proxyState.getRealm$realm().getPath();
        // The comparison allows null: two null paths count as equal, while a null against a value
        // that is not null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCarDetails.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last; two different proxy instances for the same row in the
        // same file and table are equal.
        if (proxyState.getRow$realm().getIndex() != aCarDetails.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
