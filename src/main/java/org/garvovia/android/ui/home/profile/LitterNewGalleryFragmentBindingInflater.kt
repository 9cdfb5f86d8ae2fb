/*
 * Adapts FragmentLitterNewGalleryBinding.inflate to a three-argument function object, passing
 * inflater, parent and attach flag straight through.
 */
package org.garvovia.android.ui.home.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import org.garvovia.android.databinding.FragmentLitterNewGalleryBinding

internal object LitterNewGalleryFragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentLitterNewGalleryBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentLitterNewGalleryBinding {
        return FragmentLitterNewGalleryBinding.inflate(p1,p2,p3)
    }
}
