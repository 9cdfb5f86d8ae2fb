/*
 * Hosts the registration screen: the toolbar becomes an action bar with an empty title and an up
 * arrow, touches on the screen can dismiss the keyboard, and both the up arrow and the back key
 * are routed through the hosted fragment's IOnBackPressed answer.
 */
package org.garvovia.android.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityRegistrationBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.extension.setScreenTouchKeyboardDismissEvent
import org.garvovia.android.utils.extension.setToolbarTitle

class RegistrationActivity : MvvmBaseActivity<ActivityRegistrationBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivityRegistrationBinding
        get() = ActivityRegistrationBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionToolBar()
    }

    private fun setupActionToolBar() {
        dataBinding?.toolbar?.let {
            setSupportActionBar(it)
            setToolbarTitle("")
            setToolbarBackArrow()
        }
    }

    private fun setToolbarBackArrow() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow reuses the back handling below, and returning true marks the navigation as
        // handled.
        onBackPressed()
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The touch reaches the views first and their result is kept, so dismissing the keyboard
        // never changes what the event did.
        val returnVal = super.dispatchTouchEvent(ev)
        setScreenTouchKeyboardDismissEvent(ev)
        return returnVal
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
        // Back leaves the screen only when the fragment in R.id.fragment implements IOnBackPressed
        // and its onBackPressed returns true; in every other case the activity stays open.
        if (fragment is IOnBackPressed) {
            if (fragment.onBackPressed()) {
                super.onBackPressed()
            }
        }
    }
}
