/*
 * Holds the image view of a gallery crop row, which is looked up once by id when the holder is
 * built.
 */
package org.garvovia.android.ui.adapters

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.R.id as ViewIds

class GalleryCropItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imgGallery: AppCompatImageView = itemView.findViewById(ViewIds.imgGallery)
}
