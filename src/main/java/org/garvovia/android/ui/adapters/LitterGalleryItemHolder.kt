/*
 * Binds one LitterData entry into a grid cell: a Glide-loaded image, tag and selection icons and
 * an optional litter count. An adapter builds the holder through create and calls bindData for
 * each position, which sets the icons, installs a click listener and then starts or clears the
 * image load. Clicks report back through LitterGalleryItemClickListener, and updateTagStatus
 * refreshes the tag icon between full binds.
 */
package org.garvovia.android.ui.adapters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import org.garvovia.android.R
import org.garvovia.android.data.model.litter.LitterData
import org.garvovia.android.databinding.GridLitterGalleryBinding
import org.garvovia.android.glide.ImageRequestListener
import org.garvovia.android.interfaces.LitterGalleryItemClickListener

class LitterGalleryItemHolder(
    private val binding: GridLitterGalleryBinding,
    private val callback: LitterGalleryItemClickListener
) : RecyclerView.ViewHolder(binding.root), ImageRequestListener.Callback {
    /**
     * The listener is replaced on each bind. The item and selection flag are captured at bind
     * time, but adapterPosition is read at click time, and clicks that arrive while the holder has
     * no position are dropped.
     */
    private fun setupClickListener(displayItem: LitterData?, isSelectionEnable: Boolean) {
        binding.root.setOnClickListener {
            displayItem?.also {
                if (isSelectionEnable) {
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        callback.multiSelectionPressed(
                            it,
                            adapterPosition
                        )
                } else {
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        callback.displayItemPressed(
                            it,
                            adapterPosition
                        )
                }
            }
        }
    }

    private fun loadImage(
        context: Context,
        thumbLoadUrl: String,
        fullImageUrl: String
    ) {
        // Placeholder and error use the same grey. RGB_565 uses 2 bytes per pixel and the 200 by
        // 200 override caps the decode, so a cell bitmap is about 200 × 200 × 2 = 80,000 bytes.
        val options = RequestOptions()
            .placeholder(ColorDrawable(ContextCompat.getColor(context, R.color.lightGrey)))
            .error(ColorDrawable(ContextCompat.getColor(context, R.color.lightGrey)))
            .format(DecodeFormat.PREFER_RGB_565)
            .override(200, 200)

        Glide.with(context)
            .load(fullImageUrl)
            .dontAnimate()
            .apply(options)
            .centerCrop()
            .into(binding.imgGallery)
    }

    override fun onFailure(message: String?) {

    }

    override fun onSuccess(dataSource: String) {

    }

    /**
     * A null item leaves the icons and count untouched and clears the image. With
     * displayLitterCount false, the visibility of the tag icon and count text is not changed here.
     */
    fun bindData(
        displayItem: LitterData?,
        isSelectionEnabled: Boolean,
        displayLitterCount: Boolean = false
    ) {
        displayItem?.also {
            if (it.isTagged)
                binding.imgTaggedSelect.setImageResource(R.drawable.ic_tag_filled)
            else
                binding.imgTaggedSelect.setImageResource(R.drawable.ic_tag_unfilled)

            if (isSelectionEnabled) {
                binding.imgGallerySelect.visibility = View.VISIBLE
                if (it.isSelected)
                    binding.imgGallerySelect.setImageResource(R.drawable.ic_gallery_checked)
                else {
                    binding.imgGallerySelect.setImageResource(R.drawable.ic_gallery_unchecked)
                }
            } else {
                // Resetting the model flag makes items start unchecked when selection mode is
                // turned on again.
                displayItem.isSelected = false
                binding.imgGallerySelect.visibility = View.GONE
            }

            if (displayLitterCount) {
                binding.imgTaggedSelect.visibility = View.GONE
                // A count of 0 hides the text and a count of 3 shows it; the text is written
                // either way.
                if (it.litterCount > 0) {
                    binding.textViewLitterCount.visibility = View.VISIBLE
                } else {
                    binding.textViewLitterCount.visibility = View.GONE
                }
                binding.textViewLitterCount.text = displayItem.litterCount.toString()
            }
        }
        setupClickListener(displayItem, isSelectionEnabled)

        // Without a thumbnail, clear cancels any pending load, so a recycled cell drops the
        // previous item's picture.
        displayItem?.thumbnail?.also {
            loadImage(binding.imgGallery.context, it, it)
        } ?: Glide.with(binding.imgGallery.context).clear(binding.imgGallery)
    }

    /**
     * Changes only the tag icon, not the image, selection or count.
     */
    fun updateTagStatus(isLitterTagged: Boolean) {
        if (isLitterTagged)
            binding.imgTaggedSelect.setImageResource(R.drawable.ic_tag_filled)
        else
            binding.imgTaggedSelect.setImageResource(R.drawable.ic_tag_unfilled)
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            callback: LitterGalleryItemClickListener
        ): LitterGalleryItemHolder {
            val binding = GridLitterGalleryBinding.inflate(inflater, parent, false)
            return LitterGalleryItemHolder(binding, callback)
        }
    }
}
