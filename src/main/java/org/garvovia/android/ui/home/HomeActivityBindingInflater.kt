/*
 * Exposes the home binding's inflate call as a singleton function object for callers that expect a
 * LayoutInflater-to-binding function.
 */
package org.garvovia.android.ui.home

import android.view.LayoutInflater
import org.garvovia.android.databinding.ActivityHomeBinding

internal object HomeActivityBindingInflater : (LayoutInflater) -> ActivityHomeBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityHomeBinding.inflate(inflater)
}
