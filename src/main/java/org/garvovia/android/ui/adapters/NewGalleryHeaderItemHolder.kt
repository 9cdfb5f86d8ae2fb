/*
 * Fills the gallery header row with a filter label and litter count, a segment filter, an animated
 * review-percentage ring, a placeholder and an optional Balloon tooltip. bindData is the single
 * entry point. Each call refreshes the placeholder, tooltip and click listeners. Label, segment
 * and progress are left unchanged when their argument is null. Taps on the two filter labels go to
 * the GalleryFilterClickListener passed in.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.balloon.Balloon
import org.garvovia.android.databinding.ItemNewGalleryHeaderBinding
import org.garvovia.android.interfaces.GalleryFilterClickListener
import org.garvovia.android.utils.extension.animateCounting

class NewGalleryHeaderItemHolder(
    val binding: ItemNewGalleryHeaderBinding,
    val filterClickListener: GalleryFilterClickListener,
    val balloonTooltipForCircularProgress: Balloon?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * With a null balloon this does nothing. Otherwise the tooltip is shown below
     * circularProgressView or dismissed.
     */
    private fun showHideCircularProgressTooltip(show: Boolean) {
        balloonTooltipForCircularProgress?.run {
            if (show) balloonTooltipForCircularProgress.showAlignBottom(binding.circularProgressView)
            else balloonTooltipForCircularProgress.dismiss()
        }
    }

    private fun showPlaceholderView(show: Boolean) {
        if (show) binding.viewPlaceholder.visibility = View.VISIBLE
        else binding.viewPlaceholder.visibility = View.GONE
    }

    fun bindData(
        filterItem: Pair<String, String?>?,
        selectedSegment: String?,
        litterCount: Long,
        reviewPercentage: Int?,
        animateReviewCount: Boolean,
        showPlaceHolder: Boolean,
        showTooltipForCircularProgress: Boolean
    ) {
        filterItem?.run {
            binding.labelFilter.setText(first)
            // The count is formatted with grouping separators for the default locale. For first
            // "Plastic": litterCount 12345 gives "Plastic (12,345)", 0 gives "Plastic (0)", and a
            // negative count leaves just "Plastic".
            if (litterCount > 0) binding.labelFilter.setText(
                binding.labelFilter.text.toString() + " (" + String.format("%,d", litterCount) + ")")
            else if (litterCount == 0L) binding.labelFilter.setText(binding.labelFilter.text.toString() + " (0)")
            else binding.labelFilter.setText(first)
            // The segment filter is shown only when the pair's second value equals
            // "FILTER_SEGMENTS". A null second value or any other value hides it.
            if (second == "FILTER_SEGMENTS") {
                binding.viewSegmentFilter.visibility = View.VISIBLE
            } else binding.viewSegmentFilter.visibility = View.GONE
        }
        selectedSegment?.run {
            binding.labelSegmentFilter.setText(this)
        }
        reviewPercentage?.run {
            // The work is queued with post, so it runs after the current pass on the view's
            // message queue. The number and the ring both animate over 500 ms, and
            // animateReviewCount applies only to the ring.
            binding?.circularProgressView?.post {
                binding.circularProgressView.setAnimateDuration(500L)
                binding.txtProgressValue.animateCounting(this, 500L)
                binding.circularProgressView.setProgress(this, animateReviewCount)
            }
        }
        showPlaceholderView(showPlaceHolder)
        showHideCircularProgressTooltip(showTooltipForCircularProgress)
        // Listeners are set again on each bind. They call the listener without arguments, so
        // rebinding changes nothing that they send.
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.labelFilter.setOnClickListener { filterClickListener.onFilterTypeClicked() }
        binding.labelSegmentFilter.setOnClickListener { filterClickListener.onFilterSegmentClicked() }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            filterClickListener: GalleryFilterClickListener,
            balloonTooltipForCircularProgress: Balloon?
        ): NewGalleryHeaderItemHolder {
            // The header view is inflated without attaching it to parent.
            return NewGalleryHeaderItemHolder(
                ItemNewGalleryHeaderBinding.inflate(
                    inflater, parent, false
                ),
                filterClickListener, balloonTooltipForCircularProgress
            )
        }
    }
}
