/*
 * Shows one step of the segment creation flow: a pager of three action cards, plus a Skip action
 * in the app bar that jumps straight to the safety questions step. When the adapter reports the
 * user's choice, the fragment either pushes the distance travel step or clears the shared
 * CreateSegmentState and cancels the segment. Views and listeners are wired in onViewCreated, once
 * the binding exists. Every navigation call casts activity to SegmentDetailsActivity, so the
 * fragment must be hosted there.
 */
package org.garvovia.android.ui.camera.segment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.garvovia.android.R
import org.garvovia.android.databinding.FragmentSegmentActionsToPerformBinding
import org.garvovia.android.ui.adapters.ActionsToPerform
import org.garvovia.android.ui.adapters.ActionsToPerformAdapter
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.camera.segment.CreateSegmentState
import org.garvovia.android.ui.camera.segment.SegmentDetailsActivity

class SegmentActionsToPerformFragment :
    BaseFragment<FragmentSegmentActionsToPerformBinding>() {

    companion object {

        fun newInstance() =
            SegmentActionsToPerformFragment()
    }

    /**
     * Built in setupViews and handed to the view pager; it stays null until the view has been
     * created.
     */
    private var adapter: ActionsToPerformAdapter? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSegmentActionsToPerformBinding
        get() = FragmentSegmentActionsToPerformBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        // The null-safe chain sets nothing if the binding or the app bar is missing.
        dataBinding?.appBarLayout?.txtHeading?.setText(R.string.actions_to_perform)
        dataBinding?.appBarLayout?.txtAction1?.let { txtAction1 ->
            txtAction1.setText(R.string.skip)
            txtAction1.visibility = View.VISIBLE
            txtAction1.setOnClickListener {
                (activity as SegmentDetailsActivity).addFragment(SegmentSafetyQuestionsFragment.newInstance())
            }
        }

        // Each card pairs a drawable with a message, and this order is the order the pager shows
        // them.
        val actionsToPerforms = mutableListOf<ActionsToPerform>(
            ActionsToPerform(R.drawable.ic_actions_to_perform_1, R.string.actions_to_perform_mesg_1),
            ActionsToPerform(R.drawable.ic_actions_to_perform_2, R.string.actions_to_perform_mesg_2),
            ActionsToPerform(R.drawable.ic_actions_to_perform_3, R.string.actions_to_perform_mesg_3)
        )

        // true continues to the distance step, false cancels the segment
        adapter = ActionsToPerformAdapter(actionsToPerforms) { isTrashAcquired ->
            if (isTrashAcquired) {
                (activity as SegmentDetailsActivity).addFragment(SegmentDistanceTravelFragment.newInstance())
            } else {
                // The shared segment fields are reset before the activity cancels the segment.
                CreateSegmentState.clearSegmentState()
                (activity as SegmentDetailsActivity).cancelUserSegment()
            }
        }
        dataBinding?.viewPager?.adapter = adapter
    }

    private fun setupListeners() {
        // The app bar back arrow goes through the activity's own back handling, the same as the
        // system back button.
        dataBinding?.appBarLayout?.imgBack?.setOnClickListener {
            (activity as SegmentDetailsActivity).onBackPressed()
        }
    }

}
