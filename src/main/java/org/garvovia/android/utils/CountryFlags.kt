package org.garvovia.android.utils

/**
 * A country's ISO code and the drawable of its flag.
 */
data class CountryFlags(val countryCode: String, val resId: Int)
