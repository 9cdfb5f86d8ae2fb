/*
 * Supplies the pages of a ViewPager that shows litter photos, one RmLitterOrigin per page, with
 * bounding boxes drawn over the photo when position data is present. Each page view is inflated in
 * instantiateItem, filled by bindPhoto and kept in views by position, so hideEmptySpace and
 * showEmptySpace can reach the live page. removeAll, removeView and updateView change litterList
 * and then call notifyDataSetChanged, which rebuilds every page because getItemPosition reports
 * POSITION_NONE.
 */
package org.garvovia.android.ui.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.garvovia.android.R
import org.garvovia.android.R.id as ViewIds
import org.garvovia.android.database.model.RmLitterOrigin
import org.garvovia.android.utils.BoundingBoxImageView
import org.garvovia.android.utils.inflate

class LitterDetailPagerAdapter(
    private val context: Context,
    val litterList: MutableList<RmLitterOrigin>
) : PagerAdapter() {

    /**
     * Maps each page position to its attached view. Entries are added in instantiateItem and
     * dropped in destroyItem or removeView.
     */
    private val views = SparseArray<View>()

    fun removeAll() {
        litterList.clear()
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        // The identity check keeps a newer view already stored for this position from being
        // dropped when an older one is destroyed.
        if (views.get(position) === `object`) views.remove(position)
    }

    override fun getCount(): Int {
        return litterList.size
    }

    fun hideEmptySpace(currentItem: Int) {
        views.get(currentItem)?.findViewById<Space>(ViewIds.emptySpace)?.visibility = View.GONE
    }

    private fun bindPhoto(context: Context, view: View, itemPhoto: RmLitterOrigin) {
        // The bitmap arrives through a custom target rather than straight into the view, so the
        // placeholder is set on the view directly and stays there if loading fails.
        val mImageDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.item_placeholder)
        view.findViewById<BoundingBoxImageView>(ViewIds.litter_image).setImageDrawable(mImageDrawable)
        Glide.with(context)
            .asBitmap()
            .load(itemPhoto.photo)
            .centerInside()
            .placeholder(R.drawable.item_placeholder)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // this is called when imageView is cleared on lifecycle call or for some other reason.
                    // if you are referencing the bitmap somewhere else too other than this imageView
                    // clear it here as you can no longer have the bitmap
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    try {
                        view.findViewById<BoundingBoxImageView>(ViewIds.litter_image).setLitterImage(
                            resource
                        )

                        // Boxes are drawn only after the bitmap has been set, and on the same
                        // view.
                        if (itemPhoto.posData != null) {
                            view.findViewById<BoundingBoxImageView>(ViewIds.litter_image)
                                .drawBoundingBoxes(
                                    itemPhoto.posData!!
                                )
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val view = parent.inflate(R.layout.litter_image_row, false)
        val origin = litterList[position]
        bindPhoto(context, view, origin)
        parent.addView(view)
        views.put(position, view)
        // The view itself is the page key, and isViewFromObject matches it by identity.
        return view
    }

    override fun isViewFromObject(v: View, `object`: Any): Boolean {
        return v === `object` as View
    }

    fun removeView(position: Int): Int {
        // The last remaining page is never removed. With one item this returns -1 and nothing
        // changes; with three, removeView(1) leaves two items and returns 1.
        if (litterList.size <= 1) return -1
        litterList.removeAt(position)
        views.delete(position)
        notifyDataSetChanged()
        return position
    }

    fun showEmptySpace(currentItem: Int) {
        views.get(currentItem)?.findViewById<Space>(ViewIds.emptySpace)?.visibility = View.VISIBLE
    }


    fun updateView(position: Int, item: RmLitterOrigin?) {
        // A null item or an empty list is ignored; otherwise position must be a valid index or the
        // set throws.
        if (item != null && litterList.isNotEmpty()) {
            litterList[position] = item
            notifyDataSetChanged()
        }
    }
}
