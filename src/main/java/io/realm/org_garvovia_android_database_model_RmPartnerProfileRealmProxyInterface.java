/*
 * Declares getter and setter pairs for a partner profile's stored fields, named with realmGet$ and
 * realmSet$ so Realm can route access through managed objects; every field is a primitive or a
 * String, with no lists or links.
 */
package io.realm;

public interface org_garvovia_android_database_model_RmPartnerProfileRealmProxyInterface {

    /**
     * The timestamps are stored as long values rather than Date, so their unit depends on whatever
     * code writes them.
     */
    long realmGet$createdAt();
    void realmSet$createdAt(long value);

    long realmGet$updatedAt();
    void realmSet$updatedAt(long value);

    long realmGet$creatorId();
    void realmSet$creatorId(long value);

    boolean realmGet$isActive();
    void realmSet$isActive(boolean value);

    long realmGet$partnerLitterCount();
    void realmSet$partnerLitterCount(long value);

    long realmGet$id();
    void realmSet$id(long value);

    String realmGet$name();
    void realmSet$name(String value);

    String realmGet$profilePicture();
    void realmSet$profilePicture(String value);

    String realmGet$slug();
    void realmSet$slug(String value);

    String realmGet$description();
    void realmSet$description(String value);

    String realmGet$banner();
    void realmSet$banner(String value);
}
