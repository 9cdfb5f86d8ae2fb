/*
 * Lets the user optionally pick a profile picture, then claims the anonymous account and opens
 * Home. When the view is created, the fragment registers itself with the hosting
 * OnboardingActivity, which then routes its action and back buttons here, and it wires up the
 * photo picker. A pick returns through onActivityResult to the picker, which calls onImagesChosen.
 * That method stores the image as a file URI in pictureUri and previews it. The action button
 * builds the claim request from the activity's view model plus pictureUri, and handleClaimResponse
 * saves the returned profile, fetches settings and moves on.
 */
package org.garvovia.android.ui.gettingStarted.onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.helpers.showNoInternetToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenImage
import java.io.File
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.AnonymousUserClaimRequest
import org.garvovia.android.data.model.SignUpResponse
import org.garvovia.android.databinding.FragmentOnboardingProfileImageBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.extension.SaveProfileListener
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.saveUserProfileInDataBase
import org.garvovia.android.utils.extension.observeUntilAnswered
import org.garvovia.android.utils.extension.saveUserSettingsInSharedPrefs
import org.garvovia.android.utils.ui.CustomToast

/**
 * Last claim step: an optional profile picture, then the anonymous account is claimed with the
 * name, username, email and password gathered in OnboardingViewModel, and Home opens.
 */
class OnboardingProfileImageFragment : BaseFragment<FragmentOnboardingProfileImageBinding>(),
    OnboardingActivity.IOnboardingActivity, ImagePickerCallback {

    /**
     * Used only to fetch user settings after a successful claim; the claim itself goes through
     * userProfileRepository.
     */
    @Inject
    lateinit var profileRepo: ProfileRepository

    @Inject
    lateinit var userProfileRepository: ProfileRepository

    /**
     * Set by onImagesChosen and read when claiming. It stays null if no picture was picked, so the
     * request then carries a null profilePicture.
     */
    private var pictureUri: String? = null

    private val imagePicker: ImagePicker by lazy {
        // Built on the first tap, not with the fragment. Results come back to this fragment's
        // onImagesChosen and onError, with no metadata or thumbnails, and the image is capped by
        // ensureMaxSize(600, 600).
        ImagePicker(this).apply {
            shouldGenerateMetadata(false)
            shouldGenerateThumbnails(false)
            setImagePickerCallback(this@OnboardingProfileImageFragment)
            ensureMaxSize(600, 600)
        }
    }

    companion object {
        fun newInstance() = OnboardingProfileImageFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardingProfileImageBinding
        get() = FragmentOnboardingProfileImageBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the fragment is hosted by any other activity. Registering the
        // listener is what makes the host's buttons call onActionButtonClicked and
        // onBackButtonClicked.
        val onboardingActivity = activity as OnboardingActivity
        onboardingActivity.apply {
            setIOnboardListener(this@OnboardingProfileImageFragment)
            hideScreenTitle()
            changeActionButtonText(R.string.next)
        }
        dataBinding.txtYourName.text = onboardingActivity.viewModel.fullname.value
        dataBinding.photoPicker.setOnClickListener { imagePicker.pickImage() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are not forwarded, so pictureUri and the preview keep their previous
        // values.
        if (requestCode == 3111 && resultCode == Activity.RESULT_OK) imagePicker.submit(data)
    }

    override fun onImagesChosen(images: List<ChosenImage>?) {
        val path = images?.firstOrNull()?.originalPath
        if (path.isNullOrEmpty()) return
        pictureUri = Uri.fromFile(File(path)).toString()
        Glide.with(this).load(path).apply(RequestOptions.circleCropTransform())
            .into(dataBinding.profilePicture)
    }

    override fun onError(message: String?) {
        CustomToast().error(message ?: getString(R.string.invalid_image))
    }

    override fun onActionButtonClicked() {
        // When offline, nothing is read or sent; the user only sees a toast.
        if (!checkNetworkStatus()) {
            showNoInternetToast()
            return
        }
        val viewModel = (activity as OnboardingActivity).viewModel
        // Each tap starts a new request with its own observer. An unset receiveEmailUpdates is
        // sent as false.
        userProfileRepository.performClaimAnonymousUser(
            AnonymousUserClaimRequest(
                email = viewModel.email.value,
                username = viewModel.username.value,
                password = viewModel.password.value,
                fullName = viewModel.fullname.value,
                profilePicture = pictureUri,
                campaign = viewModel.receiveEmailUpdates.value ?: false
            )
        ).observe(viewLifecycleOwner) { handleClaimResponse(it) }
    }

    override fun onBackButtonClicked() {
        (activity as OnboardingActivity).onBackPressed()
    }

    private fun handleClaimResponse(response: Resource<SignUpResponse>) {
        when (response.status) {
            // A success without data does nothing. Saving the profile and fetching settings start
            // together, and only the database save decides whether Home opens.
            Status.SUCCESS -> response.data?.let { signUp ->
                saveUserProfileInDataBase(
                    signUp.data,
                    signUp.data?.rolePermissions,
                    signUp.data?.roles,
                    object : SaveProfileListener {
                        override fun onSuccess() {
                            GarvoviaManager.appManager.hasUserClaimedProfileRightNow = true
                            val intent = Intent(activity, HomeActivity::class.java)
                            // Clearing the task removes onboarding from the back stack, so Back
                            // from Home cannot return here.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            activity?.finish()
                        }

                        override fun onFailure(t: Throwable) {
                            // The claim itself succeeded by this point; only the local save
                            // failed.
                            CustomToast().error(t.message ?: getString(R.string.unknownError))
                        }
                    })
                // Settings are stored only when the response carries them; any other answer is
                // dropped without a message.
                profileRepo.getUserSettings().observeUntilAnswered { settings ->
                    settings.data?.settings?.let { saveUserSettingsInSharedPrefs(it) }
                }
            }
            // The loading flag switches the progress dialog on and off. Every other status shows
            // an error toast.
            Status.LOADING -> if (response.loading) showProgressDialog() else hideProgressDialog()
            else -> CustomToast().error(response.message ?: getString(R.string.unknownError))
        }
    }
}
