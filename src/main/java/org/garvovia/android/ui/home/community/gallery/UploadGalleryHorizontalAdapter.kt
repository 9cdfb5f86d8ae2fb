/*
 * Supplies ViewPager pages for a list of GalleryUploadItem entries. Each page is an inflated
 * litter_image_row, and Glide loads the item's filePath into its BoundingBoxImageView.
 * instantiateItem records each page in views by position, so hideEmptySpace and showEmptySpace can
 * toggle that page's emptySpace view later. The removal methods edit litterList and call
 * notifyDataSetChanged, and POSITION_NONE then makes the pager rebuild its pages.
 */
package org.garvovia.android.ui.home.community.gallery

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.Space

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

import org.garvovia.android.R
import org.garvovia.android.data.model.GalleryUploadItem
import org.garvovia.android.utils.BoundingBoxImageView
import org.garvovia.android.utils.inflate

class UploadGalleryHorizontalAdapter(
    private val context: Context,
    val litterList: MutableList<GalleryUploadItem>
) : PagerAdapter() {
    /**
     * Holds pages keyed by the position they were created for. Entries are added in
     * instantiateItem and dropped only by removeView, not by destroyItem.
     */
    private val views: SparseArray<View> = SparseArray()

    fun bindPhoto(context: Context, view: View, itemPhoto: GalleryUploadItem) {
        Glide.with(context)
            .load(itemPhoto.filePath)
            .centerInside()
            .placeholder(R.drawable.item_placeholder)
            .into(view.findViewById<BoundingBoxImageView>(R.id.litter_image))
    }


    /**
     * Clears the Glide request on the page's image before detaching it, so a load still in flight
     * is cancelled instead of finishing into a removed view.
     */
    override fun destroyItem(parent: ViewGroup, position: Int, obj: Any) {
        Glide.with(context).clear(
            (obj as View).findViewById(
                R.id.litter_image
            ) as BoundingBoxImageView
        )
        parent.removeView(obj)
    }

    override fun getCount(): Int {
        return litterList.size
    }

    fun hideEmptySpace(currentItem: Int) {
        // Only acts when the page at currentItem has been stored.
        if (views[currentItem] != null)
            views[currentItem].findViewById<Space>(R.id.emptySpace).visibility = View.GONE
    }

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and re-create all
     * pages instead of keeping the old ones.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val view = parent.inflate(R.layout.litter_image_row, false)
        val item = litterList[position]
        bindPhoto(context, view, item)
        parent.addView(view)
        views.put(position, view)
        return view
    }

    override fun isViewFromObject(v: View, obj: Any): Boolean {
        return v === obj
    }

    fun removeAll() {
        litterList.clear()
        notifyDataSetChanged()
    }

    /**
     * Always keeps at least one item. With one or zero items nothing changes and -1 is returned;
     * otherwise the item at position is removed (three items become two) and position is returned.
     */
    fun removeView(position: Int): Int {
        if (litterList.size <= 1)
            return -1
        litterList.removeAt(position)
        views.delete(position)
        notifyDataSetChanged()
        return position

    }

    fun showEmptySpace(currentItem: Int) {
        if (views[currentItem] != null)
            views[currentItem].findViewById<Space>(R.id.emptySpace).visibility= View.VISIBLE
    }
}
