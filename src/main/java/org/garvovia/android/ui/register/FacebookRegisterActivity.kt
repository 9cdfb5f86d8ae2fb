/*
 * Hosts the Facebook account registration layout under a toolbar with a back arrow and no title,
 * and hides the soft keyboard when the screen is touched.
 */
package org.garvovia.android.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import org.garvovia.android.databinding.ActivityFacebookAccountBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.extension.setScreenTouchKeyboardDismissEvent
import org.garvovia.android.utils.extension.setToolbarTitle

class FacebookRegisterActivity : MvvmBaseActivity<ActivityFacebookAccountBinding>() {
    override val bindingInflater: (inflater: LayoutInflater) -> ActivityFacebookAccountBinding
        get() = ActivityFacebookAccountBinding::inflate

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
        // Runs only when both the binding and its toolbar exist. setSupportActionBar comes first
        // so that supportActionBar refers to this toolbar when the arrow is enabled.
        dataBinding?.toolbar?.let { toolbar ->
            setSupportActionBar(toolbar)
            setToolbarTitle(title = "")
            setToolbarBackArrow()
        }
    }

    /**
     * The toolbar's up arrow acts like the back button; returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Views receive the touch first, then the keyboard helper sees the same event, and the
        // views' result is returned.
        val superDispatchTouchEvent: Boolean = super.dispatchTouchEvent(event)
        setScreenTouchKeyboardDismissEvent(event)
        return superDispatchTouchEvent
    }

}
