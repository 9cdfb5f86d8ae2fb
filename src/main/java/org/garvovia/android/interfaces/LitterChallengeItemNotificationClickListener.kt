/*
 * Receives taps on a challenge entry's notifications icon, with its list position.
 */
package org.garvovia.android.interfaces

import org.garvovia.android.data.model.ChallengeModel

interface LitterChallengeItemNotificationClickListener {
    fun notificationsIconPressed(item: ChallengeModel, position: Int)
}
