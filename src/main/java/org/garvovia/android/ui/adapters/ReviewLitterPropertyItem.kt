/*
 * Holds one reviewable litter property: its schema type and title, an optional tag and text, and
 * its edit state.
 */
package org.garvovia.android.ui.adapters

import org.garvovia.android.data.model.LitterSchemaType

data class ReviewLitterPropertyItem(
        val localId: String,

        var tagId: Long? = null,

        /**
         * The taxonomy's title
         */
        val taxonomyTitle: String,

        val taxonomy: LitterSchemaType,

        var text: String? = null,

        /**
         * The item's current edit state
         */
        var editState: ReviewLitterPropertyEditState
)
