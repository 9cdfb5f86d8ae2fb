/*
 * Registration landing screen that offers Facebook sign-up, email sign-up and a dialog for
 * changing the server URL. A Facebook click logs out any live session and starts a fresh login.
 * The login result, forwarded through onActivityResult, triggers a Graph "me" request, which fills
 * fbUser and then starts an account availability check. If that check succeeds, the social login
 * request runs; an error from either request opens the Facebook register screen with fbUser. A
 * successful login saves the profile and restarts into HomeActivity. The two LiveData fields are
 * swapped on each request, and their old observers are removed first so only the newest request
 * drives the UI.
 */
package org.garvovia.android.ui.register

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.Profile
import com.facebook.internal.ImageRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import app.helpers.GeneralHelpers
import java.io.File
import javax.inject.Inject
import org.json.JSONException
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.FbLoginRequest
import org.garvovia.android.data.model.MessageResponse
import org.garvovia.android.data.model.UserData
import org.garvovia.android.data.model.UserInfo
import org.garvovia.android.databinding.FragmentRegisterLandingBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.HttpUtil
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.extension.SaveProfileListener
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.saveUserProfileInDataBase
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

class RegisterLandingFragment : BaseFragment<FragmentRegisterLandingBinding>() {

    @Inject
    lateinit var userProfileRepository: ProfileRepository

    /**
     * Receives Facebook login results only because onActivityResult forwards them here;
     * requestFacebook registers a new callback on this same manager on every click.
     */
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Null until the first availability check, then replaced per check; kept so the previous
     * observers can be removed before the next request.
     */
    private var liveDataForAccountAvailability: LiveData<Resource<MessageResponse>>? = null
    /**
     * Null until the first social login request; replaced per request, and keeps its previous
     * value if fbUser is null when a request is built.
     */
    private var liveDataForFaceBookLogin: LiveData<Resource<UserData>>? = null
    /**
     * Set by openFacebookActivity and read when building the login request and when opening the
     * register screen; stays null if no Graph JSON has arrived yet.
     */
    private var fbUser: UserInfo? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRegisterLandingBinding
        get() = FragmentRegisterLandingBinding::inflate

    /**
     * Initializes the SDK once the host activity exists; the Facebook button checks
     * FacebookSdk.isInitialized, so a click before this has run does nothing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //Initialize facebook sdk
        FacebookSdk.sdkInitialize(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding to callbackManager first is what delivers the login outcome to the
        // FacebookCallback registered in requestFacebook.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreenLayout()
    }

    /** Creating the request to the server for checking the availability of Email and SocialID.*/
    private fun createFacebookAccountAvailabilityCheckRequest(emailAddress: String? = null, socialId: String? = null) {
        liveDataForAccountAvailability = userProfileRepository.performAccountAvailabilityCheck(emailAddress = emailAddress, socialId = socialId)
    }

    /** Creating the Facebook social login request for the current Facebook user.*/
    private fun createFacebookLoginRequest() {
        // With no fbUser, no request is built and the caller re-observes whatever LiveData the
        // field already held.
        fbUser?.let { user ->
            val request = FbLoginRequest(
                socialId = user.id,
                socialPlatform = "FACEBOOK",
                emailAddress = user.email
            )
            liveDataForFaceBookLogin = userProfileRepository.performFacebookSocialLogin(request)
        }
    }

    /** Displaying Server Settings Option.*/
    private fun displayServerSettingOption() {
        dataBinding?.tvServerSetting?.setOnClickListener { handleServerSettingView(it) }
    }

