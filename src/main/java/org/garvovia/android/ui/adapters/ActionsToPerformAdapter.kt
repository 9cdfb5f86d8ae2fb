/*
 * Shows a sequence of pages, each with an image and a message, where only the last page offers a
 * confirm button. The adapter binds each ActionsToPerform entry through its view holder and tells
 * the holder whether the entry is the final one. Both buttons on every page report back through a
 * single Boolean callback: true for the confirm button and false for the cancel button. The host
 * decides what each answer means.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.garvovia.android.databinding.ItemActionsToPerformBinding

/**
 * The listener receives true when the confirm button is tapped and false when the cancel button is
 * tapped.
 */
class ActionsToPerformAdapter(
    val actionsToPerformItems: List<ActionsToPerform>,
    val listener: (Boolean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return actionsToPerformItems.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val actionsToPerform = actionsToPerformItems[position]
        if (holder is ActionsToPerformViewHolder) {
            // The last index decides the final page. With three items, only position 2 gets
            // isLastPage = true.
            holder.bind(actionsToPerform, position == actionsToPerformItems.size - 1)
            // Click handlers are attached on every bind for every page. The confirm button is
            // invisible on every page except the last, so it can only be tapped there.
            holder.binding?.btnGotIt?.setOnClickListener {
                listener.invoke(true)
            }
            holder.binding?.btnCancel?.setOnClickListener {
                listener.invoke(false)
            }
        }
    }


    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ActionsToPerformViewHolder.from(parent)
    }

    class ActionsToPerformViewHolder(val binding: ItemActionsToPerformBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(actionsToPerform: ActionsToPerform, isLastPage: Boolean) {
            binding.img.setImageResource(actionsToPerform.imgResId)
            binding.txtMesg.setText(actionsToPerform.strResId)
            // INVISIBLE rather than GONE keeps each view's space, so the layout does not shift
            // between the last page and the others.
            if (isLastPage) {
                binding.btnGotIt.visibility = View.VISIBLE
                binding.btnSwipe.visibility = View.INVISIBLE
                binding.imgFingerUp.visibility = View.INVISIBLE
            } else {
                binding.btnGotIt.visibility = View.INVISIBLE
                binding.btnSwipe.visibility = View.VISIBLE
                binding.imgFingerUp.visibility = View.VISIBLE
            }
        }

        companion object {
            fun from(parent: ViewGroup): ActionsToPerformViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the row view itself.
                val binding = ItemActionsToPerformBinding.inflate(inflater, parent, false)
                return ActionsToPerformViewHolder(binding)
            }
        }
    }
}
