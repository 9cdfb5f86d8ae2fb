// Stands in for android-maps-utils' Cluster (its clustering needs the Play services map).
package com.google.maps.android.clustering;

public interface Cluster<T extends ClusterItem> {
  int getSize();
}
