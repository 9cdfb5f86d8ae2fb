/*
 * Second-step screen of the challenge builder, where the user sets a challenge title and picks one
 * of three card colors, with a preview card showing their name and avatar. User input is written
 * into the shared CreateChallengeState, so other steps can read it and previous values are
 * restored when this view is rebuilt. Progress, toolbar title and the move to the next page go
 * through an activity-scoped CreateChallengeViewModel. Listeners must be registered in
 * onViewCreated before setupEventListeners restores saved values, so that restoring a checkbox
 * also runs its change listener.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.florent37.viewtooltip.ViewTooltip
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.databinding.FragmentCustomizationBinding
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.extension.observeOnce
import org.garvovia.android.utils.extension.afterTextChanged
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.callbackOnActionDoneOrNext
import org.garvovia.android.utils.extension.maxLength

class CustomizationFragment : BaseFragment<FragmentCustomizationBinding>() {

    private var isShowingToast = false
    private var selectLayout:CheckBox? = null
    private  var tooltip: ViewTooltip.TooltipView? = null

    companion object {
        /**
         * The float is read back in updateProgress under the same "challengeProgress" key.
         */
        fun newInstance(progressValue: Float) = CustomizationFragment().apply {
            arguments = Bundle().apply {
                putFloat("challengeProgress", progressValue)
            }
        }
    }


    /**
     * If no checkbox matches, the fallback gradient is shown but CreateChallengeState.color is
     * left as it was.
     */
    private fun changeCardColor() {
        val selectedCardColor = when (selectLayout?.id) {
            R.id.blue_check -> {
                CreateChallengeState.color.value = "#0278FF"
                R.drawable.gradient_linear_lightblue
            }
            R.id.dark_blue_check -> {
                CreateChallengeState.color.value = "#002382"
                R.drawable.gradient_linear_blue
            }
            R.id.red_check -> {
                CreateChallengeState.color.value = "#8C0000"
                R.drawable.gradient_linear_red
            }
            else -> R.drawable.gradient_linear_lightblue
        }
        // Callers run showOrHideLayoutCard after this, so an unchecked selectLayout still writes
        // its hex here before that method resets color to null.
        dataBinding?.headerBackground?.setBackgroundResource(selectedCardColor)
    }

    private fun setEditTextState() {
        // Titles are capped at 50 characters; pressing done or next raises titleErrorShow so the
        // error observer below can display a message.
        dataBinding?.challengeTitleTxt?.inputField?.maxLength(50)
        dataBinding?.challengeTitleTxt?.inputField?.callbackOnActionDoneOrNext {
            CreateChallengeState.titleErrorShow.value = Event( true)
        }
        CreateChallengeState.titleErrorState.observe(viewLifecycleOwner){error->
            if(error!=null){
                dataBinding?.challengeTitleTxt?.setErrorMessage(error)
            }
        }
    }


    private fun setListener() {
        dataBinding?.info?.setOnClickListener {

            // The flag keeps a second tap from stacking tooltips; the hide listener clears it when
            // auto-hide after 3000 ms or a click dismisses it.
            if (!isShowingToast) {
                tooltip = ViewTooltip.on(this, dataBinding?.info)
                    .autoHide(true, 3000L)
                    .clickToHide(true)
                    .color(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                    .arrowHeight(0)
                    .arrowWidth(0)
                    .distanceWithView(10)
                    .border(ContextCompat.getColor(GarvoviaApp.instance, R.color.white), 0f)
                    .corner(60)
                    .textColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.black))
                    .position(ViewTooltip.Position.BOTTOM)
                    .text(getString(R.string.tooltip_1))
                    .show()
                tooltip?.setListenerHide {
                    isShowingToast = false
                }
                isShowingToast = true
            }

        }

        // Tapping anywhere on the root view closes an open tooltip at once.
        view?.setOnClickListener {
            if(isShowingToast){
                tooltip?.removeNow()
            }
        }

        checkBoxs.forEach {
            // This makes the checkboxes act as a single choice. Checking red while blue is
            // selected unchecks blue first, which re-enters this listener for blue and briefly
            // writes blue's hex. Control then returns here, and red becomes selectLayout, so
            // "#8C0000" is the final color.
            it.second!!.setOnCheckedChangeListener { buttonView, isChecked ->
                if (selectLayout?.id != buttonView.id) {
                    selectLayout?.isChecked = false
                }

                selectLayout = buttonView as CheckBox
                changeCardColor()
                showOrHideLayoutCard()
            }
        }
        dataBinding?.challengeTitleTxt?.inputField?.afterTextChanged {
            CreateChallengeState.title.value = it
        }


        // The button is enabled only while the shared state reports this step as valid.
        CreateChallengeState.isCustomizationLocalButtonEnable.observe(viewLifecycleOwner) { isEnable ->
            dataBinding?.nextbtn2?.isEnabled = isEnable
        }

        dataBinding?.nextbtn2?.setOnClickListener {
            viewModel.moveToNextPageEvent.value = Event( true)
        }

    }

    private fun setupEventListeners() {
        // Fires once, restoring the title kept from an earlier visit; the afterTextChanged
        // listener then writes the same text back to state.
        CreateChallengeState.title.observeOnce(viewLifecycleOwner){ title ->
            dataBinding?.challengeTitleTxt?.inputField!!.setText(title)
        }

        CreateChallengeState.color.observeOnce(viewLifecycleOwner) { color ->
            if(color!=null) {
                // Colors are matched by exact hex string. If there is no match, selectLayout
                // becomes null, and showOrHideLayoutCard then hides the card and clears the color.
                selectLayout = checkBoxs.find { it.first == color }?.second?.apply {
                    isChecked = true
                }
                changeCardColor()
                showOrHideLayoutCard()
            }

        }

    }

    // Card color hex codes paired with the checkbox that selects them
    private val checkBoxs
        get() = listOf(
            Pair("#0278FF", dataBinding?.blueCheck),
            Pair("#002382", dataBinding?.darkBlueCheck),
            Pair("#8C0000", dataBinding?.redCheck)
        )

    // Without a selected color the user card is hidden and the next button moves to the bottom
    private fun showOrHideLayoutCard() {
        // A new ConstraintSet is cloned from the live layout each time, so only the card
        // visibility and the button anchor change. beginDelayedTransition runs before applyTo so
        // the change is animated.
        if (!checkBoxs.any { it.second!!.isChecked }) {
            CreateChallengeState.color.value =null

            ConstraintSet().apply {
                clone(dataBinding?.mainContainer)
                setVisibility(R.id.user_card, ConstraintSet.GONE)
                clear(R.id.nextbtn2, ConstraintSet.TOP)
                // The button is pinned 24 px above the parent bottom while the card is gone;
                // otherwise it sits 16 px below the card.
                connect(R.id.nextbtn2, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 24)
                TransitionManager.beginDelayedTransition(dataBinding!!.mainContainer)
                applyTo(dataBinding?.mainContainer)
            }
        } else {
            ConstraintSet().apply {
                clone(dataBinding?.mainContainer)
                setVisibility(R.id.user_card,  ConstraintSet.VISIBLE)

                clear(R.id.nextbtn2, ConstraintSet.BOTTOM)
                connect(R.id.nextbtn2, ConstraintSet.TOP, R.id.user_card, ConstraintSet.BOTTOM,16)

                TransitionManager.beginDelayedTransition(dataBinding!!.mainContainer)
                applyTo(dataBinding?.mainContainer)
            }
        }


    }



    private fun updateProgress(){
        // Yields null when no arguments were set, and the Bundle default of 0 when the key is
        // absent.
        val weightProgress = arguments?.getFloat("challengeProgress")
        viewModel.progress.value = weightProgress
    }

    private fun updateTitleText() {
        dataBinding?.headingTxt?.applySpan(R.string.challenge_builder_heading_1)
    }
    private fun updateToolbarText() {
        viewModel.toolbarTitleLiveData.value = getString(R.string.challenge_builder_title_customiztion)
    }

    /**
     * Scoped to the activity, so every builder step shares the same instance.
     */
    private val viewModel:CreateChallengeViewModel by lazy{
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(CreateChallengeViewModel::class.java)
    }
    private fun updateUserData() {
        val userInfo = getLoggedInUserFromDB()
        // A missing user or name becomes an empty string; a missing picture loads the grey
        // placeholder, which also stands in on load errors.
        dataBinding?.userName?.setText(userInfo?.fullName?:"")
        CreateChallengeState.userName.value= userInfo?.fullName?:""
        CreateChallengeState.userUrl.value = userInfo?.profilePicture
        dataBinding?.logoFrame?.let { logoFrame ->
            Glide.with(this)
                .load(userInfo?.profilePicture)
                .apply(RequestOptions().placeholder(R.drawable.grey_avatar_placeholder).error(R.drawable.grey_avatar_placeholder))
                .apply(RequestOptions.circleCropTransform())
                .into(logoFrame)
        }
    }

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentCustomizationBinding get() = { inflate, parent, attach ->
        FragmentCustomizationBinding.inflate(inflate, parent, attach)
    }

    /**
     * Progress and toolbar text are set on every resume, so they point back to this step when the
     * user returns from a later one.
     */
    override fun onResume() {
        super.onResume()
        updateToolbarText()
        updateProgress()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        setEditTextState()
        updateUserData()
        updateTitleText()
        setupEventListeners()
    }
}
