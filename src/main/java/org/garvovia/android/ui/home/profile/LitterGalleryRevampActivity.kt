/*
 * Gallery tab of the bottom-navigation screens. It adds a LitterGalleryFragment into
 * fragmentContainer once, keeps the Gallery item selected, and sends taps on the other items to
 * helpers that open their screens. Transitions are disabled on create and on pause, so tab
 * switches show no animation.
 */
package org.garvovia.android.ui.home.profile

import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityLitterGalleryRevampBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.openActivityScreenForBottomNav
import org.garvovia.android.utils.openChallengesScreenForBottomNav
import org.garvovia.android.utils.openImpactScreenForBottomNav
import org.garvovia.android.utils.openTasksScreenForBottomNav

class LitterGalleryRevampActivity : MvvmBaseActivity<ActivityLitterGalleryRevampBinding>() {
  override val bindingInflater: (LayoutInflater) -> ActivityLitterGalleryRevampBinding
    get() = ActivityLitterGalleryRevampBinding::inflate

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    
    // This check avoids adding a second fragment when the system has already restored one after
    // recreation.
    if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
      val fragment = LitterGalleryFragment()
      supportFragmentManager.beginTransaction()
        .add(R.id.fragmentContainer, fragment)
        .commit()
    }
    
    setupBottomNavigationListeners()
    overridePendingTransition(0, 0)
  }
  
  private fun setupBottomNavigationListeners() {
    // The item is selected before the listener is attached, so this programmatic selection does
    // not pass through the handler.
    dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuGallery
    dataBinding
      ?.bottomNavigationView?.bottomNav?.setOnNavigationItemSelectedListener { item ->
        when (item.itemId) {
          R.id.menuTasks -> {
            openTasksScreenForBottomNav(activity = this@LitterGalleryRevampActivity)
          }
          
          R.id.menuChallenges -> {
            openChallengesScreenForBottomNav(activity = this@LitterGalleryRevampActivity)
          }
          
          R.id.menuActivity -> {
            openActivityScreenForBottomNav(activity = this@LitterGalleryRevampActivity)
          }
          
          R.id.menuImpact -> {
            openImpactScreenForBottomNav(activity = this@LitterGalleryRevampActivity)
          }
          
          // Already on this screen, so returning true keeps the item selected without navigating.
          R.id.menuGallery -> {
            true
          }
          else -> {
            false
          }
        }
      }
  }
  
  override fun onPause() {
    super.onPause()
    overridePendingTransition(0, 0)
  }
  
  override fun onResume() {
    super.onResume()
    // Gallery is reselected on return after another tab was tapped, and the listener's menuGallery
    // branch returns true without navigating.
    dataBinding?.bottomNavigationView?.bottomNav?.selectedItemId = R.id.menuGallery
  }
}
