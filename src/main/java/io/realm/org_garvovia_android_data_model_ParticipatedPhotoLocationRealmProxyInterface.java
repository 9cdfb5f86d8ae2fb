/*
 * Boxed Double getters and setters for x and y, which the proxy implements.
 */
package io.realm;

public interface org_garvovia_android_data_model_ParticipatedPhotoLocationRealmProxyInterface {
    Double realmGet$x();
    void realmSet$x(Double value);
    Double realmGet$y();
    void realmSet$y(Double value);
}
