/*
 * Shows a campaign listing screen whose content is a CampaignListingFragment. The companion's
 * startActivity packs a screen title, a selectability flag and a challenge id into the intent.
 * onCreate reads those extras back, puts the title on the toolbar and, on first creation only,
 * hands all three values to the fragment it adds to the container.
 */
package org.garvovia.android.ui.challengeBuilder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityCampaignListingBinding
import org.garvovia.android.ui.base.MvvmBaseActivity

class CampaignListingActivity : MvvmBaseActivity<ActivityCampaignListingBinding>() {


    override val bindingInflater: (LayoutInflater) -> ActivityCampaignListingBinding get() =
        ActivityCampaignListingBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = dataBinding
        val toolbar = binding?.appBarLayout?.toolbar
        setSupportActionBar(toolbar)
        // The title is null when the intent lacks it, and then no fragment is added below.
        val screenTitle = intent.getStringExtra(KEY_SCREEN_TITLE)
        // Missing extras fall back to selectable campaigns and a challenge id of -1, the same
        // default startActivity uses.
        val shouldCampaignsBeSelectable =
            intent.getBooleanExtra(KEY_SHOULD_CAMPAIGNS_BE_SELECTABLE, true)
        val challengeId = intent.getIntExtra(KEY_CHALLENGE_ID, -1)
        dataBinding?.appBarLayout?.toolbarTitle?.text = screenTitle
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a duplicate.
        if (savedInstanceState == null) screenTitle?.let {
            addFragment(
                CampaignListingFragment.newInstance(
                    it,
                    shouldCampaignsBeSelectable,
                    challengeId
                )
            )
        }
    }



    private fun addFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fragmentContainer, fragment).commit()
    }

    companion object {
        const val KEY_SCREEN_TITLE = "KEY_SCREEN_TITLE"
        const val KEY_SHOULD_CAMPAIGNS_BE_SELECTABLE = "KEY_SHOULD_CAMPAIGNS_BE_SELECTABLE"

        const val KEY_CHALLENGE_ID = "KEY_CHALLENGE_ID"

        /**
         * Callers that omit challengeId send -1, which onCreate cannot tell apart from a missing
         * extra.
         */
        fun startActivity(
            activity: Activity,
            screenTitle: String,
            shouldCampaignsBeSelectable: Boolean,
            challengeId: Int = -1
        ) {
            val intent = Intent(activity, CampaignListingActivity::class.java)
            intent.putExtra(KEY_SCREEN_TITLE, screenTitle)
            intent.putExtra(KEY_SHOULD_CAMPAIGNS_BE_SELECTABLE, shouldCampaignsBeSelectable)
            intent.putExtra(KEY_CHALLENGE_ID, challengeId)
            activity.startActivity(intent)
        }
    }


    /**
     * Up navigation behaves like back, and returning true marks the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


}
