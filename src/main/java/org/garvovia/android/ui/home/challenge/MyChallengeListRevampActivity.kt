/*
 * Hosts MyChallengeListFragment in a screen whose bottom navigation bar keeps the challenges tab
 * selected. The fragment is added only when the container is empty, so after recreation the
 * restored instance is reused instead of a second one being stacked on top. Selecting another tab
 * hands off to shared helpers that open those screens, while reselecting challenges returns true
 * without navigating. Transition animations are turned off on create and on pause, so tab switches
 * appear instant.
 */
package org.garvovia.android.ui.home.challenge

import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityMyChallengeListRevampBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.openActivityScreenForBottomNav
import org.garvovia.android.utils.openGalleryScreenForBottomNav
import org.garvovia.android.utils.openImpactScreenForBottomNav
import org.garvovia.android.utils.openTasksScreenForBottomNav

class MyChallengeListRevampActivity : MvvmBaseActivity<ActivityMyChallengeListRevampBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityMyChallengeListRevampBinding
        get() = ActivityMyChallengeListRevampBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if(supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null){
            val myChallengeListRevampFragment = MyChallengeListFragment()
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, myChallengeListRevampFragment)
                .commit()
        }

        setupBottomNavigationListeners()
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }
    override fun onResume() {
        super.onResume()
        // Reselected on each resume, so after returning the challenges tab is highlighted again
        // even if another tab was tapped before leaving.
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuChallenges
    }
    private fun setupBottomNavigationListeners() {
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuChallenges
        dataBinding?.bottomNavigationView?.bottomNav?.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menuTasks -> openTasksScreenForBottomNav(this)
                R.id.menuGallery -> openGalleryScreenForBottomNav(this)
                R.id.menuImpact ->  openImpactScreenForBottomNav(this)
                R.id.menuActivity -> openActivityScreenForBottomNav(this)
                R.id.menuChallenges -> true
                else -> false
            }
        }
    }
}
