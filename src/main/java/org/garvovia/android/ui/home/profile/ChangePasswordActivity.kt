/*
 * Hosts the change-password screen: it supplies its layout resource to BaseActivity, installs the
 * layout's toolbar as an untitled action bar with an up arrow, and handles up navigation like a
 * back press.
 */
package org.garvovia.android.ui.home.profile

import android.os.Bundle
import org.garvovia.android.R
import org.garvovia.android.ui.base.BaseActivity

class ChangePasswordActivity : BaseActivity() {

    override fun getContentView() = R.layout.activity_change_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar!!.title = null
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Returning true marks the up press as handled once the back press has run.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
