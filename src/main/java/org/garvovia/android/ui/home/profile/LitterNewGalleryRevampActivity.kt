/*
 * Hosts LitterNewGalleryFragment in R.id.fragmentContainer under a bottom navigation bar that
 * keeps the gallery item selected. onCreate adds the fragment, wires the bar's listener and turns
 * off transition animations. onResume selects the gallery item again each time the activity comes
 * back to the foreground.
 */
package org.garvovia.android.ui.home.profile

import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityLitterNewGalleryRevampBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.openActivityScreenForBottomNav
import org.garvovia.android.utils.openChallengesScreenForBottomNav
import org.garvovia.android.utils.openImpactScreenForBottomNav
import org.garvovia.android.utils.openTasksScreenForBottomNav

class LitterNewGalleryRevampActivity : MvvmBaseActivity<ActivityLitterNewGalleryRevampBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivityLitterNewGalleryRevampBinding
        get() = ActivityLitterNewGalleryRevampBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After a configuration change the fragment manager restores the earlier fragment itself,
        // so a new one is added only on first creation; otherwise two galleries would stack in the
        // container.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            val fragment = LitterNewGalleryFragment()
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment).commit()
        }

        setupBottomNavigationListeners()

        // Disable the screen transition animation
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()

        // Disable the screen transition animation
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuGallery
    }

    private fun setupBottomNavigationListeners() {
        // Set before the listener is attached, so this first selection runs none of the navigation
        // branches.
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuGallery

        dataBinding?.bottomNavigationView?.bottomNav?.setOnNavigationItemSelectedListener { item ->

            return@setOnNavigationItemSelectedListener when (item.itemId) {
                R.id.menuTasks -> openTasksScreenForBottomNav(this@LitterNewGalleryRevampActivity)
                R.id.menuGallery -> true
                R.id.menuImpact -> openImpactScreenForBottomNav(this@LitterNewGalleryRevampActivity)
                R.id.menuChallenges -> openChallengesScreenForBottomNav(this@LitterNewGalleryRevampActivity)
                R.id.menuActivity -> openActivityScreenForBottomNav(this@LitterNewGalleryRevampActivity)
                else -> false
            }
        }
    }

}
