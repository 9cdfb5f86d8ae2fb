/*
 * Hosts profile editing: inflates its binding, gives the toolbar a close icon that finishes the
 * activity, and puts an EditProfileFragment into fragContainer on first creation.
 */
package org.garvovia.android.ui.home.profile

import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityEditProfileBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.FragmentUtils

class EditProfileActivity : MvvmBaseActivity<ActivityEditProfileBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivityEditProfileBinding
        get() = ActivityEditProfileBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        // Runs only when savedInstanceState is null, because after recreation the fragment manager
        // restores the existing fragment and replacing it would discard that one.
        savedInstanceState ?:
        FragmentUtils.replaceFragment(
            this, EditProfileFragment.newInstance(), R.id.fragContainer
        )
    }

    private fun setupToolbar() {
        dataBinding?.toolbar?.setNavigationIcon(R.drawable.ic_close)
        dataBinding?.toolbar?.setNavigationOnClickListener { finish() }
    }
}
