/*
 * Receives taps on a challenge entry's profile, the parent challenge's linked profile, or the
 * entry's display area, each with the tapped position.
 */
package org.garvovia.android.interfaces

import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ParentChallenge

interface  LitterChallengeItemClickListener {
    fun profilePressed(item: ChallengeModel, position: Int)

    fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int)

    fun displayItemPressed(item: ChallengeModel, position: Int)
}
