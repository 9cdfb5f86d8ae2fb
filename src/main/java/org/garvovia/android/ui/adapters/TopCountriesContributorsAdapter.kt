/*
 * Feeds a list of CountriesResponse entries to a RecyclerView, reusing TopContributorItemHolders
 * for country rows and a progress row for entries flagged isLoader. The list reference is replaced
 * by updateCollection, which redraws everything. For smaller updates, the caller changes the list
 * and then picks a notify method. notifyMultipleItemsAdded depends on updateLastSizeBeforeUpdate
 * having recorded the size from before the append, and it inserts the rows between that size and
 * the current size.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.data.model.CountriesResponse
import org.garvovia.android.interfaces.LeaderBoardItemClickListener

class TopCountriesContributorsAdapter constructor(
    var topCountriesContributorList: List<CountriesResponse>,
    private val itemClick: LeaderBoardItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This must be set before each batch append. For example, with a stored size of 50 and a
     * current size of 65, rows 50 to 64 are announced as inserted.
     */
    private var lastSizeBeforeUpdate: Int = 0
    private var ITEM_VIEW_TYPE_DATA = 100;
    private var ITEM_VIEW_TYPE_LOADER = 101;
    override fun getItemCount(): Int {
        return topCountriesContributorList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (topCountriesContributorList[position].isLoader) {
            return ITEM_VIEW_TYPE_LOADER
        }
        return ITEM_VIEW_TYPE_DATA
    }

    fun notifyLastItemRemoved() {
        // The country list must already be one item shorter, so its size matches the position of
        // the item that was removed.
        notifyItemRemoved(this.topCountriesContributorList.size);
    }

    fun notifyMultipleItemsAdded() {
        notifyItemRangeInserted(
            lastSizeBeforeUpdate,
            (this.topCountriesContributorList.size - lastSizeBeforeUpdate)
        );
    }

    fun notifySingleItemAdded() {
        // This assumes exactly one entry was appended at the end of the list.
        notifyItemInserted((this.topCountriesContributorList.size - 1));
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The country overload of bindData is chosen by the element type. Progress holders are
        // left unbound.
        if(holder is TopContributorItemHolders){
            holder.bindData(topCountriesContributorList[position]);
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW_TYPE_DATA) {
            TopContributorItemHolders.create(LayoutInflater.from(parent.context), parent, itemClick)
        } else if (viewType == ITEM_VIEW_TYPE_LOADER) {
            LeaderBoardProgressHolder.from(parent);
        } else {
            TopContributorItemHolders.create(LayoutInflater.from(parent.context), parent, itemClick)
        }
    }

    /**
     * Replaces the list reference outright and redraws every row, so no insert or remove animation
     * runs.
     */
    fun updateCollection(updatedCollection: List<CountriesResponse>){
        this.topCountriesContributorList = updatedCollection;
        notifyDataSetChanged();
    }
    fun updateLastSizeBeforeUpdate(lastSizeBeforeUpdate: Int){
        this.lastSizeBeforeUpdate = lastSizeBeforeUpdate;
    }

}
