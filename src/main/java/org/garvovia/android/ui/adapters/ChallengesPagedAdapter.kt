/*
 * Feeds a paged list of challenges into ChallengesItemHolder rows. PagedListAdapter compares the
 * old and new pages with challengeDiffCallback. Each row reports the challenge id as its stable
 * id. Each item is bound with the current isSimple, showBookmark and bookmarkEnabled values.
 */
package org.garvovia.android.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener

class ChallengesPagedAdapter(
    var showBookmark: Boolean = true,
    private val itemClick: LitterChallengeItemClickListener,
    private val bookmarkClick: LitterChallengeItemClickListener,
    private val notificationsClick: LitterChallengeItemNotificationClickListener,
    var isSimple: Boolean = false,
    private var bookmarkEnabled: Boolean = true
) : PagedListAdapter<ChallengeModel, ChallengesItemHolder>(
    challengeDiffCallback
) {

    companion object {
        /**
         * The same id marks the same row, and equals decides whether that row needs rebinding. The
         * annotation silences the lint warning about using == on the model.
         */
        val challengeDiffCallback = object : DiffUtil.ItemCallback<ChallengeModel>() {
            override fun areItemsTheSame(oldItem: ChallengeModel, newItem: ChallengeModel) =
                    oldItem.id == newItem.id

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: ChallengeModel, newItem: ChallengeModel) =
                    oldItem == newItem
        }
    }

    init {
        // Set in init so it is in place before any RecyclerView registers an observer, since the
        // flag cannot be changed once one is registered.
        setHasStableIds(true)
    }

    fun enableBookmark(enabled:Boolean){
        bookmarkEnabled = enabled
    }

    override fun getItemId(position: Int): Long {
        // Returns the challenge id converted to Long. If there is no current list or the slot is
        // an unloaded placeholder, it falls back to super, which gives RecyclerView.NO_ID.
        return currentList?.get(position)?.id?.toLong() ?: super.getItemId(position)
    }

    override fun onBindViewHolder(holder: ChallengesItemHolder, position: Int) {
        // getItem also asks the PagedList to load around this position, so binding near the end
        // pulls in further pages.
        holder.bindData(getItem(position), isSimple, showBookmark, bookmarkEnabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengesItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Profiles are always clickable here, unlike the list adapters, which take this as a
        // parameter.
        return ChallengesItemHolder.create(
            inflater, parent, itemClick, bookmarkClick, notificationsClick, true
        )
    }
}
