/*
 * Pairs an address summary with a photo location, and either one may be null.
 */
package org.garvovia.android.data.model

class LitterLocationData(
    var summary: LitterLocationSummary ?= null,

    var photolocation: PhotoLocation ?= null

)
