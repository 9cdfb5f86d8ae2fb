/*
 * Supplies a function object that turns a LayoutInflater into an ActivityReviewLitterBinding by
 * delegating to the generated inflate call.
 */
package org.garvovia.android.ui.home.profile

import android.view.LayoutInflater
import org.garvovia.android.databinding.ActivityReviewLitterBinding

// Inflates the view binding of ReviewLitterActivity
internal object ReviewLitterActivityBindingInflater : (LayoutInflater) -> ActivityReviewLitterBinding {
    override fun invoke(p1: LayoutInflater): ActivityReviewLitterBinding
        = ActivityReviewLitterBinding.inflate(p1)
}
