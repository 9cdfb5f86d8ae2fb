/*
 * Marks which property row is being edited; active rows show the blue icon.
 */
package org.garvovia.android.ui.adapters

enum class ReviewLitterPropertyEditState {
    STATE_ACTIVE,
    STATE_INACTIVE,
}
