/*
 * Shows a fixed list of challenges in a RecyclerView. onCreateViewHolder wires each
 * ChallengesItemHolder to the three click listeners and the profileClickable flag.
 * onBindViewHolder hands each holder its ChallengeModel together with isSimple, showBookmark and
 * bookmarkEnabled.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener

class ChallengesAdapter(
    var challengeList: List<ChallengeModel>,
    private var showBookmark: Boolean = true,
    private val isSimple: Boolean = false,
    private val profileClickable: Boolean = false,
    private val itemClick: LitterChallengeItemClickListener,
    private val bookmarkClick: LitterChallengeItemClickListener,
    private val notificationsClick: LitterChallengeItemNotificationClickListener,
    private var bookmarkEnabled: Boolean = true
) : RecyclerView.Adapter<ChallengesItemHolder>() {

    /**
     * Only stores the flag and posts no notify call, so rows already on screen keep their old
     * bookmark state until they are next bound.
     */
    fun enableBookmark(enabled:Boolean){
        bookmarkEnabled = enabled
    }

    override fun getItemCount(): Int {
        // Follows whatever list challengeList currently holds; an empty list shows no rows.
        return challengeList.size
    }

    override fun onBindViewHolder(holder: ChallengesItemHolder, position: Int) {
        // The flags are read at bind time, so a change made through enableBookmark reaches only
        // rows bound afterwards.
        holder.bindData(challengeList[position], isSimple, showBookmark, bookmarkEnabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengesItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Listeners and profileClickable are fixed when the holder is created and are shared by
        // every row.
        return ChallengesItemHolder.create(
            inflater, parent, itemClick, bookmarkClick, notificationsClick, profileClickable
        )
    }
}
