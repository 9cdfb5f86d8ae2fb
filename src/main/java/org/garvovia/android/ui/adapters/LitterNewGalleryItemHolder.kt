/*
 * Binds one LitterOrigin into a grid cell for LitterNewGalleryAdapter. bindData sets the selection
 * icon, then picks between a litter count and a tag icon by the item's type. It resets every view
 * when the item is null, installs a click listener and finally starts or clears the Glide image
 * load. Clicks are reported to LitterGalleryItemClickListener as a multi-selection or a display
 * press, depending on the selection mode at bind time.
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
import org.garvovia.android.data.model.LitterOrigin
import org.garvovia.android.databinding.GridLitterGalleryBinding
import org.garvovia.android.interfaces.LitterGalleryItemClickListener

class LitterNewGalleryItemHolder(private val binding: GridLitterGalleryBinding, private val callback: LitterGalleryItemClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The listener is set anew on each bind. The item and mode are captured at bind time, while
     * adapterPosition is read at click time. A null item gives a listener that does nothing.
     */
    private fun setupClickListener(displayItem: LitterOrigin?, isSelectionEnable: Boolean) {
        binding.root.setOnClickListener {
            displayItem?.also {
                if (isSelectionEnable) {
                    callback.multiSelectionPressed(it, adapterPosition)
                } else {
                    callback.displayItemPressed(it, adapterPosition)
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
        // 200 override keeps a decoded cell near 200 × 200 × 2 = 80,000 bytes.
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

    fun bindData(displayItem: LitterOrigin?, isSelectionEnabled: Boolean) {
        displayItem?.also {
            if (isSelectionEnabled) {
                binding.imgGallerySelect.visibility = View.VISIBLE
                if (it.isSelected)
                    binding.imgGallerySelect.setImageResource(R.drawable.ic_gallery_checked)
                else {
                    binding.imgGallerySelect.setImageResource(R.drawable.ic_gallery_unchecked)
                }
            } else {
                // Clearing the model flag when selection is off makes items start unchecked the
                // next time selection mode is turned on.
                displayItem.isSelected = false
                binding.imgGallerySelect.visibility = View.GONE
            }

            // Only the type string MULTI_LITTER shows the count instead of the tag icon, and the
            // count is shown even when it is 0. Every other type, including a null type, takes the
            // tag branch.
            if (it.type == "MULTI_LITTER") {
                binding.imgTaggedSelect.visibility = View.GONE
                binding.textViewLitterCount.visibility = View.VISIBLE
                binding.textViewLitterCount.text = displayItem.litterCount.toString()
            } else {
                binding.imgTaggedSelect.visibility = View.VISIBLE
                binding.textViewLitterCount.visibility = View.GONE
                if (it.isTagged)
                    binding.imgTaggedSelect.setImageResource(R.drawable.ic_tag_filled)
                else
                    binding.imgTaggedSelect.setImageResource(R.drawable.ic_tag_unfilled)
            }
        }

        if (displayItem == null) {
            // A placeholder cell shows nothing from a previously bound item.
            Glide.with(binding.imgGallery).clear(binding.imgGallery)
            binding.imgGallery.setImageDrawable(null)
            binding.imgGallerySelect.visibility = View.GONE
            binding.imgTaggedSelect.visibility = View.GONE
            binding.textViewLitterCount.visibility = View.GONE
            binding.textViewLitterCount.text = ""
        }

        setupClickListener(displayItem, isSelectionEnabled)

        // No load starts without a thumbnail; the view is cleared instead. The single URL fills both
        // parameters.
        displayItem?.thumbnail?.also {
            loadImage(binding.imgGallery.context, it, it)
        } ?: Glide.with(binding.imgGallery).clear(binding.imgGallery)
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            callback: LitterGalleryItemClickListener
        ): LitterNewGalleryItemHolder {
            // The parent is passed only for layout parameters; RecyclerView attaches the view
            // itself.
            val binding = GridLitterGalleryBinding.inflate(inflater, parent, false)
            return LitterNewGalleryItemHolder(binding, callback)
        }
    }
}
