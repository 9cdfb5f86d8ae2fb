/*
 * Labels a challenge list's source with an Int code: UNKNOWN_SOURCE is -1 and the others are 1 to
 * 3.
 */
package org.garvovia.android.utils.constants

enum class ChallengeSourceType(val type: Int) {
    UNKNOWN_SOURCE( -0x01),
    NEAR_BY_CHALLENGE_SOURCE( 1),
    USER_PARTICIPANT_CHALLENGES_SOURCE( 2),
    NEAR_BY_USER_PARTICIPANT_CHALLENGES_SOURCE( 3);

}
