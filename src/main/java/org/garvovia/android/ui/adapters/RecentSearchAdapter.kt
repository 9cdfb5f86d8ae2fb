/*
 * Shows a list of PlaceSearch entries as two-line rows and posts a tapped row to the shared
 * CreateChallengeState.selectedPlaceApiLocationEvent. The adapter holds the list by reference.
 * updateList swaps in a whole new list and redraws every row. Each view holder inflates its own
 * binding through create and sets its texts and click listener again on every bind, so a recycled
 * row never keeps an earlier entry's click target.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.data.model.PlaceSearch
import org.garvovia.android.databinding.ItemRecentSearchPlacesBinding
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.utils.Event

class RecentSearchAdapter(
    var placesList: List<PlaceSearch>
) : RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {
    override fun getItemCount() = placesList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return RecentSearchViewHolder.create(inflater, parent)
    }

    /**
     * Replaces the list reference rather than copying entries, then redraws all rows, since no
     * changed range is computed.
     */
    fun updateList(placesList: List<PlaceSearch>) {
        this.placesList = placesList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        holder.bindData(placesList[position])
    }

    class RecentSearchViewHolder(
        val binding: ItemRecentSearchPlacesBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(displayItem: PlaceSearch) {
            val primaryText = displayItem.primaryText
            val secondaryText = displayItem.secondaryText
            val placeId = displayItem.placeId
            binding.text1.text = primaryText
            binding.text2.text = secondaryText
            // The listener captures this entry's values at bind time and builds a fresh
            // PlaceSearch from them, so a tap reports the entry shown when the row was last bound.
            itemView.setOnClickListener {
                val placeSearch = PlaceSearch(
                    primaryText, secondaryText, placeId
                )
                CreateChallengeState.selectedPlaceApiLocationEvent.value =
                    Event(placeSearch)
            }
        }

        companion object {
            fun create(inflater: LayoutInflater, parent: ViewGroup): RecentSearchViewHolder {
                val binding = ItemRecentSearchPlacesBinding
                    .inflate(inflater, parent, false)
                return RecentSearchViewHolder(binding)
            }
        }
    }
}
