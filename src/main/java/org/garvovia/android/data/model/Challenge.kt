/*
 * Immutable challenge record whose counts and date range are held as strings.
 */
package org.garvovia.android.data.model

data class Challenge(
    val title: String,
    val logo: String,
    val bookmark: Boolean,
    val pickedCount: String,
    val totalPickCount: String,
    val description: String,
    val dateRange: String
)
