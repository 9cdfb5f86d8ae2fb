/*
 * Hosts the onboarding flow as a stack of fragments in one container and picks the first screen
 * from a sign-up flag in the launching intent. Each fragment registers itself as the current
 * listener, so the shared app bar's back and action buttons forward their clicks to whichever
 * screen registered last. Fragments also set the bar's title and action text through the public
 * methods here. The shared OnboardingViewModel is assigned in onCreate before the first fragment
 * is added, so fragments can read it.
 */
package org.garvovia.android.ui.gettingStarted.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityOnboardingBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.isRTL
import org.garvovia.android.utils.setScreenSlidingPopAnimation
import org.garvovia.android.utils.setScreenSlidingPushAnimation

class OnboardingActivity : MvvmBaseActivity<ActivityOnboardingBinding>() {

    companion object {
        const val KEY_IS_SIGN_UP = "KEY_IS_SIGN_UP"

        /**
         * Starts the flow at the name screen when the flag is true, or at the priority screen when
         * it is false.
         */
        fun startActivity(context: Context, isSignUp: Boolean) {
            val intent = Intent(context, OnboardingActivity::class.java)
            intent.putExtra(KEY_IS_SIGN_UP, isSignUp)
            context.startActivity(intent)
        }
    }

    private fun popFragment() {
        supportFragmentManager.popBackStack()
    }

    lateinit var viewModel: OnboardingViewModel

    override val bindingInflater: (LayoutInflater) -> ActivityOnboardingBinding get() = ActivityOnboardingBinding::inflate

    interface IOnboardingActivity {
        fun onActionButtonClicked()
        fun onBackButtonClicked()
    }

    /**
     * Holds only one listener, and each call to setIOnboardListener replaces the previous one.
     */
    private var iOnboardingActivity: IOnboardingActivity? = null

    override fun onBackPressed() {
        setScreenSlidingPopAnimation(this)
        // Every added fragment goes on the back stack, so a count of 1 means the first screen is
        // showing. Popping it would leave an empty container, so the activity closes instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            popFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenSlidingPushAnimation(this)

        setupViews()

        viewModel = ViewModelProviders.of(this).get(OnboardingViewModel::class.java)

        // Runs only on first creation, because after recreation the fragment manager restores the
        // stack and adding again would duplicate the first screen. A missing extra defaults to
        // false, which opens the priority screen.
        if (savedInstanceState == null && intent != null) {
            if (intent.getBooleanExtra(KEY_IS_SIGN_UP, false))
                addFragment(OnboardingNameFragment.newInstance())
            else
                addFragment(PriorityFragment.newInstance())
        }
    }

    fun addFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // The four arguments are enter, exit, popEnter and popExit. In right-to-left layouts the
        // directions are mirrored, so new screens slide in from the left and popped ones return
        // from the right.
        if (isRTL()) {
            transaction.setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        } else {
            transaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }
        // replace removes the current fragment from the container. addToBackStack records the
        // transaction under the class name so a back press restores the previous screen.
        transaction.replace(R.id.fragmentContainer, fragment)
            .addToBackStack(fragment::class.simpleName)
            .commit()
    }

    fun setIOnboardListener(fragment: Fragment) {
        // Fragment types not listed here leave the current listener unchanged.
        when (fragment) {
            is PriorityFragment -> this.iOnboardingActivity = fragment
            is GarvoviaImpactFragment -> this.iOnboardingActivity = fragment
            is GuideFragment -> this.iOnboardingActivity = fragment
            is OnboardingNameFragment -> this.iOnboardingActivity = fragment
            is OnboardingUsernameFragment -> this.iOnboardingActivity = fragment
            is OnboardingLoginDetailsFragment -> this.iOnboardingActivity = fragment
            is OnboardingProfileImageFragment -> this.iOnboardingActivity = fragment
        }
    }

    fun setupViews() {
        // Clicks go through the listener field, so before any fragment registers they do nothing.
        dataBinding?.appBarLayout?.imgBack?.setOnClickListener { iOnboardingActivity?.onBackButtonClicked() }

        dataBinding?.appBarLayout?.txtAction1?.setOnClickListener {
            iOnboardingActivity?.onActionButtonClicked()
        }

    }

    fun hideScreenTitle() {
        dataBinding?.appBarLayout?.txtHeading?.visibility = View.GONE
    }

    fun changeScreenTitle(stringResId: Int) {
        dataBinding?.appBarLayout?.txtHeading?.text = getString(stringResId)
    }

    fun hideActionButton() {
        dataBinding?.appBarLayout?.txtAction1?.visibility = View.GONE
    }

    /**
     * Besides setting the text, this makes the button visible again and undoes hideActionButton.
     */
    fun changeActionButtonText(stringResId: Int) {
        dataBinding?.appBarLayout?.txtAction1?.run {
            text = getString(stringResId)
            visibility = View.VISIBLE
        }
    }
}
