/*
 * Alert screen pushed when at least one safety answer is not yes. It lets the user either abandon
 * the segment or go back to the camera anyway. It relies on the host being SegmentDetailsActivity
 * and on the answers already having been written to CreateSegmentState by the questions screen.
 */
package org.garvovia.android.ui.camera.segment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.garvovia.android.R
import org.garvovia.android.databinding.FragmentSegmentSkipLocationBinding
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.camera.segment.CreateSegmentState
import org.garvovia.android.ui.camera.segment.SegmentDetailsActivity

class SegmentSkipLocationFragment : BaseFragment<FragmentSegmentSkipLocationBinding>() {
    companion object {
        fun newInstance() = SegmentSkipLocationFragment()
    }

    private fun setupListeners() {
        dataBinding?.appBarLayout?.imgBack?.setOnClickListener {
            (activity as SegmentDetailsActivity).onBackPressed()
        }

        dataBinding?.btnSkipLocation?.setOnClickListener {
            // Skipping clears all pending segment state, discarding the stored answers, and then
            // cancels the segment.
            CreateSegmentState.clearSegmentState()
            (activity as SegmentDetailsActivity).cancelUserSegment()
        }

        // Continuing leaves CreateSegmentState untouched, so the serialized answers remain set
        // after returning to the camera.
        dataBinding?.btnContinueAnyway?.setOnClickListener {
            (activity as SegmentDetailsActivity).goBackToCameraActivity()
        }
    }

    private fun setupViews() {
        dataBinding?.appBarLayout?.txtHeading?.setText(R.string.alert)
    }


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSegmentSkipLocationBinding
        get() = FragmentSegmentSkipLocationBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

}
