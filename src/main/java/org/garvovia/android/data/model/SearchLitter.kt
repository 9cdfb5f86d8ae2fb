/*
 * Pairs a non-null Int id with a non-null text string.
 */
package org.garvovia.android.data.model

data class SearchLitter(
        var id: Int,
        var text: String
)
