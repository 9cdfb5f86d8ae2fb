package org.garvovia.android.utils.constants

/**
 * Enum class to denote challenge display type
 *
 */
enum class ChallengeDisplayType(val displayType: Int) {
    /**
     * The literals 0x001 and 0x002 are simply 1 and 2.
     */
    PARTICIPATE_VIEW(0x001), CREATED_VIEW(0x002);

}
