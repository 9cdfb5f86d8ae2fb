/*
 * Binds each RmGraphData to a graph_row view through GraphDataHolder, which scales the bar to
 * count / maxRange × 99, capped at 99, before dpToPx. For example, a count of 4 with maxRange 8
 * gives 49.5.
 */
package org.garvovia.android.utils.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.R
import org.garvovia.android.database.model.RmGraphData

class GraphAdaptor(private val context: Context,
                   private val data: List<RmGraphData>,
                   private val maxRange: Int = 0,
                   val clickListener: (RmGraphData, Int) -> Unit)
  : RecyclerView.Adapter<GraphDataHolder>() {
  override fun getItemCount(): Int = data.size

  override fun onBindViewHolder(holder: GraphDataHolder, position: Int) {
    val item = data[position]
    holder.bindGraph(item, maxRange, context)
    // The position is captured at bind time and passed to clickListener together with the item.
    holder.itemView.setOnClickListener { clickListener(item, position) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GraphDataHolder {
    val layout = LayoutInflater.from(context).inflate(R.layout.graph_row, parent, false)
    return GraphDataHolder(layout)
  }

}
