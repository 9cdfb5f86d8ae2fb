/*
 * A recent tag entry pairing its text with a tagJoinId; both are declared non-null.
 */
package org.garvovia.android.data.model

class UserRecentTagsResponse(

    val text: String,
    val tagJoinId: Long
)
