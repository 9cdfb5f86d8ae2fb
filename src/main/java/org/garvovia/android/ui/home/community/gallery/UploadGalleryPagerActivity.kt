/*
 * Opens a pager on all stored litter items that share the tapped item's status and litter type,
 * ordered by creation time, starting on the tapped item.
 */
package org.garvovia.android.ui.home.community.gallery

import android.os.Bundle
import android.view.LayoutInflater

import org.garvovia.android.data.model.GalleryUploadItem
import org.garvovia.android.database.fetchAllLitterListFromDB
import org.garvovia.android.databinding.ActivityUploadGalleryPagerBinding
import org.garvovia.android.ui.base.MvvmBaseActivity

/**
 * Full-screen pager over the album of the tapped upload-gallery item, opened on that item.
 */
class UploadGalleryPagerActivity : MvvmBaseActivity<ActivityUploadGalleryPagerBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityUploadGalleryPagerBinding
        get() = ActivityUploadGalleryPagerBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(dataBinding?.toolbar)
        supportActionBar?.apply {
            title = null
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // The extra carries the item id, not a position.
        val itemId = intent.getStringExtra("upload_gallery_detail_current_item_position")
        // Sorting by createdAt fixes the page order. A null database result becomes an empty list.
        val items = fetchAllLitterListFromDB()?.sortedBy { it.createdAt }.orEmpty()
        val current = items.firstOrNull { it.id == itemId }
        // Items are matched on both status and litterType against the tapped item, then mapped to
        // what the adapter shows.
        val album = items.filter { it.status == current?.status && it.litterType == current.litterType }
            .map { GalleryUploadItem(it.id, it.path.toString(), it.fileName.toString(), it.isSaved, it.segmentId) }
            .toMutableList()
        dataBinding?.litterGallery?.adapter = UploadGalleryHorizontalAdapter(this, album)
        // indexOfFirst returns -1 when the id is not in the album, and coerceAtLeast turns that
        // into page 0.
        dataBinding?.litterGallery?.currentItem = album.indexOfFirst { it.id == itemId }.coerceAtLeast(0)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
