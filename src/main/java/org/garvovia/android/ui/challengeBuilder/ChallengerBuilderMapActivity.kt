/*
 * Activity shell that gets its binding through MvvmBaseActivity and places the map fragment in
 * fragContainer.
 */
package org.garvovia.android.ui.challengeBuilder

import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityChallengeBuilderMapBinding
import org.garvovia.android.ui.base.MvvmBaseActivity

/**
 * Hosts ChallengerBuilderMapFragment, which writes the picked location to CreateChallengeState.
 */
class ChallengerBuilderMapActivity : MvvmBaseActivity<ActivityChallengeBuilderMapBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityChallengeBuilderMapBinding
        get() = ActivityChallengeBuilderMapBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself. Replacing it again
        // would swap in a fresh instance and lose its state, so the transaction runs only on first
        // creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragContainer, ChallengerBuilderMapFragment.newInstance())
                .commit()
        }
    }
}
