/*
 * Maps each orientation to RecyclerView's matching orientation constant.
 */
package org.garvovia.android.utils.ui.discretescrollview

import androidx.recyclerview.widget.RecyclerView

enum class DSVOrientation(val value: Int) {
    HORIZONTAL(RecyclerView.HORIZONTAL),
    VERTICAL(RecyclerView.VERTICAL)
}
