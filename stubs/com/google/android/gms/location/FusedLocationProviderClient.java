// Stands in for Play services' fused location client (needs Google Play services): fixes come from
// android.location.LocationManager's enabled providers.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Fixes are not fused here: getLastLocation takes the newest last-known fix by time across enabled
 * providers, and updates come from each enabled non-passive provider at the request interval,
 * ignoring priority and fastest interval.
 */
public class FusedLocationProviderClient {
  private final LocationManager manager;
  private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

  FusedLocationProviderClient(Context context) {
    manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  /** The newest fix any enabled provider holds, or null. */
  public Task<Location> getLastLocation() {
    Location best = null;
    try {
      for (String provider : manager.getProviders(true)) {
        Location fix = manager.getLastKnownLocation(provider);
        if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
      }
    } catch (SecurityException e) {
      return Tasks.forException(e);
    }
    return Tasks.forResult(best);
  }

  public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
    removeLocationUpdates(callback);
    LocationListener listener = fix -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
    try {
      for (String provider : manager.getProviders(true)) {
        if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
        manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener,
            looper != null ? looper : Looper.getMainLooper());
      }
    } catch (SecurityException e) {
      manager.removeUpdates(listener);
      return Tasks.forException(e);
    }
    listeners.put(callback, listener);
    return Tasks.forResult(null);
  }

  public Task<Void> removeLocationUpdates(LocationCallback callback) {
    LocationListener listener = listeners.remove(callback);
    if (listener != null) manager.removeUpdates(listener);
    return Tasks.forResult(null);
  }
}
