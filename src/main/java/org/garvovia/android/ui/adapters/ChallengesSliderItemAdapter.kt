/*
 * Shows a fixed list of challenges as slider rows using ChallengesSliderItemHolder. Holders get
 * the three click listeners and profileClickable when created. Each bind passes the item and the
 * display flags.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener

class ChallengesSliderItemAdapter(
    var challengeList: List<ChallengeModel>,
    private val showBookmark: Boolean = true,
    private val isSimple: Boolean = false,
    private val profileClickable: Boolean = false,
    private val itemClick: LitterChallengeItemClickListener,
    private val bookmarkClick: LitterChallengeItemClickListener,
    private val notificationsClick: LitterChallengeItemNotificationClickListener,
    private var bookmarkEnabled: Boolean = true
) : RecyclerView.Adapter<ChallengesSliderItemHolder>() {

    /**
     * Only stores the flag; rows already bound are unchanged until RecyclerView binds them again.
     */
    fun enableBookmark(enabled:Boolean){
        bookmarkEnabled = enabled
    }

    override fun getItemCount(): Int {
        // Row count tracks the current challengeList, so an empty list produces no rows.
        return challengeList.size
    }

    override fun onBindViewHolder(holder: ChallengesSliderItemHolder, position: Int) {
        // Indexes challengeList directly, so the list must not shrink between the count and the
        // bind without a notify call.
        holder.bindData(challengeList[position], isSimple, showBookmark, bookmarkEnabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengesSliderItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Listeners and profileClickable are shared by every slider holder this adapter creates.
        return ChallengesSliderItemHolder.create(
            inflater, parent, itemClick, bookmarkClick, notificationsClick, profileClickable
        )
    }
}
