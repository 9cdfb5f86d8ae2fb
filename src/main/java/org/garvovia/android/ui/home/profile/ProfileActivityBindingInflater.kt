/*
 * Adapts ActivityProfileBinding.inflate to a one-argument function object taking only the
 * inflater.
 */
package org.garvovia.android.ui.home.profile

import android.view.LayoutInflater
import org.garvovia.android.databinding.ActivityProfileBinding

internal object ProfileActivityBindingInflater : (LayoutInflater) -> ActivityProfileBinding {
    override fun invoke(p1: LayoutInflater): ActivityProfileBinding {
        return ActivityProfileBinding.inflate(p1)
    }
}
