/*
 * Wraps a ChallengeLocation as a ClusterItem so the maps clustering library can group it by
 * coordinates.
 */
package org.garvovia.android.data.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

open class ChallengeClusterItem(var challengeLocation: ChallengeLocation): ClusterItem {
  /**
   * latLng is read on each call, so reassigning challengeLocation moves the item.
   */
  override fun getPosition(): LatLng {
    return challengeLocation.latLng
  }

  override fun getTitle(): String {
    return "test"
  }

  override fun getSnippet(): String {
    return ""
  }
}
