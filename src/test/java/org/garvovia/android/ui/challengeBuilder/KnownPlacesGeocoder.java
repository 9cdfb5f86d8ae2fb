/*
 * A Robolectric shadow for android.location.Geocoder that reports a geocoder as present and knows
 * one place. A reverse lookup of any point, whether synchronous or through a GeocodeListener,
 * gives back the single Mill Pond address. A name lookup gives it only when the trimmed,
 * lower-cased query is a non-blank prefix of "mill pond", and otherwise returns an empty list.
 * Tests use it through @Config(shadows = ...).
 */
package org.garvovia.android.ui.challengeBuilder;

import android.location.Address;
import android.location.Geocoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A device geocoder that knows one place, the mill pond by the river: it finds it by a name it
 * starts with and gives its address for any point.
 */
@Implements(Geocoder.class)
public class KnownPlacesGeocoder {
  /**
   * The place-search test compares the chosen spot's latitude against this value.
   */
  public static final double MILL_POND_LAT = 52.3744;
  public static final double MILL_POND_LNG = 4.8890;

  /**
   * A new mutable list on every call. The feature name and first address line read "Mill Pond",
   * the second line "Millbrook".
   */
  private static List<Address> millPond() {
    Address address = new Address(Locale.getDefault());
    address.setFeatureName("Mill Pond");
    address.setAddressLine(0, "Mill Pond");
    address.setAddressLine(1, "Millbrook");
    address.setLatitude(MILL_POND_LAT);
    address.setLongitude(MILL_POND_LNG);
    List<Address> found = new ArrayList<>();
    found.add(address);
    return found;
  }

  /**
   * "  mill " trims to "mill" and finds the place, while "pond" does not. After trimming, a blank
   * query would be a prefix of any name, so the isBlank check turns it into no result.
   */
  private static List<Address> named(String name) {
    return "Mill Pond".toLowerCase(Locale.ROOT).startsWith(name.trim().toLowerCase(Locale.ROOT)) && !name.isBlank()
        ? millPond() : new ArrayList<>();
  }

  @Implementation
  protected static boolean isPresent() {
    return true;
  }

  @Implementation
  protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
    return millPond();
  }

  @Implementation
  protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
    listener.onGeocode(millPond());
  }

  @Implementation
  protected List<Address> getFromLocationName(String locationName, int maxResults) {
    return named(locationName);
  }

  @Implementation
  protected void getFromLocationName(String locationName, int maxResults, Geocoder.GeocodeListener listener) {
    listener.onGeocode(named(locationName));
  }
}
