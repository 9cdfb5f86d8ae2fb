/*
 * Shows one step of the challenge builder, where the user marks the challenge as private or
 * public. It gets its view model scoped to the hosting activity, so it shares toolbar title,
 * progress and navigation state with any other fragment that asks for the same view model. Each
 * time the fragment resumes, it publishes its own title and the progress value passed in through
 * its arguments. The card taps write the choice into CreateChallengeState.isPrivateChallenge, and
 * Next only posts an event for whoever observes it.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import org.garvovia.android.R
import org.garvovia.android.databinding.FragmentChallengePrivacyBinding
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.extension.applySpan

class ChallengePrivacyFragment :
    BaseFragment<FragmentChallengePrivacyBinding>() {


    /**
     * Scoping to requireActivity() rather than the fragment lets the activity and sibling steps
     * see the same instance. Lazy init defers requireActivity() until first use, after the
     * fragment is attached.
     */
    private val viewModel: CreateChallengeViewModel by lazy {
        ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(CreateChallengeViewModel::class.java)
    }

    companion object {
        /**
         * The key "challengeProgress" must match the one updateProgress reads back.
         */
        fun newInstance(progressValue: Float): ChallengePrivacyFragment {
            val fragment = ChallengePrivacyFragment()
            val bundle = Bundle()
            bundle.putFloat("challengeProgress", progressValue)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initUI() {
        dataBinding?.headingTxt?.let {
            it.applySpan(R.string.challenge_builder_heading_0)
        }
    }

    private fun setupClickListeners() {
        dataBinding?.btnNext?.setOnClickListener {
            // This fragment does not navigate itself; it only posts the request on the shared view
            // model.
            viewModel.moveToNextPageEvent.value = Event(true)
        }

        // Each card sets the flag and swaps both icons, so after any tap exactly one card shows as
        // selected.
        dataBinding?.cardViewPrivate?.setOnClickListener {
            CreateChallengeState.isPrivateChallenge.value = true
            dataBinding?.imgPrivateSelection?.setImageResource(R.drawable.ic_selected)
            dataBinding?.imgPublicSelection?.setImageResource(R.drawable.ic_unselected)
        }

        dataBinding?.cardViewPublic?.setOnClickListener {
            CreateChallengeState.isPrivateChallenge.value = false
            dataBinding?.imgPrivateSelection?.setImageResource(R.drawable.ic_unselected)
            dataBinding?.imgPublicSelection?.setImageResource(R.drawable.ic_selected)
        }

    }


    private fun updateProgress() {
        // Without arguments this is null, and null is posted as the progress.
        val progressValue = arguments?.getFloat("challengeProgress")
        viewModel.progress.value = progressValue
    }

    private fun updateToolbarText() {
        viewModel.toolbarTitleLiveData.value =
            getString(R.string.challenge_builder_title_privacy)
    }

    override val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> FragmentChallengePrivacyBinding get() {
        return FragmentChallengePrivacyBinding::inflate
    }

    /**
     * These run on every resume, not once in onViewCreated, so returning to this step re-publishes
     * its title and progress over whatever another step wrote into the shared view model.
     */
    override fun onResume() {
        super.onResume()
        updateToolbarText()
        updateProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        setupClickListeners()
    }


}
