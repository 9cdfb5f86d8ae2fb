/*
 * Declares getter and setter pairs for seven fields: Integer id, createdAt and updatedAt as Long,
 * a LitterId, and Integer userId, challengeId and summaryId. All use reference types, so each may
 * be null.
 */
package io.realm;

import org.garvovia.android.data.model.LitterId;

public interface org_garvovia_android_data_model_RecentPickedUpItemRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer value);
    Long realmGet$createdAt();
    void realmSet$createdAt(Long value);
    Long realmGet$updatedAt();
    void realmSet$updatedAt(Long value);
    LitterId realmGet$litterId();
    void realmSet$litterId(LitterId value);
    Integer realmGet$userId();
    void realmSet$userId(Integer value);
    Integer realmGet$challengeId();
    void realmSet$challengeId(Integer value);
    Integer realmGet$summaryId();
    void realmSet$summaryId(Integer value);
}
