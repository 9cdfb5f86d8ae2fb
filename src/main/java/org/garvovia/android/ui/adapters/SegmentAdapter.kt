/*
 * Lists user segments for a filter, with one extra row placed before them, and gives a selection
 * listener to every holder. Position 0 is bound with no segment but with the context. Position n
 * is bound with segmentsList[n-1]. Every row also receives selectedSegmentId.
 */
package org.garvovia.android.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.data.model.UserSegmentData
import org.garvovia.android.interfaces.FilterSegmentSelectionListener

class SegmentAdapter(private val segmentsList: List<UserSegmentData>,
                     private val context: Context,
                     private val selectedSegmentId: Long?,
                     private val segmentSelectionCallback: FilterSegmentSelectionListener
) : RecyclerView.Adapter<SegmentViewHolder>() {

    override fun getItemCount(): Int {
        // The count is one more than the list: for example, 3 segments give 4 rows, with row 0 as
        // the extra one.
        return segmentsList.size + 1
    }

    override fun onBindViewHolder(holder: SegmentViewHolder, index: Int) {
        if (index == 0) {
            holder.bindSegmentData(null, context, selectedSegmentId)
        } else {
            // The index is shifted back by one to skip the extra row: row 1 maps to
            // segmentsList[0].
            val userSegmentData = segmentsList[index - 1]
            holder.bindSegmentData(userSegmentData, null, selectedSegmentId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SegmentViewHolder.create(inflater, parent, segmentSelectionCallback)
    }

}
