/*
 * Backs the home screen's four-page pager by mapping each position from 0 to 3 to a fragment, a
 * tab title and a tab icon. The three lookups must stay in the same order: 0 is profile, 1
 * community, 2 challenges and 3 leaderboard.
 */
package org.garvovia.android.ui.home

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import org.garvovia.android.R
import org.garvovia.android.ui.home.challenge.ChallengesFragment
import org.garvovia.android.ui.home.community.CommunityFragment
import org.garvovia.android.ui.home.leaderboard.LeaderBoardFragment
import org.garvovia.android.ui.home.profile.ProfileFragment

class HomePagerAdapter(fm: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fm) {

    /**
     * Position 0 falls to the else branch and gets ProfileFragment; every call builds a new
     * instance.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            1 -> CommunityFragment.newInstance()
            2 -> ChallengesFragment.newInstance()
            3 -> LeaderBoardFragment.newInstance()
            else -> ProfileFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int) : CharSequence? {
        return when (position) {
            0 ->  context.getString( R.string.title_tab_1)
            1 ->  context.getString(R.string.title_tab_2)
            2 ->  context.getString(R.string.challenges)
            3 -> context.getString( R.string.title_tab_4)
            else ->  ""
        }
    }
    /**
     * Returns a drawable resource id, or 0 for any position outside 0 to 3.
     */
    fun getIcon(position: Int) : Int {
        return when (position) {
            0 ->  R.drawable.ic_profile
            1 ->  R.drawable.ic_comm_activity
            2 ->  R.drawable.ic_challenges
            3 -> R.drawable.ic_leaderboard
            else ->  0
        }
    }



    /**
     * Changing this count requires matching branches in getItem, getPageTitle and getIcon.
     */
    override fun getCount() = 4
}
