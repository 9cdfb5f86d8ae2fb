/*
 * Feeds a list of Contributors to a RecyclerView. Entries flagged isLoader become a progress row,
 * and all other entries become TopContributorItemHolders rows. The caller owns the list: it either
 * swaps the list through updateCollection for a full refresh, or changes it and then calls one of
 * the notify methods for a targeted update. For a batch append, updateLastSizeBeforeUpdate must be
 * called with the old size before the list grows.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.data.model.Contributors
import org.garvovia.android.interfaces.LeaderBoardItemClickListener

class TopContributorsAdapter constructor(
    var topContributorList: List<Contributors>,
    private val itemClick: LeaderBoardItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the list size before the last batch append. For example, 20 before and 30 after
     * gives an insert of 10 rows starting at index 20.
     */
    private var lastSizeBeforeUpdate: Int = 0
    private var ITEM_VIEW_TYPE_DATA = 100;
    private var ITEM_VIEW_TYPE_LOADER = 101;
    override fun getItemCount(): Int {
        return topContributorList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (topContributorList[position].isLoader) {
            return ITEM_VIEW_TYPE_LOADER
        }
        return ITEM_VIEW_TYPE_DATA
    }

    fun notifyLastItemRemoved() {
        // The list must already have shrunk by one, so its size equals the index the removed last
        // item held.
        notifyItemRemoved(this.topContributorList.size);
    }

    fun notifyMultipleItemsAdded() {
        notifyItemRangeInserted(
            lastSizeBeforeUpdate,
            (this.topContributorList.size - lastSizeBeforeUpdate)
        );
    }

    fun notifySingleItemAdded() {
        // The new item is expected to have been appended, so it sits at the last index.
        notifyItemInserted((this.topContributorList.size - 1));
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader rows use a different holder type and carry nothing to bind, so they are skipped
        // here.
        if(holder is TopContributorItemHolders){
            holder.bindData(topContributorList[position]);
        }

    }

    /**
     * Any view type other than the loader type, including unknown ones, produces a data row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW_TYPE_DATA) {
            TopContributorItemHolders.create(LayoutInflater.from(parent.context), parent, itemClick)
        } else if (viewType == ITEM_VIEW_TYPE_LOADER) {
            LeaderBoardProgressHolder.from(parent);
        } else {
            TopContributorItemHolders.create(LayoutInflater.from(parent.context), parent, itemClick)
        }
    }

    fun updateCollection(updatedCollection: List<Contributors>){
        this.topContributorList = updatedCollection;
        notifyDataSetChanged();
    }
    fun updateLastSizeBeforeUpdate(lastSizeBeforeUpdate: Int){
        this.lastSizeBeforeUpdate = lastSizeBeforeUpdate;
    }

}
