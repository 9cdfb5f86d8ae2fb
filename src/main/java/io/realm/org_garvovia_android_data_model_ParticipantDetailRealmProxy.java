/*
 * Maps the ParticipantDetail model onto one row of the ParticipantDetail table in a Realm
 * database. A proxy instance reads and writes that row through column indexes, and static methods
 * build rows from JSON, copy unmanaged objects in, insert or upsert them, and make detached
 * unmanaged copies. ParticipantDetailColumnInfo resolves each property name to a column index once
 * per schema, and the accessors and static writers find columns through it. fk_challengeId is a
 * nullable integer primary key, three list columns link to LitterLocation, MostPickedUpItem and
 * RecentPickedUpItem rows, and totalLitterPicked is a required int. A proxy takes its realm, row
 * and column info from the thread's BaseRealm.objectContext, so each place here that constructs
 * one sets that context just before and clears it just after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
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
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.garvovia.android.data.model.LitterLocation;
import org.garvovia.android.data.model.MostPickedUpItem;
import org.garvovia.android.data.model.ParticipantDetail;
import org.garvovia.android.data.model.RecentPickedUpItem;

/**
 * Each instance is bound to one stored ParticipantDetail row. Its getters and setters go to that
 * row instead of to Java fields, and it caches one live RealmList per list column. The static
 * methods share caller-supplied maps keyed by source object, so a linked object that was already
 * written is reused instead of being written again.
 */
