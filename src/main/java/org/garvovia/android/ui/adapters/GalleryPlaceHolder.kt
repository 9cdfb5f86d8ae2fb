/*
 * Wraps an inflated placeholder row for a RecyclerView and lets callers show or hide it. The
 * factory inflates the binding without attaching it, because the RecyclerView adds the row itself.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.databinding.ItemGalleryPlaceholderBinding

class GalleryPlaceHolder(private val binding: ItemGalleryPlaceholderBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): GalleryPlaceHolder {
            val binding = ItemGalleryPlaceholderBinding.inflate(inflater, parent, false)
            return GalleryPlaceHolder(binding)
        }
    }

    /**
     * With no argument the row is hidden, and GONE also drops its space from the layout.
     */
    fun showPlaceHolder(visibility: Boolean = false) {
        if (visibility)
            binding.root.visibility = View.VISIBLE
        else
            binding.root.visibility = View.GONE
    }

}
