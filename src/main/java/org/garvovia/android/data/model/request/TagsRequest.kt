/*
 * Single-litter form of the tags request; litterId defaults to 0 when omitted.
 */
package org.garvovia.android.data.model.request

data class TagsRequest(
    var tags: List<String>,
    var litterId: Long = 0,
)
