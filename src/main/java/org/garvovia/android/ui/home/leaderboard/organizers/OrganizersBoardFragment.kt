/*
 * Shows the organizers leaderboard tab, which only reveals its empty-state layout with a fixed
 * message once the view exists. BaseFragment inflates the binding through the supplied factory
 * before onViewCreated runs.
 */
package org.garvovia.android.ui.home.leaderboard.organizers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.garvovia.android.databinding.FragmentOrganizersLeaderboardBinding
import org.garvovia.android.ui.base.BaseFragment

class OrganizersBoardFragment :
    BaseFragment<FragmentOrganizersLeaderboardBinding>() {

    companion object {
        fun newInstance() = OrganizersBoardFragment()
    }

    /**
     * The getter returns a new lambda on each read, and it forwards the parent and attach flag
     * unchanged to the generated inflate.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOrganizersLeaderboardBinding get() {
        return { inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean ->
            FragmentOrganizersLeaderboardBinding.inflate(inflater, viewGroup, attachToRoot)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showEmptyView()
    }

    private fun showEmptyView() {
        // The ?. chain skips both updates if the binding or the included layout is null.
        dataBinding?.noRecordLayout?.root?.visibility = View.VISIBLE
        dataBinding?.noRecordLayout?.tvError?.text = "No Data Available"
    }
}
