/*
 * Shows thumbnails of recently picked-up items in a RecyclerView. The adapter inflates one row
 * layout per holder and passes each list entry to its holder's bind, which loads the entry's
 * thumbnail through Glide. Tapping a row whose root has the parent id shows a short toast.
 */
package org.garvovia.android.ui.adapters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import org.garvovia.android.R
import org.garvovia.android.R.id as ViewIds
import org.garvovia.android.data.model.RecentPickedUpItem
import org.garvovia.android.utils.inflate

class HorizontalTagImageAdapter(
        context: Context,
        private val recentPickedUpItemList: List<RecentPickedUpItem>) :
        RecyclerView.Adapter<HorizontalTagImageAdapter.TagImageViewHolder>() {

    override fun getItemCount(): Int {
        return recentPickedUpItemList.size
    }

    override fun onBindViewHolder(holder: TagImageViewHolder, position: Int) {
        holder.bind(recentPickedUpItemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagImageViewHolder {
        val view = parent.inflate(R.layout.layout_recent_picked_litter, false)
        return TagImageViewHolder(view)
    }


    class TagImageViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private var view: View = v

        override fun onClick(v: View) {
            if (v.id == ViewIds.parent) {
                Toast.makeText(v.context, "Clicked", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * The listener is set on the row root, so onClick fires for taps anywhere on the row.
         */
        init {
            v.setOnClickListener(this)
        }

        fun bind(recentPickedUpItem: RecentPickedUpItem) {
            // Placeholder and error are the same grey fill. RGB_565 with a 200 by 200 override
            // keeps each decoded thumbnail small: at 2 bytes per pixel, that is at most about
            // 80,000 bytes.
            val options = RequestOptions()
                    .placeholder(ColorDrawable(ContextCompat.getColor(view.context, R.color.lightGrey)))
                    .error(ColorDrawable(ContextCompat.getColor(view.context, R.color.lightGrey)))
                    .format(DecodeFormat.PREFER_RGB_565)
                    .override(200, 200)

            // A null item id or thumbnail gives Glide a null model, so the grey fill stays in the
            // image view.
            Glide.with(view.context)
                    .load(recentPickedUpItem.litterId?.thumbnail)
                    .dontAnimate()
                    .apply(options)
                    .into(view.findViewById<AppCompatImageView>(ViewIds.imageviewLitter))

        }
    }
}
