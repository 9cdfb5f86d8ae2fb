/*
 * Runs the duration step of the challenge builder, where the user picks start and end dates in a
 * separate date picker activity and then opens a preview screen. Dates, the preview button's
 * enabled flag and the one-time picker trigger live in the shared CreateChallengeState object. The
 * fragment observes them against its view lifecycle and writes the toolbar title and progress into
 * an activity-scoped view model. onViewCreated wires the listeners and observers, and onResume
 * refreshes the title and progress and re-registers the picker trigger.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import org.garvovia.android.R
import org.garvovia.android.databinding.FragmentCreateChallengeDurationBinding
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.challengeBuilder.ChallengeBuilderDatePickerActivity
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.extension.applySpan
import timber.log.Timber

class DurationFragment : BaseFragment<FragmentCreateChallengeDurationBinding>() {

    companion object {
        /**
         * The progress is stored under the "challengeProgress" key, which updateProgress reads
         * back, so the two keys must stay equal.
         */
        fun newInstance(progressValue: Float): DurationFragment {
            val durationFragment = DurationFragment()

            val args = Bundle().apply {
                putFloat("challengeProgress", progressValue)
            }
            durationFragment.arguments = args


            return durationFragment
        }
    }

    /**
     * Scoping to requireActivity shares one view model instance with the other fragments of the
     * same activity, and lazy defers the lookup until first use after attach.
     */
    private val viewModel: CreateChallengeViewModel by lazy {
        ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(CreateChallengeViewModel::class.java)
    }

    private fun setListener() {
        requireView().findViewById<TextInputEditText>(R.id.date_form_txt).setOnClickListener {
            launchDatePicker()
        }
        requireView().findViewById<TextInputEditText>(R.id.date_to_txt).setOnClickListener {
            launchDatePicker()
        }
        requireView().findViewById<MaterialButton>(R.id.preview_challenge_btn)
            .setOnClickListener {
                startActivityForResult(
                    Intent(activity, PreviewChallangeActivity::class.java),
                    AppConstants.CREATE_CHALLENGE_REQUEST_CODE
                )
            }
    }

    /**
     * Inside this block, bare names resolve against the shared CreateChallengeState object.
     */
    private fun updateDateListener() = with(CreateChallengeState) {
        // Open the date picker on first entry when no existing challenge is being edited
        if (showDatePickerLiveData.value == null) {
            if (challengeIDLiveData.value == null) {
                // Wrapping true in an Event lets the onResume observer act on it only while
                // contentIfNotHandled yields a value.
                showDatePickerLiveData.value = Event(true)
            }
        }

        // These two observers only log the class name and ignore the emitted value.
        endTimeStampData.observe(viewLifecycleOwner) {
            Timber.i(this@DurationFragment.javaClass.simpleName)
        }
        startTimeStampData.observe(viewLifecycleOwner) {
            Timber.i(this@DurationFragment.javaClass.simpleName)
        }

        // A null date clears the field to empty text instead of leaving stale text.
        startDateLiveData.observe(viewLifecycleOwner) { startTimeStamp ->
            requireView().findViewById<TextInputEditText>(R.id.date_form_txt)
                .setText(startTimeStamp ?: "")
        }
        endDateLiveData.observe(viewLifecycleOwner) { endTimeStamp ->
            requireView().findViewById<TextInputEditText>(R.id.date_to_txt)
                .setText(endTimeStamp ?: "")
        }
        isDateEnable.observe(viewLifecycleOwner) { enable ->
            requireView().findViewById<MaterialButton>(R.id.preview_challenge_btn)
                .isEnabled = enable
        }
    }

    private fun updateProgress() {
        // Without arguments the float is null, and that null is written to progress.
        val progressValue = arguments?.getFloat("challengeProgress")
        viewModel.progress.value = progressValue
    }


    private fun updateTitleText() {
        // Any value other than this exact string, including null, takes the challenge branch,
        // which keeps the button text from the layout.
        if (CreateChallengeState.startedChallengeLiveData.value == "CHALLENGE_TYPE_CAMPAIGN") {
            requireView().findViewById<AppCompatTextView>(R.id.heading_txt)
                .applySpan(
                    R.string.campaign_duration_heading
                )

            requireView().findViewById<MaterialButton>(R.id.preview_challenge_btn)
                .text = getString(R.string.preview_campaign)
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.heading_txt)
                .applySpan(
                    R.string.challenge_builder_heading_4
                )
        }
    }

    private fun updateToolbarText() {
        viewModel.toolbarTitleLiveData.value =
            getString(R.string.challenge_builder_title_challenge_duration)
    }

    override val bindingInflater: (
    @JvmSuppressWildcards
    LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentCreateChallengeDurationBinding get() = FragmentCreateChallengeDurationBinding::inflate

    fun launchDatePicker() {
        // Once the challenge has started, taps on both date fields and a pending picker event do
        // nothing.
        if (!CreateChallengeState.hasChallengeStarted) {
            startActivity(
                Intent(requireContext(), ChallengeBuilderDatePickerActivity::class.java)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        updateToolbarText()
        updateProgress()
        // Removing first keeps repeated onResume calls from stacking new observer lambdas on the
        // same owner, each of which would launch the picker.
        CreateChallengeState.showDatePickerLiveData.removeObservers(viewLifecycleOwner)
        CreateChallengeState.showDatePickerLiveData.observe(
            viewLifecycleOwner,
            Observer { event ->
                event?.contentIfNotHandled?.let {
                    launchDatePicker()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the view exists because each step uses requireView, and the observers it
        // registers end with the view lifecycle.
        setListener()
        updateTitleText()
        updateDateListener()
    }
}
