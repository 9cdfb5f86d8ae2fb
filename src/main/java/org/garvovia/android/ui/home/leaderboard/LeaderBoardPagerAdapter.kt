/*
 * Feeds a ViewPager the leaderboard tab fragments from a caller-supplied list, one page per entry
 * in list order, with each tab's title read from the app's string resources through the
 * application instance.
 */
package org.garvovia.android.ui.home.leaderboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R

class LeaderBoardPagerAdapter(fm: FragmentManager, val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Only positions 0 and 1 have titles, so any third or later fragment gets an empty tab
        // title.
        return when (position) {
            0 -> GarvoviaApp.instance.getString(R.string.contributors)
            1 -> GarvoviaApp.instance.getString(R.string.tab_countries_leader_board)
            else -> ""
        }
    }
}
