/*
 * Maps the ParticipatedPhotoLocation model onto a Realm table with two nullable double columns, x
 * and y. ParticipatedPhotoLocationColumnInfo resolves where those columns sit in the opened
 * schema. Each proxy instance takes its realm, row and column info from the thread-local object
 * context in realm$injectObjectContext before its accessors read or write the row. Static helpers
 * read JSON objects or streams, bulk-insert plain instances through native setters, copy objects
 * into a realm with OsObjectBuilder, and build detached copies. The insert, copy and detached-copy
 * helpers share an identity cache, so an object met twice maps to one row or one copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.helpers.GeneralHelpers;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxy extends org.garvovia.android.data.model.ParticipatedPhotoLocation
    implements RealmObjectProxy, org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface {

    /**
     * Holds the resolved column indices for x and y, plus the schema's highest column index, which
     * copy passes to OsObjectBuilder to size its buffer.
     */
    static final class ParticipatedPhotoLocationColumnInfo extends ColumnInfo {
        long xIndex;
        long yIndex;
        long maxColumnIndexValue;

        /**
         * Reads the indices from the schema of the opened realm, so the accessors address the
         * columns as that file actually lays them out.
         */
        ParticipatedPhotoLocationColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ParticipatedPhotoLocation");
            this.xIndex = addColumnDetails("x", "x", objectSchemaInfo);
            this.yIndex = addColumnDetails("y", "y", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); the base constructor takes the mutability flag,
         * and copy(src, this) then fills in the three index fields.
         */
        ParticipatedPhotoLocationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ParticipatedPhotoLocationColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing any other ColumnInfo subtype throws
         * ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ParticipatedPhotoLocationColumnInfo src = (ParticipatedPhotoLocationColumnInfo) rawSrc;
            final ParticipatedPhotoLocationColumnInfo dst = (ParticipatedPhotoLocationColumnInfo) rawDst;
            dst.xIndex = src.xIndex;
            dst.yIndex = src.yIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Both fields are set only in realm$injectObjectContext and stay null until that runs.
     */
    private ParticipatedPhotoLocationColumnInfo columnInfo;
    private ProxyState<org.garvovia.android.data.model.ParticipatedPhotoLocation> proxyState;
    /**
     * Built once during class initialisation and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Marking construction finished moves the setters from the default-value path to the validated
     * managed path; proxyState must already be set here, or this line throws NullPointerException.
     */
    org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once when proxyState already exists, so only the first call copies the realm,
     * row, column info, default-value flag and excluded fields from the thread-local context that
     * newProxyInstance fills.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ParticipatedPhotoLocationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validates the realm before touching the row and turns a null cell into a null Double rather
     * than a number.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$x() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.xIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.xIndex);
    }

    /**
     * While the object is under construction, a write happens only if the context accepted default
     * values, and it goes through the table with the final flag set to true. After construction
     * the realm is validated first, and a null value becomes setNull.
     */
    @Override
    public void realmSet$x(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.xIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.xIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.xIndex);
            } else {
                proxyState.getRow$realm().setDouble(columnInfo.xIndex, value);
            }
        }
    }

    /**
     * Same as realmGet$x, for the y column.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$y() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.yIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.yIndex);
    }

    /**
     * Same two paths as realmSet$x, for the y column.
     */
    @Override
    public void realmSet$y(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.yIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.yIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.yIndex);
            } else {
                proxyState.getRow$realm().setDouble(columnInfo.yIndex, value);
            }
        }
    }

    /**
     * Declares two persisted properties and no computed ones. The three false flags mark each
     * double as not a primary key, not indexed and not required, so the column may hold null,
     * matching the boxed Double accessors.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ParticipatedPhotoLocation", 2, 0);
        builder.addPersistedProperty("x", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("y", RealmFieldType.DOUBLE, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds the index table from the schema of an opened realm.
     */
    public static ParticipatedPhotoLocationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ParticipatedPhotoLocationColumnInfo(schemaInfo);
    }

    /**
     * Must match the class name used in the column-info lookup and in
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "ParticipatedPhotoLocation";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ParticipatedPhotoLocation";
    }

    /**
     * Creates the managed row first and then sets fields through the proxy setters. A key missing
     * from json leaves that field as created, and a JSON null stores null. A non-numeric value
     * makes getDouble throw JSONException after the row already exists.
     */
    @SuppressWarnings("cast")
    public static org.garvovia.android.data.model.ParticipatedPhotoLocation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        org.garvovia.android.data.model.ParticipatedPhotoLocation obj = realm.createObjectInternal(org.garvovia.android.data.model.ParticipatedPhotoLocation.class, true, excludeFields);

        if (json.has("x")) {
            if (json.isNull("x")) {
                ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) obj).realmSet$x(null);
            } else {
                ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) obj).realmSet$x((double) json.getDouble("x"));
            }
        }
        if (json.has("y")) {
            if (json.isNull("y")) {
                ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) obj).realmSet$y(null);
            } else {
                ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) obj).realmSet$y((double) json.getDouble("y"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static org.garvovia.android.data.model.ParticipatedPhotoLocation createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are first collected on a plain object; the whole object is copied into the realm
        // only after the reader has consumed the closing brace.
        org.garvovia.android.data.model.ParticipatedPhotoLocation obj = new org.garvovia.android.data.model.ParticipatedPhotoLocation();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null must be consumed with skipValue to move the reader forward before null
            // is stored. Example: {"x":1.5,"y":null,"z":3} gives x 1.5 and y null, and z falls to
            // the final else.
            if (name.equals("x")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) obj).realmSet$x(null);
                } else {
                    ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) obj).realmSet$x((double) reader.nextDouble());
                }
            } else if (name.equals("y")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) obj).realmSet$y(null);
                } else {
                    ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) obj).realmSet$y((double) reader.nextDouble());
                }
            } else {
                // Skips an unknown key together with its whole value, nested objects included, so
                // extra input fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Returns without writing when the object already belongs to a realm with the same path.
     * Otherwise a new row is created, and its key is cached before the values are written, so the
     * batch form skips this object if it comes again.
     */
    public static long insert(Realm realm, org.garvovia.android.data.model.ParticipatedPhotoLocation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return GeneralHelpers.rowIndexOf(proxy);
            }
        }
        Table table = realm.getTable(org.garvovia.android.data.model.ParticipatedPhotoLocation.class);
        long tableNativePtr = table.getNativePtr();
        ParticipatedPhotoLocationColumnInfo columnInfo = (ParticipatedPhotoLocationColumnInfo) realm.getSchema().getColumnInfo(org.garvovia.android.data.model.ParticipatedPhotoLocation.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        // A null field is not written and keeps whatever the new row holds.
        Double xValue = ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) object).realmGet$x();
        if (xValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.xIndex, objKey, xValue, false);
        }
        Double yValue = ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) object).realmGet$y();
        if (yValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.yIndex, objKey, yValue, false);
        }
        return objKey;
    }

    /**
     * Table, native pointer and column info are fetched once for the whole batch. Objects already
     * in cache are skipped, so an object that appears twice is inserted once. Objects already
     * managed by this realm are only recorded with their existing row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(org.garvovia.android.data.model.ParticipatedPhotoLocation.class);
        long tableNativePtr = table.getNativePtr();
        ParticipatedPhotoLocationColumnInfo columnInfo = (ParticipatedPhotoLocationColumnInfo) realm.getSchema().getColumnInfo(org.garvovia.android.data.model.ParticipatedPhotoLocation.class);
        org.garvovia.android.data.model.ParticipatedPhotoLocation object = null;
        while (objects.hasNext()) {
            object = (org.garvovia.android.data.model.ParticipatedPhotoLocation) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Double xValue = ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) object).realmGet$x();
        if (xValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.xIndex, objKey, xValue, false);
        }
        Double yValue = ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) object).realmGet$y();
        if (yValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.yIndex, objKey, yValue, false);
        }
        }
    }

    /**
     * Works like insert, except that a null field is written explicitly with nativeSetNull instead
     * of being left alone. A new row is still created for each object not already managed by this
     * realm.
     */
    public static long insertOrUpdate(Realm realm, org.garvovia.android.data.model.ParticipatedPhotoLocation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return GeneralHelpers.rowIndexOf(proxy);
            }
        }
        Table table = realm.getTable(org.garvovia.android.data.model.ParticipatedPhotoLocation.class);
        long tableNativePtr = table.getNativePtr();
        ParticipatedPhotoLocationColumnInfo columnInfo = (ParticipatedPhotoLocationColumnInfo) realm.getSchema().getColumnInfo(org.garvovia.android.data.model.ParticipatedPhotoLocation.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Double xValue = ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) object).realmGet$x();
        if (xValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.xIndex, objKey, xValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xIndex, objKey, false);
        }
        Double yValue = ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) object).realmGet$y();
        if (yValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.yIndex, objKey, yValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yIndex, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and same-realm skipping as the batch
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(org.garvovia.android.data.model.ParticipatedPhotoLocation.class);
        long tableNativePtr = table.getNativePtr();
        ParticipatedPhotoLocationColumnInfo columnInfo = (ParticipatedPhotoLocationColumnInfo) realm.getSchema().getColumnInfo(org.garvovia.android.data.model.ParticipatedPhotoLocation.class);
        org.garvovia.android.data.model.ParticipatedPhotoLocation object = null;
        while (objects.hasNext()) {
            object = (org.garvovia.android.data.model.ParticipatedPhotoLocation) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Double xValue = ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) object).realmGet$x();
        if (xValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.xIndex, objKey, xValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xIndex, objKey, false);
        }
        Double yValue = ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) object).realmGet$y();
        if (yValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.yIndex, objKey, yValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yIndex, objKey, false);
        }
        }
    }

    /**
     * Returns null past maxDepth or for a null input; for example, maxDepth 0 with currentDepth 1
     * gives null.
     */
    public static org.garvovia.android.data.model.ParticipatedPhotoLocation createDetachedCopy(org.garvovia.android.data.model.ParticipatedPhotoLocation realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to one plain copy and the smallest depth at which it
        // was reached. Example: an object first seen at depth 2 and then at depth 1 reuses the
        // same copy on the second visit, lowers minDepth to 1 and copies the fields again. A later
        // visit at depth 3 returns the copy untouched.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        org.garvovia.android.data.model.ParticipatedPhotoLocation unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new org.garvovia.android.data.model.ParticipatedPhotoLocation();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (org.garvovia.android.data.model.ParticipatedPhotoLocation) cachedObject.object;
            }
            unmanagedObject = (org.garvovia.android.data.model.ParticipatedPhotoLocation) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) unmanagedObject).realmSet$x(((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) realmObject).realmGet$x());
        ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) unmanagedObject).realmSet$y(((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) realmObject).realmGet$y());
        return unmanagedObject;
    }

    /**
     * Fills the thread-local context with the realm, the row, the column info, false and an empty
     * excluded-field list, then builds the proxy. Clearing the context afterwards keeps these
     * values from carrying over to the next object built on this thread.
     */
    private static org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(org.garvovia.android.data.model.ParticipatedPhotoLocation.class), false, Collections.<String>emptyList());
        io.realm.org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxy obj = new io.realm.org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Rejects an object managed by a realm on another thread with IllegalArgumentException.
     * Returns an object already managed by a realm at the same path unchanged, and reuses a copy
     * already made in this operation. Only otherwise does it call copy.
     */
    public static org.garvovia.android.data.model.ParticipatedPhotoLocation copyOrUpdate(Realm realm, ParticipatedPhotoLocationColumnInfo columnInfo, org.garvovia.android.data.model.ParticipatedPhotoLocation object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (org.garvovia.android.data.model.ParticipatedPhotoLocation) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * The cache is checked again because copy is public and can be called directly. Values go into
     * an OsObjectBuilder, createNewObject writes the row, and the resulting proxy is cached
     * against the source. Later references to the source in the same operation therefore share one
     * managed object.
     */
    public static org.garvovia.android.data.model.ParticipatedPhotoLocation copy(Realm realm, ParticipatedPhotoLocationColumnInfo columnInfo, org.garvovia.android.data.model.ParticipatedPhotoLocation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (org.garvovia.android.data.model.ParticipatedPhotoLocation) cachedRealmObject;
        }

        Table table = realm.getTable(org.garvovia.android.data.model.ParticipatedPhotoLocation.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The boxed value is passed as is, so a null x or y goes into the builder as null.
        builder.addDouble(columnInfo.xIndex, ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) newObject).realmGet$x());
        builder.addDouble(columnInfo.yIndex, ((org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface) newObject).realmGet$y());

        org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);

        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they share class, realm path, table name and row index; a null
     * path or table name matches only another null. A plain model instance never equals a proxy,
     * because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxy aParticipatedPhotoLocation = (org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aParticipatedPhotoLocation.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = GeneralHelpers.realmTableName(proxyState);
        String otherTableName = GeneralHelpers.realmTableName(aParticipatedPhotoLocation.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getIndex() == aParticipatedPhotoLocation.proxyState.getRow$realm().getIndex();
    }

    /**
     * Combines the same three values as equals, so equal proxies hash alike. The row index is
     * folded to an int by XOR-ing its two halves: 4294967297 (0x100000001) gives 0x100000000,
     * which casts to 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = GeneralHelpers.realmTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * The validity check comes first, so an invalid object gets a fixed text instead of reaching
     * the getters. A null field prints as the text null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = GeneralHelpers.newBuilderWithPrefix("ParticipatedPhotoLocation = proxy[", "{x:");
        GeneralHelpers.appendFour(stringBuilder, realmGet$x() != null ? realmGet$x() : "null", "}", ",", "{y:");
        return stringBuilder
                .append(realmGet$y() != null ? (Object) realmGet$y() : "null")
                .append("}")
                .append("]").toString();
    }
}
