/*
 * Declares a getter and setter pair for each stored field of a litter-origin record, named with
 * realmGet$ and realmSet$ so Realm can route field access through managed objects; implementing
 * classes hold the state, and this type only fixes that contract.
 */
package io.realm;

import java.util.Date;

import org.garvovia.android.database.model.RmBoundingBox;

public interface org_garvovia_android_database_model_RmLitterOriginRealmProxyInterface {

    long realmGet$id();
    void realmSet$id(long value);

    long realmGet$userId();
    void realmSet$userId(long value);

    /**
     * Holds ids as plain long values in a RealmList rather than as links to other objects.
     */
    RealmList<Long> realmGet$litterIds();
    void realmSet$litterIds(RealmList<Long> value);

    String realmGet$photo();
    void realmSet$photo(String value);

    String realmGet$thumbnail();
    void realmSet$thumbnail(String value);

    String realmGet$type();
    void realmSet$type(String value);

    boolean realmGet$isTagged();
    void realmSet$isTagged(boolean value);

    boolean realmGet$isReviewed();
    void realmSet$isReviewed(boolean value);

    long realmGet$litterCount();
    void realmSet$litterCount(long value);

    boolean realmGet$hasLocation();
    void realmSet$hasLocation(boolean value);

    Date realmGet$photoTimestamp();
    void realmSet$photoTimestamp(Date value);

    /**
     * Unlike litterIds, posData is a list of linked RmBoundingBox objects rather than primitive
     * values.
     */
    RealmList<RmBoundingBox> realmGet$posData();
    void realmSet$posData(RealmList<RmBoundingBox> value);
}
