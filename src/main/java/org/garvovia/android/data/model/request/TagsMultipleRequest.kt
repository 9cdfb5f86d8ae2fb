/*
 * Carries a tag list together with a list of litter ids; both are required.
 */
package org.garvovia.android.data.model.request

data class TagsMultipleRequest (
        var tags : List<String>,
        var litterId:  List<Long>
        )
