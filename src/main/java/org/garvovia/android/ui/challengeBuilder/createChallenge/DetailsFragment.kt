/*
 * Runs the challenge-details step of the challenge builder, where the user enters a mission and a
 * target. Text typed into the two inputs is written into the shared CreateChallengeState on every
 * change. The Next button's enabled flag and both error messages are observed back from that same
 * state. onViewCreated attaches listeners, then fills the inputs from stored values, relabels the
 * screen for campaign-type challenges and sets input formats and error observers. onResume
 * publishes this step's toolbar title and progress to the activity-scoped
 * CreateChallengeViewModel.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.button.MaterialButton
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.databinding.FragmentCreateChallengeDetailsBinding
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.extension.afterTextChanged
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.callbackOnActionDoneOrNext
import org.garvovia.android.utils.extension.inputTypeNumber
import org.garvovia.android.utils.extension.missionEditText
import org.garvovia.android.utils.extension.observeOnce
import org.garvovia.android.utils.ui.GarvoviaTextLayout

class DetailsFragment : BaseFragment<FragmentCreateChallengeDetailsBinding>() {

    /**
     * Fetched with requireActivity(), so the instance is shared with the host activity and the
     * other builder steps. Because it is lazy, the first access must come after the fragment is
     * attached, or requireActivity throws.
     */
    private val viewModel: CreateChallengeViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(CreateChallengeViewModel::class.java)
    }
    /**
     * True while the info tooltip is on screen. It stops repeated taps from stacking tooltips and
     * is cleared by the tooltip's hide listener.
     */
    private var isShowingToast = false
    private var tooltip: ViewTooltip.TooltipView? = null

    companion object{
        /**
         * The value is stored under "challengeProgress", which updateProgress reads back, so both
         * keys must stay identical.
         */
        fun newInstance(progressValue:Float) =
            DetailsFragment().apply {
                arguments = Bundle().apply { putFloat("challengeProgress", progressValue) }
            }
    }

    private fun setEditTextState() {
        requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_mission_txt).inputField.missionEditText()
        requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_target_txt).inputField.inputTypeNumber()
        requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_target_txt).setCustomLabelTextColor(R.color.medium_grey)
        requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_target_txt).setCustomLabelText(getString(R.string.pieces_without_placeholder))
        // Pressing Done or Next on the keyboard posts a one-shot Event asking for the mission
        // error; the message text arrives separately through missionErrorState.
        requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_mission_txt).inputField.callbackOnActionDoneOrNext {
            CreateChallengeState.missionErrorShow.value = Event(true)
        }
        // Tied to viewLifecycleOwner, so the observer ends with the view and is registered again
        // when the view is recreated; a null message leaves the field unchanged.
        CreateChallengeState.missionErrorState.observe(viewLifecycleOwner, Observer {
            it?.let { requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_mission_txt).setErrorMessage(it) }
        })
        requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_target_txt).inputField.callbackOnActionDoneOrNext {
            CreateChallengeState.targetErrorShow.value = Event(true)
        }
        CreateChallengeState.targetErrorState.observe(viewLifecycleOwner, Observer {
            it?.let { requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_target_txt).setErrorMessage(it) }
        })
    }

    private fun setListener() {
        // The text is picked once, when the listeners are attached: a campaign gets tooltip_5 and
        // any other type gets tooltip_2. A later change to startedChallengeLiveData does not
        // update it.
        val infoText =
            if (CreateChallengeState.startedChallengeLiveData.value == "CHALLENGE_TYPE_CAMPAIGN") {
                getString(R.string.tooltip_5)
            } else {
                getString(R.string.tooltip_2)
            }
        requireView().findViewById<AppCompatImageView>(R.id.info).setOnClickListener {
            if (!isShowingToast) {
                // The tooltip hides itself after 3000 ms or when tapped, and it anchors below the
                // info icon.
                tooltip = ViewTooltip.on(this, requireView().findViewById<AppCompatImageView>(R.id.info))
                    .autoHide(true, 3000)
                    .clickToHide(true)
                    .color(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                    .arrowHeight(0)
                    .arrowWidth(0)
                    .distanceWithView(10)
                    .border(ContextCompat.getColor(GarvoviaApp.instance, R.color.white), 0f)
                    .corner(60)
                    .textColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.black))
                    .position(ViewTooltip.Position.BOTTOM)
                    .text(infoText)
                    .show()
                // Clearing the flag on hide lets a later tap on the icon show the tooltip again.
                tooltip?.setListenerHide { isShowingToast = false }
                isShowingToast = true
            }
        }
        // A tap on the fragment's root view dismisses an open tooltip early; with no tooltip shown
        // it does nothing.
        view?.setOnClickListener {
            if (isShowingToast) tooltip?.remove()
        }
        requireView().findViewById<MaterialButton>(R.id.next_btn).setOnClickListener {
            // The fragment does not navigate itself; it only posts an Event that whoever observes
            // moveToNextPageEvent acts on.
            viewModel.moveToNextPageEvent.value = Event(true)
        }
        // Each edit is copied into the shared state at once, so the stored mission always matches
        // the field's text.
        requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_mission_txt).inputField.afterTextChanged {
            CreateChallengeState.challengeMission.value = it
        }
        requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_target_txt).inputField.afterTextChanged {
            CreateChallengeState.challengeTarget.value = it
        }
        // The button follows the shared flag rather than checking the text here, so the rule for
        // enabling it is kept in one place.
        CreateChallengeState.isChallengeDetailButtonEnable.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<MaterialButton>(R.id.next_btn).isEnabled = it
        })

        requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_mission_txt).inputField.apply {

            // When the field gains focus, a check is posted for 200 ms later that takes focus back
            // if the field has lost it by then; the target field below does the same.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    this.postDelayed(
                        {
                            if (!this.hasFocus()) {
                                this.requestFocus()
                            }
                        },
                        200
                    ) // you can change delay here	:)
                }
            }
        }

        requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_target_txt).inputField.apply {

            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    this.postDelayed(
                        {
                            if (!this.hasFocus()) {
                                this.requestFocus()
                            }
                        },
                        200
                    ) // you can change delay here	:)
                }
            }
        }
    }

    private fun setupEventListeners() {
        // This runs after setListener, so the text set here also passes through the
        // afterTextChanged listener attached there.
        CreateChallengeState.challengeMission.observeOnce(viewLifecycleOwner, Observer {
            requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_mission_txt).inputField.setText(it)
        })

        CreateChallengeState.challengeTarget.observeOnce(viewLifecycleOwner, Observer {
            requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_target_txt).inputField.setText(it)
        })
    }

    private fun updateToolbarText() {
        viewModel.toolbarTitleLiveData.value = getString(R.string.challenge_builder_title_challenge_details)
    }

    private fun updateProgress() {
        // Without arguments, for example when the fragment is built other than through
        // newInstance, progressValue is null and null is posted.
        val progressValue = arguments?.getFloat("challengeProgress")
        viewModel.progress.value = progressValue
    }

    private fun updateTitleText() {
        // A campaign changes the heading, the mission hint and two labels. Other types only change
        // the heading and keep the layout's default hint and labels.
        if (CreateChallengeState.startedChallengeLiveData.value == "CHALLENGE_TYPE_CAMPAIGN") {
            requireView().findViewById<AppCompatTextView>(R.id.heading_txt).applySpan(R.string.campaign_details_heading)
            requireView().findViewById<GarvoviaTextLayout>(R.id.challenge_mission_txt).inputField.hint =
                getString(R.string.describe_campaign_hint)
            requireView().findViewById<AppCompatTextView>(R.id.challenge_title_label).text =
                getString(R.string.challenge_builder_mission)
            requireView().findViewById<AppCompatTextView>(R.id.label_quantity).text =
                getString(R.string.campaign_litter_quantity)
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.heading_txt)
                .applySpan(R.string.challenge_builder_heading_2)
        }
    }

    override fun onResume() {
        // This runs each time the step returns to the front, so this page's title and progress
        // replace whatever another step last set in the shared view model.
        super.onResume()
        updateToolbarText()
        updateProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setListener runs before setupEventListeners so that the text filled in from stored
        // values goes through the change listeners.
        setListener()
        setupEventListeners()
        updateTitleText()
        setEditTextState()
    }

    /**
     * Gives BaseFragment the generated binding's inflate function for building this layout.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCreateChallengeDetailsBinding get() {
        return FragmentCreateChallengeDetailsBinding::inflate
    }
}
