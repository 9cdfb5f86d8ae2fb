/*
 * Hosts LitterMapFragment and passes it the display config taken from the launching intent's
 * extras.
 */
package org.garvovia.android.ui.home.litter

import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.R
import org.garvovia.android.data.model.litter.LitterMapDisplayConfig
import org.garvovia.android.databinding.ActivityLitterMapBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.FragmentUtils

class LitterMapActivity : MvvmBaseActivity<ActivityLitterMapBinding>() {

    /**
     * Returns null when the intent has no extras or nothing under this key, and the fragment is
     * then built with null.
     */
    private fun getDisplayConfig(): LitterMapDisplayConfig? {
        return intent.extras?.getParcelable("litter_map_display_config_tag")
    }

    override val bindingInflater: (LayoutInflater) -> ActivityLitterMapBinding
        get() = { inflater: LayoutInflater ->
            ActivityLitterMapBinding.inflate(inflater)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation, because after a recreation the
        // FragmentManager restores the existing one and replacing it again would discard its
        // state.
        if (savedInstanceState == null) {
            FragmentUtils.replaceFragment(
                this, LitterMapFragment.newInstance(getDisplayConfig()),
                R.id.fragContainer, false
            )
        }
    }
}
