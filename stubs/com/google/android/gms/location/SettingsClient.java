// Stands in for Play services' SettingsClient (needs Google Play services): the settings are met when
// LocationManager has a provider on for each request (GPS for high accuracy); otherwise the failure can be
// resolved by opening the device's location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
  private final Context context;

  SettingsClient(Context context) {
    this.context = context;
  }

  public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    boolean any = gps || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    boolean met = any;
    if (request != null) {
      for (LocationRequest r : request.requests) {
        if (r.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY && !gps) met = false;
      }
    }
    if (met) return Tasks.forResult(new LocationSettingsResponse());
    PendingIntent settings = PendingIntent.getActivity(context, 0,
        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
    return Tasks.forException(new ResolvableApiException(
        new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)));
  }
}
