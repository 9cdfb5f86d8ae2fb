/*
 * Runs the onboarding guide screen, where a tap on the start button becomes an anonymous sign-up.
 * After a connectivity check, the fragment builds a request with a priority mapped from the stored
 * goal and observes the repository's LiveData for the view's lifetime. Each status update is
 * routed to a handler that toggles the progress dialog or shows errors. On success the profile is
 * saved locally before HomeActivity replaces the whole task.
 */
package org.garvovia.android.ui.gettingStarted.onboarding

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import app.helpers.showNoInternetToast
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.AnonymousUserSignUpPriority
import org.garvovia.android.data.model.AnonymousUserSignUpRequest
import org.garvovia.android.data.model.SignUpResponse
import org.garvovia.android.databinding.FragmentGuideBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.extension.SaveProfileListener
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.saveUserProfileInDataBase
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

class GuideFragment : BaseFragment<FragmentGuideBinding>(), OnboardingActivity.IOnboardingActivity {

    /**
     * Latest sign-up stream. It is null until the first tap and is replaced on each request, after
     * its observers are removed.
     */
    private var liveDataForAnonymousUserSignUp: LiveData<Resource<SignUpResponse>>? = null

    companion object {
        fun newInstance(): GuideFragment = GuideFragment()
    }

    /**
     * Read only when a request is built, so injection must have run before the start button is
     * tapped; otherwise the lateinit access throws.
     */
    @Inject
    lateinit var userProfileRepository: ProfileRepository

    /**
     * Only creates and stores the LiveData; the caller must attach an observer, or no response is
     * handled.
     */
    private fun createAnonymousUserCreationRequest(challengeCode: String? = null) {
        val request = AnonymousUserSignUpRequest(
            challengeCode,
            AnonymousUserSignUpPriority(getPriorityFromGoal())
        )
        liveDataForAnonymousUserSignUp = userProfileRepository.performAnonymousUserSignUp(request)
    }

    /**
     * Maps the stored goal key to an enum constant name, and falls back to NOT_SURE for a null,
     * empty or unknown key. For example, "goal_3" yields "JOIN_CLEANUP" and "goal_9" yields
     * "NOT_SURE".
     */
    private fun getPriorityFromGoal(): String {
        return if (GarvoviaManager.appManager.anonymouseUserPriority.isNullOrEmpty()) {
            Priority.NOT_SURE.name
        } else {
            when (GarvoviaManager.appManager.anonymouseUserPriority) {
                "goal_1" -> Priority.INSPIRE_CLEANUPS.name
                "goal_2" -> Priority.IMPROVE_DATA_QUALITY.name
                "goal_3" -> Priority.JOIN_CLEANUP.name
                "goal_4" -> Priority.TRACK_IMPACT.name
                "goal_5" -> Priority.CHANGE_POLICY.name
                "goal_6" -> Priority.NOT_SURE.name
                else -> Priority.NOT_SURE.name
            }
        }
    }

    private fun handleAnonymousUserSignUpResponse(
        userResponse: Resource<SignUpResponse>,
        challengeCode: String? = null
    ) {
        // ERROR passes the message through unchanged, while HOST_ERROR substitutes the generic
        // unknown-error text when the message is null.
        when (userResponse.status) {
            Status.ERROR -> {
                CustomToast().error(userResponse.message)
            }
            Status.SUCCESS -> {
                // A success whose data is null does nothing: no save, no navigation and no toast.
                userResponse.data?.apply {

                    // Navigation waits for the save callback, so HomeActivity opens only after the
                    // profile is stored locally.
                    saveUserProfileInDataBase(
                        this.data,
                        this.data?.rolePermissions,
                        this.data?.roles,
                        object : SaveProfileListener {
                            override fun onFailure(t: Throwable) {
                                t.printStackTrace()
                                CustomToast().error(t.message ?: getString(R.string.unknownError))
                            }

                            override fun onSuccess() {
                                // If the fragment has detached by the time the save finishes,
                                // context is null and no navigation happens.
                                context?.let {
                                    val intent = Intent(it, HomeActivity::class.java)
                                    // Clearing the task removes the onboarding activities, so Back
                                    // from home cannot return here.
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    intent.putExtra(
                                        "org.garvovia.android.utils.constants.CHALLENGE_NAME",
                                        this@apply.data?.challengeName
                                    )
                                    // On the start-button path the challenge code is null, and the
                                    // without-code flag is always true.
                                    intent.putExtra("org.garvovia.android.utils.constants.CHALLENGE_CODE", challengeCode)
                                    intent.putExtra("org.garvovia.android.utils.constants.WITHOUT_CHALLENGE_CODE", true)
                                    startActivity(intent)
                                    activity?.finish()
                                }
                            }
                        }
                    )
                }
            }
            Status.LOADING -> {
                Timber.d("Display Loader $userResponse")
                // The loading flag chooses show or hide, so a LOADING update with loading false
                // dismisses the dialog.
                if (userResponse.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            Status.HOST_ERROR -> {
                CustomToast().error(userResponse.message ?: getString(R.string.unknownError))
            }
            else -> {
                Timber.d("Account Compatibility Error Response")
            }
        }
    }

    private fun sendCreateAnonymousUserRequest(challengeCode: String? = null) {
        if (!checkNetworkStatus()) {
            showNoInternetToast()
        } else {
            // Both branches create a new request. An earlier stream first loses its observers, so
            // its later updates don't run the handler again.
            if (liveDataForAnonymousUserSignUp == null) {
                createAnonymousUserCreationRequest(challengeCode)
            } else {
                liveDataForAnonymousUserSignUp?.removeObservers(viewLifecycleOwner)
                createAnonymousUserCreationRequest(challengeCode)
            }
            // Tied to the view lifecycle, so delivery stops when the view is destroyed.
            liveDataForAnonymousUserSignUp?.observe(viewLifecycleOwner) {
                handleAnonymousUserSignUpResponse(it, challengeCode = challengeCode)
            }
        }
    }

    private fun setupViews() {
        dataBinding?.apply {
            txtStartWithAPicture.applySpan(R.string.start_with_a_picture)
        }
        // The cast requires the host to be OnboardingActivity and throws otherwise. Registering
        // the listener routes the activity's button events to this fragment.
        val activity = activity as OnboardingActivity
        activity.apply {
            setIOnboardListener(this@GuideFragment)
            hideScreenTitle()
            hideActionButton()
        }
        context?.let {
            val ssb = SpannableStringBuilder()
            ssb.append("${getString(R.string.find)} ")
            // The image span covers only the trailing space just appended, so the fab icon appears
            // between the find text and the on-your-screen text.
            ssb.setSpan(ImageSpan(it, R.mipmap.fab), ssb.length - 1, ssb.length, 0)
            ssb.append(" ${getString(R.string.on_your_screen)}")
            dataBinding?.txtFind?.text = ssb
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGuideBinding get() =
        FragmentGuideBinding::inflate

    override fun onActionButtonClicked() {

    }

    override fun onBackButtonClicked() {
        (activity as OnboardingActivity).onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    private fun setupListeners() {
        dataBinding?.apply {
            btnStart.setOnClickListener {
                if (!checkNetworkStatus()) {
                    showNoInternetToast()
                } else {
                    sendCreateAnonymousUserRequest()
                }
            }
        }
    }
}
