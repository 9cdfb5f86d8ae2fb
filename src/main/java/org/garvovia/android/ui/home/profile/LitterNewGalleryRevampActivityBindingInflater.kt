/*
 * Adapts ActivityLitterNewGalleryRevampBinding.inflate to a one-argument function object that
 * inflates the layout from the given inflater.
 */
package org.garvovia.android.ui.home.profile

import android.view.LayoutInflater
import org.garvovia.android.databinding.ActivityLitterNewGalleryRevampBinding

internal object LitterNewGalleryRevampActivityBindingInflater : (LayoutInflater) -> ActivityLitterNewGalleryRevampBinding {
    override fun invoke(p1: LayoutInflater): ActivityLitterNewGalleryRevampBinding {
        return ActivityLitterNewGalleryRevampBinding.inflate(p1)
    }
}
