/*
 * Function object that inflates FragmentLitterGalleryBinding from an inflater, an optional parent
 * and an attach flag, usable wherever a three-argument binding factory is expected.
 */
package org.garvovia.android.ui.home.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import org.garvovia.android.databinding.FragmentLitterGalleryBinding

object LitterGalleryFragmentBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLitterGalleryBinding {
    override fun invoke(
        inflator: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentLitterGalleryBinding {
        return FragmentLitterGalleryBinding.inflate(inflator, viewGroup, attachToRoot)
    }
}
