/*
 * Declares getter and setter pairs for seven fields. The id and role fields use primitive long and
 * int, so they cannot be null, while the other five, litterCount included, are Strings.
 */
package io.realm;

public interface org_garvovia_android_data_model_TopContributorRealmProxyInterface {
    long realmGet$id();
    void realmSet$id(long value);
    String realmGet$username();
    void realmSet$username(String value);
    String realmGet$profilePicture();
    void realmSet$profilePicture(String value);
    String realmGet$litterCount();
    void realmSet$litterCount(String value);
    String realmGet$fullName();
    void realmSet$fullName(String value);
    int realmGet$role();
    void realmSet$role(int value);
    String realmGet$userType();
    void realmSet$userType(String value);
}
