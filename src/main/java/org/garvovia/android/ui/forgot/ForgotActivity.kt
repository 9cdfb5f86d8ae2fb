/*
 * Sets up a screen whose toolbar acts as the action bar, with its title set through
 * setToolbarTitle and an up arrow whose press is routed to back handling. Every touch is passed to
 * the normal dispatch first and then to a keyboard-dismiss helper.
 */
package org.garvovia.android.ui.forgot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent

import org.garvovia.android.databinding.ActivityForgotBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.extension.setScreenTouchKeyboardDismissEvent
import org.garvovia.android.utils.extension.setToolbarTitle

class ForgotActivity : MvvmBaseActivity<ActivityForgotBinding>() {

    override val bindingInflater: (inflater: LayoutInflater) -> ActivityForgotBinding get() =
        ActivityForgotBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionToolBar()
    }

    /**
     * Returning true marks up navigation as handled after reusing the same back handling as the
     * system back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setupActionToolBar() {
        // If the binding or toolbar is null, the whole action-bar setup is skipped.
        dataBinding?.toolbar?.run {
            setSupportActionBar(this)
            setToolbarTitle("")
            setToolbarBackArrow()
        }
    }

    private fun setToolbarBackArrow() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Views get the touch before the keyboard-dismiss helper sees it, and their result is
        // returned unchanged.
        val result = super.dispatchTouchEvent(event)
        setScreenTouchKeyboardDismissEvent(event)
        return result
    }

}
