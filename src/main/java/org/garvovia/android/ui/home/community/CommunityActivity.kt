/*
 * Hosts the community screen. On first creation it places a CommunityFragment in the fragment
 * container. It then wires the shared bottom navigation so the other items open their screens,
 * while the impact item keeps the user here. Screen-change animations are turned off in onCreate
 * and onPause, and onResume reselects the impact item each time the activity returns.
 */
package org.garvovia.android.ui.home.community

import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityCommunityBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.openActivityScreenForBottomNav
import org.garvovia.android.utils.openChallengesScreenForBottomNav
import org.garvovia.android.utils.openGalleryScreenForBottomNav
import org.garvovia.android.utils.openTasksScreenForBottomNav

class CommunityActivity : MvvmBaseActivity<ActivityCommunityBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityCommunityBinding =
        ActivityCommunityBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the restored fragment is already in the container, so adding only when
        // it is empty avoids stacking a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            val fragment = CommunityFragment()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, fragment)
                .commit()
        }
        setupBottomNavigationListeners()
        // Passing 0 for both animations makes the switch between bottom-navigation screens happen
        // with no transition.
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached by now, and its impact branch returns true without opening
        // anything, so this only marks the item as current.
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuImpact

    }

    private fun setupBottomNavigationListeners() {
        // The listener is not attached yet at this point, so this selection opens no screen.
        dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuGallery
        dataBinding?.bottomNavigationView?.bottomNav?.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menuGallery -> {
                    openGalleryScreenForBottomNav(this)
                }
                R.id.menuActivity -> {
                    openActivityScreenForBottomNav(this)
                }
                // The impact item is this screen, so it is accepted as selected without
                // navigating.
                R.id.menuImpact -> {
                    true
                }
                R.id.menuTasks -> {
                    openTasksScreenForBottomNav(this)
                }
                R.id.menuChallenges -> {
                    openChallengesScreenForBottomNav(this)
                }

                else -> false
            }
        }
    }

}
