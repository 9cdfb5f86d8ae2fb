/*
 * Hosts the tagging screen. It sets up a back-arrow toolbar and, on first creation, places one of
 * two tagging fragments into fragContainer, chosen by the gallery_type intent extra.
 * setupIconsWrtLitterType stores a litter type and swaps the toolbar's tag and location icons to
 * match it.
 */
package org.garvovia.android.ui.home.tagging

import android.os.Bundle
import android.view.LayoutInflater

import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityTaggingBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.FragmentUtils

class TaggingActivity : MvvmBaseActivity<ActivityTaggingBinding>() {

    private var litterType = ""

    override val bindingInflater: (LayoutInflater) -> ActivityTaggingBinding
        get() = ActivityTaggingBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()

        // Only on a fresh start; after recreation the fragment manager restores the fragment it
        // already holds, and replacing it again would discard that fragment's state.
        if (savedInstanceState == null) {
            // A missing extra reads as 0 and selects TaggingActivityFragment; any other value
            // selects NewTaggingActivityFragment.
            when (intent.getIntExtra("gallery_type", 0)) {
                0 -> FragmentUtils.replaceFragment(this, TaggingActivityFragment.newInstance(), R.id.fragContainer)
                else -> FragmentUtils.replaceFragment(this, NewTaggingActivityFragment.newInstance(), R.id.fragContainer)
            }
        }
    }

    /**
     * Only the exact string SINGLE_LITTER selects the mipmap icons; any other value, including the
     * initial empty string, selects the drawables.
     */
    private fun getImgLocationDrawable() =
        if (litterType == "SINGLE_LITTER") R.mipmap.location_white
        else R.drawable.ic_location

    private fun getImgTagDrawable() =
        if (litterType == "SINGLE_LITTER") R.mipmap.tag_unfilled
        else R.drawable.ic_plus_circle

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
        dataBinding?.toolbar?.setNavigationOnClickListener { finish() }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_left)
        }
    }

    /**
     * The field is assigned before the icons are read, because both icon getters branch on it.
     */
    fun setupIconsWrtLitterType(litterType: String) {
        this.litterType = litterType
        dataBinding?.tagIcon?.setImageResource(getImgTagDrawable())
        dataBinding?.locationIcon?.setImageResource(getImgLocationDrawable())
    }
}
