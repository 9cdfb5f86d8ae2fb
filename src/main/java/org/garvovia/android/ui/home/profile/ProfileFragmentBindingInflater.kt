/*
 * Adapts FragmentHomeProfileBinding.inflate to a three-argument function object, passing the
 * inflater, optional parent container and attach flag straight through.
 */
package org.garvovia.android.ui.home.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import org.garvovia.android.databinding.FragmentHomeProfileBinding

internal object ProfileFragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeProfileBinding{
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bool: Boolean
    ): FragmentHomeProfileBinding {
        return FragmentHomeProfileBinding.inflate(inflater, container, bool)
    }
}
