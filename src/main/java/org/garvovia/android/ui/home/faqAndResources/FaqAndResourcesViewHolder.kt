/*
 * Renders one FAQ or resource tile from an ItemFaqAndResourcesBinding. The entry's key names both
 * the label string and the image resource, and tapping the tile passes the entry to the listener.
 * create inflates the binding without attaching it to the parent, which leaves attachment to
 * RecyclerView.
 */
package org.garvovia.android.ui.home.faqAndResources

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import org.garvovia.android.data.model.FaqAndResource
import org.garvovia.android.databinding.ItemFaqAndResourcesBinding
import org.garvovia.android.interfaces.ResourceSelectionListener
import org.garvovia.android.utils.getResourceIdByName
import org.garvovia.android.utils.getStringResourceByName

class FaqAndResourcesViewHolder (
        private val binding: ItemFaqAndResourcesBinding,
        private val resourceSelectionListener: ResourceSelectionListener
) : RecyclerView.ViewHolder(binding.root){

    companion object{
        fun create(
                inflater: LayoutInflater,
                parent: ViewGroup,
                resourceListener: ResourceSelectionListener): FaqAndResourcesViewHolder{

            val binding = ItemFaqAndResourcesBinding.inflate(inflater, parent, false)
            return FaqAndResourcesViewHolder(binding, resourceListener)
        }
    }

    fun bindData(item: FaqAndResource){
        // The key is used as a resource name: one key looks up both the label string and the image
        // resource of the same name.
        binding.labelResource.text = getStringResourceByName(binding.labelResource.context, item.key)
        Glide.with(binding.imgResource.context)
                .load(getResourceIdByName(binding.imgResource.context, item.key))
                .into(binding.imgResource)
        // The click listener is set again on every bind, so a recycled holder reports the entry it
        // now shows, not an earlier one.
        binding.root.setOnClickListener {
            resourceSelectionListener.onResourceTapped(item)
        }

    }
}
