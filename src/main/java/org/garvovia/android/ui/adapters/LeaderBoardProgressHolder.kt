/*
 * Holds a load-more progress row. The from factory inflates its binding with the parent's context
 * and without attaching it, leaving the RecyclerView to add the row.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.databinding.ItemProgressLoadMoreBinding

class LeaderBoardProgressHolder(val binding: ItemProgressLoadMoreBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): LeaderBoardProgressHolder {
            val binding = ItemProgressLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LeaderBoardProgressHolder(binding)
        }
    }
}
