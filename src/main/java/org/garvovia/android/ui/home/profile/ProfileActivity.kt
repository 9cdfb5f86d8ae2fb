/*
 * Shows the profile screen by putting a new ProfileFragment in R.id.fragmentContainer when the
 * activity starts with an empty container.
 */
package org.garvovia.android.ui.home.profile

import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityProfileBinding
import org.garvovia.android.ui.base.MvvmBaseActivity

class ProfileActivity: MvvmBaseActivity<ActivityProfileBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityProfileBinding
        get() = ActivityProfileBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null)
        {
            addFragment()
        }
    }

    /**
     * Uses replace, so a later call swaps out whatever fragment the container holds.
     */
    fun addFragment() {
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, ProfileFragment.newInstance()).commit()
    }
}
