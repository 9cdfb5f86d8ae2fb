/*
 * Hosts the email login screen with a toolbar that has an empty title and a back arrow. The arrow
 * acts like the system back action.
 */
package org.garvovia.android.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent

import org.garvovia.android.databinding.ActivityEmailLoginBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.extension.setScreenTouchKeyboardDismissEvent
import org.garvovia.android.utils.extension.setToolbarTitle

class EmailLoginActivity : MvvmBaseActivity<ActivityEmailLoginBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityEmailLoginBinding
        get() = ActivityEmailLoginBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionToolBar()
    }

    /**
     * The touch is dispatched first and that result is returned unchanged; the keyboard-dismiss
     * helper only sees each event afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val ret = super.dispatchTouchEvent(ev)
        setScreenTouchKeyboardDismissEvent(ev)
        return ret
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setToolbarBackArrow() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Nothing is set up when the binding has no toolbar, so without a toolbar there is no title
     * reset and no back arrow.
     */
    private fun setupActionToolBar() {
        dataBinding?.toolbar?.let {
            setSupportActionBar(it)
            setToolbarTitle("")
            setToolbarBackArrow()
        }
    }
}
