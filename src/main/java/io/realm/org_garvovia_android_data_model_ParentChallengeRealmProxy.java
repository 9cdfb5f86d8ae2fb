/*
 * Maps the ParentChallenge model onto a Realm table row with seven columns: four integers
 * (challengeId, creatorId, partnerId, creatorRoleId) that may not be null and three nullable
 * strings (creatorProfilePicture, challengeName, userType). The nested column-info class resolves
 * each field's column index from the live schema. The realmGet$/realmSet$ accessors then read and
 * write the bound row through those indexes. Static entry points fill new rows from a JSONObject,
 * a streaming JsonReader or an unmanaged instance, through either the OsObjectBuilder path or raw
 * native table setters. Detached copies go the other way, from a row back into a plain
 * ParentChallenge. A proxy is usable only after newProxyInstance has filled the shared object
 * context and construction has pulled realm, row and column info from it.
 */
package io.realm;

import android.annotation.TargetApi;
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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.garvovia.android.data.model.ParentChallenge;

public class org_garvovia_android_data_model_ParentChallengeRealmProxy extends ParentChallenge
    implements RealmObjectProxy, org_garvovia_android_data_model_ParentChallengeRealmProxyInterface {

    /**
     * Holds the resolved column index of every persisted field. Each accessor and bulk writer
     * reads its column through these numbers, so the order and names must stay in step with
     * createExpectedObjectSchemaInfo.
     */
    static final class ParentChallengeColumnInfo extends ColumnInfo {
        long challengeIdIndex;
        long creatorProfilePictureIndex;
        long challengeNameIndex;
        long creatorIdIndex;
        long partnerIdIndex;
        long creatorRoleIdIndex;
        long userTypeIndex;
        /**
         * Highest column index reported by the schema. It is kept so that OsObjectBuilder in copy
         * can size its value buffer to cover every column.
         */
        long maxColumnIndexValue;

        ParentChallengeColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 is the number of persisted fields registered below. It must change whenever a
            // column is added or removed.
            super(7);
            // The lookup uses the internal class name "ParentChallenge", the same string as
            // ClassNameHelper, the schema builder and getSimpleClassName. Renaming one without the
            // others breaks the match.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ParentChallenge");
            this.challengeIdIndex = addColumnDetails("challengeId", "challengeId", objectSchemaInfo);
            this.creatorProfilePictureIndex = addColumnDetails("creatorProfilePicture", "creatorProfilePicture", objectSchemaInfo);
            this.challengeNameIndex = addColumnDetails("challengeName", "challengeName", objectSchemaInfo);
            this.creatorIdIndex = addColumnDetails("creatorId", "creatorId", objectSchemaInfo);
            this.partnerIdIndex = addColumnDetails("partnerId", "partnerId", objectSchemaInfo);
            this.creatorRoleIdIndex = addColumnDetails("creatorRoleId", "creatorRoleId", objectSchemaInfo);
            this.userTypeIndex = addColumnDetails("userType", "userType", objectSchemaInfo);
            // Read after all addColumnDetails calls, so it reflects the full column set of the
            // table as stored.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a mutable or immutable snapshot of an existing instance. It reuses the
         * field-by-field copy below, so the new object starts with the same indexes as src.
         */
        ParentChallengeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ParentChallengeColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ParentChallengeColumnInfo src = (ParentChallengeColumnInfo) rawSrc;
            final ParentChallengeColumnInfo dst = (ParentChallengeColumnInfo) rawDst;
            dst.challengeIdIndex = src.challengeIdIndex;
            dst.creatorProfilePictureIndex = src.creatorProfilePictureIndex;
            dst.challengeNameIndex = src.challengeNameIndex;
            dst.creatorIdIndex = src.creatorIdIndex;
            dst.partnerIdIndex = src.partnerIdIndex;
            dst.creatorRoleIdIndex = src.creatorRoleIdIndex;
            dst.userTypeIndex = src.userTypeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Exposes the table's internal class name as a constant. It must match the string used in the
     * schema and column-info lookups.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ParentChallenge";
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the realm this proxy is bound to. They are set only in
     * realm$injectObjectContext, and every accessor depends on them.
     */
    private ParentChallengeColumnInfo columnInfo;
    /**
     * Links this proxy to its realm and row and tracks whether construction is still in progress.
     * It stays null until realm$injectObjectContext runs.
     */
    private ProxyState<ParentChallenge> proxyState;

    /**
     * Package-private, so proxies are made through newProxyInstance, which prepares the object
     * context before this body runs.
     */
    org_garvovia_android_data_model_ParentChallengeRealmProxy() {
        // Ends the construction phase. After this, setters stop taking the default-value branch
        // and write through the row with a validity check.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: once proxyState exists, a second call leaves the binding
        // unchanged.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ParentChallengeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ParentChallenge>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$challengeId() {
        // Validates the owning realm before touching the row, so a closed realm or use from the
        // wrong thread fails here rather than inside the native read.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.challengeIdIndex);
    }

    @Override
    public void realmSet$challengeId(int value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance passes false for accept-default-value. Field initialisers that run
            // during construction therefore return here and cannot overwrite data already in the
            // row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The trailing true flags the write as a default value rather than an ordinary change.
            row.getTable().setLong(columnInfo.challengeIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.challengeIdIndex, value);
    }

    @Override
    public String realmGet$creatorProfilePicture() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.creatorProfilePictureIndex);
    }

    @Override
    public void realmSet$creatorProfilePicture(String value) {
        // Same two-path scheme as the integer setters, with null mapped to an explicit setNull
        // because this column is nullable in the schema.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creatorProfilePictureIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.creatorProfilePictureIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null argument clears the cell instead of storing a string. getString will then return
        // null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creatorProfilePictureIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.creatorProfilePictureIndex, value);
        }
    }

    @Override
    public String realmGet$challengeName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.challengeNameIndex);
    }

    @Override
    public void realmSet$challengeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.challengeNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.challengeNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.challengeNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.challengeNameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$creatorId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.creatorIdIndex);
    }

    @Override
    public void realmSet$creatorId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.creatorIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.creatorIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$partnerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.partnerIdIndex);
    }

    @Override
    public void realmSet$partnerId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.partnerIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.partnerIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$creatorRoleId() {
        proxyState.getRealm$realm().checkIfValid();
        // creatorRoleId, like challengeId, is declared int but shares the 64-bit integer column
        // type with creatorId and partnerId. The cast keeps only the low 32 bits of the stored
        // value.
        return (int) proxyState.getRow$realm().getLong(columnInfo.creatorRoleIdIndex);
    }

    @Override
    public void realmSet$creatorRoleId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.creatorRoleIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.creatorRoleIdIndex, value);
    }

    @Override
    public String realmGet$userType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userTypeIndex);
    }

    @Override
    public void realmSet$userType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userTypeIndex, value);
        }
    }

    /**
     * Declares the table layout the code expects: seven persisted properties and no computed ones.
     * The arguments after the type are primary key, indexed and required, in that order.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ParentChallenge", 7, 0);
        // Required is true for each integer column, so none of them can hold null. The JSON
        // readers reject null for exactly these four keys.
        builder.addPersistedProperty("challengeId", RealmFieldType.INTEGER, false, false, true);
        // Required is false for the string columns, which lets their setters and inserters store
        // null.
        builder.addPersistedProperty("creatorProfilePicture", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("challengeName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("creatorId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("partnerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("creatorRoleId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("userType", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("cast")
    public static ParentChallengeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ParentChallengeColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ParentChallenge";
    }

    @SuppressWarnings("cast")
    public static ParentChallenge createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The true asks for default values to be accepted, so setters called during creation
        // behave normally. The empty list means no fields are excluded.
        final ParentChallenge obj = realm.createObjectInternal(ParentChallenge.class, true, Collections.<String> emptyList());
        if (json.has("challengeId")) {
            if (json.isNull("challengeId")) {
                // Integer columns are required, so a JSON null here is rejected. For example,
                // {"challengeId": null} throws, while leaving out challengeId entirely does not.
                throw new IllegalArgumentException("Trying to set non-nullable field 'challengeId' to null.");
            } else {
                ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$challengeId((int) json.getInt("challengeId"));
            }
        }
        if (json.has("creatorProfilePicture")) {
            if (json.isNull("creatorProfilePicture")) {
                ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$creatorProfilePicture(null);
            } else {
                ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$creatorProfilePicture((String) json.getString("creatorProfilePicture"));
            }
        }
        if (json.has("challengeName")) {
            if (json.isNull("challengeName")) {
                ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$challengeName(null);
            } else {
                ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$challengeName((String) json.getString("challengeName"));
            }
        }
        if (json.has("creatorId")) {
            if (json.isNull("creatorId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'creatorId' to null.");
            } else {
                ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$creatorId((long) json.getLong("creatorId"));
            }
        }
        if (json.has("partnerId")) {
            if (json.isNull("partnerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'partnerId' to null.");
            } else {
                ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$partnerId((long) json.getLong("partnerId"));
            }
        }
        if (json.has("creatorRoleId")) {
            if (json.isNull("creatorRoleId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'creatorRoleId' to null.");
            } else {
                ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$creatorRoleId((int) json.getInt("creatorRoleId"));
            }
        }
        if (json.has("userType")) {
            if (json.isNull("userType")) {
                ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$userType(null);
            } else {
                ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$userType((String) json.getString("userType"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ParentChallenge createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // An unmanaged instance: its setters only set Java fields, so no write transaction is
        // touched while parsing.
        final ParentChallenge obj = new ParentChallenge();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("challengeId")) {
                // peek is checked before reading, because nextInt on a NULL token would throw a
                // less specific error than the message given here.
                if (reader.peek() == JsonToken.NULL) {
                    // The helper's return value is thrown, so parsing stops at the first null for
                    // a required integer field.
                    throw GeneralHelpers.skipAndCreateError(reader, "Trying to set non-nullable field 'challengeId' to null.");
                } else {
                    ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$challengeId((int) reader.nextInt());
                }
            } else if (name.equals("creatorProfilePicture")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The NULL token must be consumed explicitly. Otherwise the next nextName call
                    // would find a value where a name is expected.
                    reader.skipValue();
                    ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$creatorProfilePicture(null);
                } else {
                    ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$creatorProfilePicture((String) reader.nextString());
                }
            } else if (name.equals("challengeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$challengeName(null);
                } else {
                    ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$challengeName((String) reader.nextString());
                }
            } else if (name.equals("creatorId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw GeneralHelpers.skipAndCreateError(reader, "Trying to set non-nullable field 'creatorId' to null.");
                } else {
                    ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$creatorId((long) reader.nextLong());
                }
            } else if (name.equals("partnerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw GeneralHelpers.skipAndCreateError(reader, "Trying to set non-nullable field 'partnerId' to null.");
                } else {
                    ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$partnerId((long) reader.nextLong());
                }
            } else if (name.equals("creatorRoleId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw GeneralHelpers.skipAndCreateError(reader, "Trying to set non-nullable field 'creatorRoleId' to null.");
                } else {
                    ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$creatorRoleId((int) reader.nextInt());
                }
            } else if (name.equals("userType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$userType(null);
                } else {
                    ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) obj).realmSet$userType((String) reader.nextString());
                }
            } else {
                // Keys that are not model fields have their values skipped, so extra JSON
                // properties are ignored rather than rejected.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject. The reader must be positioned on its end when
        // the loop exits.
        reader.endObject();
        // The returned object is the managed copy, not the unmanaged instance parsed above.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns an existing managed object unchanged when it already lives in a realm at the same
     * path. Otherwise it reuses an entry in cache or makes a fresh copy through copy.
     */
    public static ParentChallenge copyOrUpdate(Realm realm, ParentChallengeColumnInfo columnInfo, ParentChallenge object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Objects bound to a realm on another thread are rejected before any path
                // comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                // Same path and same thread means the object is already in this realm, so no row
                // is created.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed copies. It prevents the same source from
        // producing two rows within one copy operation.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (ParentChallenge) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds a new row from all seven field values in one OsObjectBuilder call. It then wraps the
     * row in a proxy and records it in cache under the source object.
     */
    public static ParentChallenge copy(Realm realm, ParentChallengeColumnInfo columnInfo, ParentChallenge newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ParentChallenge) cachedRealmObject;
        }

        Table table = realm.getTable(ParentChallenge.class);
        // The builder is sized by maxColumnIndexValue, and flags are passed through to control how
        // the row is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.challengeIdIndex, newObject.realmGet$challengeId());
        builder.addString(columnInfo.creatorProfilePictureIndex, newObject.realmGet$creatorProfilePicture());
        builder.addString(columnInfo.challengeNameIndex, newObject.realmGet$challengeName());
        builder.addInteger(columnInfo.creatorIdIndex, newObject.realmGet$creatorId());
        builder.addInteger(columnInfo.partnerIdIndex, newObject.realmGet$partnerId());
        builder.addInteger(columnInfo.creatorRoleIdIndex, newObject.realmGet$creatorRoleId());
        builder.addString(columnInfo.userTypeIndex, newObject.realmGet$userType());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Wraps the freshly created row in a proxy through newProxyInstance, so the object context
        // is prepared before construction.
        org_garvovia_android_data_model_ParentChallengeRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching after creation means a later lookup for the same source returns this proxy
        // instead of building a second row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight through native table setters and returns its row index. When the
     * object is already managed in a realm at this path, the existing row index is returned and
     * nothing is written.
     */
    public static long insert(Realm realm, ParentChallenge object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return GeneralHelpers.realmRowIndex(((RealmObjectProxy)object));
        }
        Table table = realm.getTable(ParentChallenge.class);
        long tableNativePtr = table.getNativePtr();
        ParentChallengeColumnInfo columnInfo = (ParentChallengeColumnInfo) realm.getSchema().getColumnInfo(ParentChallenge.class);
        // A new row is always created for objects that are not already in this realm; insert never
        // looks up an existing row.
        long rowIndex = OsObject.createRow(table);
        // The index is cached before the fields are written, so the map already holds this
        // object's row while its fields are being set.
        cache.put(object, rowIndex);
        // The final false marks each write as an ordinary value rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.challengeIdIndex, rowIndex, object.realmGet$challengeId(), false);
        String realmGet$creatorProfilePicture = object.realmGet$creatorProfilePicture();
        // A null string is not written at all here, so the column keeps whatever the new row
        // starts with.
        if (realmGet$creatorProfilePicture != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorProfilePictureIndex, rowIndex, realmGet$creatorProfilePicture, false);
        }
        String realmGet$challengeName = object.realmGet$challengeName();
        if (realmGet$challengeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.challengeNameIndex, rowIndex, realmGet$challengeName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, object.realmGet$creatorId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.partnerIdIndex, rowIndex, object.realmGet$partnerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.creatorRoleIdIndex, rowIndex, object.realmGet$creatorRoleId(), false);
        String realmGet$userType = object.realmGet$userType();
        if (realmGet$userType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userTypeIndex, rowIndex, realmGet$userType, false);
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert. It fetches the table, native pointer and column info once for the whole
     * iterator, then writes each element the same way as the single-object version.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ParentChallenge.class);
        long tableNativePtr = table.getNativePtr();
        ParentChallengeColumnInfo columnInfo = (ParentChallengeColumnInfo) realm.getSchema().getColumnInfo(ParentChallenge.class);
        ParentChallenge object = null;
        while (objects.hasNext()) {
            object = (ParentChallenge) objects.next();
            // Objects already present in cache are skipped, so an element that appears twice in
            // the iterator gets one row, not two.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Managed objects from this realm are recorded with their existing row index
                // rather than copied.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.challengeIdIndex, rowIndex, ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$challengeId(), false);
            String realmGet$creatorProfilePicture = ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$creatorProfilePicture();
            if (realmGet$creatorProfilePicture != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.creatorProfilePictureIndex, rowIndex, realmGet$creatorProfilePicture, false);
            }
            String realmGet$challengeName = ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$challengeName();
            if (realmGet$challengeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.challengeNameIndex, rowIndex, realmGet$challengeName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$creatorId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.partnerIdIndex, rowIndex, ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$partnerId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.creatorRoleIdIndex, rowIndex, ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$creatorRoleId(), false);
            String realmGet$userType = ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$userType();
            if (realmGet$userType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userTypeIndex, rowIndex, realmGet$userType, false);
            }
        }
    }

    /**
     * Same flow as insert, with one difference: a null string is written as an explicit null
     * instead of being skipped. Like insert, it creates a new row for any object not already
     * managed in this realm.
     */
    public static long insertOrUpdate(Realm realm, ParentChallenge object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return GeneralHelpers.realmRowIndex(((RealmObjectProxy)object));
        }
        Table table = realm.getTable(ParentChallenge.class);
        long tableNativePtr = table.getNativePtr();
        ParentChallengeColumnInfo columnInfo = (ParentChallengeColumnInfo) realm.getSchema().getColumnInfo(ParentChallenge.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.challengeIdIndex, rowIndex, object.realmGet$challengeId(), false);
        String realmGet$creatorProfilePicture = object.realmGet$creatorProfilePicture();
        if (realmGet$creatorProfilePicture != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorProfilePictureIndex, rowIndex, realmGet$creatorProfilePicture, false);
        } else {
            // Explicit null keeps the cell consistent with the source object's null rather than
            // relying on the row's starting value.
            Table.nativeSetNull(tableNativePtr, columnInfo.creatorProfilePictureIndex, rowIndex, false);
        }
        String realmGet$challengeName = object.realmGet$challengeName();
        if (realmGet$challengeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.challengeNameIndex, rowIndex, realmGet$challengeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.challengeNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, object.realmGet$creatorId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.partnerIdIndex, rowIndex, object.realmGet$partnerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.creatorRoleIdIndex, rowIndex, object.realmGet$creatorRoleId(), false);
        String realmGet$userType = object.realmGet$userType();
        if (realmGet$userType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userTypeIndex, rowIndex, realmGet$userType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userTypeIndex, rowIndex, false);
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It follows the same skip rules as the bulk insert and writes
     * nulls explicitly for the three string columns.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ParentChallenge.class);
        long tableNativePtr = table.getNativePtr();
        ParentChallengeColumnInfo columnInfo = (ParentChallengeColumnInfo) realm.getSchema().getColumnInfo(ParentChallenge.class);
        ParentChallenge object = null;
        while (objects.hasNext()) {
            object = (ParentChallenge) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.challengeIdIndex, rowIndex, ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$challengeId(), false);
            String realmGet$creatorProfilePicture = ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$creatorProfilePicture();
            if (realmGet$creatorProfilePicture != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.creatorProfilePictureIndex, rowIndex, realmGet$creatorProfilePicture, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.creatorProfilePictureIndex, rowIndex, false);
            }
            String realmGet$challengeName = ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$challengeName();
            if (realmGet$challengeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.challengeNameIndex, rowIndex, realmGet$challengeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.challengeNameIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$creatorId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.partnerIdIndex, rowIndex, ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$partnerId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.creatorRoleIdIndex, rowIndex, ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$creatorRoleId(), false);
            String realmGet$userType = ((org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) object).realmGet$userType();
            if (realmGet$userType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userTypeIndex, rowIndex, realmGet$userType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userTypeIndex, rowIndex, false);
            }
        }
    }

    /**
     * Produces a plain, unmanaged ParentChallenge holding the row's current values. cache records
     * each copy with the smallest depth at which it was reached, so a source met several times
     * maps to one unmanaged object.
     */
    public static ParentChallenge createDetachedCopy(ParentChallenge realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Too deep or nothing to copy
        if (currentDepth > maxDepth || realmObject == null) {
            // Null is returned both for a null source and once currentDepth passes maxDepth. For
            // example, with maxDepth 0, depth 0 is copied and depth 1 yields null.
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ParentChallenge unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ParentChallenge();
            // A first visit records the new copy together with the depth it was reached at.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Object was already copied to an detached object.
            if (currentDepth >= cachedObject.minDepth) {
                // When the object was already copied at this depth or shallower, the earlier copy
                // is returned as is. For example, with minDepth 1 and currentDepth 2, 2 >= 1
                // returns the cached copy.
                return (ParentChallenge) cachedObject.object;
            }
            unmanagedObject = (ParentChallenge) cachedObject.object;
            // Reached at a shallower depth than before, for example currentDepth 1 against
            // minDepth 2. The cached object is reused, its recorded depth is lowered to 1, and its
            // fields are filled again below.
            cachedObject.minDepth = currentDepth;
        }
        org_garvovia_android_data_model_ParentChallengeRealmProxyInterface unmanagedCopy = (org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) unmanagedObject;
        org_garvovia_android_data_model_ParentChallengeRealmProxyInterface realmSource = (org_garvovia_android_data_model_ParentChallengeRealmProxyInterface) realmObject;
        // Each field is read through the managed getter and set on the plain object, which only
        // assigns Java fields.
        unmanagedCopy.realmSet$challengeId(realmSource.realmGet$challengeId());
        unmanagedCopy.realmSet$creatorProfilePicture(realmSource.realmGet$creatorProfilePicture());
        unmanagedCopy.realmSet$challengeName(realmSource.realmGet$challengeName());
        unmanagedCopy.realmSet$creatorId(realmSource.realmGet$creatorId());
        unmanagedCopy.realmSet$partnerId(realmSource.realmGet$partnerId());
        unmanagedCopy.realmSet$creatorRoleId(realmSource.realmGet$creatorRoleId());
        unmanagedCopy.realmSet$userType(realmSource.realmGet$userType());

        return unmanagedObject;
    }

    /**
     * Builds a proxy bound to row. It fills the shared object context before the constructor runs
     * and clears it right after, so realm$injectObjectContext reads exactly these values during
     * construction.
     */
    private static org_garvovia_android_data_model_ParentChallengeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted while the proxy is built
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false for accept-default-value makes the construction-time setter calls return
        // early, so they leave the row's stored values untouched.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ParentChallenge.class), false, Collections.<String>emptyList());
        org_garvovia_android_data_model_ParentChallengeRealmProxy obj = new org_garvovia_android_data_model_ParentChallengeRealmProxy();
        // Cleared after construction so later constructions cannot pick up this realm and row by
        // mistake.
        objectContext.clear();
        return obj;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        org_garvovia_android_data_model_ParentChallengeRealmProxy aParentChallenge = (org_garvovia_android_data_model_ParentChallengeRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aParentChallenge.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, while a single null path makes the
        // objects unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = GeneralHelpers.realmTableName(proxyState);
        String otherTableName = GeneralHelpers.realmTableName(aParentChallenge.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index decides last, once realm and table match. Two proxies for row 5 of the same
        // table and file are therefore equal.
        return proxyState.getRow$realm().getIndex() == aParentChallenge.proxyState.getRow$realm().getIndex();

    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = GeneralHelpers.realmTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high and low halves. For example,
        // 5 stays 5, while 4294967297 (high 1, low 1) folds to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Checked first because the getters below call checkIfValid and would throw on a deleted
        // or closed object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = GeneralHelpers.newBuilderWithPrefix("ParentChallenge = proxy[", "{challengeId:");
        stringBuilder.append(realmGet$challengeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorProfilePicture:");
        // A null string is shown as the text null, so the output does not tell a missing value
        // apart from the literal string "null".
        GeneralHelpers.appendAll(stringBuilder, realmGet$creatorProfilePicture() != null ? realmGet$creatorProfilePicture() : "null", "}", ",", "{challengeName:");
        GeneralHelpers.appendAll(stringBuilder, realmGet$challengeName() != null ? realmGet$challengeName() : "null", "}", ",", "{creatorId:");
        stringBuilder.append(realmGet$creatorId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partnerId:");
        stringBuilder.append(realmGet$partnerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorRoleId:");
        stringBuilder.append(realmGet$creatorRoleId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userType:");
        return GeneralHelpers.appendAllAndBuild(stringBuilder, realmGet$userType() != null ? realmGet$userType() : "null", "}", "]");
    }

}
