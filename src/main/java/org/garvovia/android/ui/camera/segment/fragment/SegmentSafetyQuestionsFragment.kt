/*
 * Presents the segment safety questions in a list. When Begin is pressed, it serializes the
 * answers to JSON and stores them in the shared CreateSegmentState. It then either returns to the
 * camera or pushes the skip-location alert. The question list lives in
 * SegmentSafetyQuestionsViewModel and is handed to the adapter, and the adapter's current list is
 * copied back on Begin. Every navigation step casts the host to SegmentDetailsActivity, so the
 * fragment must be hosted there.
 */
package org.garvovia.android.ui.camera.segment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import org.garvovia.android.R
import org.garvovia.android.data.model.SegmentSecurityQuestionsRequest
import org.garvovia.android.databinding.FragmentSegmentSafetyQuestionsBinding
import org.garvovia.android.ui.adapters.SafetyQuestionsAdapter
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.camera.segment.CreateSegmentState
import org.garvovia.android.ui.camera.segment.SegmentDetailsActivity
import org.garvovia.android.utils.convertSafetyQuestionsToSegmentSecurityQuestionsRequest

class SegmentSafetyQuestionsFragment : BaseFragment<FragmentSegmentSafetyQuestionsBinding>() {
    /**
     * A single adapter instance is kept for the fragment's lifetime and is attached to the
     * RecyclerView in setupListeners.
     */
    private var adapter = SafetyQuestionsAdapter()
    private lateinit var viewModel: SegmentSafetyQuestionsViewModel

    private fun setupListeners() {
        dataBinding?.appBarLayout?.imgBack?.setOnClickListener {
            (activity as SegmentDetailsActivity).onBackPressed()
        }
        dataBinding?.recyclerViewSafetyQuestions?.adapter = adapter
        // Seeds the list from the ViewModel, so any answers already held there survive a
        // configuration change.
        adapter.submitList(viewModel.safetyQuestions)
        dataBinding?.btnBegin?.setOnClickListener {
            // Copies whatever list the adapter currently holds back into the ViewModel, so the
            // serialized request and the check below both read the same answers.
            viewModel.safetyQuestions = adapter.currentList
            val json = Gson().toJson(requireContext().convertSafetyQuestionsToSegmentSecurityQuestionsRequest(viewModel.safetyQuestions), SegmentSecurityQuestionsRequest::class.java)
            CreateSegmentState.securityQuestions = json
            // Every question answered "yes" goes straight back to the camera; otherwise show the skip-location alert
            if (viewModel.safetyQuestions.filter { !it.isYes }.isEmpty()) {
                (activity as SegmentDetailsActivity).goBackToCameraActivity()
            } else {
                (activity as SegmentDetailsActivity).addFragment(SegmentSkipLocationFragment.newInstance())
            }
        }

        dataBinding?.btnCancel?.setOnClickListener {
            // Cancel wipes all pending segment state, including any security questions stored by
            // an earlier Begin, before cancelling the segment.
            CreateSegmentState.clearSegmentState()
            (activity as SegmentDetailsActivity).cancelUserSegment()
        }

    }

    companion object {
        fun newInstance() = SegmentSafetyQuestionsFragment()
    }

    private fun setupViews() {
        // Scoped to this fragment. It must run before setupListeners, which reads the lateinit
        // viewModel and would otherwise throw.
        viewModel = ViewModelProviders.of(this).get(SegmentSafetyQuestionsViewModel::class.java)
        dataBinding?.appBarLayout?.txtHeading?.setText(R.string.safety_questions)

    }


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSegmentSafetyQuestionsBinding
        get() = FragmentSegmentSafetyQuestionsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

}
