/*
 * Shows a mutable list of RmLitterData as ViewPager pages, each an inflated litter_image_row whose
 * photo Glide loads centred inside a placeholder. instantiateItem builds, binds and attaches a
 * page and records it in views by position. destroyItem clears the image request and detaches the
 * page. Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged from removeAll or
 * removeView makes the pager rebuild every page.
 */
package org.garvovia.android.ui.home.tagging

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.Space

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

import org.garvovia.android.R
import org.garvovia.android.database.model.RmLitterData
import org.garvovia.android.utils.BoundingBoxImageView
import org.garvovia.android.utils.inflate

class LitterHorizontalAdapter(private val context: Context, val litterList: MutableList<RmLitterData>) : PagerAdapter() {
    /**
     * Pages keyed by the position they were created for. showEmptySpace and hideEmptySpace look
     * pages up here and do nothing for a position with no entry.
     */
    private val views = SparseArray<View>()

    fun bindPhoto(context: Context, view: View, itemPhoto: RmLitterData) {
        // load image into view
        val imgView = view.findViewById<BoundingBoxImageView>(R.id.litter_image)
        Glide.with(context).load(itemPhoto.photo).centerInside().placeholder(R.drawable.item_placeholder).into(imgView)
    }

    override fun destroyItem(parent: ViewGroup, position: Int, obj: Any) {
        // Clearing the Glide request on the page's image view comes before detaching, so a pending
        // load does not finish into a view that is no longer shown.
        Glide.with(context).clear((obj as View).findViewById<BoundingBoxImageView>(R.id.litter_image))
        parent.removeView(obj)
    }

    override fun getCount(): Int = litterList.size

    fun hideEmptySpace(currentItem: Int) {
        if (views.indexOfKey(currentItem) >= 0) {
            views[currentItem].findViewById<Space>(R.id.emptySpace).visibility = View.GONE
        }
    }

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val view = parent.inflate(R.layout.litter_image_row, false)
        val itemPhoto = litterList[position]

        bindPhoto(context, view, itemPhoto)
        parent.addView(view)

        views.put(position, view)
        return view
    }

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /**
     * The key object returned by instantiateItem is the page view itself, so an identity check is
     * enough.
     */
    override fun isViewFromObject(v: View, obj: Any) = v === obj

    fun removeAll() {
        litterList.clear()
        notifyDataSetChanged()
    }

    /**
     * Refuses to remove the only remaining item and returns -1; otherwise it returns the position
     * it removed. For example, with 3 items, removeView(1) leaves 2 items and returns 1, while
     * with 1 item it returns -1 and changes nothing.
     */
    fun removeView(position: Int): Int {
        if (litterList.size <= 1) {
            return -1
        }
        litterList.removeAt(position)
        views.delete(position)
        notifyDataSetChanged()
        return position
    }

    fun showEmptySpace(currentItem: Int) {
        if (views.indexOfKey(currentItem) >= 0) {
            views[currentItem].findViewById<Space>(R.id.emptySpace).visibility = View.VISIBLE
        }
    }
}
