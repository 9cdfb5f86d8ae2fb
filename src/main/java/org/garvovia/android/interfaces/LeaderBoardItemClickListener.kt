/*
 * Receives taps on a contributor's profile or display area, with its list position.
 */
package org.garvovia.android.interfaces

import org.garvovia.android.data.model.Contributors

interface LeaderBoardItemClickListener {
    fun profilePressed(item: Contributors, position: Int)

    fun displayItemPressed(item: Contributors, position: Int)
}
