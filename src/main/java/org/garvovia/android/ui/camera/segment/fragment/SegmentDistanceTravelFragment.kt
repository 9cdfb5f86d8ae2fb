/*
 * One step of segment creation: a screen headed with the distance-to-travel text, offering back,
 * next and cancel. Next pushes SegmentWarningSafetyFragment through SegmentDetailsActivity, cancel
 * resets CreateSegmentState and then asks the activity to cancel the user segment, and back defers
 * to the activity. It holds no state of its own. Every listener casts the host to
 * SegmentDetailsActivity, so it must be hosted there.
 */
package org.garvovia.android.ui.camera.segment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.garvovia.android.R
import org.garvovia.android.databinding.FragmentSegmentDistanceTravelBinding
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.camera.segment.CreateSegmentState
import org.garvovia.android.ui.camera.segment.SegmentDetailsActivity

class SegmentDistanceTravelFragment : BaseFragment<FragmentSegmentDistanceTravelBinding>() {

  private fun setupListeners() {
    dataBinding?.appBarLayout?.imgBack?.setOnClickListener {
      (activity as SegmentDetailsActivity).onBackPressed()
    }
    dataBinding?.btnNext?.setOnClickListener {
      (activity as SegmentDetailsActivity).addFragment(SegmentWarningSafetyFragment.newInstance())
    }
    dataBinding?.btnCancel?.setOnClickListener {
      // The shared segment state is cleared before the activity's cancel runs.
      CreateSegmentState.clearSegmentState()
      (activity as SegmentDetailsActivity).cancelUserSegment()
    }
  }

  private fun setupViews() {
    dataBinding?.appBarLayout?.txtHeading?.setText(R.string.distance_to_travel)
  }

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSegmentDistanceTravelBinding
      get() = FragmentSegmentDistanceTravelBinding::inflate

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
    setupListeners()
  }

  companion object {
    fun newInstance() = SegmentDistanceTravelFragment()
  }
}
