// Stands in for android-maps-utils' DefaultClusterRenderer (its clustering needs the Play services map): the
// hooks subclasses override and the default cluster rule.
package com.google.maps.android.clustering.view;

import android.content.Context;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

public class DefaultClusterRenderer<T extends ClusterItem> {
  private static final int MIN_CLUSTER_SIZE = 4;

  public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
  }

  protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
  }

  protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
  }

  protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
    return cluster.getSize() > MIN_CLUSTER_SIZE;
  }
}
