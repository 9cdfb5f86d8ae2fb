/*
 * Caches a gallery row's image, selection mark and progress layout, each found by id once when the
 * holder is built, so binding code can reach them without repeated lookups.
 */
package org.garvovia.android.ui.adapters

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.R.id as ViewIds
import org.garvovia.android.utils.ui.GarvoviaProgressLayout

class GalleryItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imgGallery: AppCompatImageView = itemView.findViewById(ViewIds.imgGallery)
    val imageSelect: AppCompatImageView = itemView.findViewById(ViewIds.imgGallerySelect)
    val progressLayout: GarvoviaProgressLayout = itemView.findViewById(ViewIds.progressLayout)
}
