/*
 * Runs the warnings-and-safety step of segment creation inside SegmentDetailsActivity. After the
 * view exists, onViewCreated sets the app bar heading and then wires three buttons. Back uses the
 * activity's back handling, next stacks SegmentSafetyQuestionsFragment, and cancel clears the
 * shared CreateSegmentState before asking the activity to cancel the user segment.
 */
package org.garvovia.android.ui.camera.segment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.garvovia.android.R
import org.garvovia.android.databinding.FragmentSegmentWarningSafetyBinding
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.camera.segment.CreateSegmentState
import org.garvovia.android.ui.camera.segment.SegmentDetailsActivity

class SegmentWarningSafetyFragment : BaseFragment<FragmentSegmentWarningSafetyBinding>() {

    private fun setupListeners() {
        // Each click handler casts the host to SegmentDetailsActivity, so any other host activity
        // throws ClassCastException on the first click.
        dataBinding?.appBarLayout?.imgBack?.setOnClickListener {
            (activity as SegmentDetailsActivity).onBackPressed()
        }
        dataBinding?.btnNext?.setOnClickListener {
            (activity as SegmentDetailsActivity).addFragment(SegmentSafetyQuestionsFragment.newInstance())
        }
        dataBinding?.btnCancel?.setOnClickListener {
            // The state is cleared before cancelUserSegment runs, so whatever the activity does
            // while cancelling already sees an empty segment state.
            CreateSegmentState.clearSegmentState()
            (activity as SegmentDetailsActivity).cancelUserSegment()
        }
    }

    private fun setupViews() {
        dataBinding?.appBarLayout?.txtHeading?.setText(R.string.warnings_and_safety)
    }

    override val bindingInflater: (inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean) -> FragmentSegmentWarningSafetyBinding
        get() = FragmentSegmentWarningSafetyBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    companion object {

        fun newInstance() =
            SegmentWarningSafetyFragment()
    }
}
