package org.garvovia.android.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.databinding.ActivityLandingLoginBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.extension.setToolbarTitle

/**
 * Activity for display landing login screens
 *
 */
class LandingLoginActivity : MvvmBaseActivity<ActivityLandingLoginBinding>() {

    /**
     * Show back arrow on toolbar
     */
    private fun setToolbarBackArrow() {
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Setup toolbar as an action bar
     */
    private fun setupActionToolBar() {
        dataBinding?.toolbar?.apply {
            setSupportActionBar(this)
            setToolbarTitle("")
            setToolbarBackArrow()
        }
    }

    //**************************************************
    // Member methods
    //**************************************************
    override val bindingInflater: (LayoutInflater) -> ActivityLandingLoginBinding
        get() = ActivityLandingLoginBinding::inflate

    /**
     * @inheritDoc
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionToolBar()
    }

    /**
     * Allow user to navigate / go back to previous screen
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
