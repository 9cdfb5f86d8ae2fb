/*
 * Runs the landing screen's Facebook sign-in and a dialog for editing the server base URL. A
 * Facebook button click checks the network, starts the SDK login, and receives the result through
 * the callback manager that onActivityResult feeds. On success it asks the Graph API for the
 * user's fields and fills fbUser from the reply. It then observes the repository's social-login
 * LiveData, which signs the user in and opens the home screen, or opens Facebook registration on
 * an ERROR status. The email button and the server-setting text are wired in the same setup step,
 * which runs from onViewCreated.
 */
package org.garvovia.android.ui.login

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.helpers.showNoInternetToast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.input.getInputField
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
import java.io.File
import javax.inject.Inject
import org.json.JSONException
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.FbLoginRequest
import org.garvovia.android.data.model.UserData
import org.garvovia.android.data.model.UserInfo
import org.garvovia.android.databinding.FragmentLandingLoginBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.register.FacebookRegisterActivity
import org.garvovia.android.utils.HttpUtil
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.extension.SaveProfileListener
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.saveUserProfileInDataBase
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

/**
 * Fragment for display Landing Page
 */
class LandingLoginFragment : BaseFragment<FragmentLandingLoginBinding>() {

    //**************************************************
    // Member Variable(s)
    //**************************************************
    private var fbUser: UserInfo? = null

    /**
     * Keeps the LiveData from the latest social-login request so its observers can be removed
     * before a new request replaces it.
     */
    private var liveDataForFaceBookLogin: LiveData<Resource<UserData>>? = null

    @Inject
    lateinit var userProfileRepository: ProfileRepository

    /**
     * The same manager is used to register the login callback and to receive forwarded activity
     * results; the callback never fires unless both use this one instance.
     */
    private val callbackManager = CallbackManager.Factory.create()

    //**************************************************
    // Member method(s)
    //**************************************************

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLandingLoginBinding
        get() = FragmentLandingLoginBinding::inflate


    /**
     * create Facebook login request object based on the Facebook user data
     */
    private fun createFacebookLoginRequest() {
        fbUser?.let {
            // The login request takes only the Facebook id and email, with the provider fixed as
            // "FACEBOOK"; if the Graph reply had no email, this passes whatever default UserInfo
            // holds.
            val fbLoginRequest = FbLoginRequest(it.id, "FACEBOOK", it.email)
            liveDataForFaceBookLogin =
                    userProfileRepository.performFacebookSocialLogin(fbLoginRequest)
        }
    }

    /**
     * Set click listener on the Server Setting option
     */
    private fun displayServerSettingOption() {
        dataBinding?.tvServerSetting?.setOnClickListener {
            // The clicked view is passed on so the dialog can be built from its context.
            handleServerSettingView(it)
        }
    }


    /**
     * Handle success failure and loading state depending on [userResponse]
     *
     */
    private fun handleFacebookCompatibilityAuthResponse(userResponse: Resource<UserData>) {

        // Each emission of the observed LiveData comes here, so LOADING emissions can arrive
        // before the final SUCCESS or ERROR.
        when (userResponse.status) {
            Status.SUCCESS -> {
                val response = userResponse.data
                response?.let {
                    CustomToast().success(response.message)

                    val userData = it.data
                    val rmRolePermissions = response.data?.rolePermissions
                    val rmRoles = response.data?.roles
                    // The screen changes only after the profile, permissions and roles are saved;
                    // a failed save shows an error and leaves the user on this screen.
                    saveUserProfileInDataBase(userData, rmRolePermissions, rmRoles,
                            object : SaveProfileListener {
                                override fun onSuccess() {
                                    val intent = Intent(activity, HomeActivity::class.java).apply {
                                        // NEW_TASK with CLEAR_TASK empties the task, so Back from
                                        // home does not return to the login screens.
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    }
                                    activity?.startActivity(intent)
                                    activity?.finish()
                                }

                                override fun onFailure(t: Throwable) {
                                    t.printStackTrace()
                                    CustomToast().error(t.message ?: getString(R.string.unknownError))
                                }
                            })
                }
            }

            // A host error only shows a toast and does not offer registration.
            Status.HOST_ERROR -> {
                CustomToast().error(userResponse.message)
            }

            Status.LOADING -> {
                Timber.d("Display Loader $userResponse")
                // One LOADING status serves both cases: the loading flag decides whether the
                // progress dialog is shown or hidden.
                if (userResponse.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }

            }

            Status.ERROR -> {
                // An ERROR status is treated as an unknown Facebook account, and the user is sent
                // to register rather than shown a message.
                openFacebookRegisterAccountActivity()
            }
            else -> {
                Timber.d("Facebook Compatibility Auth Error Response")
            }
        }
    }


    /**
     * set values to internal [fbUser] from the facebook graph response, ignoring a response
     * without a json object
     */
    private fun handleFacebookGraphResponse(graphResponse: GraphResponse) {

        // A reply without a JSON object stops here, so no auth request is sent and fbUser keeps
        // its previous value.
        if (graphResponse.jsonObject == null) return

        // A fresh UserInfo for every reply, so a field missing from this reply cannot carry over
        // from an earlier login.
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

        if (graphResponse.jsonObject.has("email")) {
            fbUser?.email = graphResponse.jsonObject.getString("email")
        }


        if (Profile.getCurrentProfile() != null) {
            // The picture URI is built from the SDK's current profile id and the app's size
            // constants, not from the Graph reply, and is skipped when no current profile exists.
            fbUser?.profilePicURL =
                    ImageRequest.getProfilePictureUri(Profile.getCurrentProfile().id, AppConstants.FACEBOOK_PROFILE_WIDTH_SIZE, AppConstants.FACEBOOK_PROFILE_HEIGHT_SIZE).toString()
        }

        // Sent once fbUser is filled, even when some fields were missing from the reply.
        sendFacebookCompatibilityAuthRequest()
    }