@SuppressWarnings("all")
public class org_garvovia_android_data_model_ParticipantDetailRealmProxy extends ParticipantDetail
    implements RealmObjectProxy, org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface {

    /**
     * Holds the column index of each persisted property, looked up by name in the
     * ParticipantDetail object schema, plus maxColumnIndexValue, which is passed to every
     * OsObjectBuilder this class creates. One instance is built per opened schema, so the indexes
     * always match the table in the file actually opened.
     */
    static final class ParticipantDetailColumnInfo extends ColumnInfo {
        long fk_challengeIdIndex;
        long litterLocationsIndex;
        long mostPickedUpItemsIndex;
        long recentPickedUpItemsIndex;
        long totalLitterPickedIndex;
        long maxColumnIndexValue;

        ParticipantDetailColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 given to the super constructor matches the five addColumnDetails calls below.
            // Adding or removing a persisted property means changing this count, these calls and
            // createExpectedObjectSchemaInfo together.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ParticipantDetail");
            // Each property is stored under its Java field name, so the Java name and the internal
            // column name passed here are the same string.
            this.fk_challengeIdIndex = addColumnDetails("fk_challengeId", "fk_challengeId", objectSchemaInfo);
            this.litterLocationsIndex = addColumnDetails("litterLocations", "litterLocations", objectSchemaInfo);
            this.mostPickedUpItemsIndex = addColumnDetails("mostPickedUpItems", "mostPickedUpItems", objectSchemaInfo);
            this.recentPickedUpItemsIndex = addColumnDetails("recentPickedUpItems", "recentPickedUpItems", objectSchemaInfo);
            this.totalLitterPickedIndex = addColumnDetails("totalLitterPicked", "totalLitterPicked", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another column info. The super call handles only the state that
         * ColumnInfo itself keeps, and copy(src, this) then fills the five index fields and
         * maxColumnIndexValue of this subclass, so the new instance resolves every column exactly
         * as src does.
         */
        ParticipantDetailColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns an independent column info with the same indexes. mutableColumns is passed
         * through to ColumnInfo and decides whether the new instance may be changed later.
         */
        @Override
        protected final ColumnInfo copy(boolean mutableColumns) {
            return new ParticipantDetailColumnInfo(this, mutableColumns);
        }

        /**
         * Both arguments must be ParticipantDetailColumnInfo instances, or the casts below throw
         * ClassCastException. Every index field, including maxColumnIndexValue, is copied, so dst
         * afterwards resolves every column the same way src does.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ParticipantDetailColumnInfo src = (ParticipantDetailColumnInfo) rawSrc;
            final ParticipantDetailColumnInfo dst = (ParticipantDetailColumnInfo) rawDst;
            dst.fk_challengeIdIndex = src.fk_challengeIdIndex;
            dst.litterLocationsIndex = src.litterLocationsIndex;
            dst.mostPickedUpItemsIndex = src.mostPickedUpItemsIndex;
            dst.recentPickedUpItemsIndex = src.recentPickedUpItemsIndex;
            dst.totalLitterPickedIndex = src.totalLitterPickedIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo. It
     * describes the table shape that this proxy reads and writes.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set once by realm$injectObjectContext. All getters and setters index the bound row through
     * these column indexes.
     */
    private ParticipantDetailColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. That method tests it for null to tell
     * whether the proxy is already bound, so a proxy keeps its first row for its whole life.
     */
    private ProxyState<ParticipantDetail> proxyState;
    /**
     * Created on first access by realmGet$litterLocations and then reused, so each later call
     * returns the same live view over the row's list column. The two list fields below follow the
     * same rule for their own columns.
     */
    private RealmList<LitterLocation> litterLocationsRealmList;
    private RealmList<MostPickedUpItem> mostPickedUpItemsRealmList;
    private RealmList<RecentPickedUpItem> recentPickedUpItemsRealmList;

    /**
     * proxyState must already be set when this body runs, so the thread's object context has to be
     * filled before construction, as newProxyInstance, copyOrUpdate and
     * createOrUpdateUsingJsonObject do. Once construction is marked finished, setters leave their
     * under-construction branch: the primary key setter throws, and list and total setters write
     * straight to the row.
     */
    org_garvovia_android_data_model_ParticipantDetailRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ParticipantDetailColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ParticipantDetail>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$fk_challengeId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.fk_challengeIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.fk_challengeIdIndex);
    }

    @Override
    public void realmSet$fk_challengeId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field. Once an object is constructed, primary key is not allowed to change.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'fk_challengeId' cannot be changed after object was created.");
    }

    @Override
    public RealmList<LitterLocation> realmGet$litterLocations() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (litterLocationsRealmList != null) {
            return litterLocationsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.litterLocationsIndex);
            litterLocationsRealmList = new RealmList<LitterLocation>(LitterLocation.class, osList, proxyState.getRealm$realm());
            return litterLocationsRealmList;
        }
    }

    @Override
    public void realmSet$litterLocations(RealmList<LitterLocation> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("litterLocations")) {
                return;
            }
            // Only unmanaged lists need rebuilding, since elements of a managed list already have
            // rows. For example, [a managed, b unmanaged] becomes [a, copyToRealm(b)]. copyToRealm
            // needs an open write transaction.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<LitterLocation> original = value;
                value = new RealmList<LitterLocation>();
                for (LitterLocation item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.litterLocationsIndex);
        // For lists of equal lengths, set each element directly; otherwise rebuild the list.
        if (value != null && value.size() == osList.size()) {
            // Equal sizes let each slot be overwritten in place without removing anything. For
            // example, a stored size of 3 and a value size of 3 gives three setRow calls at
            // indexes 0, 1 and 2.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                LitterLocation linkedObject = value.get(i);
                // checkValidObject rejects an element that is not a valid managed object of this
                // realm. That happens before the element is cast to RealmObjectProxy to read its
                // row index.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // The sizes differ or value is null. The stored list is emptied first, so a null value
            // leaves an empty list and not an absent one. For example, a stored size of 2 and a
            // value size of 3 gives one removeAll followed by three addRow calls.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                LitterLocation linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<MostPickedUpItem> realmGet$mostPickedUpItems() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (mostPickedUpItemsRealmList != null) {
            return mostPickedUpItemsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mostPickedUpItemsIndex);
            mostPickedUpItemsRealmList = new RealmList<MostPickedUpItem>(MostPickedUpItem.class, osList, proxyState.getRealm$realm());
            return mostPickedUpItemsRealmList;
        }
    }

    @Override
    public void realmSet$mostPickedUpItems(RealmList<MostPickedUpItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("mostPickedUpItems")) {
                return;
            }
            // Rebuilds an unmanaged list so each unmanaged MostPickedUpItem gets a row through
            // copyToRealm. Managed and null elements are kept in their original positions.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MostPickedUpItem> original = value;
                value = new RealmList<MostPickedUpItem>();
                for (MostPickedUpItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mostPickedUpItemsIndex);
        // For lists of equal lengths, set each element directly; otherwise rebuild the list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MostPickedUpItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Mismatched sizes or a null value empty the column first. Null ends there with an
            // empty list, and otherwise every element is appended in order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MostPickedUpItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<RecentPickedUpItem> realmGet$recentPickedUpItems() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (recentPickedUpItemsRealmList != null) {
            return recentPickedUpItemsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.recentPickedUpItemsIndex);
            recentPickedUpItemsRealmList = new RealmList<RecentPickedUpItem>(RecentPickedUpItem.class, osList, proxyState.getRealm$realm());
            return recentPickedUpItemsRealmList;
        }
    }

    @Override
    public void realmSet$recentPickedUpItems(RealmList<RecentPickedUpItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("recentPickedUpItems")) {
                return;
            }
            // Each unmanaged RecentPickedUpItem is copied into the realm so it has a row index to
            // link. The new list keeps the original element order.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RecentPickedUpItem> original = value;
                value = new RealmList<RecentPickedUpItem>();
                for (RecentPickedUpItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.recentPickedUpItemsIndex);
        // For lists of equal lengths, set each element directly; otherwise rebuild the list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RecentPickedUpItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Mismatched sizes or a null value clear the column. A null value returns with the
            // list left empty, and otherwise the elements are appended.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RecentPickedUpItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * The column is required, so no null check is needed. The stored long is narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$totalLitterPicked() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalLitterPickedIndex);
    }

    @Override
    public void realmSet$totalLitterPicked(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalLitterPickedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalLitterPickedIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes five persisted properties and no computed ones. For fk_challengeId the flags
        // mean primary key, indexed, not required, so null keys are allowed. For totalLitterPicked
        // they mean not a key, not indexed, required. The three list properties link to the named
        // target classes.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ParticipantDetail", 5, 0);
        builder.addPersistedProperty("fk_challengeId", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedLinkProperty("litterLocations", RealmFieldType.LIST, "LitterLocation");
        builder.addPersistedLinkProperty("mostPickedUpItems", RealmFieldType.LIST, "MostPickedUpItem");
        builder.addPersistedLinkProperty("recentPickedUpItems", RealmFieldType.LIST, "RecentPickedUpItem");
        builder.addPersistedProperty("totalLitterPicked", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load, so each caller gets the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Must be given the schema info of the opened realm, so the resolved indexes match that file's
     * table.
     */
    public static ParticipantDetailColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ParticipantDetailColumnInfo(schemaInfo);
    }

    /**
     * The model name used for the table lookup. It matches the name that
     * ParticipantDetailColumnInfo looks up in the schema.
     */
    public static String getSimpleClassName() {
        return "ParticipantDetail";
    }

    /**
     * Exposes the same model name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ParticipantDetail";
    }

    /**
     * With update true, the method first looks for an existing row with the JSON's fk_challengeId
     * and wraps it in a proxy. Otherwise, or when no row matches, it creates a new row with that
     * key, and a missing key throws IllegalArgumentException. List fields present in the JSON are
     * then replaced as a whole, and totalLitterPicked is set if present. Fields absent from the
     * JSON keep their stored or default values. It must run inside a write transaction.
     */
    @SuppressWarnings("cast")
    public static ParticipantDetail createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the list fields that the JSON will fill. They are passed to
        // createObjectInternal so that default values are not applied to them first. The capacity
        // of 3 matches the three list fields.
        final List<String> excludeFields = new ArrayList<String>(3);
        ParticipantDetail obj = null;
        if (update) {
            Table table = realm.getTable(ParticipantDetail.class);
            ParticipantDetailColumnInfo columnInfo = (ParticipantDetailColumnInfo) realm.getSchema().getColumnInfo(ParticipantDetail.class);
            long pkColumnIndex = columnInfo.fk_challengeIdIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing. In that case the lookup
            // searches for a row whose key is null, and it updates that row if one exists.
            if (json.isNull("fk_challengeId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("fk_challengeId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is cleared in finally, so a failing constructor does not leave the
                // thread's context pointing at this row for the next proxy.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false means default values are not accepted, so the proxy keeps the row's
                    // stored values while it is being built.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ParticipantDetail.class), false, Collections.<String> emptyList());
                    obj = new io.realm.org_garvovia_android_data_model_ParticipantDetailRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluded fields matter only when a new row is created. An existing row found above
            // skips this block.
            if (json.has("litterLocations")) {
                excludeFields.add("litterLocations");
            }
            if (json.has("mostPickedUpItems")) {
                excludeFields.add("mostPickedUpItems");
            }
            if (json.has("recentPickedUpItems")) {
                excludeFields.add("recentPickedUpItems");
            }
            if (json.has("fk_challengeId")) {
                if (json.isNull("fk_challengeId")) {
                    // An explicit JSON null key creates a row with a null primary key, which the
                    // nullable key column allows.
                    obj = (io.realm.org_garvovia_android_data_model_ParticipantDetailRealmProxy) realm.createObjectInternal(ParticipantDetail.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.org_garvovia_android_data_model_ParticipantDetailRealmProxy) realm.createObjectInternal(ParticipantDetail.class, json.getInt("fk_challengeId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'fk_challengeId'.");
            }
        }
        // An explicit null clears the stored list, because the setter empties the column for null.
        // An array clears it and appends one element per entry. Each entry is built by the linked
        // type's own JSON method with the same update flag.
        if (json.has("litterLocations")) {
            if (json.isNull("litterLocations")) {
                ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmSet$litterLocations(null);
            } else {
                ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmGet$litterLocations().clear();
                JSONArray array = json.getJSONArray("litterLocations");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException when an array entry is not an object. The
                    // elements added before that entry stay in the list.
                    JSONObject item = array.getJSONObject(i);
                    LitterLocation litterLocationsItem = org_garvovia_android_data_model_LitterLocationRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmGet$litterLocations().add(litterLocationsItem);
                }
            }
        }
        // Same handling as litterLocations: null empties the list, and an array replaces its
        // contents entry by entry.
        if (json.has("mostPickedUpItems")) {
            if (json.isNull("mostPickedUpItems")) {
                ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmSet$mostPickedUpItems(null);
            } else {
                ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmGet$mostPickedUpItems().clear();
                JSONArray array = json.getJSONArray("mostPickedUpItems");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    MostPickedUpItem mostPickedUpItemsItem = org_garvovia_android_data_model_MostPickedUpItemRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmGet$mostPickedUpItems().add(mostPickedUpItemsItem);
                }
            }
        }
        // Same handling for recentPickedUpItems. Each element is created or updated by the
        // RecentPickedUpItem JSON method.
        if (json.has("recentPickedUpItems")) {
            if (json.isNull("recentPickedUpItems")) {
                ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmSet$recentPickedUpItems(null);
            } else {
                ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmGet$recentPickedUpItems().clear();
                JSONArray array = json.getJSONArray("recentPickedUpItems");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    RecentPickedUpItem recentPickedUpItemsItem = org_garvovia_android_data_model_RecentPickedUpItemRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmGet$recentPickedUpItems().add(recentPickedUpItemsItem);
                }
            }
        }
        // A missing key leaves the total unchanged. An explicit null throws because the column is
        // required.
        if (json.has("totalLitterPicked")) {
            if (json.isNull("totalLitterPicked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalLitterPicked' to null.");
            } else {
                ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmSet$totalLitterPicked((int) json.getInt("totalLitterPicked"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged ParticipantDetail and then copies it
     * into the realm, so it must run inside a write transaction. Unknown names are skipped, and
     * list elements are read by each linked type's stream method from the same reader. If the
     * primary key never appears, IllegalArgumentException is thrown only after the whole object
     * has been consumed.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ParticipantDetail createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ParticipantDetail obj = new ParticipantDetail();
        // Tracks whether the key was present, not its value, because a null key is a valid key.
        boolean fk_challengeIdFound = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("fk_challengeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmSet$fk_challengeId((int) reader.nextInt());
                } else {
                    // skipValue consumes the null token so the reader moves on to the next name.
                    reader.skipValue();
                    ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmSet$fk_challengeId(null);
                }
                fk_challengeIdFound = true;
            } else if (name.equals("litterLocations")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmSet$litterLocations(null);
                } else {
                    ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmSet$litterLocations(new RealmList<LitterLocation>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The reader is shared, so each call reads the next element from the
                        // current array position until hasNext is false.
                        LitterLocation item = org_garvovia_android_data_model_LitterLocationRealmProxy.createUsingJsonStream(realm, reader);
                        ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmGet$litterLocations().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("mostPickedUpItems")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmSet$mostPickedUpItems(null);
                } else {
                    ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmSet$mostPickedUpItems(new RealmList<MostPickedUpItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MostPickedUpItem item = org_garvovia_android_data_model_MostPickedUpItemRealmProxy.createUsingJsonStream(realm, reader);
                        ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmGet$mostPickedUpItems().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("recentPickedUpItems")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmSet$recentPickedUpItems(null);
                } else {
                    ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmSet$recentPickedUpItems(new RealmList<RecentPickedUpItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RecentPickedUpItem item = org_garvovia_android_data_model_RecentPickedUpItemRealmProxy.createUsingJsonStream(realm, reader);
                        ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmGet$recentPickedUpItems().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("totalLitterPicked")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null total is rejected because the column is required. The value built
                    // from the reader and message is thrown.
                    throw GeneralHelpers.skipAndCreateError(reader, "Trying to set non-nullable field 'totalLitterPicked' to null.");
                } else {
                    ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) obj).realmSet$totalLitterPicked((int) reader.nextInt());
                }
            } else {
                // Properties this model does not know are skipped, so extra JSON fields are
                // tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!fk_challengeIdFound) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'fk_challengeId'.");
        }
        // Only the managed copy is returned. The unmanaged object built above is not used again.
        return realm.copyToRealm(obj);
    }

    /**
     * Writes an object as a new row without creating a proxy and returns the row index. An object
     * already managed by this same realm file is not rewritten. A key that already exists triggers
     * the duplicate primary key exception, so this never overwrites an existing row. cache maps
     * each written source object to its row, and list elements found in it are linked without
     * being written again.
     */
    public static long insert(Realm realm, ParticipantDetail object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Equal paths mean the same realm file. A proxy from another file is treated as new
            // data and written out.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return GeneralHelpers.realmRowIndex(proxy);
            }
        }
        Table table = realm.getTable(ParticipantDetail.class);
        long tableNativePtr = table.getNativePtr();
        ParticipantDetailColumnInfo columnInfo = (ParticipantDetailColumnInfo) realm.getSchema().getColumnInfo(ParticipantDetail.class);
        long pkColumnIndex = columnInfo.fk_challengeIdIndex;
        Integer primaryKeyValue = object.realmGet$fk_challengeId();
        long rowIndex = Table.NO_MATCH;
        // A null key needs a separate null search. A non-null key is searched as an int in the key
        // column.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$fk_challengeId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$fk_challengeId());
        } else {
            // Reached only for a duplicate key, and this call throws. The code below therefore
            // runs only for a freshly created row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is cached before its lists are written, so later lookups for it in this cache
        // find this row.
        cache.put(object, rowIndex);
        RealmList<LitterLocation> litterLocationsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$litterLocations();
        if (litterLocationsList != null) {
            // Opens the new row's list column. Rows are appended in the source list's order, and a
            // null source list leaves the column untouched.
            OsList litterLocationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.litterLocationsIndex);
            for (LitterLocation litterLocationsItem : litterLocationsList) {
                // A cached element is linked by its stored row without being written again.
                // Otherwise the linked type's insert writes it and returns its row index.
                Long cacheItemIndexlitterLocations = cache.get(litterLocationsItem);
                if (cacheItemIndexlitterLocations == null) {
                    cacheItemIndexlitterLocations = org_garvovia_android_data_model_LitterLocationRealmProxy.insert(realm, litterLocationsItem, cache);
                }
                litterLocationsOsList.addRow(cacheItemIndexlitterLocations);
            }
        }
        RealmList<MostPickedUpItem> mostPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$mostPickedUpItems();
        if (mostPickedUpItemsList != null) {
            OsList mostPickedUpItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mostPickedUpItemsIndex);
            for (MostPickedUpItem mostPickedUpItemsItem : mostPickedUpItemsList) {
                Long cacheItemIndexmostPickedUpItems = cache.get(mostPickedUpItemsItem);
                if (cacheItemIndexmostPickedUpItems == null) {
                    cacheItemIndexmostPickedUpItems = org_garvovia_android_data_model_MostPickedUpItemRealmProxy.insert(realm, mostPickedUpItemsItem, cache);
                }
                mostPickedUpItemsOsList.addRow(cacheItemIndexmostPickedUpItems);
            }
        }
        RealmList<RecentPickedUpItem> recentPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$recentPickedUpItems();
        if (recentPickedUpItemsList != null) {
            OsList recentPickedUpItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recentPickedUpItemsIndex);
            for (RecentPickedUpItem recentPickedUpItemsItem : recentPickedUpItemsList) {
                Long cacheItemIndexrecentPickedUpItems = cache.get(recentPickedUpItemsItem);
                if (cacheItemIndexrecentPickedUpItems == null) {
                    cacheItemIndexrecentPickedUpItems = org_garvovia_android_data_model_RecentPickedUpItemRealmProxy.insert(realm, recentPickedUpItemsItem, cache);
                }
                recentPickedUpItemsOsList.addRow(cacheItemIndexrecentPickedUpItems);
            }
        }
        // The final false writes a plain value, not a default one.
        Table.nativeSetLong(tableNativePtr, columnInfo.totalLitterPickedIndex, rowIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$totalLitterPicked(), false);
        return rowIndex;
    }

    /**
     * Applies the single-object insert to each object, fetching the table, column info and key
     * column once for the whole batch. Objects already in cache are skipped, and objects managed
     * by this realm file are only recorded with their current row index. A key already present in
     * the table still throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ParticipantDetail.class);
        long tableNativePtr = table.getNativePtr();
        ParticipantDetailColumnInfo columnInfo = (ParticipantDetailColumnInfo) realm.getSchema().getColumnInfo(ParticipantDetail.class);
        long pkColumnIndex = columnInfo.fk_challengeIdIndex;
        ParticipantDetail object = null;
        while (objects.hasNext()) {
            object = (ParticipantDetail) objects.next();
            // Skips objects written earlier in this batch or in an earlier call that shared the
            // cache, so an object that appears twice in the iterator is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already in this realm needs no write. Its existing row index is
                    // cached so that links to it resolve.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    Integer primaryKeyValue = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$fk_challengeId();
                    long rowIndex = Table.NO_MATCH;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$fk_challengeId());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$fk_challengeId());
                    } else {
                        // Throws for a key already in the table, before anything is written for
                        // this object.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    // Cached before the list columns are filled, matching the single-object
                    // insert.
                    cache.put(object, rowIndex);
                    RealmList<LitterLocation> litterLocationsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$litterLocations();
                    if (litterLocationsList != null) {
                        OsList litterLocationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.litterLocationsIndex);
                        for (LitterLocation litterLocationsItem : litterLocationsList) {
                            Long cacheItemIndexlitterLocations = cache.get(litterLocationsItem);
                            if (cacheItemIndexlitterLocations == null) {
                                cacheItemIndexlitterLocations = org_garvovia_android_data_model_LitterLocationRealmProxy.insert(realm, litterLocationsItem, cache);
                            }
                            litterLocationsOsList.addRow(cacheItemIndexlitterLocations);
                        }
                    }
                    RealmList<MostPickedUpItem> mostPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$mostPickedUpItems();
                    if (mostPickedUpItemsList != null) {
                        OsList mostPickedUpItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mostPickedUpItemsIndex);
                        for (MostPickedUpItem mostPickedUpItemsItem : mostPickedUpItemsList) {
                            Long cacheItemIndexmostPickedUpItems = cache.get(mostPickedUpItemsItem);
                            if (cacheItemIndexmostPickedUpItems == null) {
                                cacheItemIndexmostPickedUpItems = org_garvovia_android_data_model_MostPickedUpItemRealmProxy.insert(realm, mostPickedUpItemsItem, cache);
                            }
                            mostPickedUpItemsOsList.addRow(cacheItemIndexmostPickedUpItems);
                        }
                    }
                    RealmList<RecentPickedUpItem> recentPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$recentPickedUpItems();
                    if (recentPickedUpItemsList != null) {
                        OsList recentPickedUpItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recentPickedUpItemsIndex);
                        for (RecentPickedUpItem recentPickedUpItemsItem : recentPickedUpItemsList) {
                            Long cacheItemIndexrecentPickedUpItems = cache.get(recentPickedUpItemsItem);
                            if (cacheItemIndexrecentPickedUpItems == null) {
                                cacheItemIndexrecentPickedUpItems = org_garvovia_android_data_model_RecentPickedUpItemRealmProxy.insert(realm, recentPickedUpItemsItem, cache);
                            }
                            recentPickedUpItemsOsList.addRow(cacheItemIndexrecentPickedUpItems);
                        }
                    }
                    // The required total is written as a plain, non-default value.
                    Table.nativeSetLong(tableNativePtr, columnInfo.totalLitterPickedIndex, rowIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$totalLitterPicked(), false);
                }
            }
        }
    }

    /**
     * Works like insert, but an existing row with the same key is reused and overwritten instead
     * of throwing. Each list column is rewritten from the object's list: equal lengths overwrite
     * the slots in place, other lengths empty the column and refill it, and a null list empties
     * it. Linked elements go through their own type's insertOrUpdate unless the cache already
     * holds their row.
     */
    public static long insertOrUpdate(Realm realm, ParticipantDetail object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return GeneralHelpers.realmRowIndex(proxy);
            }
        }
        Table table = realm.getTable(ParticipantDetail.class);
        long tableNativePtr = table.getNativePtr();
        ParticipantDetailColumnInfo columnInfo = (ParticipantDetailColumnInfo) realm.getSchema().getColumnInfo(ParticipantDetail.class);
        long pkColumnIndex = columnInfo.fk_challengeIdIndex;
        long rowIndex = Table.NO_MATCH;
        if (((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$fk_challengeId() == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$fk_challengeId());
        }
        // Only a missing key creates a row. A found row keeps its index and has its fields
        // overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$fk_challengeId());
        }
        cache.put(object, rowIndex);
        OsList litterLocationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.litterLocationsIndex);
        RealmList<LitterLocation> litterLocationsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$litterLocations();
        // For example, 2 stored items and 2 items in the object list mean slots 0 and 1 are reset.
        // 2 stored items and 3 in the object list mean the column is cleared and then 3 items are
        // appended.
        if (litterLocationsList != null && litterLocationsList.size() == litterLocationsOsList.size()) {
            int objectCount = litterLocationsList.size();
            for (int i = 0; i < objectCount; i++) {
                LitterLocation litterLocationsItem = litterLocationsList.get(i);
                Long cacheItemIndexlitterLocations = cache.get(litterLocationsItem);
                if (cacheItemIndexlitterLocations == null) {
                    cacheItemIndexlitterLocations = org_garvovia_android_data_model_LitterLocationRealmProxy.insertOrUpdate(realm, litterLocationsItem, cache);
                }
                litterLocationsOsList.setRow(i, cacheItemIndexlitterLocations);
            }
        } else {
            // This branch also handles a null object list, which leaves the column empty.
            litterLocationsOsList.removeAll();
            if (litterLocationsList != null) {
                for (LitterLocation litterLocationsItem : litterLocationsList) {
                    Long cacheItemIndexlitterLocations = cache.get(litterLocationsItem);
                    if (cacheItemIndexlitterLocations == null) {
                        cacheItemIndexlitterLocations = org_garvovia_android_data_model_LitterLocationRealmProxy.insertOrUpdate(realm, litterLocationsItem, cache);
                    }
                    litterLocationsOsList.addRow(cacheItemIndexlitterLocations);
                }
            }
        }
        OsList mostPickedUpItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mostPickedUpItemsIndex);
        RealmList<MostPickedUpItem> mostPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$mostPickedUpItems();
        // The same in-place versus rebuild choice, applied to mostPickedUpItems.
        if (mostPickedUpItemsList != null && mostPickedUpItemsList.size() == mostPickedUpItemsOsList.size()) {
            int objectCount = mostPickedUpItemsList.size();
            for (int i = 0; i < objectCount; i++) {
                MostPickedUpItem mostPickedUpItemsItem = mostPickedUpItemsList.get(i);
                Long cacheItemIndexmostPickedUpItems = cache.get(mostPickedUpItemsItem);
                if (cacheItemIndexmostPickedUpItems == null) {
                    cacheItemIndexmostPickedUpItems = org_garvovia_android_data_model_MostPickedUpItemRealmProxy.insertOrUpdate(realm, mostPickedUpItemsItem, cache);
                }
                mostPickedUpItemsOsList.setRow(i, cacheItemIndexmostPickedUpItems);
            }
        } else {
            mostPickedUpItemsOsList.removeAll();
            if (mostPickedUpItemsList != null) {
                for (MostPickedUpItem mostPickedUpItemsItem : mostPickedUpItemsList) {
                    Long cacheItemIndexmostPickedUpItems = cache.get(mostPickedUpItemsItem);
                    if (cacheItemIndexmostPickedUpItems == null) {
                        cacheItemIndexmostPickedUpItems = org_garvovia_android_data_model_MostPickedUpItemRealmProxy.insertOrUpdate(realm, mostPickedUpItemsItem, cache);
                    }
                    mostPickedUpItemsOsList.addRow(cacheItemIndexmostPickedUpItems);
                }
            }
        }
        OsList recentPickedUpItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recentPickedUpItemsIndex);
        RealmList<RecentPickedUpItem> recentPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$recentPickedUpItems();
        // The same choice for recentPickedUpItems. Cached elements reuse their rows.
        if (recentPickedUpItemsList != null && recentPickedUpItemsList.size() == recentPickedUpItemsOsList.size()) {
            int objectCount = recentPickedUpItemsList.size();
            for (int i = 0; i < objectCount; i++) {
                RecentPickedUpItem recentPickedUpItemsItem = recentPickedUpItemsList.get(i);
                Long cacheItemIndexrecentPickedUpItems = cache.get(recentPickedUpItemsItem);
                if (cacheItemIndexrecentPickedUpItems == null) {
                    cacheItemIndexrecentPickedUpItems = org_garvovia_android_data_model_RecentPickedUpItemRealmProxy.insertOrUpdate(realm, recentPickedUpItemsItem, cache);
                }
                recentPickedUpItemsOsList.setRow(i, cacheItemIndexrecentPickedUpItems);
            }
        } else {
            recentPickedUpItemsOsList.removeAll();
            if (recentPickedUpItemsList != null) {
                for (RecentPickedUpItem recentPickedUpItemsItem : recentPickedUpItemsList) {
                    Long cacheItemIndexrecentPickedUpItems = cache.get(recentPickedUpItemsItem);
                    if (cacheItemIndexrecentPickedUpItems == null) {
                        cacheItemIndexrecentPickedUpItems = org_garvovia_android_data_model_RecentPickedUpItemRealmProxy.insertOrUpdate(realm, recentPickedUpItemsItem, cache);
                    }
                    recentPickedUpItemsOsList.addRow(cacheItemIndexrecentPickedUpItems);
                }
            }
        }
        // The total is written last as a plain value, overwriting any earlier value on a reused
        // row.
        Table.nativeSetLong(tableNativePtr, columnInfo.totalLitterPickedIndex, rowIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$totalLitterPicked(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the table, column info and key column fetched once.
     * Objects already in cache are skipped. Objects already managed by this realm file are cached
     * with their row index and not rewritten. Every other object is upserted exactly as in the
     * single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ParticipantDetail.class);
        long tableNativePtr = table.getNativePtr();
        ParticipantDetailColumnInfo columnInfo = (ParticipantDetailColumnInfo) realm.getSchema().getColumnInfo(ParticipantDetail.class);
        long pkColumnIndex = columnInfo.fk_challengeIdIndex;
        ParticipantDetail object = null;
        while (objects.hasNext()) {
            object = (ParticipantDetail) objects.next();
            // A repeated object in the iterator is handled only once, at its first appearance.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.NO_MATCH;
                    if (((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$fk_challengeId() == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$fk_challengeId());
                    }
                    // No matching key means a new row. Otherwise the existing row is overwritten
                    // field by field.
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$fk_challengeId());
                    }
                    cache.put(object, rowIndex);
                    OsList litterLocationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.litterLocationsIndex);
                    RealmList<LitterLocation> litterLocationsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$litterLocations();
                    // Equal lengths keep the column's slots and overwrite them. Other lengths, or
                    // a null list, clear the column first.
                    if (litterLocationsList != null && litterLocationsList.size() == litterLocationsOsList.size()) {
                        int objectCount = litterLocationsList.size();
                        for (int i = 0; i < objectCount; i++) {
                            LitterLocation litterLocationsItem = litterLocationsList.get(i);
                            Long cacheItemIndexlitterLocations = cache.get(litterLocationsItem);
                            if (cacheItemIndexlitterLocations == null) {
                                cacheItemIndexlitterLocations = org_garvovia_android_data_model_LitterLocationRealmProxy.insertOrUpdate(realm, litterLocationsItem, cache);
                            }
                            litterLocationsOsList.setRow(i, cacheItemIndexlitterLocations);
                        }
                    } else {
                        litterLocationsOsList.removeAll();
                        if (litterLocationsList != null) {
                            for (LitterLocation litterLocationsItem : litterLocationsList) {
                                Long cacheItemIndexlitterLocations = cache.get(litterLocationsItem);
                                if (cacheItemIndexlitterLocations == null) {
                                    cacheItemIndexlitterLocations = org_garvovia_android_data_model_LitterLocationRealmProxy.insertOrUpdate(realm, litterLocationsItem, cache);
                                }
                                litterLocationsOsList.addRow(cacheItemIndexlitterLocations);
                            }
                        }
                    }
                    OsList mostPickedUpItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mostPickedUpItemsIndex);
                    RealmList<MostPickedUpItem> mostPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$mostPickedUpItems();
                    // Same rule for mostPickedUpItems: the slots are overwritten in place only
                    // when the sizes match.
                    if (mostPickedUpItemsList != null && mostPickedUpItemsList.size() == mostPickedUpItemsOsList.size()) {
                        int objectCount = mostPickedUpItemsList.size();
                        for (int i = 0; i < objectCount; i++) {
                            MostPickedUpItem mostPickedUpItemsItem = mostPickedUpItemsList.get(i);
                            Long cacheItemIndexmostPickedUpItems = cache.get(mostPickedUpItemsItem);
                            if (cacheItemIndexmostPickedUpItems == null) {
                                cacheItemIndexmostPickedUpItems = org_garvovia_android_data_model_MostPickedUpItemRealmProxy.insertOrUpdate(realm, mostPickedUpItemsItem, cache);
                            }
                            mostPickedUpItemsOsList.setRow(i, cacheItemIndexmostPickedUpItems);
                        }
                    } else {
                        mostPickedUpItemsOsList.removeAll();
                        if (mostPickedUpItemsList != null) {
                            for (MostPickedUpItem mostPickedUpItemsItem : mostPickedUpItemsList) {
                                Long cacheItemIndexmostPickedUpItems = cache.get(mostPickedUpItemsItem);
                                if (cacheItemIndexmostPickedUpItems == null) {
                                    cacheItemIndexmostPickedUpItems = org_garvovia_android_data_model_MostPickedUpItemRealmProxy.insertOrUpdate(realm, mostPickedUpItemsItem, cache);
                                }
                                mostPickedUpItemsOsList.addRow(cacheItemIndexmostPickedUpItems);
                            }
                        }
                    }
                    OsList recentPickedUpItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recentPickedUpItemsIndex);
                    RealmList<RecentPickedUpItem> recentPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$recentPickedUpItems();
                    // Same rule for recentPickedUpItems: the column is rebuilt when the sizes
                    // differ or the list is null.
                    if (recentPickedUpItemsList != null && recentPickedUpItemsList.size() == recentPickedUpItemsOsList.size()) {
                        int objectCount = recentPickedUpItemsList.size();
                        for (int i = 0; i < objectCount; i++) {
                            RecentPickedUpItem recentPickedUpItemsItem = recentPickedUpItemsList.get(i);
                            Long cacheItemIndexrecentPickedUpItems = cache.get(recentPickedUpItemsItem);
                            if (cacheItemIndexrecentPickedUpItems == null) {
                                cacheItemIndexrecentPickedUpItems = org_garvovia_android_data_model_RecentPickedUpItemRealmProxy.insertOrUpdate(realm, recentPickedUpItemsItem, cache);
                            }
                            recentPickedUpItemsOsList.setRow(i, cacheItemIndexrecentPickedUpItems);
                        }
                    } else {
                        recentPickedUpItemsOsList.removeAll();
                        if (recentPickedUpItemsList != null) {
                            for (RecentPickedUpItem recentPickedUpItemsItem : recentPickedUpItemsList) {
                                Long cacheItemIndexrecentPickedUpItems = cache.get(recentPickedUpItemsItem);
                                if (cacheItemIndexrecentPickedUpItems == null) {
                                    cacheItemIndexrecentPickedUpItems = org_garvovia_android_data_model_RecentPickedUpItemRealmProxy.insertOrUpdate(realm, recentPickedUpItemsItem, cache);
                                }
                                recentPickedUpItemsOsList.addRow(cacheItemIndexrecentPickedUpItems);
                            }
                        }
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.totalLitterPickedIndex, rowIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$totalLitterPicked(), false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth. It returns
     * null for null input or when currentDepth is past maxDepth. The cache maps each source to its
     * copy and the shallowest depth it was copied at, so shared or cyclic references reuse one
     * copy. A copy first made at a deeper level is filled again when reached at a shallower one.
     */
    public static ParticipantDetail createDetachedCopy(ParticipantDetail realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ParticipantDetail unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ParticipantDetail();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ParticipantDetail)cachedObject.object;
            }
            // For example, an object first reached at depth 2 and now reached at depth 1 is
            // refilled with depth 1 recorded, so its lists can go one level further.
            unmanagedObject = (ParticipantDetail)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$fk_challengeId(((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) realmObject).realmGet$fk_challengeId());
        // Deep copy of litterLocations
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$litterLocations(null);
        } else {
            RealmList<LitterLocation> managedlitterLocationsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) realmObject).realmGet$litterLocations();
            RealmList<LitterLocation> unmanagedlitterLocationsList = new RealmList<LitterLocation>();
            // The new list is attached before it is filled. Elements are copied at currentDepth +
            // 1, so with maxDepth 1 and a start at 0, each element is copied but its own links are
            // cut off.
            unmanagedObject.realmSet$litterLocations(unmanagedlitterLocationsList);
            int nextDepth = currentDepth + 1;
            int size = managedlitterLocationsList.size();
            for (int i = 0; i < size; i++) {
                LitterLocation item = org_garvovia_android_data_model_LitterLocationRealmProxy.createDetachedCopy(managedlitterLocationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedlitterLocationsList.add(item);
            }
        }
        // Deep copy of mostPickedUpItems
        if (currentDepth == maxDepth) {
            // At the depth limit this list is left null.
            unmanagedObject.realmSet$mostPickedUpItems(null);
        } else {
            RealmList<MostPickedUpItem> managedmostPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) realmObject).realmGet$mostPickedUpItems();
            RealmList<MostPickedUpItem> unmanagedmostPickedUpItemsList = new RealmList<MostPickedUpItem>();
            // Elements are copied one level deeper, reusing cached copies when present.
            unmanagedObject.realmSet$mostPickedUpItems(unmanagedmostPickedUpItemsList);
            int nextDepth = currentDepth + 1;
            int size = managedmostPickedUpItemsList.size();
            for (int i = 0; i < size; i++) {
                MostPickedUpItem item = org_garvovia_android_data_model_MostPickedUpItemRealmProxy.createDetachedCopy(managedmostPickedUpItemsList.get(i), nextDepth, maxDepth, cache);
                unmanagedmostPickedUpItemsList.add(item);
            }
        }
        // Deep copy of recentPickedUpItems
        if (currentDepth == maxDepth) {
            // At the depth limit this list is left null as well.
            unmanagedObject.realmSet$recentPickedUpItems(null);
        } else {
            RealmList<RecentPickedUpItem> managedrecentPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) realmObject).realmGet$recentPickedUpItems();
            RealmList<RecentPickedUpItem> unmanagedrecentPickedUpItemsList = new RealmList<RecentPickedUpItem>();
            // Each element copy comes from RecentPickedUpItem's own detached-copy method with the
            // same cache.
            unmanagedObject.realmSet$recentPickedUpItems(unmanagedrecentPickedUpItemsList);
            int nextDepth = currentDepth + 1;
            int size = managedrecentPickedUpItemsList.size();
            for (int i = 0; i < size; i++) {
                RecentPickedUpItem item = org_garvovia_android_data_model_RecentPickedUpItemRealmProxy.createDetachedCopy(managedrecentPickedUpItemsList.get(i), nextDepth, maxDepth, cache);
                unmanagedrecentPickedUpItemsList.add(item);
            }
        }
        unmanagedObject.realmSet$totalLitterPicked(((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) realmObject).realmGet$totalLitterPicked());
        return unmanagedObject;
    }

    /**
     * Overwrites realmObject's row with every field of newObject through an OsObjectBuilder and
     * returns realmObject. Each list element is taken from the cache if its source was already
     * handled. Otherwise it goes through the linked type's copyOrUpdate with update set to true.
     * updateExistingObject applies the collected values to the existing row.
     */
    static ParticipantDetail update(Realm realm, ParticipantDetailColumnInfo columnInfo, ParticipantDetail realmObject, ParticipantDetail newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ParticipantDetail.class);
        // flags are passed to this builder and to each nested copyOrUpdate.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.fk_challengeIdIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) newObject).realmGet$fk_challengeId());
        RealmList<LitterLocation> litterLocationsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) newObject).realmGet$litterLocations();
        if (litterLocationsList != null) {
            RealmList<LitterLocation> litterLocationsManagedCopy = new RealmList<LitterLocation>();
            for (int i = 0; i < litterLocationsList.size(); i++) {
                LitterLocation litterLocationsItem = litterLocationsList.get(i);
                LitterLocation cacheitemlitterLocations = (LitterLocation) cache.get(litterLocationsItem);
                if (cacheitemlitterLocations != null) {
                    litterLocationsManagedCopy.add(cacheitemlitterLocations);
                } else {
                    litterLocationsManagedCopy.add(org_garvovia_android_data_model_LitterLocationRealmProxy.copyOrUpdate(realm, (org_garvovia_android_data_model_LitterLocationRealmProxy.LitterLocationColumnInfo) realm.getSchema().getColumnInfo(LitterLocation.class), litterLocationsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.litterLocationsIndex, litterLocationsManagedCopy);
        } else {
            // A null source list is written as an empty list, clearing what was stored.
            builder.addObjectList(columnInfo.litterLocationsIndex, new RealmList<LitterLocation>());
        }
        RealmList<MostPickedUpItem> mostPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) newObject).realmGet$mostPickedUpItems();
        if (mostPickedUpItemsList != null) {
            RealmList<MostPickedUpItem> mostPickedUpItemsManagedCopy = new RealmList<MostPickedUpItem>();
            for (int i = 0; i < mostPickedUpItemsList.size(); i++) {
                MostPickedUpItem mostPickedUpItemsItem = mostPickedUpItemsList.get(i);
                MostPickedUpItem cachemostPickedUpItems = (MostPickedUpItem) cache.get(mostPickedUpItemsItem);
                if (cachemostPickedUpItems != null) {
                    mostPickedUpItemsManagedCopy.add(cachemostPickedUpItems);
                } else {
                    mostPickedUpItemsManagedCopy.add(org_garvovia_android_data_model_MostPickedUpItemRealmProxy.copyOrUpdate(realm, (org_garvovia_android_data_model_MostPickedUpItemRealmProxy.MostPickedUpItemColumnInfo) realm.getSchema().getColumnInfo(MostPickedUpItem.class), mostPickedUpItemsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.mostPickedUpItemsIndex, mostPickedUpItemsManagedCopy);
        } else {
            // A null source list clears the stored list.
            builder.addObjectList(columnInfo.mostPickedUpItemsIndex, new RealmList<MostPickedUpItem>());
        }
        RealmList<RecentPickedUpItem> recentPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) newObject).realmGet$recentPickedUpItems();
        if (recentPickedUpItemsList != null) {
            RealmList<RecentPickedUpItem> recentPickedUpItemsManagedCopy = new RealmList<RecentPickedUpItem>();
            for (int i = 0; i < recentPickedUpItemsList.size(); i++) {
                RecentPickedUpItem recentPickedUpItemsItem = recentPickedUpItemsList.get(i);
                RecentPickedUpItem cacherecentPickedUpItems = (RecentPickedUpItem) cache.get(recentPickedUpItemsItem);
                if (cacherecentPickedUpItems != null) {
                    recentPickedUpItemsManagedCopy.add(cacherecentPickedUpItems);
                } else {
                    recentPickedUpItemsManagedCopy.add(org_garvovia_android_data_model_RecentPickedUpItemRealmProxy.copyOrUpdate(realm, (org_garvovia_android_data_model_RecentPickedUpItemRealmProxy.RecentPickedUpItemColumnInfo) realm.getSchema().getColumnInfo(RecentPickedUpItem.class), recentPickedUpItemsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.recentPickedUpItemsIndex, recentPickedUpItemsManagedCopy);
        } else {
            // A null source list clears the stored list.
            builder.addObjectList(columnInfo.recentPickedUpItemsIndex, new RealmList<RecentPickedUpItem>());
        }
        builder.addInteger(columnInfo.totalLitterPickedIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) newObject).realmGet$totalLitterPicked());
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Creates a new row from an object that is not yet in the realm. The scalar columns go through
     * the builder, the row is created, wrapped in a proxy and cached, and only then are the lists
     * filled through the managed proxy. A source already present in cache returns its existing
     * copy.
     */
    public static ParticipantDetail copy(Realm realm, ParticipantDetailColumnInfo columnInfo, ParticipantDetail newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ParticipantDetail) cachedRealmObject;
        }
        Table table = realm.getTable(ParticipantDetail.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.fk_challengeIdIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) newObject).realmGet$fk_challengeId());
        // Only scalar columns go into the builder. List columns are filled through the proxy once
        // the row exists.
        builder.addInteger(columnInfo.totalLitterPickedIndex, ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) newObject).realmGet$totalLitterPicked());
        // Create the underlying object and cache it before setting any list references.
        org_garvovia_android_data_model_ParticipantDetailRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        // A null source list is skipped, which leaves the new row's list as it was created.
        RealmList<LitterLocation> litterLocationsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) newObject).realmGet$litterLocations();
        if (litterLocationsList != null) {
            RealmList<LitterLocation> litterLocationsManagedCopy =((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) realmObjectCopy).realmGet$litterLocations();
            // clear() empties whatever the new row's list holds before elements are appended.
            litterLocationsManagedCopy.clear();
            for (int i = 0; i < litterLocationsList.size(); i++) {
                LitterLocation litterLocationsItem = litterLocationsList.get(i);
                LitterLocation cacheitemlitterLocations = (LitterLocation) cache.get(litterLocationsItem);
                if (cacheitemlitterLocations != null) {
                    litterLocationsManagedCopy.add(cacheitemlitterLocations);
                } else {
                    // The linked type's copyOrUpdate receives the same update flag, cache and
                    // flags.
                    litterLocationsManagedCopy.add(org_garvovia_android_data_model_LitterLocationRealmProxy.copyOrUpdate(realm, (org_garvovia_android_data_model_LitterLocationRealmProxy.LitterLocationColumnInfo) realm.getSchema().getColumnInfo(LitterLocation.class), litterLocationsItem, update, cache, flags));
                }
            }
        }
        RealmList<MostPickedUpItem> mostPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) newObject).realmGet$mostPickedUpItems();
        if (mostPickedUpItemsList != null) {
            RealmList<MostPickedUpItem> mostPickedUpItemsManagedCopy =((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) realmObjectCopy).realmGet$mostPickedUpItems();
            // Empties the new row's list before appending the copied or cached elements.
            mostPickedUpItemsManagedCopy.clear();
            for (int i = 0; i < mostPickedUpItemsList.size(); i++) {
                MostPickedUpItem mostPickedUpItemsItem = mostPickedUpItemsList.get(i);
                MostPickedUpItem cachemostPickedUpItems = (MostPickedUpItem) cache.get(mostPickedUpItemsItem);
                if (cachemostPickedUpItems != null) {
                    mostPickedUpItemsManagedCopy.add(cachemostPickedUpItems);
                } else {
                    mostPickedUpItemsManagedCopy.add(org_garvovia_android_data_model_MostPickedUpItemRealmProxy.copyOrUpdate(realm, (org_garvovia_android_data_model_MostPickedUpItemRealmProxy.MostPickedUpItemColumnInfo) realm.getSchema().getColumnInfo(MostPickedUpItem.class), mostPickedUpItemsItem, update, cache, flags));
                }
            }
        }
        RealmList<RecentPickedUpItem> recentPickedUpItemsList = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) newObject).realmGet$recentPickedUpItems();
        if (recentPickedUpItemsList != null) {
            RealmList<RecentPickedUpItem> recentPickedUpItemsManagedCopy =((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) realmObjectCopy).realmGet$recentPickedUpItems();
            // Empties the new row's list before appending the copied or cached elements.
            recentPickedUpItemsManagedCopy.clear();
            for (int i = 0; i < recentPickedUpItemsList.size(); i++) {
                RecentPickedUpItem recentPickedUpItemsItem = recentPickedUpItemsList.get(i);
                RecentPickedUpItem cacherecentPickedUpItems = (RecentPickedUpItem) cache.get(recentPickedUpItemsItem);
                if (cacherecentPickedUpItems != null) {
                    recentPickedUpItemsManagedCopy.add(cacherecentPickedUpItems);
                } else {
                    recentPickedUpItemsManagedCopy.add(org_garvovia_android_data_model_RecentPickedUpItemRealmProxy.copyOrUpdate(realm, (org_garvovia_android_data_model_RecentPickedUpItemRealmProxy.RecentPickedUpItemColumnInfo) realm.getSchema().getColumnInfo(RecentPickedUpItem.class), recentPickedUpItemsItem, update, cache, flags));
                }
            }
        }
        return realmObjectCopy;
    }

    /**
     * Entry point for copying a ParticipantDetail into the realm. A proxy from another thread's
     * realm throws IllegalArgumentException, one already in this realm file is returned as is, and
     * a source already in cache returns its copy. With update true, an existing row with the same
     * key is wrapped, cached and overwritten by update(). In every other case copy() creates a new
     * row.
     */
    public static ParticipantDetail copyOrUpdate(Realm realm, ParticipantDetailColumnInfo columnInfo, ParticipantDetail object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            BaseRealm proxyRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (proxyRealm != null) {
                // Threads are compared before paths, so a proxy from another thread throws even
                // when it comes from the same file.
                if (proxyRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (proxyRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ParticipantDetail) cachedRealmObject;
        }
        org_garvovia_android_data_model_ParticipantDetailRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ParticipantDetail.class);
            long pkColumnIndex = columnInfo.fk_challengeIdIndex;
            // Number lets a null key and an int key share one path. longValue widens the int for
            // the lookup.
            Number value = ((org_garvovia_android_data_model_ParticipantDetailRealmProxyInterface) object).realmGet$fk_challengeId();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
            }
            if (rowIndex == Table.NO_MATCH) {
                // No row has this key, so the call falls through to copy(), which creates one.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.org_garvovia_android_data_model_ParticipantDetailRealmProxy();
                    // Cached before update() runs, so nested objects that refer back to this
                    // source resolve to this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    private static org_garvovia_android_data_model_ParticipantDetailRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Proxy objects read their column info and row from the thread's object context while constructed.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes false and no excluded fields, so defaults are not applied. The context is cleared
        // right after construction so it cannot reach the next proxy built on this thread.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ParticipantDetail.class), false, Collections.<String>emptyList());
        org_garvovia_android_data_model_ParticipantDetailRealmProxy proxyObject = new org_garvovia_android_data_model_ParticipantDetailRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Shows the key, each list's size without its contents, and the total. If the row was deleted
     * or the realm is no longer valid, it returns the fixed text Invalid object.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = GeneralHelpers.newBuilderWithPrefix("ParticipantDetail = proxy[", "{fk_challengeId:");
        GeneralHelpers.appendValueAndStrings(stringBuilder, realmGet$fk_challengeId() != null ? realmGet$fk_challengeId() : "null", "}", ",", "{litterLocations:");
        stringBuilder.append("RealmList<LitterLocation>[").append(realmGet$litterLocations().size()).append("]");
        stringBuilder.append("}").append(",").append("{mostPickedUpItems:");
        stringBuilder.append("RealmList<MostPickedUpItem>[").append(realmGet$mostPickedUpItems().size());
        GeneralHelpers.appendFourStrings(stringBuilder, "]", "}", ",", "{recentPickedUpItems:");
        stringBuilder.append("RealmList<RecentPickedUpItem>[").append(realmGet$recentPickedUpItems().size()).append("]");
        stringBuilder.append("}")
                .append(",")
                .append("{totalLitterPicked:")
                .append(realmGet$totalLitterPicked())
                .append("}")
                .append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm path, table name and row index with the 17 and 31 scheme, so two proxies
     * of the same row in the same file hash alike whatever their field values. The row index is
     * folded to 32 bits by xoring its halves. For example, index 5 contributes 5.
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
     * Two objects are equal only if both are this proxy class bound to the same row index of the
     * same table in the same realm file. Field values are not compared, so an unmanaged
     * ParticipantDetail never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        org_garvovia_android_data_model_ParticipantDetailRealmProxy aParticipantDetail = (org_garvovia_android_data_model_ParticipantDetailRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aParticipantDetail.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = GeneralHelpers.realmTableName(proxyState);
        String otherTableName = GeneralHelpers.realmTableName(aParticipantDetail.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index alone would not be enough, because the same index occurs in other tables
        // and files. That is why path and table were compared first.
        if (proxyState.getRow$realm().getIndex() != aParticipantDetail.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
