/*
 * Binds a fixed list of FaqAndResource entries to RecyclerView rows, one row per entry.
 * FaqAndResourcesViewHolder does the row creation and binding.
 */
package org.garvovia.android.ui.home.faqAndResources

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.garvovia.android.data.model.FaqAndResource
import org.garvovia.android.interfaces.ResourceSelectionListener

class FaqAndResourcesAdapter(private val resourcesList: List<FaqAndResource>,
                             private val resourceSelectionListener: ResourceSelectionListener)  :
        RecyclerView.Adapter<FaqAndResourcesViewHolder>(){


    override fun getItemCount(): Int {
        return resourcesList.size
    }

    override fun onBindViewHolder(holder: FaqAndResourcesViewHolder, position: Int) {
        val item = resourcesList[position]
        holder.bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqAndResourcesViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every holder gets the same selection listener, so a tap on any row reports to the one
        // listener given to the adapter.
        return FaqAndResourcesViewHolder.create(
            inflater,
            parent,
            resourceSelectionListener
        )
    }
}
