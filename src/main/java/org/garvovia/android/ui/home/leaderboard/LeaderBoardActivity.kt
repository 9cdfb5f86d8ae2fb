/*
 * Hosts the leaderboard screen. It places a LeaderBoardFragment in the fragment container and
 * wires the shared bottom navigation bar, so that choosing another tab opens that screen through
 * the open…ForBottomNav helpers. Screen transition animations are turned off both when entering
 * and when pausing. The bottom bar is set back to the activity item on every resume.
 */
package org.garvovia.android.ui.home.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityLeaderBoardBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.openChallengesScreenForBottomNav
import org.garvovia.android.utils.openGalleryScreenForBottomNav
import org.garvovia.android.utils.openImpactScreenForBottomNav
import org.garvovia.android.utils.openTasksScreenForBottomNav

class LeaderBoardActivity : MvvmBaseActivity<ActivityLeaderBoardBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityLeaderBoardBinding get() {
        return ActivityLeaderBoardBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment already in the container, so
        // adding only when it is empty keeps a single leaderboard fragment instead of stacking a
        // copy.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            val fragment = LeaderBoardFragment()
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment).commit()
        }
        setupBottomNavigationListeners()
        // Passing zero for both animation resources turns off the enter and exit animation for
        // this transition.
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0);
    }

    override fun onResume() {
        super.onResume()
        // The listener is installed in onCreate, so this selection passes through it and hits the
        // menuActivity branch, which returns true without opening another screen.
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuActivity
    }

    private fun setupBottomNavigationListeners() {
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuGallery
        // The returned value tells the bar whether to show the tapped item as selected. For the
        // other tabs it is whatever the open helper reports, and unknown ids return false so the
        // selection stays as it was.
        dataBinding?.bottomNavigationView?.bottomNav?.setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menuImpact -> {
                    return@setOnNavigationItemSelectedListener openImpactScreenForBottomNav(this)
                }
                R.id.menuGallery -> {
                    return@setOnNavigationItemSelectedListener openGalleryScreenForBottomNav(this)
                }
                R.id.menuTasks -> {
                    return@setOnNavigationItemSelectedListener openTasksScreenForBottomNav(this)
                }
                R.id.menuActivity -> {
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.menuChallenges -> {
                    return@setOnNavigationItemSelectedListener openChallengesScreenForBottomNav(this)
                }
            }
            return@setOnNavigationItemSelectedListener false
        }
    }
}
