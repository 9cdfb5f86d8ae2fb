/*
 * Shows the about-challenges screen from its view binding. The layout's toolbar becomes the action
 * bar, with the title cleared and an up arrow shown.
 */
package org.garvovia.android.ui.challenge

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.widget.Toolbar

import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityAboutChallangesBinding
import org.garvovia.android.ui.base.MvvmBaseActivity

class AboutChallengeActivity : MvvmBaseActivity<ActivityAboutChallangesBinding>() {

    override val bindingInflater: (inflater: LayoutInflater) -> ActivityAboutChallangesBinding
        get() = ActivityAboutChallangesBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(activityToolbar)
        supportActionBar?.apply {
            title = null
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * A tap on the up arrow goes through the normal back behaviour, and returning true reports the
     * navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
