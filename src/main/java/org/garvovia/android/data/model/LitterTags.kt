/*
 * Groups the applied, suggested and recent tag lists for one litter item, which is identified by a
 * string litterId.
 */
package org.garvovia.android.data.model

data class LitterTags(
    var applied  : MutableList<String>,
    var suggested: MutableList<String>,
    var recent   : MutableList<String>,
    var litterId : String,
) {

    override fun toString(): String {
        return "LitterTags(applied=$applied, suggested=$suggested, " +
                "recent=$recent, litterId=$litterId)"
    }
}