    /**
     * Method for setting server url
     */
    private fun handleServerSettingView(it: View) {
        val context = it.context
        MaterialDialog(context).show {
            title(R.string.server_setting_heading)
            cancelable(false)
            this.cancelOnTouchOutside(false)
            input(
                hintRes = R.string.enter_server_url_hint,
                prefill = GarvoviaManager.appManager.baseURL,
                waitForPositiveButton = true
            )
            positiveButton(R.string.saveChanges, click = {
                val url = getInputField().text.toString()
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    if (url.last().toString() == File.separator) {
                        GarvoviaManager.appManager.baseURL = url
                    } else {
                        GarvoviaManager.appManager.baseURL = url + File.separator
                    }
                    // These calls run only after baseURL is stored, so the rebuilt components and
                    // HttpUtil read the new value.
                    GarvoviaApp.instance.allowDBConfigurationCreation(false)
                    GarvoviaApp.instance.setupDaggerComponent()
                    HttpUtil.updateURL()
                    CustomToast().success(getString(R.string.url_updated_successfully))
                } else {
                    CustomToast().error(getString(R.string.enter_valid_server_url_error_message))
                }
            })
            // With cancelable and outside-touch cancelling turned off, this button is the only way
            // to close the dialog without saving.
            negativeButton(R.string.cancel, click = {
                dismiss()
            })
        }
    }


    /**
     * open FacebookRegisterAccountActivity
     */
    private fun openFacebookRegisterAccountActivity() {

        activity?.let {
            val intent = Intent(it, FacebookRegisterActivity::class.java)
            // The Graph fields collected in fbUser go along under the "data" key, together with a
            // flag saying the user came from the login screen.
            intent.putExtra("data", fbUser)
            intent.putExtra("org.garvovia.android.DID_USER_COME_FROM_LOGIN_SCREEN", true)
            it.startActivity(intent)
        }
    }

    /**
     * Method for performing facebook login request
     */
    private fun requestFacebook() {
        // An unexpired token is logged out first, so the user goes through the login flow again
        // and a new token is issued.
        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired) {
            LoginManager.getInstance().logOut()
        }
        // Set permissions
        LoginManager.getInstance()
            .logInWithReadPermissions(this, listOf("public_profile", "email"))

        // Registered on each click, after the login call; the result only arrives later through
        // onActivityResult, so the callback is in place before it fires.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // The callback reads the SDK's current token, not the one inside the LoginResult.
                requestGraphApi(AccessToken.getCurrentAccessToken())
            }

            override fun onCancel() {
            }

            override fun onError(exception: FacebookException) {
                CustomToast().error(exception.message)
                // An error clears the current token so the next attempt does not start from a
                // stale one.
                AccessToken.setCurrentAccessToken(null)
            }
        })
    }


    /**
     * create graph request on the bases of [accessToken]
     */
    private fun requestGraphApi(accessToken: AccessToken) {
        // Parse errors inside the handler show a "Try again" toast; other exceptions are not
        // caught here.
        val request = GraphRequest.newMeRequest(accessToken) { jsonObject, response ->
            try {
                handleFacebookGraphResponse(response)

            } catch (e: JSONException) {
                CustomToast().error("Try again")
            }
        }

        val parameters = Bundle()
        // Only these fields are requested, and they match the keys the response handler reads.
        parameters.putString("fields", "id,email,first_name,last_name,name")
        request.parameters = parameters
        request.executeAsync()
    }


    /**
     * Do local CompatibilityAuthenticate on facebook login
     */
    private fun sendFacebookCompatibilityAuthRequest() {
        // Both branches create a new request; the else branch first detaches observers from the
        // previous LiveData so an older request cannot keep calling the response handler.
        if (liveDataForFaceBookLogin == null) {
            createFacebookLoginRequest()
        } else {
            liveDataForFaceBookLogin?.removeObservers(viewLifecycleOwner)
            createFacebookLoginRequest()
        }
        liveDataForFaceBookLogin?.observe(viewLifecycleOwner,
                Observer<Resource<UserData>> { resource ->
                    handleFacebookCompatibilityAuthResponse(resource)
                })
    }


    /**
     * Manager Screen and views on click
     */
    private fun setupScreenLayout() {

        // Login button Clicked
        dataBinding?.btnFaceBookLogin?.setOnClickListener {
            if (checkNetworkStatus()) {
                // If the SDK has not finished initialising, the click does nothing and shows no
                // message.
                if (FacebookSdk.isInitialized())
                    requestFacebook()
            } else {
                showNoInternetToast()
            }
        }

        dataBinding?.btnEmailLogin?.setOnClickListener {
            startActivity(Intent(it.context, EmailLoginActivity::class.java))
        }
        displayServerSettingOption()
    }

    /* *************************************************
     *  Member Life Cycle Methods
     *************************************************/
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The SDK is initialised here, and the Facebook click handler checks for it before
        // starting a login.
        FacebookSdk.sdkInitialize(context)
    }


    /**
     * Forward activity results to the Facebook callback manager
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result goes to the callback manager before the superclass, which is how the login
        // result reaches the registered FacebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * @inheritDoc
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached once the view exists, since they reach views through dataBinding.
        setupScreenLayout()
    }
}
