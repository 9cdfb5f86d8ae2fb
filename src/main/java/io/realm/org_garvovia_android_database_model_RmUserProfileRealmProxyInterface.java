/*
 * Declares the accessor contract for a user profile record, with one realmGet$ getter and one
 * realmSet$ setter for each field: identity, contact details, litter counts, location, account
 * flags, timestamps and social login data. Only the signatures are declared, so an implementing
 * class decides how values are read and stored.
 */
package io.realm;

import org.garvovia.android.database.model.RmUserLocation;

public interface org_garvovia_android_database_model_RmUserProfileRealmProxyInterface {
    public int realmGet$id();
    public String realmGet$fullName();
    public String realmGet$userName();
    public String realmGet$address();
    /**
     * Integer and Long are boxed types and can hold null, unlike the int, long and boolean fields,
     * so callers must check for null before unboxing.
     */
    public Integer realmGet$gender();
    public String realmGet$birthday();
    public String realmGet$bio();
    public Long realmGet$litterCount();
    public Long realmGet$partnerLitterCount();
    public String realmGet$profilePicture();
    /**
     * Returns a whole RmUserLocation object rather than a scalar value.
     */
    public RmUserLocation realmGet$location();
    public boolean realmGet$isActive();
    public int realmGet$partnerId();
    public Integer realmGet$litterReviewedPercentage();
    public String realmGet$email();
    public boolean realmGet$isEmailVerified();
    public boolean realmGet$isStaff();
    public int realmGet$role();
    public long realmGet$createdAt();
    public long realmGet$updatedAt();
    public boolean realmGet$isSocial();
    public String realmGet$token();
    public String realmGet$socialPlatform();
    /**
     * Each setter takes the exact type that its matching getter returns.
     */
    public void realmSet$id(int value);
    public void realmSet$fullName(String value);
    public void realmSet$userName(String value);
    public void realmSet$address(String value);
    public void realmSet$gender(Integer value);
    public void realmSet$birthday(String value);
    public void realmSet$bio(String value);
    public void realmSet$litterCount(Long value);
    public void realmSet$partnerLitterCount(Long value);
    public void realmSet$profilePicture(String value);
    public void realmSet$location(RmUserLocation value);
    public void realmSet$isActive(boolean value);
    public void realmSet$partnerId(int value);
    public void realmSet$litterReviewedPercentage(Integer value);
    public void realmSet$email(String value);
    public void realmSet$isEmailVerified(boolean value);
    public void realmSet$isStaff(boolean value);
    public void realmSet$role(int value);
    public void realmSet$createdAt(long value);
    public void realmSet$updatedAt(long value);
    public void realmSet$isSocial(boolean value);
    public void realmSet$token(String value);
    public void realmSet$socialPlatform(String value);
}
