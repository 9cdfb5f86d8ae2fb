/*
 * Shows the registration landing layout under a toolbar with an empty title and a back arrow that
 * behaves like the back button.
 */
package org.garvovia.android.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.databinding.ActivityRegisterLandingBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.extension.setToolbarTitle

class RegisterLandingActivity : MvvmBaseActivity<ActivityRegisterLandingBinding>() {

    override val bindingInflater: (inflater: LayoutInflater) -> ActivityRegisterLandingBinding get() = ActivityRegisterLandingBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionToolBar()
    }
    private fun setToolbarBackArrow() {
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
    }
    private fun setupActionToolBar() {
        // Runs only if the binding and its toolbar exist; the toolbar becomes the action bar
        // before the title and arrow are set on it.
        dataBinding?.toolbar?.let { toolbar ->
            setSupportActionBar(toolbar)
            setToolbarTitle(title = "")
            setToolbarBackArrow()
        }
    }
    /**
     * Returning true marks the up event as handled after going back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
