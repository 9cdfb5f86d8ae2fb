/*
 * Sets how each gallery item is bound and clicked in a recyclical list definition, using mode
 * flags read from the owning activity. On bind it loads the image with Glide, using light grey for
 * both placeholder and error. It then sets the progress overlay and the selection mark. On click
 * it toggles selection in photo-select or move mode, or otherwise opens the pager activity. Both
 * handlers catch and print any exception, so one failing item does not break the others.
 */
package org.garvovia.android.ui.home.community.gallery

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.afollestad.recyclical.ItemDefinition
import com.afollestad.recyclical.viewholder.isSelected
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.garvovia.android.R
import org.garvovia.android.data.model.GalleryUploadItem
import org.garvovia.android.ui.adapters.GalleryItemHolder
import org.garvovia.android.utils.constants.GalleryUploadStatus

internal class GalleryItemDefinitionConfigurator(
    private val activity: UploadGalleryActivity
) : ((ItemDefinition<GalleryUploadItem, GalleryItemHolder>) -> Unit) {

    /**
     * Changes only the visibility of the selection icon; the caller sets its drawable beforehand.
     */
    private fun showImageSelection(holder: GalleryItemHolder, isShown: Boolean) {
        if (isShown) holder.imageSelect.visibility = View.VISIBLE
        else holder.imageSelect.visibility = View.GONE
    }

    override fun invoke(withItem: ItemDefinition<GalleryUploadItem, GalleryItemHolder>) {
        withItem.onBind(::GalleryItemHolder) { _, item ->
            try {
                val requestOptions = RequestOptions()
                        .placeholder(
                                ColorDrawable(
                                        ContextCompat.getColor(
                                                activity,
                                                R.color.lightGrey
                                        )
                                )
                        )
                        .error(
                                ColorDrawable(
                                        ContextCompat.getColor(
                                                activity,
                                                R.color.lightGrey
                                        )
                                )
                        )
                // The overlay follows the activity-wide status, not the item: every item shows
                // progress 100 while pending, and is hidden with 0 otherwise.
                if (activity.viewStatus == GalleryUploadStatus.PENDING.status) {
                    with(progressLayout) {
                        visibility = View.VISIBLE
                        progress = 100
                    }
                } else {
                    with(progressLayout) {
                        visibility = View.GONE
                        progress = 0
                    }
                }

                Glide.with(itemView.context).load(item.filePath).apply(requestOptions)
                        .fitCenter().into(imgGallery)

                // Selected items always show the checked icon. Unselected items show the unchecked
                // icon only in photo-select mode. In move mode that choice is overridden: the icon
                // appears only for items with a segment id, and items without one are dimmed to
                // 0.4.
                if (isSelected()) {
                    imgGallery.alpha = 1f
                    imageSelect.setImageResource(R.drawable.ic_gallery_checked)
                    imageSelect.visibility = View.VISIBLE
                } else {
                    // Alpha is reset to 1 because a recycled holder may still carry the 0.4
                    // dimming from an earlier item.
                    imgGallery.alpha = 1f
                    imageSelect.setImageResource(R.drawable.ic_gallery_unchecked)
                    showImageSelection(this, activity.photoSelectedActive)
                    if (activity.moveSelectedActive) {
                        showImageSelection(this, item.segmentId != null)
                        if (item.segmentId == null) imgGallery.alpha = 0.4f
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        withItem.onClick {
            try {
                if (activity.photoSelectedActive) {
                    toggleSelection()
                } else if (activity.moveSelectedActive) {
                    // In move mode, items without a segment id cannot be selected, matching their
                    // dimmed look with no icon.
                    if (item.segmentId != null) {
                        toggleSelection()
                    }
                } else {
                    // Open Image in the Pager
                    val intent = Intent(activity, UploadGalleryPagerActivity::class.java).apply {
                        // The extra named as a position carries the item's id, not its adapter
                        // position.
                        putExtra(
                                "upload_gallery_detail_current_item_position",
                                item.id
                        )
                    }
                    activity.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Long clicks get an empty handler, so they do nothing here.
        withItem.onLongClick { }
    }
}
