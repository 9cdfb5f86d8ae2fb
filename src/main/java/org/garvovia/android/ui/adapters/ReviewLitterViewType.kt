/*
 * Enumerates two review list view types, each carrying a fixed integer code.
 */
package org.garvovia.android.ui.adapters

enum class ReviewLitterViewType(val type: Int) {

    VIEW_TYPE_IOD_LITTER(115),

    VIEW_TYPE_USER_LITTER(116)
}
