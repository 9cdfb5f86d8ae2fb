/*
 * A function object that inflates FragmentHomeChallengesBinding by forwarding the inflater, parent
 * and attach flag to the generated inflate method.
 */
package org.garvovia.android.ui.home.challenge

import android.view.LayoutInflater
import android.view.ViewGroup
import org.garvovia.android.databinding.FragmentHomeChallengesBinding

internal object ChallengesFragmentBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeChallengesBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentHomeChallengesBinding =
        FragmentHomeChallengesBinding.inflate(p1, p2, p3)
}
