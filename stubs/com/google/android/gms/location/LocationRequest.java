// Stands in for Play services' LocationRequest (play-services-location is replaced by stand-ins).
package com.google.android.gms.location;

/**
 * Holds interval, fastest interval and priority exactly as set. The setters check nothing and
 * never change another field.
 */
public class LocationRequest {
  public static final int PRIORITY_HIGH_ACCURACY = 100;
  public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
  private long interval = 3600000L;
  private long fastestInterval = 600000L;
  private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

  public long getInterval() {
    return interval;
  }

  public void setInterval(long millis) {
    interval = millis;
  }

  public long getFastestInterval() {
    return fastestInterval;
  }

  public void setFastestInterval(long millis) {
    fastestInterval = millis;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }
}
