/*
 * Callback that review litter rows use to ask for an item's removal.
 */
package org.garvovia.android.ui.adapters

interface ReviewLitterAdapterClickListener {
    fun onClickRemoveLitter(reviewLitterItem: ReviewLitterItem)
}
