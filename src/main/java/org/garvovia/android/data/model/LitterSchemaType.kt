/*
 * Maps the schema type strings held in AppConstants to enum values, falling back to TYPE_OTHER.
 */
package org.garvovia.android.data.model

import org.garvovia.android.utils.constants.AppConstants

enum class LitterSchemaType(val type : String) {
    TYPE_OBJECT(AppConstants.LITTER_SCHEMA_TYPE_OBJECT),
    TYPE_MATERIAL(AppConstants.LITTER_SCHEMA_TYPE_MATERIAL),
    TYPE_BRAND(AppConstants.LITTER_SCHEMA_TYPE_BRAND),
    TYPE_OTHER(AppConstants.LITTER_SCHEMA_TYPE_OTHER);

    companion object {
        /**
         * Scans the constants in declaration order. Null or any unmatched string yields
         * TYPE_OTHER, and if two constants share a string, the first one wins.
         */
        fun getTypeOf(type: String?): LitterSchemaType = values().firstOrNull { it.type == type } ?: TYPE_OTHER
    }
}