    /** Checking the server response of Facebook Account availability.*/
    private fun handleFacebookAccountCompatibilityResponse(userResponse: Resource<MessageResponse>) {

        // SUCCESS with data moves on to the social login, ERROR opens the register screen, LOADING
        // toggles the progress dialog, and HOST_ERROR shows the server message; any other status
        // is only logged.
        when (userResponse.status) {
            Status.SUCCESS -> {
                // Nothing happens if the body is null or the fragment is no longer attached to an
                // activity.
                if (userResponse.data != null && activity != null) {

                    sendFacebookCompatibilityAuthRequest()

                }
            }
            Status.ERROR -> {
                openFacebookRegisterAccountActivity()


            }
            Status.LOADING -> {

                Timber.d(GeneralHelpers.appendLoading(userResponse, "Display Loader "))

                // The LOADING status carries its own flag, so the same status both shows the
                // dialog and hides it when loading ends.
                if (userResponse.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }

            Status.HOST_ERROR -> {
                CustomToast().error(userResponse.message)
            }
            else -> Timber.d("Facebook Compatibility Auth Error Response")

        }

    }

    /** Checking the server response of Facebook Compatibility Auth.*/
    private fun handleFacebookCompatibilityAuthResponse(userResponse: Resource<UserData>) {

        when (userResponse.status) {
            Status.SUCCESS -> {
                val data = userResponse.data
                if (data != null) {

                    CustomToast().success(data.message)
                    val userProfile = data.data

                    // Navigation waits for the save listener: only onSuccess leaves the screen,
                    // and a failure shows the throwable message or a generic error string.
                    saveUserProfileInDataBase(
                        userProfile,
                        data.data?.rolePermissions,
                        data.data?.roles,

                        object : SaveProfileListener {
                            override fun onFailure(t: Throwable) {
                                t.printStackTrace()
                                CustomToast().error(t.message ?: getString(R.string.unknownError))
                            }

                            override fun onSuccess() {
                                val intent = Intent(activity, HomeActivity::class.java)
                                // CLEAR_TASK together with NEW_TASK empties the task before
                                // HomeActivity starts, so Back cannot return to registration;
                                // finish also ends the current activity.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                activity?.startActivity(intent)
                                activity?.finish()

                            }
                        }

                    )


                }
            }
            Status.ERROR -> {

                // Same handling as an availability error: the user is sent to the Facebook
                // register screen with the collected fbUser.
                openFacebookRegisterAccountActivity()

            }
            Status.LOADING -> {

                Timber.d(GeneralHelpers.appendLoading(userResponse, "Display Loader "))

                if (userResponse.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            Status.HOST_ERROR -> {
                CustomToast().error(userResponse.message)
            }
            else -> Timber.d("Facebook Compatibility Auth Error Response")

        }
    }

    /** Enable the changing of Server URL.*/
    private fun handleServerSettingView(view: View) {
        val dialog = MaterialDialog(view.context)
        dialog.title(R.string.server_setting_heading)
        // With cancel and outside touch disabled, the dialog closes only through Save or Cancel.
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        val baseURL = GarvoviaManager.appManager.baseURL
        dialog.input(
            hintRes = R.string.enter_server_url_hint,
            prefill = baseURL,
            waitForPositiveButton = true
        )
        dialog.positiveButton(R.string.saveChanges) {
            val urlText = it.getInputField().text.toString()
            // The whole text must match WEB_URL; empty text fails this check, so last() below
            // never runs on an empty string.
            val matcher = Patterns.WEB_URL.matcher(urlText)
            if (matcher.matches()) {

                var hostUrl: String
                // Guarantees a trailing separator, e.g. text ending in "api/v1" is stored as
                // "api/v1/", while text already ending in "/" is stored unchanged.
                if (urlText.last().toString() == File.separator) {
                    hostUrl = urlText
                    GarvoviaManager.appManager.baseURL = hostUrl
                } else {
                    hostUrl = urlText + File.separator
                    GarvoviaManager.appManager.baseURL = hostUrl
                }

                // These steps run after baseURL is written, so the rebuilt Dagger component and
                // HttpUtil.updateURL see the new value.
                GarvoviaApp.instance.allowDBConfigurationCreation(false)
                GarvoviaApp.instance.setupDaggerComponent()
                HttpUtil.updateURL()
                CustomToast().success(getString(R.string.url_updated_successfully))
            } else {
                CustomToast().error(getString(R.string.enter_valid_server_url_error_message))
            }
        }
        dialog.negativeButton(R.string.cancel) {
            it.dismiss()
        }
        dialog.show()
    }

    /** Reading the Facebook user from the Graph response and checking the account availability.*/
    private fun openFacebookActivity(graphResponse: GraphResponse) {

        // A response without a JSON object leaves fbUser as it was and sends no availability
        // check.
        if (graphResponse.jsonObject != null) {

            // A new UserInfo per response means fields missing from this response stay unset
            // instead of carrying over from an earlier user.
            fbUser = UserInfo()

            if (graphResponse.jsonObject.has("id")) {
                fbUser?.id = graphResponse.jsonObject.getString("id")
            }
            if (graphResponse.jsonObject.has("first_name")) {
                fbUser?.firstName = graphResponse.jsonObject.getString("first_name")
            }
            if (graphResponse.jsonObject.has("last_name")) {
                fbUser?.lastName = graphResponse.jsonObject.getString("last_name")
            }
            if (graphResponse.jsonObject.has("name")) {
                fbUser?.name = graphResponse.jsonObject.getString("name")
            }
            // Email may be absent from the response; the availability check then receives a null
            // email alongside the id.
            if (graphResponse.jsonObject.has("email")) {
                fbUser?.email = graphResponse.jsonObject.getString("email")
            }
            // The picture URI is built from the current Profile id at fixed constant sizes and is
            // skipped while no Profile is loaded.
            if (Profile.getCurrentProfile() != null) {
                fbUser?.profilePicURL = ImageRequest.getProfilePictureUri(
                    Profile.getCurrentProfile().id, AppConstants.FACEBOOK_PROFILE_WIDTH_SIZE,
                    AppConstants.FACEBOOK_PROFILE_HEIGHT_SIZE
                ).toString()
            }

            // Checking the account Availability
            sendFacebookAccountAvailabilityCheckRequest(emailAddress = fbUser?.email, socialId = fbUser?.id)

        }
    }

    /** Opening Register Activity for facebook Account.*/
    private fun openFacebookRegisterAccountActivity() {

        activity?.run {
            val intent = Intent(this, FacebookRegisterActivity::class.java)
            // fbUser is passed under the "data" key and may be null if no Graph response has been
            // read.
            intent.putExtra("data", fbUser)
            startActivity(intent)
        }

    }

    /** Request Facebook Permission.*/
    private fun requestFacebook() {
        // A still-valid token is logged out so each click runs a full login with the
        // "public_profile" and "email" permissions and obtains a new token.
        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired) {
            LoginManager.getInstance().logOut()
        }
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
        // Registering after starting the login still works, because the result arrives later
        // through onActivityResult and callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // Reads the token the SDK set after login; cancel is ignored and errors show
                    // the exception message.
                    val accessToken = AccessToken.getCurrentAccessToken()
                    requestGraphApi(accessToken)
                }

                override fun onCancel() {
                    // do nothing
                }

                override fun onError(exception: FacebookException) {
                    CustomToast().error(exception.message)
                }
            })
    }

    /** Request Graph Api for social information.*/
    private fun requestGraphApi(accessToken: AccessToken) {

        // The Graph callback runs openFacebookActivity; a JSONException from reading a field shows
        // a "Try again" toast.
        val request = GraphRequest.newMeRequest(
            accessToken
        ) { jsonObject, response ->
            try {
                openFacebookActivity(response)
            } catch (e: JSONException) {
                CustomToast().error("Try again")
            }
        }
        val parameters = Bundle()
        // Restricts the response to the five keys that openFacebookActivity reads.
        parameters.putString("fields", "id,email,first_name,last_name,name")
        request.parameters = parameters
        request.executeAsync()
    }

    /** Sending a Request to the server for checking the availability of Email and SocialID.*/
    private fun sendFacebookAccountAvailabilityCheckRequest(emailAddress: String? = null, socialId: String? = null) {

        // Removing the old observers first stops an earlier check from still calling the handler;
        // the new observer is tied to the view lifecycle.
        liveDataForAccountAvailability?.removeObservers(viewLifecycleOwner)

        createFacebookAccountAvailabilityCheckRequest(emailAddress = emailAddress, socialId = socialId)

        liveDataForAccountAvailability?.observe(
            viewLifecycleOwner,
            Observer {

                handleFacebookAccountCompatibilityResponse(it)
            })

    }

    /** Sending the Facebook social login request.*/
    private fun sendFacebookCompatibilityAuthRequest() {

        // Same swap as the availability check: drop the old observers, build a new request, then
        // observe it.
        liveDataForFaceBookLogin?.removeObservers(viewLifecycleOwner)

        createFacebookLoginRequest()

        liveDataForFaceBookLogin?.observe(
            viewLifecycleOwner,
            Observer {

                handleFacebookCompatibilityAuthResponse(it)
            })


    }

    /** Setting up UI.*/
    private fun setupScreenLayout() {
        dataBinding?.btnFaceBookLogin?.setOnClickListener {
            // With no network a toast is shown; with network but an uninitialized SDK, the click
            // does nothing.
            if (checkNetworkStatus()) {
                if (FacebookSdk.isInitialized()) {
                    requestFacebook()
                }
            } else {
                GeneralHelpers.showNoInternetToast()
            }

        }

        dataBinding?.btnEmailLogin?.setOnClickListener {
            // Email sign-up opens RegistrationActivity directly, with no network check.
            startActivity(Intent(it.context, RegistrationActivity::class.java))
        }

        displayServerSettingOption()

    }
}
