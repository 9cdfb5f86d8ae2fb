/*
 * Lists four challenge categories, each given a matching type string.
 */
package org.garvovia.android.data.model

enum class ChallengeType(type: String) {
    LOCAL("LOCAL"),
    CONNECTED("CONNECTED"),
    FEATURED("FEATURED"),
    CAMPAIGN("CAMPAIGN")
}
