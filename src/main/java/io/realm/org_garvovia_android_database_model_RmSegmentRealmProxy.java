/*
 * Maps the RmSegment model onto a Realm table row: an instance of the proxy class sends each field
 * read and write to a native row, and the static methods create, copy, insert, update and detach
 * RmSegment objects. A proxy takes its realm, row and column indexes from the per-thread object
 * context in realm$injectObjectContext, which must run before any accessor is used. The column
 * indexes are kept in RmSegmentColumnInfo and looked up by column name from the schema. JSON
 * import, copyOrUpdate, copy, update, the insert and insertOrUpdate pairs and createDetachedCopy
 * all work over the same seventeen columns and recurse into the RmSegmentUserLocation proxy for
 * the trackedLocations link list. Caches passed through these methods map each source object to
 * its result, so an object met twice in one operation is written or copied once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.helpers.GeneralHelpers;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.garvovia.android.database.model.RmSegment;
import org.garvovia.android.database.model.RmSegmentUserLocation;

/**
 * Subclass of RmSegment whose accessor overrides read and write a native row instead of Java
 * fields. The id column is the primary key and cannot change once the object exists. Equality and
 * hashing use the realm path, table name and row index, so two proxies for one row compare equal.
 */
public class org_garvovia_android_database_model_RmSegmentRealmProxy extends RmSegment
    implements RealmObjectProxy, org_garvovia_android_database_model_RmSegmentRealmProxyInterface {

    /**
     * Holds the table name of this model as a constant. It matches the name used in the schema
     * builder, in the column lookups and in getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RmSegment";
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo; it describes
     * the columns this proxy expects the stored table to have.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the realm this proxy belongs to, taken from the object context. Each
     * accessor reads its index from here rather than looking the column up by name.
     */
    private RmSegmentColumnInfo columnInfo;
    /**
     * Binds this proxy to its realm and row and records the construction phase and default-value
     * flags; it is null until realm$injectObjectContext runs. These three fields have no
     * initializers, so values assigned while the superclass constructor is still running are not
     * overwritten afterwards.
     */
    private ProxyState<RmSegment> proxyState;
    /**
     * Created on first use and reused by every later call to realmGet$trackedLocations, so callers
     * see one list instance per proxy.
     */
    private RealmList<RmSegmentUserLocation> trackedLocationsRealmList;

    /**
     * Column indexes of the RmSegment table, one per persisted field. They are resolved from the
     * schema by name so the accessors can address cells by index.
     */
    static final class RmSegmentColumnInfo extends ColumnInfo {
        long idIndex;
        long serverIdIndex;
        long startTimeIndex;
        long endTimeIndex;
        long trackedLocationsIndex;
        long endTimeSyncStateIndex;
        long landIndex;
        long subLandIndex;
        long nameIndex;
        long distanceInMetersIndex;
        long startPhotoLocalPathIndex;
        long startPhotoS3PathIndex;
        long endPhotoLocalPathIndex;
        long endPhotoS3PathIndex;
        long notesIndex;
        long securityQuestionsIndex;
        long taskIdIndex;
        /**
         * Highest column index in the table, read from the schema. copy and update pass it to
         * OsObjectBuilder to size the set of columns being built.
         */
        long maxColumnIndexValue;

        /**
         * Looks up all 17 columns by name in the RmSegment schema entry. The count handed to the
         * superclass matches the number of addColumnDetails calls, so a column added here must
         * also raise that count.
         */
        RmSegmentColumnInfo(OsSchemaInfo schemaInfo) {
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RmSegment");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.startTimeIndex = addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.endTimeIndex = addColumnDetails("endTime", "endTime", objectSchemaInfo);
            this.trackedLocationsIndex = addColumnDetails("trackedLocations", "trackedLocations", objectSchemaInfo);
            this.endTimeSyncStateIndex = addColumnDetails("endTimeSyncState", "endTimeSyncState", objectSchemaInfo);
            this.landIndex = addColumnDetails("land", "land", objectSchemaInfo);
            this.subLandIndex = addColumnDetails("subLand", "subLand", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.distanceInMetersIndex = addColumnDetails("distanceInMeters", "distanceInMeters", objectSchemaInfo);
            this.startPhotoLocalPathIndex = addColumnDetails("startPhotoLocalPath", "startPhotoLocalPath", objectSchemaInfo);
            this.startPhotoS3PathIndex = addColumnDetails("startPhotoS3Path", "startPhotoS3Path", objectSchemaInfo);
            this.endPhotoLocalPathIndex = addColumnDetails("endPhotoLocalPath", "endPhotoLocalPath", objectSchemaInfo);
            this.endPhotoS3PathIndex = addColumnDetails("endPhotoS3Path", "endPhotoS3Path", objectSchemaInfo);
            this.notesIndex = addColumnDetails("notes", "notes", objectSchemaInfo);
            this.securityQuestionsIndex = addColumnDetails("securityQuestions", "securityQuestions", objectSchemaInfo);
            this.taskIdIndex = addColumnDetails("taskId", "taskId", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copying constructor: the superclass records the mutable flag, then copy fills in every
         * index from src. src must itself be an RmSegmentColumnInfo, or the casts in copy fail.
         */
        RmSegmentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new column info with the same indexes, mutable or not as asked, by way of the
         * copying constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RmSegmentColumnInfo(this, mutable);
        }

        /**
         * Copies every index field and the maximum column index from one RmSegmentColumnInfo to
         * another. Both arguments are cast, so passing any other ColumnInfo subclass throws
         * ClassCastException. A new column field must be added here too, or copies lose it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RmSegmentColumnInfo src = (RmSegmentColumnInfo) rawSrc;
            final RmSegmentColumnInfo dst = (RmSegmentColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.serverIdIndex = src.serverIdIndex;
            dst.startTimeIndex = src.startTimeIndex;
            dst.endTimeIndex = src.endTimeIndex;
            dst.trackedLocationsIndex = src.trackedLocationsIndex;
            dst.endTimeSyncStateIndex = src.endTimeSyncStateIndex;
            dst.landIndex = src.landIndex;
            dst.subLandIndex = src.subLandIndex;
            dst.nameIndex = src.nameIndex;
            dst.distanceInMetersIndex = src.distanceInMetersIndex;
            dst.startPhotoLocalPathIndex = src.startPhotoLocalPathIndex;
            dst.startPhotoS3PathIndex = src.startPhotoS3PathIndex;
            dst.endPhotoLocalPathIndex = src.endPhotoLocalPathIndex;
            dst.endPhotoS3PathIndex = src.endPhotoS3PathIndex;
            dst.notesIndex = src.notesIndex;
            dst.securityQuestionsIndex = src.securityQuestionsIndex;
            dst.taskIdIndex = src.taskIdIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Reads proxyState without assigning it, so realm$injectObjectContext must already have run
     * while the RmSegment superclass was being constructed. Marking construction finished here
     * makes later setter calls take the managed path instead of the default-value path.
     */
    org_garvovia_android_database_model_RmSegmentRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info and import flags stored in the per-thread
     * object context. The early return makes a second call do nothing, so a proxy keeps the row it
     * was first bound to. The caller must set the context before constructing the proxy, as
     * newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject do.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RmSegmentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RmSegment>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made during construction, such as field
        // defaults in the model, are written to the row. excludeFields lists fields whose defaults
        // are skipped even then.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the realm is still valid, then reads the primary key string straight from the
     * row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // checkIfValid comes before every read in the getters, so using a proxy after its realm is
        // closed fails here rather than in the native call.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * During construction the call is dropped, so the primary key chosen when the row was created
     * stays. After construction it first validates the realm and then always throws, so the id of
     * a stored segment can never be changed through this proxy.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key of the object, and you cannot change the primary key after it is created.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * String getters return whatever getString gives for the column, with no separate null check,
     * so a nullable column such as serverId comes back null when its cell is null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$serverId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serverIdIndex);
    }

    /**
     * Setter pattern shared by the other nullable fields. While under construction, the value is
     * written only if defaults are accepted, through the table with the default flag set, and the
     * method returns. Otherwise the realm is validated and the row cell is set, or cleared when
     * value is null.
     */
    @Override
    public void realmSet$serverId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Under construction the proxy writes through the table at this row's index, passing
            // true as the default flag, instead of using the row setter used afterwards.
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.serverIdIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.serverIdIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serverIdIndex, value);
    }

    /**
     * Checks for null first because a null date cell has no Date to read; a stored value comes
     * back as the Date from getDate.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$startTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.startTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.startTimeIndex);
    }

    /**
     * Same two-phase pattern as realmSet$serverId, with setDate for non-null values; a null value
     * clears the cell because startTime is nullable.
     */
    @Override
    public void realmSet$startTime(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.startTimeIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setDate(columnInfo.startTimeIndex, row$realm.getIndex(), value, true);
            return;
        }

        // checkIfValid runs before every managed write, so writing through a proxy whose realm is
        // closed throws before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startTimeIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.startTimeIndex, value);
    }

    /**
     * Like realmGet$startTime: a null cell gives null, otherwise the stored date is returned.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$endTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.endTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.endTimeIndex);
    }

    /**
     * Same rules as realmSet$startTime for the endTime column, in both the construction and the
     * managed phase.
     */
    @Override
    public void realmSet$endTime(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.endTimeIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setDate(columnInfo.endTimeIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endTimeIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.endTimeIndex, value);
    }

    /**
     * Returns a live view of the link list in the row. The RealmList wraps the native OsList for
     * the RmSegmentUserLocation class, so adding or removing through it changes the stored links
     * directly.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<org.garvovia.android.database.model.RmSegmentUserLocation> realmGet$trackedLocations() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (trackedLocationsRealmList != null) {
            return trackedLocationsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.trackedLocationsIndex);
            trackedLocationsRealmList = new RealmList<org.garvovia.android.database.model.RmSegmentUserLocation>(org.garvovia.android.database.model.RmSegmentUserLocation.class, osList, proxyState.getRealm$realm());
            return trackedLocationsRealmList;
        }
    }

    /**
     * Replaces the stored links with the elements of value. Unlike the scalar setters, the
     * construction branch does not return: it only prepares the list, and the write below runs in
     * both phases. A null value empties the stored list.
     */
    @Override
    public void realmSet$trackedLocations(RealmList<org.garvovia.android.database.model.RmSegmentUserLocation> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds trackedLocations to the excluded fields when its
            // JSON has that key. A default list set in the model constructor is then not written,
            // and the JSON contents are applied instead.
            if (proxyState.getExcludeFields$realm().contains("trackedLocations")) {
                return;
            }
            // An unmanaged list cannot be linked directly, so a new list is built in which each
            // unmanaged element is replaced by its copyToRealm result. Null and already managed
            // elements are kept as they are, and a managed value is used unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<org.garvovia.android.database.model.RmSegmentUserLocation> original = value;
                value = new RealmList<org.garvovia.android.database.model.RmSegmentUserLocation>();
                for (org.garvovia.android.database.model.RmSegmentUserLocation item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both phases end here: the realm is validated and the native link list of this row is
        // fetched.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.trackedLocationsIndex);
        // Lists of equal length are overwritten row by row.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                org.garvovia.android.database.model.RmSegmentUserLocation linkedObject = value.get(i);
                // Each element must be a valid managed object of this realm before its row index
                // can be read; that index is what the link list stores.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different lengths or a null value: all links are dropped first. For example, a
            // stored list of 3 links and a new list of 2 ends with exactly those 2 links. With a
            // null value the list stays empty and the method returns.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                org.garvovia.android.database.model.RmSegmentUserLocation linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Reads a required column; the setter never lets this field hold null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$endTimeSyncState() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.endTimeSyncStateIndex);
    }

    /**
     * endTimeSyncState is a required column, so both phases throw IllegalArgumentException on null
     * instead of clearing the cell. createOrUpdateUsingJsonObject reaches this throw when its JSON
     * has a null endTimeSyncState.
     */
    @Override
    public void realmSet$endTimeSyncState(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // Null is rejected even while under construction. If a null is set during
                // construction with defaults accepted, construction throws here.
                throw new IllegalArgumentException("Trying to set non-nullable field 'endTimeSyncState' to null.");
            }
            row$realm.getTable().setString(columnInfo.endTimeSyncStateIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'endTimeSyncState' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.endTimeSyncStateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$land() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.landIndex);
    }

    /**
     * land follows the nullable string setter rules of realmSet$serverId. The construction phase
     * writes through the table only when defaults are accepted, the managed phase validates first,
     * and null clears the cell.
     */
    @Override
    public void realmSet$land(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.landIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.landIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.landIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.landIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$subLand() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subLandIndex);
    }

    /**
     * Same rules as realmSet$land, applied to the subLand column.
     */
    @Override
    public void realmSet$subLand(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.subLandIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.subLandIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subLandIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subLandIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * name is nullable, so a null value clears the cell in either phase instead of throwing.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.nameIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.nameIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    /**
     * Returns the primitive double; the column is required, so there is no null case to check.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$distanceInMeters() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.distanceInMetersIndex);
    }

    /**
     * Takes a primitive, so there is no null branch. Under construction, a value reaches the row
     * only when defaults are accepted.
     */
    @Override
    public void realmSet$distanceInMeters(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setDouble(columnInfo.distanceInMetersIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.distanceInMetersIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$startPhotoLocalPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.startPhotoLocalPathIndex);
    }

    /**
     * The four photo path setters share one form and differ only in the column index they address;
     * all four columns accept null.
     */
    @Override
    public void realmSet$startPhotoLocalPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.startPhotoLocalPathIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.startPhotoLocalPathIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startPhotoLocalPathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.startPhotoLocalPathIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$startPhotoS3Path() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.startPhotoS3PathIndex);
    }

    @Override
    public void realmSet$startPhotoS3Path(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.startPhotoS3PathIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.startPhotoS3PathIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startPhotoS3PathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.startPhotoS3PathIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$endPhotoLocalPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.endPhotoLocalPathIndex);
    }

    @Override
    public void realmSet$endPhotoLocalPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.endPhotoLocalPathIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.endPhotoLocalPathIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endPhotoLocalPathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.endPhotoLocalPathIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$endPhotoS3Path() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.endPhotoS3PathIndex);
    }

    @Override
    public void realmSet$endPhotoS3Path(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.endPhotoS3PathIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.endPhotoS3PathIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endPhotoS3PathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.endPhotoS3PathIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$notes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.notesIndex);
    }

    /**
     * Clears the notes cell on null; any other string is stored as given.
     */
    @Override
    public void realmSet$notes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.notesIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.notesIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.notesIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$securityQuestions() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.securityQuestionsIndex);
    }

    /**
     * Written as one nullable string column, following the same two-phase rules as the other
     * string setters.
     */
    @Override
    public void realmSet$securityQuestions(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.securityQuestionsIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.securityQuestionsIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.securityQuestionsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.securityQuestionsIndex, value);
    }

    /**
     * A null cell gives null; otherwise the stored long is narrowed to int. A value outside the
     * int range wraps: 4294967297 reads back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$taskId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.taskIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.taskIdIndex);
    }

    /**
     * The Integer is unboxed and widened to a long for setLong; null clears the nullable cell.
     */
    @Override
    public void realmSet$taskId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.taskIdIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.taskIdIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.taskIdIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.taskIdIndex, value);
    }

    /**
     * Describes the RmSegment table as 17 persisted properties and no computed ones. The three
     * flags on each addPersistedProperty call mark primary key, indexed and required: id is all
     * three, endTimeSyncState and distanceInMeters are required, and the rest may be null.
     * trackedLocations is a list of links to the RmSegmentUserLocation table.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RmSegment", 17, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("serverId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("startTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("endTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty("trackedLocations", RealmFieldType.LIST, "RmSegmentUserLocation");
        builder.addPersistedProperty("endTimeSyncState", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("land", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subLand", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("distanceInMeters", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("startPhotoLocalPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("startPhotoS3Path", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("endPhotoLocalPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("endPhotoS3Path", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("securityQuestions", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("taskId", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load; every call returns the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the given schema, which must contain an RmSegment entry.
     */
    public static RmSegmentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RmSegmentColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name as ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "RmSegment";
    }

    /**
     * Creates an RmSegment from a JSONObject, or updates it when update is true and a row with the
     * JSON id exists, then applies each field whose key is present. Absent keys leave the existing
     * or default value alone. Keys present with null clear nullable fields and make required ones
     * throw. Unknown keys are ignored.
     */
    @SuppressWarnings("cast")
    public static org.garvovia.android.database.model.RmSegment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Fields listed here do not receive their construction-time defaults when a new object is
        // created; the list is filled only when a new object is needed.
        final List<String> excludeFields = new ArrayList<String>(1);
        org.garvovia.android.database.model.RmSegment obj = null;
        // With update, the id decides whether an existing row is reused. org.json's isNull is true
        // both for a null value and for a missing key, so without a usable id rowIndex stays
        // NO_MATCH and control falls to the creation branch, which throws if the key is missing.
        if (update) {
            Table table = realm.getTable(org.garvovia.android.database.model.RmSegment.class);
            long pkColumnIndex = ((RmSegmentColumnInfo) realm.getSchema().getColumnInfo(org.garvovia.android.database.model.RmSegment.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set so the proxy constructor can bind itself to the found row.
                // Defaults are off and nothing is excluded, so existing values are not overwritten
                // during construction. The finally clears the context even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(org.garvovia.android.database.model.RmSegment.class), false, Collections.<String> emptyList());
                    obj = new io.realm.org_garvovia_android_database_model_RmSegmentRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A new row is created with the JSON id as
        // primary key, and IllegalArgumentException is thrown if the key is missing entirely.
        if (obj == null) {
            // Excluding the list here stops a model default from being linked before the JSON
            // array below replaces the contents.
            if (json.has("trackedLocations")) {
                excludeFields.add("trackedLocations");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null id is passed on as a null primary key.
                    obj = (io.realm.org_garvovia_android_database_model_RmSegmentRealmProxy) realm.createObjectInternal(org.garvovia.android.database.model.RmSegment.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.org_garvovia_android_database_model_RmSegmentRealmProxy) realm.createObjectInternal(org.garvovia.android.database.model.RmSegment.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on each present key is written through the proxy setters, so the usual setter
        // rules apply; for example, realmSet$serverId with null clears the cell.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$serverId(null);
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$serverId((String) json.getString("serverId"));
            }
        }
        // Timestamps accept two forms, string or number, chosen by the runtime type of the JSON
        // value.
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$startTime(null);
            } else {
                // A string timestamp is parsed by JsonUtils.stringToDate. Any other non-null value
                // is read with getLong and treated as epoch milliseconds.
                Object timestamp = json.get("startTime");
                if (timestamp instanceof String) {
                    ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$startTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$startTime(new Date(json.getLong("startTime")));
                }
            }
        }
        if (json.has("endTime")) {
            if (json.isNull("endTime")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$endTime(null);
            } else {
                Object timestamp = json.get("endTime");
                if (timestamp instanceof String) {
                    ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$endTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$endTime(new Date(json.getLong("endTime")));
                }
            }
        }
        // A null array clears the links. Otherwise the list is cleared first and refilled in array
        // order, each element created or updated by the RmSegmentUserLocation proxy with the same
        // update flag. For example, an existing list of 4 links and an array of 2 objects ends
        // with 2 links.
        if (json.has("trackedLocations")) {
            if (json.isNull("trackedLocations")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$trackedLocations(null);
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmGet$trackedLocations().clear();
                JSONArray array = json.getJSONArray("trackedLocations");
                for (int i = 0; i < array.length(); i++) {
                    org.garvovia.android.database.model.RmSegmentUserLocation item = org_garvovia_android_database_model_RmSegmentUserLocationRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmGet$trackedLocations().add(item);
                }
            }
        }
        // A null value reaches realmSet$endTimeSyncState, which throws IllegalArgumentException
        // because the field is required.
        if (json.has("endTimeSyncState")) {
            if (json.isNull("endTimeSyncState")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$endTimeSyncState(null);
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$endTimeSyncState((String) json.getString("endTimeSyncState"));
            }
        }
        if (json.has("land")) {
            if (json.isNull("land")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$land(null);
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$land((String) json.getString("land"));
            }
        }
        if (json.has("subLand")) {
            if (json.isNull("subLand")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$subLand(null);
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$subLand((String) json.getString("subLand"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        // distanceInMeters is a primitive required column, so a JSON null is rejected here before
        // any setter is called.
        if (json.has("distanceInMeters")) {
            if (json.isNull("distanceInMeters")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'distanceInMeters' to null.");
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$distanceInMeters((double) json.getDouble("distanceInMeters"));
            }
        }
        if (json.has("startPhotoLocalPath")) {
            if (json.isNull("startPhotoLocalPath")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$startPhotoLocalPath(null);
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$startPhotoLocalPath((String) json.getString("startPhotoLocalPath"));
            }
        }
        if (json.has("startPhotoS3Path")) {
            if (json.isNull("startPhotoS3Path")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$startPhotoS3Path(null);
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$startPhotoS3Path((String) json.getString("startPhotoS3Path"));
            }
        }
        if (json.has("endPhotoLocalPath")) {
            if (json.isNull("endPhotoLocalPath")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$endPhotoLocalPath(null);
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$endPhotoLocalPath((String) json.getString("endPhotoLocalPath"));
            }
        }
        if (json.has("endPhotoS3Path")) {
            if (json.isNull("endPhotoS3Path")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$endPhotoS3Path(null);
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$endPhotoS3Path((String) json.getString("endPhotoS3Path"));
            }
        }
        if (json.has("notes")) {
            if (json.isNull("notes")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$notes(null);
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$notes((String) json.getString("notes"));
            }
        }
        if (json.has("securityQuestions")) {
            if (json.isNull("securityQuestions")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$securityQuestions(null);
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$securityQuestions((String) json.getString("securityQuestions"));
            }
        }
        // getInt reads the JSON value as an int; the Integer setter then stores it as a long.
        if (json.has("taskId")) {
            if (json.isNull("taskId")) {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$taskId(null);
            } else {
                ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) obj).realmSet$taskId((int) json.getInt("taskId"));
            }
        }
        // The returned object is the managed proxy, whether it was found or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged RmSegment, then copies it into the
     * realm with copyToRealm, so it always creates a new row and has no update mode. The id key
     * must appear, even with a null value, or IllegalArgumentException is thrown after the whole
     * object has been read.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static org.garvovia.android.database.model.RmSegment createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // obj is a plain RmSegment built with new, not a proxy, so the setters below act on the
        // unmanaged object and nothing touches the realm until copyToRealm.
        org.garvovia.android.database.model.RmSegment obj = new org.garvovia.android.database.model.RmSegment();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek decides the branch: a non-null token is read with nextString, and a null
                // token is consumed with skipValue so the reader moves on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                // Set for null and non-null values alike; only a missing id key fails the check
                // after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("serverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$serverId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$serverId(null);
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$startTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numeric timestamps are taken as epoch milliseconds, but only values above -1
                    // are applied. For example, 0 is stored, while -5 is consumed and ignored,
                    // leaving startTime as it was on the new object.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$startTime(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed with JsonUtils.stringToDate.
                    obj.realmSet$startTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("endTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$endTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same rule as startTime: negative numbers are read and dropped.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$endTime(new Date(timestamp));
                    }
                } else {
                    obj.realmSet$endTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("trackedLocations")) {
                // A null token sets the list to null. Otherwise a new empty list is set, and each
                // array element is parsed by the RmSegmentUserLocation proxy's stream reader and
                // appended in order. beginArray and endArray must bracket the loop so the reader
                // ends after the closing bracket.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$trackedLocations(null);
                } else {
                    obj.realmSet$trackedLocations(new RealmList<org.garvovia.android.database.model.RmSegmentUserLocation>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        org.garvovia.android.database.model.RmSegmentUserLocation item = org_garvovia_android_database_model_RmSegmentUserLocationRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$trackedLocations().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("endTimeSyncState")) {
                // Unlike distanceInMeters, a null token here is passed on to the unmanaged object
                // rather than rejected while reading.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$endTimeSyncState((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$endTimeSyncState(null);
                }
            } else if (name.equals("land")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$land((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$land(null);
                }
            } else if (name.equals("subLand")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$subLand((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$subLand(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("distanceInMeters")) {
                // A null cannot be held by this primitive field, so the exception returned by
                // GeneralHelpers.skipAndCreateError is thrown, which aborts the import.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$distanceInMeters((double) reader.nextDouble());
                } else {
                    throw GeneralHelpers.skipAndCreateError(reader, "Trying to set non-nullable field 'distanceInMeters' to null.");
                }
            } else if (name.equals("startPhotoLocalPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$startPhotoLocalPath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$startPhotoLocalPath(null);
                }
            } else if (name.equals("startPhotoS3Path")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$startPhotoS3Path((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$startPhotoS3Path(null);
                }
            } else if (name.equals("endPhotoLocalPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$endPhotoLocalPath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$endPhotoLocalPath(null);
                }
            } else if (name.equals("endPhotoS3Path")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$endPhotoS3Path((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$endPhotoS3Path(null);
                }
            } else if (name.equals("notes")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$notes((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$notes(null);
                }
            } else if (name.equals("securityQuestions")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$securityQuestions((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$securityQuestions(null);
                }
            } else if (name.equals("taskId")) {
                // nextInt reads the number as an int before it is boxed for the Integer setter.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$taskId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$taskId(null);
                }
            } else {
                // Names not in the model are skipped with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        // Closes the object before the primary key check, so the reader is positioned after this
        // object even when the check then throws.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the unmanaged object, its list included, into managed rows and returns
        // the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy for a row that already exists. The context must be set before the constructor
     * runs, because realm$injectObjectContext reads it during construction. It is cleared
     * afterwards so a later proxy on this thread does not bind to the same row. Defaults are off
     * and no fields are excluded.
     */
    private static io.realm.org_garvovia_android_database_model_RmSegmentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Wraps the row in a proxy bound to this realm's column info.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(org.garvovia.android.database.model.RmSegment.class), false, Collections.<String>emptyList());
        io.realm.org_garvovia_android_database_model_RmSegmentRealmProxy proxyObject = new io.realm.org_garvovia_android_database_model_RmSegmentRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns a managed RmSegment in this realm for object. A proxy already in this realm is
     * returned as is, a proxy from another thread's realm throws, and an object already copied
     * during this operation returns its cached copy. With update and a row holding the same id,
     * update overwrites that row; otherwise copy creates a new row.
     */
    public static org.garvovia.android.database.model.RmSegment copyOrUpdate(Realm realm, RmSegmentColumnInfo columnInfo, org.garvovia.android.database.model.RmSegment object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Managed objects are confined to their own thread, so a proxy whose realm belongs
                // to another thread is rejected before any of its fields is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this realm. A proxy from a
                // different file falls through and is copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for the whole operation, so an
        // object reachable twice, or through a cycle, is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (org.garvovia.android.database.model.RmSegment) cachedRealmObject;
        }

        org.garvovia.android.database.model.RmSegment realmObject = null;
        // canUpdate starts as the caller's request and drops to false when no row has the id,
        // which turns the update into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(org.garvovia.android.database.model.RmSegment.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.findFirstString(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.org_garvovia_android_database_model_RmSegmentRealmProxy();
                    // The found proxy goes into the cache before update runs, so a link list
                    // leading back to this segment resolves to this same proxy instead of doing a
                    // second lookup.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Both branches return a proxy: update returns the existing one, and copy returns a new
        // one.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values and returns a proxy for it. The link list can be
     * filled only once the row exists. Elements already in the cache are linked directly; the
     * others go through the RmSegmentUserLocation proxy's copyOrUpdate with the same update flag.
     */
    public static org.garvovia.android.database.model.RmSegment copy(Realm realm, RmSegmentColumnInfo columnInfo, org.garvovia.android.database.model.RmSegment newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (org.garvovia.android.database.model.RmSegment) cachedRealmObject;
        }

        // newObject must implement the proxy interface for this cast; its getters supply every
        // value copied below.
        org_garvovia_android_database_model_RmSegmentRealmProxyInterface realmObjectSource = (org_garvovia_android_database_model_RmSegmentRealmProxyInterface) newObject;

        Table table = realm.getTable(org.garvovia.android.database.model.RmSegment.class);
        // Values are collected per column index and written together when createNewObject runs.
        // maxColumnIndexValue bounds the column indexes the builder handles, and flags carries the
        // caller's import options.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The list of tracked locations is filled after the object has been created.
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addDate(columnInfo.startTimeIndex, realmObjectSource.realmGet$startTime());
        builder.addDate(columnInfo.endTimeIndex, realmObjectSource.realmGet$endTime());
        builder.addString(columnInfo.endTimeSyncStateIndex, realmObjectSource.realmGet$endTimeSyncState());
        builder.addString(columnInfo.landIndex, realmObjectSource.realmGet$land());
        builder.addString(columnInfo.subLandIndex, realmObjectSource.realmGet$subLand());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addDouble(columnInfo.distanceInMetersIndex, realmObjectSource.realmGet$distanceInMeters());
        builder.addString(columnInfo.startPhotoLocalPathIndex, realmObjectSource.realmGet$startPhotoLocalPath());
        builder.addString(columnInfo.startPhotoS3PathIndex, realmObjectSource.realmGet$startPhotoS3Path());
        builder.addString(columnInfo.endPhotoLocalPathIndex, realmObjectSource.realmGet$endPhotoLocalPath());
        builder.addString(columnInfo.endPhotoS3PathIndex, realmObjectSource.realmGet$endPhotoS3Path());
        builder.addString(columnInfo.notesIndex, realmObjectSource.realmGet$notes());
        builder.addString(columnInfo.securityQuestionsIndex, realmObjectSource.realmGet$securityQuestions());
        builder.addInteger(columnInfo.taskIdIndex, realmObjectSource.realmGet$taskId());

        // createNewObject inserts the row with all collected values, and newProxyInstance then
        // binds a proxy to that row.
        io.realm.org_garvovia_android_database_model_RmSegmentRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before the list is copied, so an element that leads back to this segment finds
        // this copy and does not create another row.
        cache.put(newObject, realmObjectCopy);

        RealmList<org.garvovia.android.database.model.RmSegmentUserLocation> trackedLocationsList = realmObjectSource.realmGet$trackedLocations();
        // A null source list leaves the new row's list untouched; a non-null one is cleared and
        // rebuilt in source order.
        if (trackedLocationsList != null) {
            RealmList<org.garvovia.android.database.model.RmSegmentUserLocation> trackedLocationsRealmList = realmObjectCopy.realmGet$trackedLocations();
            trackedLocationsRealmList.clear();
            // Each element is checked against the cache first, so an element shared with another
            // list in this operation links to the same copy.
            for (int i = 0; i < trackedLocationsList.size(); i++) {
                org.garvovia.android.database.model.RmSegmentUserLocation trackedLocationsItem = trackedLocationsList.get(i);
                org.garvovia.android.database.model.RmSegmentUserLocation cachetrackedLocations = (org.garvovia.android.database.model.RmSegmentUserLocation) cache.get(trackedLocationsItem);
                if (cachetrackedLocations != null) {
                    trackedLocationsRealmList.add(cachetrackedLocations);
                } else {
                    // Elements not yet copied go through the RmSegmentUserLocation proxy, which
                    // chooses between update and copy using the same update flag.
                    trackedLocationsRealmList.add(org_garvovia_android_database_model_RmSegmentUserLocationRealmProxy.copyOrUpdate(realm, (org_garvovia_android_database_model_RmSegmentUserLocationRealmProxy.RmSegmentUserLocationColumnInfo) realm.getSchema().getColumnInfo(org.garvovia.android.database.model.RmSegmentUserLocation.class), trackedLocationsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one RmSegment as a new row through low-level table calls and returns its row index.
     * An object already managed by this realm is not written again; its row index is returned
     * instead. An existing row with the same id makes Table.throwDuplicatePrimaryKeyException
     * throw, so insert never overwrites.
     */
    public static long insert(Realm realm, org.garvovia.android.database.model.RmSegment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // The helper supplies the row index of the managed object, so a caller linking to it
            // gets its current row.
            return GeneralHelpers.realmRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(org.garvovia.android.database.model.RmSegment.class);
        // The native pointer lets the field writes below call static native setters directly
        // instead of going through Row objects.
        long tableNativePtr = table.getNativePtr();
        RmSegmentColumnInfo columnInfo = (RmSegmentColumnInfo) realm.getSchema().getColumnInfo(org.garvovia.android.database.model.RmSegment.class);
        long pkColumnIndex = columnInfo.idIndex;
        String realmGet$id = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id skips the lookup and goes straight to creating a row with a null primary key.
        if (realmGet$id != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmGet$id);
        }
        // createRowWithPrimaryKey creates the row and sets id in one call, so the primary key is
        // present before any other column is written.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmGet$id);
        } else {
            Table.throwDuplicatePrimaryKeyException(realmGet$id);
        }
        // The row index is cached before the links are written, so a later occurrence of this
        // object, including one inside the list, reuses this row.
        cache.put(object, rowIndex);
        String realmGet$serverId = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$serverId();
        // Nullable fields that are null are not written, so the new row keeps its initial value
        // for that column. The final false argument writes each value as an ordinary value, not a
        // default.
        if (realmGet$serverId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        }
        java.util.Date realmGet$startTime = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$startTime();
        if (realmGet$startTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime.getTime(), false);
        }
        java.util.Date realmGet$endTime = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endTime();
        if (realmGet$endTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endTime.getTime(), false);
        }

        RealmList<org.garvovia.android.database.model.RmSegmentUserLocation> trackedLocationsList = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) object).realmGet$trackedLocations();
        // Each element is looked up in the cache first, so an element shared by several segments
        // is inserted once. Otherwise the RmSegmentUserLocation proxy inserts it and returns its
        // row index, which is appended to this row's link list in order.
        if (trackedLocationsList != null) {
            // The OsList is opened on the freshly created row, which has no links yet, so elements
            // are only appended.
            OsList trackedLocationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trackedLocationsIndex);
            for (org.garvovia.android.database.model.RmSegmentUserLocation trackedLocationsItem : trackedLocationsList) {
                Long cacheItemIndextrackedLocations = cache.get(trackedLocationsItem);
                if (cacheItemIndextrackedLocations == null) {
                    cacheItemIndextrackedLocations = org_garvovia_android_database_model_RmSegmentUserLocationRealmProxy.insert(realm, trackedLocationsItem, cache);
                }
                trackedLocationsOsList.addRow(cacheItemIndextrackedLocations);
            }
        }

        String realmGet$endTimeSyncState = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endTimeSyncState();
        if (realmGet$endTimeSyncState != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endTimeSyncStateIndex, rowIndex, realmGet$endTimeSyncState, false);
        }
        String realmGet$land = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$land();
        if (realmGet$land != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.landIndex, rowIndex, realmGet$land, false);
        }
        String realmGet$subLand = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$subLand();
        if (realmGet$subLand != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subLandIndex, rowIndex, realmGet$subLand, false);
        }
        String realmGet$name = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        // distanceInMeters is a primitive and is written unconditionally, zero included.
        Table.nativeSetDouble(tableNativePtr, columnInfo.distanceInMetersIndex, rowIndex, ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$distanceInMeters(), false);
        String realmGet$startPhotoLocalPath = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$startPhotoLocalPath();
        if (realmGet$startPhotoLocalPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startPhotoLocalPathIndex, rowIndex, realmGet$startPhotoLocalPath, false);
        }
        String realmGet$startPhotoS3Path = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$startPhotoS3Path();
        if (realmGet$startPhotoS3Path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startPhotoS3PathIndex, rowIndex, realmGet$startPhotoS3Path, false);
        }
        String realmGet$endPhotoLocalPath = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endPhotoLocalPath();
        if (realmGet$endPhotoLocalPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endPhotoLocalPathIndex, rowIndex, realmGet$endPhotoLocalPath, false);
        }
        String realmGet$endPhotoS3Path = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endPhotoS3Path();
        if (realmGet$endPhotoS3Path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endPhotoS3PathIndex, rowIndex, realmGet$endPhotoS3Path, false);
        }
        String realmGet$notes = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        }
        String realmGet$securityQuestions = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$securityQuestions();
        if (realmGet$securityQuestions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.securityQuestionsIndex, rowIndex, realmGet$securityQuestions, false);
        }
        // taskId is unboxed into a long for the native setter only when it is not null.
        Integer realmGet$taskId = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$taskId();
        if (realmGet$taskId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.taskIdIndex, rowIndex, realmGet$taskId, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are fetched once and reused
     * for every object. Objects already in the cache are skipped, and objects already managed by
     * this realm are only recorded in the cache with their current row index. Each remaining
     * object follows the single insert rules, including the duplicate primary key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(org.garvovia.android.database.model.RmSegment.class);
        long tableNativePtr = table.getNativePtr();
        RmSegmentColumnInfo columnInfo = (RmSegmentColumnInfo) realm.getSchema().getColumnInfo(org.garvovia.android.database.model.RmSegment.class);
        long pkColumnIndex = columnInfo.idIndex;
        org.garvovia.android.database.model.RmSegment object = null;
        while (objects.hasNext()) {
            object = (org.garvovia.android.database.model.RmSegment) objects.next();
            // An object seen earlier in this batch, or already inserted through a linked list, is
            // not written a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the existing row lets later links to this object reuse it without
                    // writing anything.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String realmGet$id = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (realmGet$id != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmGet$id);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmGet$id);
                } else {
                    // A duplicate id aborts the rest of the batch; rows this call has already
                    // written are not removed here.
                    Table.throwDuplicatePrimaryKeyException(realmGet$id);
                }
                cache.put(object, rowIndex);
                String realmGet$serverId = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
                }
                java.util.Date realmGet$startTime = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$startTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime.getTime(), false);
                }
                java.util.Date realmGet$endTime = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endTime();
                if (realmGet$endTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endTime.getTime(), false);
                }

                // Link handling is the same as in the single insert; an element whose row was
                // created earlier in this batch is found in the shared cache.
                RealmList<org.garvovia.android.database.model.RmSegmentUserLocation> trackedLocationsList = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) object).realmGet$trackedLocations();
                if (trackedLocationsList != null) {
                    OsList trackedLocationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trackedLocationsIndex);
                    for (org.garvovia.android.database.model.RmSegmentUserLocation trackedLocationsItem : trackedLocationsList) {
                        Long cacheItemIndextrackedLocations = cache.get(trackedLocationsItem);
                        if (cacheItemIndextrackedLocations == null) {
                            cacheItemIndextrackedLocations = org_garvovia_android_database_model_RmSegmentUserLocationRealmProxy.insert(realm, trackedLocationsItem, cache);
                        }
                        trackedLocationsOsList.addRow(cacheItemIndextrackedLocations);
                    }
                }

                String realmGet$endTimeSyncState = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endTimeSyncState();
                if (realmGet$endTimeSyncState != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endTimeSyncStateIndex, rowIndex, realmGet$endTimeSyncState, false);
                }
                String realmGet$land = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$land();
                if (realmGet$land != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.landIndex, rowIndex, realmGet$land, false);
                }
                String realmGet$subLand = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$subLand();
                if (realmGet$subLand != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subLandIndex, rowIndex, realmGet$subLand, false);
                }
                String realmGet$name = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.distanceInMetersIndex, rowIndex, ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$distanceInMeters(), false);
                String realmGet$startPhotoLocalPath = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$startPhotoLocalPath();
                if (realmGet$startPhotoLocalPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startPhotoLocalPathIndex, rowIndex, realmGet$startPhotoLocalPath, false);
                }
                String realmGet$startPhotoS3Path = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$startPhotoS3Path();
                if (realmGet$startPhotoS3Path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startPhotoS3PathIndex, rowIndex, realmGet$startPhotoS3Path, false);
                }
                String realmGet$endPhotoLocalPath = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endPhotoLocalPath();
                if (realmGet$endPhotoLocalPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endPhotoLocalPathIndex, rowIndex, realmGet$endPhotoLocalPath, false);
                }
                String realmGet$endPhotoS3Path = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endPhotoS3Path();
                if (realmGet$endPhotoS3Path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endPhotoS3PathIndex, rowIndex, realmGet$endPhotoS3Path, false);
                }
                String realmGet$notes = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$notes();
                if (realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
                }
                String realmGet$securityQuestions = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$securityQuestions();
                if (realmGet$securityQuestions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.securityQuestionsIndex, rowIndex, realmGet$securityQuestions, false);
                }
                Integer realmGet$taskId = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$taskId();
                if (realmGet$taskId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.taskIdIndex, rowIndex, realmGet$taskId, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already has the object's id is reused and overwritten instead of
     * causing an error. Every nullable column is written, null included, so the row ends up
     * holding the object's values rather than keeping old ones.
     */
    public static long insertOrUpdate(Realm realm, org.garvovia.android.database.model.RmSegment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return GeneralHelpers.realmRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(org.garvovia.android.database.model.RmSegment.class);
        long tableNativePtr = table.getNativePtr();
        RmSegmentColumnInfo columnInfo = (RmSegmentColumnInfo) realm.getSchema().getColumnInfo(org.garvovia.android.database.model.RmSegment.class);
        long pkColumnIndex = columnInfo.idIndex;
        String realmGet$id = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (realmGet$id != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmGet$id);
        }
        // Only a missing row is created; a found row is written over in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmGet$id);
        }
        // Cached before the links are reconciled, so back-references reuse this row.
        cache.put(object, rowIndex);
        String realmGet$serverId = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        } else {
            // Writing null explicitly clears any value left from the earlier contents of the row.
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        java.util.Date realmGet$startTime = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$startTime();
        if (realmGet$startTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, rowIndex, false);
        }
        java.util.Date realmGet$endTime = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endTime();
        if (realmGet$endTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endTimeIndex, rowIndex, false);
        }

        // The row's link list is opened before the source list is read so that their sizes can be
        // compared.
        OsList trackedLocationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trackedLocationsIndex);
        RealmList<org.garvovia.android.database.model.RmSegmentUserLocation> trackedLocationsList = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) object).realmGet$trackedLocations();
        if (trackedLocationsList != null && trackedLocationsList.size() == trackedLocationsOsList.size()) {
            // Lists of equal length are overwritten row by row.
            int objects = trackedLocationsList.size();
            for (int i = 0; i < objects; i++) {
                org.garvovia.android.database.model.RmSegmentUserLocation trackedLocationsItem = trackedLocationsList.get(i);
                Long cacheItemIndextrackedLocations = cache.get(trackedLocationsItem);
                if (cacheItemIndextrackedLocations == null) {
                    // Elements go through the RmSegmentUserLocation proxy's insertOrUpdate, so an
                    // element with an existing row is overwritten too.
                    cacheItemIndextrackedLocations = org_garvovia_android_database_model_RmSegmentUserLocationRealmProxy.insertOrUpdate(realm, trackedLocationsItem, cache);
                }
                trackedLocationsOsList.setRow(i, cacheItemIndextrackedLocations);
            }
        } else {
            // Different lengths or a null source list: the links are cleared first. For example, 5
            // stored links and 2 source elements leave exactly those 2, and a null list leaves
            // none.
            trackedLocationsOsList.removeAll();
            if (trackedLocationsList != null) {
                for (org.garvovia.android.database.model.RmSegmentUserLocation trackedLocationsItem : trackedLocationsList) {
                    Long cacheItemIndextrackedLocations = cache.get(trackedLocationsItem);
                    if (cacheItemIndextrackedLocations == null) {
                        cacheItemIndextrackedLocations = org_garvovia_android_database_model_RmSegmentUserLocationRealmProxy.insertOrUpdate(realm, trackedLocationsItem, cache);
                    }
                    trackedLocationsOsList.addRow(cacheItemIndextrackedLocations);
                }
            }
        }

        String realmGet$endTimeSyncState = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endTimeSyncState();
        if (realmGet$endTimeSyncState != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endTimeSyncStateIndex, rowIndex, realmGet$endTimeSyncState, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endTimeSyncStateIndex, rowIndex, false);
        }
        String realmGet$land = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$land();
        if (realmGet$land != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.landIndex, rowIndex, realmGet$land, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.landIndex, rowIndex, false);
        }
        String realmGet$subLand = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$subLand();
        if (realmGet$subLand != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subLandIndex, rowIndex, realmGet$subLand, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subLandIndex, rowIndex, false);
        }
        String realmGet$name = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        // distanceInMeters is always written, because a primitive has no null case.
        Table.nativeSetDouble(tableNativePtr, columnInfo.distanceInMetersIndex, rowIndex, ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$distanceInMeters(), false);
        String realmGet$startPhotoLocalPath = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$startPhotoLocalPath();
        if (realmGet$startPhotoLocalPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startPhotoLocalPathIndex, rowIndex, realmGet$startPhotoLocalPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startPhotoLocalPathIndex, rowIndex, false);
        }
        String realmGet$startPhotoS3Path = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$startPhotoS3Path();
        if (realmGet$startPhotoS3Path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startPhotoS3PathIndex, rowIndex, realmGet$startPhotoS3Path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startPhotoS3PathIndex, rowIndex, false);
        }
        String realmGet$endPhotoLocalPath = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endPhotoLocalPath();
        if (realmGet$endPhotoLocalPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endPhotoLocalPathIndex, rowIndex, realmGet$endPhotoLocalPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endPhotoLocalPathIndex, rowIndex, false);
        }
        String realmGet$endPhotoS3Path = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endPhotoS3Path();
        if (realmGet$endPhotoS3Path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endPhotoS3PathIndex, rowIndex, realmGet$endPhotoS3Path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endPhotoS3PathIndex, rowIndex, false);
        }
        String realmGet$notes = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
        }
        String realmGet$securityQuestions = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$securityQuestions();
        if (realmGet$securityQuestions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.securityQuestionsIndex, rowIndex, realmGet$securityQuestions, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.securityQuestionsIndex, rowIndex, false);
        }
        Integer realmGet$taskId = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$taskId();
        if (realmGet$taskId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.taskIdIndex, rowIndex, realmGet$taskId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taskIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It uses shared table and column lookups, the same cache skip
     * and already-managed shortcut as the bulk insert, and the single insertOrUpdate rules for
     * every other object, so duplicate ids overwrite rather than throw.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(org.garvovia.android.database.model.RmSegment.class);
        long tableNativePtr = table.getNativePtr();
        RmSegmentColumnInfo columnInfo = (RmSegmentColumnInfo) realm.getSchema().getColumnInfo(org.garvovia.android.database.model.RmSegment.class);
        long pkColumnIndex = columnInfo.idIndex;
        org.garvovia.android.database.model.RmSegment object = null;
        while (objects.hasNext()) {
            object = (org.garvovia.android.database.model.RmSegment) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this realm are not rewritten, even though this method
                    // updates; only their row index is recorded.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String realmGet$id = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (realmGet$id != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmGet$id);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmGet$id);
                }
                // Cached before the links are processed, as in the single form.
                cache.put(object, rowIndex);
                String realmGet$serverId = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
                }
                java.util.Date realmGet$startTime = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$startTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, rowIndex, false);
                }
                java.util.Date realmGet$endTime = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endTime();
                if (realmGet$endTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endTimeIndex, rowIndex, false);
                }

                // The comparison with the stored list size chooses between overwriting positions
                // and rebuilding the list.
                OsList trackedLocationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trackedLocationsIndex);
                RealmList<org.garvovia.android.database.model.RmSegmentUserLocation> trackedLocationsList = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface) object).realmGet$trackedLocations();
                if (trackedLocationsList != null && trackedLocationsList.size() == trackedLocationsOsList.size()) {
                    // Lists of equal length are overwritten row by row.
                    int objectCount = trackedLocationsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        org.garvovia.android.database.model.RmSegmentUserLocation trackedLocationsItem = trackedLocationsList.get(i);
                        Long cacheItemIndextrackedLocations = cache.get(trackedLocationsItem);
                        if (cacheItemIndextrackedLocations == null) {
                            cacheItemIndextrackedLocations = org_garvovia_android_database_model_RmSegmentUserLocationRealmProxy.insertOrUpdate(realm, trackedLocationsItem, cache);
                        }
                        trackedLocationsOsList.setRow(i, cacheItemIndextrackedLocations);
                    }
                } else {
                    trackedLocationsOsList.removeAll();
                    if (trackedLocationsList != null) {
                        for (org.garvovia.android.database.model.RmSegmentUserLocation trackedLocationsItem : trackedLocationsList) {
                            Long cacheItemIndextrackedLocations = cache.get(trackedLocationsItem);
                            if (cacheItemIndextrackedLocations == null) {
                                cacheItemIndextrackedLocations = org_garvovia_android_database_model_RmSegmentUserLocationRealmProxy.insertOrUpdate(realm, trackedLocationsItem, cache);
                            }
                            trackedLocationsOsList.addRow(cacheItemIndextrackedLocations);
                        }
                    }
                }

                String realmGet$endTimeSyncState = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endTimeSyncState();
                if (realmGet$endTimeSyncState != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endTimeSyncStateIndex, rowIndex, realmGet$endTimeSyncState, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endTimeSyncStateIndex, rowIndex, false);
                }
                String realmGet$land = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$land();
                if (realmGet$land != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.landIndex, rowIndex, realmGet$land, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.landIndex, rowIndex, false);
                }
                String realmGet$subLand = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$subLand();
                if (realmGet$subLand != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subLandIndex, rowIndex, realmGet$subLand, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subLandIndex, rowIndex, false);
                }
                String realmGet$name = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.distanceInMetersIndex, rowIndex, ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$distanceInMeters(), false);
                String realmGet$startPhotoLocalPath = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$startPhotoLocalPath();
                if (realmGet$startPhotoLocalPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startPhotoLocalPathIndex, rowIndex, realmGet$startPhotoLocalPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startPhotoLocalPathIndex, rowIndex, false);
                }
                String realmGet$startPhotoS3Path = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$startPhotoS3Path();
                if (realmGet$startPhotoS3Path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startPhotoS3PathIndex, rowIndex, realmGet$startPhotoS3Path, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startPhotoS3PathIndex, rowIndex, false);
                }
                String realmGet$endPhotoLocalPath = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endPhotoLocalPath();
                if (realmGet$endPhotoLocalPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endPhotoLocalPathIndex, rowIndex, realmGet$endPhotoLocalPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endPhotoLocalPathIndex, rowIndex, false);
                }
                String realmGet$endPhotoS3Path = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$endPhotoS3Path();
                if (realmGet$endPhotoS3Path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endPhotoS3PathIndex, rowIndex, realmGet$endPhotoS3Path, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endPhotoS3PathIndex, rowIndex, false);
                }
                String realmGet$notes = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$notes();
                if (realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
                }
                String realmGet$securityQuestions = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$securityQuestions();
                if (realmGet$securityQuestions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.securityQuestionsIndex, rowIndex, realmGet$securityQuestions, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.securityQuestionsIndex, rowIndex, false);
                }
                Integer realmGet$taskId = ((org_garvovia_android_database_model_RmSegmentRealmProxyInterface)object).realmGet$taskId();
                if (realmGet$taskId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.taskIdIndex, rowIndex, realmGet$taskId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.taskIdIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged RmSegment holding the values of realmObject, following the
     * trackedLocations links down to maxDepth. Returns null for a null source or when currentDepth
     * is already past maxDepth. The cache maps each managed object to its unmanaged copy and the
     * smallest depth at which it was filled, so shared and cyclic references map to one copy.
     */
    public static org.garvovia.android.database.model.RmSegment createDetachedCopy(org.garvovia.android.database.model.RmSegment realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        org.garvovia.android.database.model.RmSegment unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new org.garvovia.android.database.model.RmSegment();
            // Cached before the fields are copied, so a cycle back to this segment returns this
            // instance instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (org.garvovia.android.database.model.RmSegment)cachedObject.object;
            }
            // Reached at a shallower depth than before, so the same instance is refilled and its
            // minDepth lowered. For example, with maxDepth 2, a segment first met at depth 2 has a
            // null list; when met again at depth 0, minDepth drops from 2 to 0 and its list is
            // copied this time.
            unmanagedObject = (org.garvovia.android.database.model.RmSegment) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        org_garvovia_android_database_model_RmSegmentRealmProxyInterface unmanagedCopy = (org_garvovia_android_database_model_RmSegmentRealmProxyInterface) unmanagedObject;
        org_garvovia_android_database_model_RmSegmentRealmProxyInterface realmSource = (org_garvovia_android_database_model_RmSegmentRealmProxyInterface) realmObject;
        // The proxy's realmSet$id would throw after construction, but unmanagedCopy was created
        // with new RmSegment(), not as one of these proxies.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$startTime(realmSource.realmGet$startTime());
        unmanagedCopy.realmSet$endTime(realmSource.realmGet$endTime());

        // Deep copy of trackedLocations
        if (currentDepth == maxDepth) {
            // At maxDepth the list is set to null rather than to an empty list. For example,
            // maxDepth 0 copies the segment's scalars and gives it a null trackedLocations, while
            // maxDepth 1 copies the list with elements whose own links stop at depth 1.
            unmanagedCopy.realmSet$trackedLocations(null);
        } else {
            RealmList<org.garvovia.android.database.model.RmSegmentUserLocation> managedtrackedLocationsList = realmSource.realmGet$trackedLocations();
            RealmList<org.garvovia.android.database.model.RmSegmentUserLocation> unmanagedtrackedLocationsList = new RealmList<org.garvovia.android.database.model.RmSegmentUserLocation>();
            // The empty list is attached before it is filled, so the copy already holds it if an
            // element's copy leads back here.
            unmanagedCopy.realmSet$trackedLocations(unmanagedtrackedLocationsList);
            int nextDepth = currentDepth + 1;
            int size = managedtrackedLocationsList.size();
            for (int i = 0; i < size; i++) {
                // Elements are copied one level deeper through the RmSegmentUserLocation proxy
                // with the shared cache, and whatever that returns is added at the same position.
                org.garvovia.android.database.model.RmSegmentUserLocation item = org_garvovia_android_database_model_RmSegmentUserLocationRealmProxy.createDetachedCopy(managedtrackedLocationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtrackedLocationsList.add(item);
            }
        }

        unmanagedCopy.realmSet$endTimeSyncState(realmSource.realmGet$endTimeSyncState());
        unmanagedCopy.realmSet$land(realmSource.realmGet$land());
        unmanagedCopy.realmSet$subLand(realmSource.realmGet$subLand());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$distanceInMeters(realmSource.realmGet$distanceInMeters());
        unmanagedCopy.realmSet$startPhotoLocalPath(realmSource.realmGet$startPhotoLocalPath());
        unmanagedCopy.realmSet$startPhotoS3Path(realmSource.realmGet$startPhotoS3Path());
        unmanagedCopy.realmSet$endPhotoLocalPath(realmSource.realmGet$endPhotoLocalPath());
        unmanagedCopy.realmSet$endPhotoS3Path(realmSource.realmGet$endPhotoS3Path());
        unmanagedCopy.realmSet$notes(realmSource.realmGet$notes());
        unmanagedCopy.realmSet$securityQuestions(realmSource.realmGet$securityQuestions());
        unmanagedCopy.realmSet$taskId(realmSource.realmGet$taskId());

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every value of newObject, the id included, and
     * returns realmObject, whose accessors then read the new values. Linked elements are taken
     * from the cache or passed to the RmSegmentUserLocation proxy's copyOrUpdate with update
     * forced to true, so they are updated as well.
     */
    static org.garvovia.android.database.model.RmSegment update(Realm realm, RmSegmentColumnInfo columnInfo, org.garvovia.android.database.model.RmSegment realmObject, org.garvovia.android.database.model.RmSegment newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        org_garvovia_android_database_model_RmSegmentRealmProxyInterface realmObjectSource = (org_garvovia_android_database_model_RmSegmentRealmProxyInterface) newObject;
        Table table = realm.getTable(org.garvovia.android.database.model.RmSegment.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addDate(columnInfo.startTimeIndex, realmObjectSource.realmGet$startTime());
        builder.addDate(columnInfo.endTimeIndex, realmObjectSource.realmGet$endTime());

        RealmList<org.garvovia.android.database.model.RmSegmentUserLocation> trackedLocationsList = realmObjectSource.realmGet$trackedLocations();
        if (trackedLocationsList != null) {
            // A fresh RealmList collects the managed elements, and the builder writes it as the
            // complete new contents of the link list.
            RealmList<org.garvovia.android.database.model.RmSegmentUserLocation> trackedLocationsManagedCopy = new RealmList<org.garvovia.android.database.model.RmSegmentUserLocation>();
            for (int i = 0; i < trackedLocationsList.size(); i++) {
                org.garvovia.android.database.model.RmSegmentUserLocation trackedLocationsItem = trackedLocationsList.get(i);
                org.garvovia.android.database.model.RmSegmentUserLocation cachetrackedLocations = (org.garvovia.android.database.model.RmSegmentUserLocation) cache.get(trackedLocationsItem);
                if (cachetrackedLocations != null) {
                    trackedLocationsManagedCopy.add(cachetrackedLocations);
                } else {
                    // The column info for RmSegmentUserLocation is looked up from the schema for
                    // each uncached element.
                    trackedLocationsManagedCopy.add(org_garvovia_android_database_model_RmSegmentUserLocationRealmProxy.copyOrUpdate(realm, (org_garvovia_android_database_model_RmSegmentUserLocationRealmProxy.RmSegmentUserLocationColumnInfo) realm.getSchema().getColumnInfo(org.garvovia.android.database.model.RmSegmentUserLocation.class), trackedLocationsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.trackedLocationsIndex, trackedLocationsManagedCopy);
        } else {
            // A null source list is written as an empty list, which removes all existing links.
            builder.addObjectList(columnInfo.trackedLocationsIndex, new RealmList<org.garvovia.android.database.model.RmSegmentUserLocation>());
        }

        builder.addString(columnInfo.endTimeSyncStateIndex, realmObjectSource.realmGet$endTimeSyncState());
        builder.addString(columnInfo.landIndex, realmObjectSource.realmGet$land());
        builder.addString(columnInfo.subLandIndex, realmObjectSource.realmGet$subLand());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addDouble(columnInfo.distanceInMetersIndex, realmObjectSource.realmGet$distanceInMeters());
        builder.addString(columnInfo.startPhotoLocalPathIndex, realmObjectSource.realmGet$startPhotoLocalPath());
        builder.addString(columnInfo.startPhotoS3PathIndex, realmObjectSource.realmGet$startPhotoS3Path());
        builder.addString(columnInfo.endPhotoLocalPathIndex, realmObjectSource.realmGet$endPhotoLocalPath());
        builder.addString(columnInfo.endPhotoS3PathIndex, realmObjectSource.realmGet$endPhotoS3Path());
        builder.addString(columnInfo.notesIndex, realmObjectSource.realmGet$notes());
        builder.addString(columnInfo.securityQuestionsIndex, realmObjectSource.realmGet$securityQuestions());
        builder.addInteger(columnInfo.taskIdIndex, realmObjectSource.realmGet$taskId());

        // All collected values are written to the existing object in this one step; nothing
        // reaches the row before this call.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Exposes the binding that copyOrUpdate, insert and equals use to reach the realm and row of
     * another proxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, table name and row index with the usual 17 and 31 multipliers.
     * These are the same three parts that equals compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = GeneralHelpers.realmTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. For 4294967299, which is 2^32 plus 3, rowIndex
        // ^ (rowIndex >>> 32) is 2^32 plus 2, and the int cast keeps 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are of this exact class and point at the same row index
     * of the same table in the realm file at the same path. Field values are not compared, so two
     * segments with identical values in different rows are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison rejects plain RmSegment objects and other subclasses, even when
        // they hold the same values.
        if (o == null || getClass() != o.getClass()) return false;

        org_garvovia_android_database_model_RmSegmentRealmProxy aRmSegment = (org_garvovia_android_database_model_RmSegmentRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRmSegment.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = GeneralHelpers.realmTableName(proxyState);
        String otherTableName = GeneralHelpers.realmTableName(aRmSegment.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getIndex() == aRmSegment.proxyState.getRow$realm().getIndex();
    }
}
