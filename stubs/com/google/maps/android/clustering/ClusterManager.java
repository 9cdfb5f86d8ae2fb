// Stands in for android-maps-utils' ClusterManager (its clustering needs the Play services map): it holds the
// map and the renderer the code sets.
package com.google.maps.android.clustering;

import android.content.Context;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class ClusterManager<T extends ClusterItem> {
  private DefaultClusterRenderer<T> renderer;

  public ClusterManager(Context context, GoogleMap map) {
    renderer = new DefaultClusterRenderer<>(context, map, this);
  }

  public DefaultClusterRenderer<T> getRenderer() {
    return renderer;
  }

  public void setRenderer(DefaultClusterRenderer<T> renderer) {
    this.renderer = renderer;
  }
}
