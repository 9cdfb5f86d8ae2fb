/*
 * Lists place autocomplete predictions and publishes the tapped one as an app-wide event.
 * updateList swaps in a new prediction list and redraws it. Each bound row shows the prediction's
 * primary and secondary text. A click wraps those two texts and the place id in a PlaceSearch
 * inside an Event. It then writes that event to CreateChallengeState.selectedPlaceApiLocationEvent
 * for any observer to read.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import org.garvovia.android.data.model.PlaceSearch
import org.garvovia.android.databinding.ItemLocationPickerBinding
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.utils.Event

class SearchAdapter(
        var placesList: List<AutocompletePrediction>

) : RecyclerView.Adapter<SearchAdapter.SearchViewHolder>() {

    override fun onBindViewHolder(holder: SearchViewHolder, index: Int) {
        holder.bindData(placesList[index])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): SearchViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SearchViewHolder.create(inflater, parent)
    }

    override fun getItemCount(): Int {
        return placesList.size
    }

    fun updateList(placesList: List<AutocompletePrediction>) {
        this.placesList = placesList
        // notifyDataSetChanged rebinds every row without diffing, because the whole list is
        // replaced; without it the old rows would stay on screen.
        notifyDataSetChanged()
    }

    class SearchViewHolder(val binding: ItemLocationPickerBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(displayItem: AutocompletePrediction) {
            // A null style returns the text with no styling spans, and toString turns the
            // CharSequence into a plain string.
            val primaryText = displayItem.getPrimaryText(null).toString()
            val secoundryText = displayItem.getSecondaryText(null).toString()
            val placeId = displayItem.placeId
            binding.text1.text = primaryText
            binding.text2.text = secoundryText
            // The listener captures this row's values, so each rebind replaces it with the new
            // prediction's data.
            binding.root.setOnClickListener {
                val event = Event(PlaceSearch(primaryText, secoundryText, placeId))
                CreateChallengeState.selectedPlaceApiLocationEvent.value = event
            }
        }

        companion object {
            fun create(inflater: LayoutInflater, parent: ViewGroup): SearchViewHolder {
                val binding = ItemLocationPickerBinding.inflate(inflater, parent, false)
                return SearchViewHolder(binding)
            }
        }
    }
}
