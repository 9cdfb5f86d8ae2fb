/*
 * Shows litter entries for review in a RecyclerView, using one of two row layouts chosen by each
 * entry's creator type: an image row for TYPE_IOD and an editable quantity row for TYPE_USER. The
 * adapter changes the MutableList it was given in place and reports each change with the matching
 * notify call, so the caller's list and the rows stay in step only when changes go through these
 * methods. Both rows send taps on the remove cross to the shared ReviewLitterAdapterClickListener.
 * On the user row, plus and minus taps move the quantity by one, with minus stopping at 1 and plus
 * stopping at 5, and write the result into updatedQuantity.
 */
package org.garvovia.android.ui.adapters

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import org.garvovia.android.R
import org.garvovia.android.data.model.LitterCreatorType
import org.garvovia.android.databinding.ReviewLitterAiItemBinding
import org.garvovia.android.databinding.ReviewLitterUserItemBinding

class ReviewLitterAdapter(
    val litters: MutableList<ReviewLitterItem>,
    val reviewLitterAdapterClickListener: ReviewLitterAdapterClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The when has no else branch, so it must name every LitterCreatorType value, and a new value
     * needs a branch here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (litters[position].creator) {
        LitterCreatorType.TYPE_IOD -> ReviewLitterViewType.VIEW_TYPE_IOD_LITTER.type
        LitterCreatorType.TYPE_USER -> ReviewLitterViewType.VIEW_TYPE_USER_LITTER.type
    }

    /**
     * The holder's runtime class, not the view type, decides which bind runs, and both receive the
     * same listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = litters[position]
        if (holder is IODLitterViewHolder) {
            holder.bind(item, reviewLitterAdapterClickListener)
        } else if (holder is UserLitterViewHolder) {
            holder.bind(item, reviewLitterAdapterClickListener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than the user one falls back to the image row.
        return when (viewType) {
            ReviewLitterViewType.VIEW_TYPE_IOD_LITTER.type -> IODLitterViewHolder.from(parent)
            ReviewLitterViewType.VIEW_TYPE_USER_LITTER.type -> UserLitterViewHolder.from(parent)
            else -> IODLitterViewHolder.from(parent)
        }
    }

    override fun getItemCount(): Int {
        return litters.size
    }

    fun removeItem(reviewLitterItem: ReviewLitterItem) {
        // The index is read before removal because notifyItemRemoved needs the position the item
        // held, and the list shifts once it is removed.
        val index = litters.indexOf(reviewLitterItem)
        litters.remove(reviewLitterItem)
        notifyItemRemoved(index)
    }

    fun addItem(reviewLitterItem: ReviewLitterItem) {
        // The item is appended, so its position is the new last index; with 4 items before, it
        // lands at 4.
        litters.add(reviewLitterItem)
        notifyItemInserted(litters.size - 1)
    }

    fun addItems(reviewLitterItems: List<ReviewLitterItem>) {
        // Inserted positions start at the old size, so adding 2 items to 3 reports the range 3 to
        // 4.
        val start = litters.size
        litters.addAll(reviewLitterItems)
        notifyItemRangeInserted(start, reviewLitterItems.size)
    }

    fun clear() {
        litters.clear()
        notifyDataSetChanged()
    }

    /**
     * position must be a valid index into litters; both flags are written onto the item and the
     * row is rebound, so the user row shows or hides the cross and the new-item styling from them.
     */
    fun setIsRemovable(isRemovable: Boolean, isNewLitter: Boolean, position: Int) {
        litters[position].isRemovable = isRemovable
        litters[position].isNewLitter = isNewLitter
        notifyItemChanged(position)
    }

    class IODLitterViewHolder(
        val binding: ReviewLitterAiItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            reviewLitterItem: ReviewLitterItem,
            reviewLitterAdapterClickListener: ReviewLitterAdapterClickListener
        ) {
            // imgCross is nullable in this binding, so a layout without it simply gets no
            // listener.
            binding.imgCross?.setOnClickListener {
                reviewLitterAdapterClickListener.onClickRemoveLitter(reviewLitterItem)
            }

            // With a URL, Glide loads it with a light grey placeholder and error drawable, with
            // corners rounded by the small margin dimension, or by 16 pixels if resources is null.
            reviewLitterItem.thumbnailUrl?.let {
                val context = binding.imgLitter.context
                val options = RequestOptions()
                    .placeholder(
                        ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.lightGrey
                            )
                        )
                    ).error(ColorDrawable(ContextCompat.getColor(context, R.color.lightGrey)))
                    .transform(
                        RoundedCorners(
                            context.resources?.getDimensionPixelOffset(R.dimen.margin_padding_size_small)
                                ?: 16
                        )
                    )

                Glide.with(context)
                    .load(it)
                    .apply(options)
                    .into(binding.imgLitter)
            } ?: Glide.with(binding.imgLitter.context).clear(binding.imgLitter)
        }

        /**
         * Takes a packed ARGB color and sets it as the overlay view's background.
         */
        fun setOverlayColor(@ColorInt color: Int) {
            binding.overlay.setBackgroundColor(color)
        }


        companion object {
            /**
             * Inflates with attachToRoot false because RecyclerView attaches the row itself.
             */
            fun from(parent: ViewGroup): IODLitterViewHolder {
                val binding: ReviewLitterAiItemBinding =
                    ReviewLitterAiItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return IODLitterViewHolder(binding)
            }
        }
    }

    class UserLitterViewHolder(
        val binding: ReviewLitterUserItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            reviewLitterItem: ReviewLitterItem,
            reviewLitterAdapterClickListener: ReviewLitterAdapterClickListener
        ) {
            // The shown text comes from updatedQuantity, not quantity, so rebinding keeps the
            // user's edits.
            binding.txtQuantity.text = reviewLitterItem.updatedQuantity.toString()
            // Minus is enabled when the original quantity exceeds 1, or when the edited value
            // exceeds 1. For example, quantity 3 shows minus, quantity 0 with updated 2 shows
            // minus, and quantity 1 with updated 1 shows it dimmed.
            if (reviewLitterItem.quantity > 1 || reviewLitterItem.updatedQuantity > 1) {
                binding.imgMinus.visibility = View.VISIBLE
                binding.imgMinusDim.visibility = View.GONE
            } else {
                binding.imgMinus.visibility = View.GONE
                binding.imgMinusDim.visibility = View.VISIBLE
            }

            if (reviewLitterItem.isRemovable) {
                binding.imgCross?.visibility = View.VISIBLE
            } else {
                binding.imgCross?.visibility = View.GONE
            }
            binding.imgCross?.setOnClickListener {
                reviewLitterAdapterClickListener.onClickRemoveLitter(reviewLitterItem)
            }
            if (binding.txtQuantity.text.isNullOrEmpty()) return
            // New litters get a blue card and the new label, and other litters get a dark grey
            // card. The label is made INVISIBLE rather than GONE, so it still takes up its space.
            if (reviewLitterItem.isNewLitter) {
                binding.cardViewUserLitter.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.primaryBlue
                    )
                )
                binding.txtNew.visibility = View.VISIBLE
            } else {
                binding.cardViewUserLitter.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.darkest_grey
                    )
                )
                binding.txtNew.visibility = View.INVISIBLE
            }
            // With false, this only sets the plus alpha from the shown number and adds nothing.
            setPlusSignDimLevel(reviewLitterItem, false)

            // Minus lowers the shown number by one only while it is above 1, so 3 becomes 2, but 1
            // stays 1. At 1 it swaps in the dimmed minus; otherwise it puts the plus back to full
            // alpha. The number is then stored in updatedQuantity.
            binding.imgMinus?.setOnClickListener {
                binding.txtQuantity.let { textView ->
                    if (textView.text.toString().toInt() > 1) {
                        textView.text =
                            (textView.text.toString().toInt() - 1).toString()
                    }
                    if (textView.text.toString().toInt() == 1) {
                        binding.imgMinus.visibility = View.GONE
                        binding.imgMinusDim.visibility = View.VISIBLE
                    } else {
                        binding.imgPlus?.alpha = 1f
                    }
                    reviewLitterItem.updatedQuantity = textView.text.toString().toLong()
                }
            }
            // Plus adds one through setPlusSignDimLevel, which stops at 5, and then shows the
            // active minus in place of the dimmed one.
            binding.imgPlus?.setOnClickListener {
                setPlusSignDimLevel(reviewLitterItem)
                binding.imgMinus.visibility = View.VISIBLE
                binding.imgMinusDim.visibility = View.GONE
            }
        }

        fun setOverlayColor(@ColorInt color: Int) {
            binding.overlay.setBackgroundColor(color)
        }

        // The quantity stops at 5; the plus sign is dimmed once it is reached.
        fun setPlusSignDimLevel(reviewLitterItem: ReviewLitterItem, shouldUpdateValue: Boolean = true) {
            // At 5 it dims the plus and returns, leaving the text and the item unchanged.
            // Otherwise, when shouldUpdateValue is set, it adds one and stores the result in
            // updatedQuantity. It then sets alpha to 0.5 if the number is 5 and to 1 if not, so 4
            // becomes 5 with a dimmed plus.
            binding.txtQuantity.let { textView ->
                if (textView.text.toString().toInt() == 5) {
                    binding.imgPlus?.alpha = 0.5f
                    return
                }
                if (shouldUpdateValue)
                    textView.text =
                        (textView.text.toString().toInt() + 1).toString()
                if (textView.text.toString().toInt() == 5) {
                    binding.imgPlus?.alpha = 0.5f
                } else {
                    binding.imgPlus?.alpha = 1f
                }
                if (shouldUpdateValue)
                    reviewLitterItem.updatedQuantity = textView.text.toString().toLong()
            }
        }

        companion object {
            fun from(parent: ViewGroup): UserLitterViewHolder {
                val binding: ReviewLitterUserItemBinding =
                    ReviewLitterUserItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return UserLitterViewHolder(binding)
            }
        }
    }
}
