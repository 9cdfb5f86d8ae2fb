/*
 * Turns each GarvoviaService request into a fresh MutableLiveData of Resource. A public method
 * builds the Retrofit Call, posts Resource.loading(true), enqueues a callback object that holds
 * only that LiveData, and returns the LiveData before any reply arrives. The callback classes
 * defined here post loading(false) first, then either Resource.success with the body or, when the
 * request fails outright, Resource.error with the Throwable message. Most methods also park their
 * Call in a private field, and stopLitterAPICall cancels the calls held in the fields it lists,
 * while the task and device-permission methods keep their Call in a local. saveUserProfile also
 * stores the returned profile in Realm, and updateUserSettingsSuspendedVersion skips LiveData and
 * returns the body from a coroutine. Every LiveData-returning method here calls setValue before
 * returning, so each must be called on the main thread.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zhuinden.monarchy.Monarchy
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.garvovia.android.data.model.AnonymousUserClaimRequest
import org.garvovia.android.data.model.AnonymousUserSignUpRequest
import org.garvovia.android.data.model.EditRequest
import org.garvovia.android.data.model.FacebookRequest
import org.garvovia.android.data.model.FaqAndResourcesResponse
import org.garvovia.android.data.model.FbLoginRequest
import org.garvovia.android.data.model.ForgotRequest
import org.garvovia.android.data.model.ForgotResponse
import org.garvovia.android.data.model.LitterBounds
import org.garvovia.android.data.model.LoginRequest
import org.garvovia.android.data.model.MessageResponse
import org.garvovia.android.data.model.PartnerEditRequest
import org.garvovia.android.data.model.PartnerProfileResponse
import org.garvovia.android.data.model.PermissionResponse
import org.garvovia.android.data.model.SignUpRequest
import org.garvovia.android.data.model.SignUpResponse
import org.garvovia.android.data.model.SwitchRoleRequest
import org.garvovia.android.data.model.SwitchUserRoleResponse
import org.garvovia.android.data.model.TasksMainListReponse
import org.garvovia.android.data.model.TasksMainReponse
import org.garvovia.android.data.model.TasksResponse
import org.garvovia.android.data.model.UpdateDeviceAppPermissionsRequest
import org.garvovia.android.data.model.UpdateDeviceAppPermissionsResponse
import org.garvovia.android.data.model.UpdateTaskCommentRequest
import org.garvovia.android.data.model.UserData
import org.garvovia.android.data.model.UserLitterCountMainResponse
import org.garvovia.android.data.model.UserSegmentsResponse
import org.garvovia.android.data.model.UserSettingsResponse
import org.garvovia.android.data.model.litter.ClusterLitterResponse
import org.garvovia.android.data.model.request.SetPasswordRequest
import org.garvovia.android.data.model.request.UserSettingsRequest
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.model.RmUserProfile
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.services.GarvoviaService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Scoped as a singleton with an injected GarvoviaService, so there is one instance per component
 * and the Call fields below are shared by every caller of the repository. When two screens use the
 * same method, the second call overwrites the stored Call, and stopLitterAPICall can then reach
 * only the newer one.
 */
@Singleton
class ProfileRepository @Inject constructor(
        private val service: GarvoviaService,
        private var monarchy: Monarchy
) {

    /**
     * Each field starts null and is overwritten by its method on every call, so it holds only the
     * newest Call. stopLitterAPICall uses ?. on each one, so a field whose method was never called
     * is simply skipped.
     */
    private var getLitterAPI: Call<ClusterLitterResponse>? = null
    private var userFacebookSocialLoginAPI: Call<UserData>? = null
    private var getPartnerProfileAPI: Call<PartnerProfileResponse>? = null
    private var getPartnerProfileByIdAPI: Call<PartnerProfileResponse>? = null
    private var userEmailLoginAPI: Call<UserData>? = null
    private var userAccountAvailabilityAPI: Call<MessageResponse>? = null
    private var userSignUpViaEmailAPI: Call<SignUpResponse>? = null
    private var userSignUpViaFacebookAPI: Call<SignUpResponse>? = null
    private var anonymousUserSignUpAPI: Call<SignUpResponse>? = null
    private var anonymousUserClaimAPI: Call<SignUpResponse>? = null
    private var userForgetPasswordRequestAPI: Call<ForgotResponse>? = null
    private var userPasswordPinVerificationAPI: Call<MessageResponse>? = null
    private var userNewPasswordSetRequestAPI: Call<MessageResponse>? = null
    private var getUserProfileAPI: Call<UserData>? = null
    private var saveUserProfileApi: Call<UserData>? = null
    private var switchUserApi: Call<SwitchUserRoleResponse>? = null
    private var getUserLitterCountAPI: Call<UserLitterCountMainResponse>? = null
    private var getUserSettingsApi: Call<UserSettingsResponse>? = null
    private var updatePermissionsApi: Call<UserSettingsResponse>? = null
    private var getUserPermissionAPI: Call<PermissionResponse>? = null
    private var savePartnerProfileApi: Call<PartnerProfileResponse>? = null
    private var faqAndResourceApi: Call<FaqAndResourcesResponse>? = null

    private var getUserSegmentsApi: Call<UserSegmentsResponse>? = null

    /**
     * Fetches ClusterLitterResponse for the rectangle in currentLitterBounds, choosing the
     * endpoint and ID from the two flags, and returns a new LiveData that ActionGetLitterCallback
     * fills. With all defaults, the logged-in user's litter is requested. If a flag is set without
     * its ID, the zero default is sent as-is.
     */
    fun actionGetLitter(currentLitterBounds: LitterBounds,
                        isChallengeState: Boolean = false,
                        isProfileState: Boolean = false,
                        profileUserID: Int = 0,
                        challengeID: Int = 0): MutableLiveData<Resource<ClusterLitterResponse>> {
        val clusterLitterResponse: MutableLiveData<Resource<ClusterLitterResponse>> = MutableLiveData()

        // The challenge flag is tested first. With isChallengeState = true and isProfileState =
        // true, the challenge endpoint is used and profileUserID is ignored.
        getLitterAPI = if (isChallengeState) {
            // The bounds are passed as top-right latitude, bottom-right latitude, top-right
            // longitude and top-left longitude, then the zoom level through toInt(). The other two
            // branches pass the same five values in the same order.
            service.getChallengeLitter(challengeID,
                    currentLitterBounds.topRight.latitude,
                    currentLitterBounds.bottomRight.latitude,
                    currentLitterBounds.topRight.longitude,
                    currentLitterBounds.topLeft.longitude,
                    currentLitterBounds.currentZoomLevel.toInt())
        } else if (isProfileState) {
            // Profile branch: requests the litter of profileUserID. Passing isProfileState = true
            // without an ID sends 0.
            service.getUserLitter(profileUserID,
                    currentLitterBounds.topRight.latitude,
                    currentLitterBounds.bottomRight.latitude,
                    currentLitterBounds.topRight.longitude,
                    currentLitterBounds.topLeft.longitude,
                    currentLitterBounds.currentZoomLevel.toInt())
        } else {
            // Neither flag is set, so the user ID comes from getLoggedInUserIDFromDB at the moment
            // of the call rather than from any argument.
            service.getUserLitter(getLoggedInUserIDFromDB(),
                    currentLitterBounds.topRight.latitude,
                    currentLitterBounds.bottomRight.latitude,
                    currentLitterBounds.topRight.longitude,
                    currentLitterBounds.topLeft.longitude,
                    currentLitterBounds.currentZoomLevel.toInt())
        }
        // Posting loading before enqueue means an observer of the returned LiveData sees
        // loading(true) first. LiveData.setValue throws IllegalStateException off the main thread,
        // so this method must run there.
        clusterLitterResponse.setValue(Resource.loading(true))
        // On Android, Retrofit delivers the callback on the main thread after this method has
        // returned, which is what lets the callback use setValue. The Call stays in getLitterAPI
        // for stopLitterAPICall.
        getLitterAPI?.enqueue(ActionGetLitterCallback(clusterLitterResponse))
        return clusterLitterResponse
    }

    /**
     * Being a nested rather than inner class, it holds only the LiveData and no reference to the
     * repository. Most callback classes below repeat this shape and differ only in the body type.
     */
    private class ActionGetLitterCallback(private val clusterLitterResponse: MutableLiveData<Resource<ClusterLitterResponse>>) : Callback<ClusterLitterResponse> {
        override fun onResponse(call: Call<ClusterLitterResponse>, response: Response<ClusterLitterResponse>) {
            // loading(false) is posted before the outcome, so an active observer receives two
            // values in a row. An observer that is inactive at that moment gets only the later
            // value once it becomes active.
            clusterLitterResponse.setValue(Resource.loading(false))
            // Only a 2xx response with a non-null body produces success. A 404, or a 204 with no
            // body, leaves loading(false) as the last value, and no error is posted.
            when {
                response.isSuccessful -> {
                    val clusterResponse = response.body()
                    if (clusterResponse != null) {
                        clusterLitterResponse.setValue(Resource.success(clusterResponse))
                    }
                }
            }
        }

        /**
         * Reached for transport failures, for body conversion errors, and for a call cancelled by
         * stopLitterAPICall before it finished.
         */
        override fun onFailure(call: Call<ClusterLitterResponse>, t: Throwable) {
            clusterLitterResponse.setValue(Resource.loading(false))
            // If the Throwable has no message, t.message is null and toString() yields the string
            // "null". The error text is therefore never a Kotlin null, and the data part is null.
            clusterLitterResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Sends the Facebook login request and keeps the Call in userFacebookSocialLoginAPI. The Call
     * is enqueued with a FacebookSocialLoginCallback built around the new LiveData, and this
     * method itself posts only loading(true).
     */
    fun performFacebookSocialLogin(request: FbLoginRequest): MutableLiveData<Resource<UserData>> {
        val userSettingsResponse: MutableLiveData<Resource<UserData>> = MutableLiveData()
        userFacebookSocialLoginAPI = service.fbLogin(request)
        userSettingsResponse.setValue(Resource.loading(true))
        userFacebookSocialLoginAPI?.enqueue(FacebookSocialLoginCallback(userSettingsResponse))
        return userSettingsResponse
    }

    /**
     * Callback for UserData replies: after loading(false), a non-null 2xx body becomes
     * Resource.success, and a failure becomes Resource.error with null data.
     */
    private class PerformFacebookSocialLoginCallback(private val userSettingsResponse: MutableLiveData<Resource<UserData>>) : Callback<UserData> {
        override fun onResponse(call: Call<UserData>, response: Response<UserData>) {
            userSettingsResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val user = response.body()
                    if (user != null) {
                        userSettingsResponse.setValue(Resource.success(user))
                    }
                }
            }
        }

        override fun onFailure(call: Call<UserData>, t: Throwable) {
            userSettingsResponse.setValue(Resource.loading(false))
            userSettingsResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Email login follows the same steps as the Facebook variant but uses LoginRequest and
     * service.login. The Call is held in userEmailLoginAPI and enqueued with a
     * UserEmailLoginCallback.
     */
    fun performUserEmailLogin(request: LoginRequest): MutableLiveData<Resource<UserData>> {
        val userSettingsResponse: MutableLiveData<Resource<UserData>> = MutableLiveData()
        userEmailLoginAPI = service.login(request)
        userSettingsResponse.setValue(Resource.loading(true))
        userEmailLoginAPI?.enqueue(UserEmailLoginCallback(userSettingsResponse))
        return userSettingsResponse
    }

    /**
     * Same handling as PerformFacebookSocialLoginCallback for UserData. A non-2xx status posts
     * nothing after loading(false).
     */
    private class PerformUserEmailLoginCallback(private val userSettingsResponse: MutableLiveData<Resource<UserData>>) : Callback<UserData> {
        override fun onResponse(call: Call<UserData>, response: Response<UserData>) {
            userSettingsResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val user = response.body()
                    if (user != null) {
                        userSettingsResponse.setValue(Resource.success(user))
                    }
                }
            }
        }

        override fun onFailure(call: Call<UserData>, t: Throwable) {
            userSettingsResponse.setValue(Resource.loading(false))
            userSettingsResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * All three parameters default to null, so a call with no arguments forwards null for both
     * values sent to checkAccountAvailability. The Call goes to userAccountAvailabilityAPI and is
     * enqueued with an AccountAvailabilityCheckCallback.
     */
    fun performAccountAvailabilityCheck(emailAddress: String? = null, userName: String? = null, socialId: String? = null): MutableLiveData<Resource<MessageResponse>> {
        val accountAvailabilityResponse: MutableLiveData<Resource<MessageResponse>> = MutableLiveData()

        // Only the email address and user name are sent; the remaining parameters keep the service defaults
        userAccountAvailabilityAPI = service.checkAccountAvailability(emailAddress, userName)
        accountAvailabilityResponse.setValue(Resource.loading(true))
        userAccountAvailabilityAPI?.enqueue(AccountAvailabilityCheckCallback(accountAvailabilityResponse))
        return accountAvailabilityResponse
    }

    /**
     * Any 2xx MessageResponse with a body is posted as success regardless of its contents, so
     * interpreting the message is left to the observer.
     */
    private class PerformAccountAvailabilityCheckCallback(private val accountAvailabilityResponse: MutableLiveData<Resource<MessageResponse>>) : Callback<MessageResponse> {
        override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
            accountAvailabilityResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val accountAvailability = response.body()
                    if (accountAvailability != null) {
                        accountAvailabilityResponse.setValue(Resource.success(accountAvailability))
                    }
                }
            }
        }

        override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
            accountAvailabilityResponse.setValue(Resource.loading(false))
            accountAvailabilityResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Builds the email sign-up Call from SignUpRequest, keeps it in userSignUpViaEmailAPI and
     * enqueues it with a UserSignUpFromEmailCallback. Callers get the LiveData while it is still
     * in the loading state.
     */
    fun performUserSignUpFromEmail(signUpRequest: SignUpRequest): MutableLiveData<Resource<SignUpResponse>> {
        val userSignUpResponse: MutableLiveData<Resource<SignUpResponse>> = MutableLiveData()
        userSignUpViaEmailAPI = service.signUpViaEmail(signUpRequest)
        userSignUpResponse.setValue(Resource.loading(true))
        userSignUpViaEmailAPI?.enqueue(UserSignUpFromEmailCallback(userSignUpResponse))
        return userSignUpResponse
    }

    /**
     * Callback for SignUpResponse replies. The three SignUpResponse callback classes below repeat
     * this logic, each bound to its own LiveData instance.
     */
    private class PerformUserSignUpFromEmailCallback(private val userSignUpResponse: MutableLiveData<Resource<SignUpResponse>>) : Callback<SignUpResponse> {
        override fun onResponse(call: Call<SignUpResponse>, response: Response<SignUpResponse>) {
            userSignUpResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val user = response.body()
                    if (user != null) {
                        userSignUpResponse.setValue(Resource.success(user))
                    }
                }
            }
        }

        override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {
            userSignUpResponse.setValue(Resource.loading(false))
            userSignUpResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Facebook sign-up takes a FacebookRequest and stores its Call in userSignUpViaFacebookAPI, a
     * field separate from the login one. A pending login and a pending sign-up can therefore both
     * be cancelled.
     */
    fun performUserSignUpFromFacebook(facebookRequest: FacebookRequest): MutableLiveData<Resource<SignUpResponse>> {
        val userSignUpResponse: MutableLiveData<Resource<SignUpResponse>> = MutableLiveData()
        userSignUpViaFacebookAPI = service.signUpViaFacebook(facebookRequest)
        userSignUpResponse.setValue(Resource.loading(true))
        userSignUpViaFacebookAPI?.enqueue(UserSignUpFromFacebookCallback(userSignUpResponse))
        return userSignUpResponse
    }

    /**
     * A 2xx sign-up reply with a null body leaves the LiveData at loading(false), which observers
     * cannot tell apart from a non-2xx reply.
     */
    private class PerformUserSignUpFromFacebookCallback(private val userSignUpResponse: MutableLiveData<Resource<SignUpResponse>>) : Callback<SignUpResponse> {
        override fun onResponse(call: Call<SignUpResponse>, response: Response<SignUpResponse>) {
            userSignUpResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val user = response.body()
                    if (user != null) {
                        userSignUpResponse.setValue(Resource.success(user))
                    }
                }
            }
        }

        override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {
            userSignUpResponse.setValue(Resource.loading(false))
            userSignUpResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Anonymous sign-up sends the request to signUpAnonymousUser and keeps the Call in
     * anonymousUserSignUpAPI, enqueued with an AnonymousUserSignUpCallback.
     */
    fun performAnonymousUserSignUp(anonymousUserSignUpRequest: AnonymousUserSignUpRequest): MutableLiveData<Resource<SignUpResponse>> {
        val anonymousSignUpResponse: MutableLiveData<Resource<SignUpResponse>> = MutableLiveData()
        anonymousUserSignUpAPI = service.signUpAnonymousUser(anonymousUserSignUpRequest)
        anonymousSignUpResponse.setValue(Resource.loading(true))
        anonymousUserSignUpAPI?.enqueue(AnonymousUserSignUpCallback(anonymousSignUpResponse))
        return anonymousSignUpResponse
    }

    /**
     * Posts SignUpResponse for anonymous sign-up. Its LiveData field has the same name as the one
     * in PerformClaimAnonymousUserCallback, but each instance is bound to its own LiveData.
     */
    private class PerformAnonymousUserSignUpCallback(private val anonymousSignUpResponse: MutableLiveData<Resource<SignUpResponse>>) : Callback<SignUpResponse> {
        override fun onResponse(call: Call<SignUpResponse>, response: Response<SignUpResponse>) {
            anonymousSignUpResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val user = response.body()
                    if (user != null) {
                        anonymousSignUpResponse.setValue(Resource.success(user))
                    }
                }
            }
        }

        override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {
            anonymousSignUpResponse.setValue(Resource.loading(false))
            anonymousSignUpResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Claiming reuses the SignUpResponse shape. The Call is kept in anonymousUserClaimAPI,
     * separate from anonymousUserSignUpAPI, and enqueued with a ClaimAnonymousUserCallback.
     */
    fun performClaimAnonymousUser(anonymousUserClaimRequest: AnonymousUserClaimRequest): MutableLiveData<Resource<SignUpResponse>> {
        val anonymousSignUpResponse: MutableLiveData<Resource<SignUpResponse>> = MutableLiveData()
        anonymousUserClaimAPI = service.claimAnonymousUser(anonymousUserClaimRequest)
        anonymousSignUpResponse.setValue(Resource.loading(true))
        anonymousUserClaimAPI?.enqueue(ClaimAnonymousUserCallback(anonymousSignUpResponse))
        return anonymousSignUpResponse
    }

    /**
     * Failure handling matches the other sign-up callbacks: loading(false), then error text taken
     * from the Throwable with data set to null.
     */
    private class PerformClaimAnonymousUserCallback(private val anonymousSignUpResponse: MutableLiveData<Resource<SignUpResponse>>) : Callback<SignUpResponse> {
        override fun onResponse(call: Call<SignUpResponse>, response: Response<SignUpResponse>) {
            anonymousSignUpResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val user = response.body()
                    if (user != null) {
                        anonymousSignUpResponse.setValue(Resource.success(user))
                    }
                }
            }
        }

        override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {
            anonymousSignUpResponse.setValue(Resource.loading(false))
            anonymousSignUpResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Starts the forgotten-password request with a ForgotRequest. The Call sits in
     * userForgetPasswordRequestAPI and is enqueued with a UserPasswordResetCallback.
     */
    fun performUserPasswordResetRequest(forgetPasswordRequest: ForgotRequest): MutableLiveData<Resource<ForgotResponse>> {
        val forgotPasswordResponse: MutableLiveData<Resource<ForgotResponse>> = MutableLiveData()
        userForgetPasswordRequestAPI = service.forgot(forgetPasswordRequest)
        forgotPasswordResponse.setValue(Resource.loading(true))
        userForgetPasswordRequestAPI?.enqueue(UserPasswordResetCallback(forgotPasswordResponse))
        return forgotPasswordResponse
    }

    /**
     * Publishes ForgotResponse. Since the outcome depends only on isSuccessful and a non-null
     * body, any 2xx reply with a body counts as success whatever it contains.
     */
    private class PerformUserPasswordResetRequestCallback(private val forgotPasswordResponse: MutableLiveData<Resource<ForgotResponse>>) : Callback<ForgotResponse> {
        override fun onResponse(call: Call<ForgotResponse>, response: Response<ForgotResponse>) {
            forgotPasswordResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val forgotPass = response.body()
                    if (forgotPass != null) {
                        forgotPasswordResponse.setValue(Resource.success(forgotPass))
                    }
                }
            }
        }

        override fun onFailure(call: Call<ForgotResponse>, t: Throwable) {
            forgotPasswordResponse.setValue(Resource.loading(false))
            forgotPasswordResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * The PIN string, possibly null, is passed straight to verifyPin with no checks here. The
     * local LiveData belongs only to this call and is enqueued, via
     * userPasswordPinVerificationAPI, with a UserPasswordPinVerificationCallback.
     */
    fun performUserPasswordPinVerificationRequest(pinVerificationCode: String?): MutableLiveData<Resource<MessageResponse>> {
        val accountAvailabilityResponse: MutableLiveData<Resource<MessageResponse>> = MutableLiveData()
        userPasswordPinVerificationAPI = service.verifyPin(pinVerificationCode)
        accountAvailabilityResponse.setValue(Resource.loading(true))
        userPasswordPinVerificationAPI?.enqueue(UserPasswordPinVerificationCallback(accountAvailabilityResponse))
        return accountAvailabilityResponse
    }

    /**
     * MessageResponse callback for the PIN request. onFailure posts an error whose data is null,
     * so observers reading data must handle null.
     */
    private class PerformUserPasswordPinVerificationRequestCallback(private val accountAvailabilityResponse: MutableLiveData<Resource<MessageResponse>>) : Callback<MessageResponse> {
        override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
            accountAvailabilityResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val accountAvailability = response.body()
                    if (accountAvailability != null) {
                        accountAvailabilityResponse.setValue(Resource.success(accountAvailability))
                    }
                }
            }
        }

        override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
            accountAvailabilityResponse.setValue(Resource.loading(false))
            accountAvailabilityResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Forwards its single argument unchanged to setPassword, stores the Call in
     * userNewPasswordSetRequestAPI and enqueues it with a UserNewPasswordSetCallback.
     */
    fun performUserNewPasswordSetRequest(newPasswordResponse: SetPasswordRequest): MutableLiveData<Resource<MessageResponse>> {
        val newPasswordSetResponse: MutableLiveData<Resource<MessageResponse>> = MutableLiveData()
        userNewPasswordSetRequestAPI = service.setPassword(newPasswordResponse)
        newPasswordSetResponse.setValue(Resource.loading(true))
        userNewPasswordSetRequestAPI?.enqueue(UserNewPasswordSetCallback(newPasswordSetResponse))
        return newPasswordSetResponse
    }

    /**
     * Same MessageResponse handling as the PIN callback, bound to the new-password LiveData.
     */
    private class PerformUserNewPasswordSetRequestCallback(private val newPasswordSetResponse: MutableLiveData<Resource<MessageResponse>>) : Callback<MessageResponse> {
        override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
            newPasswordSetResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val newPassword = response.body()
                    if (newPassword != null) {
                        newPasswordSetResponse.setValue(Resource.success(newPassword))
                    }
                }
            }
        }

        override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
            newPasswordSetResponse.setValue(Resource.loading(false))
            newPasswordSetResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Loads the profile for the given user ID. The Call is held in getUserProfileAPI, and
     * ActionGetUserProfileCallback posts the UserData.
     */
    fun actionGetUserProfile(id: Int): MutableLiveData<Resource<UserData>> {
        val userProfileResponse: MutableLiveData<Resource<UserData>> = MutableLiveData()
        getUserProfileAPI = service.getUserProfile(id)
        userProfileResponse.setValue(Resource.loading(true))
        getUserProfileAPI?.enqueue(ActionGetUserProfileCallback(userProfileResponse))
        return userProfileResponse
    }

    /**
     * Posts UserData exactly as received, without local storage, unlike SaveUserProfileCallback,
     * which writes the profile to Realm first.
     */
    private class ActionGetUserProfileCallback(private val userProfileResponse: MutableLiveData<Resource<UserData>>) : Callback<UserData> {
        override fun onResponse(call: Call<UserData>, response: Response<UserData>) {
            userProfileResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val user = response.body()
                    if (user != null) {
                        userProfileResponse.setValue(Resource.success(user))
                    }
                }
            }
        }

        override fun onFailure(call: Call<UserData>, t: Throwable) {
            userProfileResponse.setValue(Resource.loading(false))
            userProfileResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Sends the profile edit for userID and returns read-only LiveData of RmUserProfile rather
     * than UserData, because the callback converts the reply into the local model before
     * publishing it.
     */
    fun saveUserProfile(request: EditRequest, userID: Int): LiveData<Resource<RmUserProfile>> {
        val userProfileResponse: MutableLiveData<Resource<RmUserProfile>> = MutableLiveData()
        // Both the request body and the target user ID go to editProfile, and the Call is kept in
        // saveUserProfileApi.
        saveUserProfileApi = service.editProfile(request, userID)
        userProfileResponse.setValue(Resource.loading(true))
        saveUserProfileApi?.enqueue(SaveUserProfileCallback(userProfileResponse))
        return userProfileResponse
    }

    /**
     * Receives UserData from the network but posts RmUserProfile, so its Callback type and its
     * LiveData type differ. The conversion happens in onResponse.
     */
    private class SaveUserProfileCallback(private val editProfileResponse: MutableLiveData<Resource<RmUserProfile>>) : Callback<UserData> {
        override fun onResponse(call: Call<UserData>, response: Response<UserData>) {
            editProfileResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val userData = response.body()
                    if (userData != null) {
                        // Store the returned profile locally and publish the stored copy
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction {
                                // transformToRmUserProfile receives the transaction's Realm.
                                // setValue here notifies active observers synchronously, so their
                                // code runs inside the open transaction, before the commit and
                                // before the instance is closed.
                                editProfileResponse.setValue(Resource.success(userData.transformToRmUserProfile(it)))
                            }
                        }
                    }
                }
            }
        }

        /**
         * No Realm access happens on failure. The stored profile is left untouched, and only
         * loading(false) and the error are posted.
         */
        override fun onFailure(call: Call<UserData>, t: Throwable) {
            editProfileResponse.setValue(Resource.loading(false))
            editProfileResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Loads settings with no arguments. The Call is kept in getUserSettingsApi and enqueued with a
     * UserSettingsCallback.
     */
    fun getUserSettings(): MutableLiveData<Resource<UserSettingsResponse>> {
        val userSettingsResponse: MutableLiveData<Resource<UserSettingsResponse>> = MutableLiveData()
        getUserSettingsApi = service.getUserSettings()
        userSettingsResponse.setValue(Resource.loading(true))
        getUserSettingsApi?.enqueue(UserSettingsCallback(userSettingsResponse))
        return userSettingsResponse
    }

    /**
     * Posts UserSettingsResponse. UpdateUserSettingsCallback below applies identical handling for
     * the update endpoint.
     */
    private class GetUserSettingsCallback(private val userSettingsResponse: MutableLiveData<Resource<UserSettingsResponse>>) : Callback<UserSettingsResponse> {
        override fun onResponse(call: Call<UserSettingsResponse>, response: Response<UserSettingsResponse>) {
            userSettingsResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val userSettings = response.body()
                    if (userSettings != null) {
                        userSettingsResponse.setValue(Resource.success(userSettings))
                    }
                }
            }
        }

        override fun onFailure(call: Call<UserSettingsResponse>, t: Throwable) {
            userSettingsResponse.setValue(Resource.loading(false))
            userSettingsResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * roleId is wrapped in a SwitchRoleRequest before sending, and the Call is kept in
     * switchUserApi.
     */
    fun switchUserRole(roleId: Long): MutableLiveData<Resource<SwitchUserRoleResponse>> {
        val switchRoleResponse: MutableLiveData<Resource<SwitchUserRoleResponse>> = MutableLiveData()
        switchUserApi = service.switchUserRole(SwitchRoleRequest(roleId))
        switchRoleResponse.setValue(Resource.loading(true))
        switchUserApi?.enqueue(SwitchUserRoleCallback(switchRoleResponse))
        return switchRoleResponse
    }

    /**
     * The success value is the raw SwitchUserRoleResponse. Nothing about the role change is stored
     * locally here.
     */
    private class SwitchUserRoleCallback(private val switchRoleResponse: MutableLiveData<Resource<SwitchUserRoleResponse>>) : Callback<SwitchUserRoleResponse> {
        override fun onResponse(call: Call<SwitchUserRoleResponse>, response: Response<SwitchUserRoleResponse>) {
            switchRoleResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val userData = response.body()
                    if (userData != null) {
                        switchRoleResponse.setValue(Resource.success(userData))
                    }
                }
            }
        }

        override fun onFailure(call: Call<SwitchUserRoleResponse>, t: Throwable) {
            switchRoleResponse.setValue(Resource.loading(false))
            switchRoleResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Takes no arguments, so which user's litter is counted is decided by the service call. The
     * Call is stored in getUserLitterCountAPI.
     */
    fun actionGetUserLitterCount(): MutableLiveData<Resource<UserLitterCountMainResponse>> {
        val litterCountResponse: MutableLiveData<Resource<UserLitterCountMainResponse>> = MutableLiveData()
        getUserLitterCountAPI = service.getUserLitterCount()
        litterCountResponse.setValue(Resource.loading(true))
        getUserLitterCountAPI?.enqueue(ActionGetUserLitterCountCallback(litterCountResponse))
        return litterCountResponse
    }

    /**
     * Publishes UserLitterCountMainResponse only for a 2xx reply that has a body.
     */
    private class ActionGetUserLitterCountCallback(private val litterCountResponse: MutableLiveData<Resource<UserLitterCountMainResponse>>) : Callback<UserLitterCountMainResponse> {
        override fun onResponse(call: Call<UserLitterCountMainResponse>, response: Response<UserLitterCountMainResponse>) {
            litterCountResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val litterCount = response.body()
                    if (litterCount != null) {
                        litterCountResponse.setValue(Resource.success(litterCount))
                    }
                }
            }
        }

        override fun onFailure(call: Call<UserLitterCountMainResponse>, t: Throwable) {
            litterCountResponse.setValue(Resource.loading(false))
            litterCountResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Fetches the partner profile without an ID. actionGetPartnerProfileById fetches a chosen one
     * through its own field, so both requests can be pending and cancelled independently.
     */
    fun actionGetPartnerProfile(): MutableLiveData<Resource<PartnerProfileResponse>> {
        val partnerProfileResponse: MutableLiveData<Resource<PartnerProfileResponse>> = MutableLiveData()
        getPartnerProfileAPI = service.getPartnerProfile()
        partnerProfileResponse.setValue(Resource.loading(true))
        getPartnerProfileAPI?.enqueue(ActionGetPartnerProfileCallback(partnerProfileResponse))
        return partnerProfileResponse
    }

    /**
     * Partner profile callback. The by-ID and edit callbacks below repeat this
     * PartnerProfileResponse handling.
     */
    private class ActionGetPartnerProfileCallback(private val partnerProfileResponse: MutableLiveData<Resource<PartnerProfileResponse>>) : Callback<PartnerProfileResponse> {
        override fun onResponse(call: Call<PartnerProfileResponse>, response: Response<PartnerProfileResponse>) {
            partnerProfileResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val partnerProfile = response.body()
                    if (partnerProfile != null) {
                        partnerProfileResponse.setValue(Resource.success(partnerProfile))
                    }
                }
            }
        }

        override fun onFailure(call: Call<PartnerProfileResponse>, t: Throwable) {
            partnerProfileResponse.setValue(Resource.loading(false))
            partnerProfileResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * id is passed unchanged to getPartnerProfileById, and the Call is kept in
     * getPartnerProfileByIdAPI.
     */
    fun actionGetPartnerProfileById(id: Int): MutableLiveData<Resource<PartnerProfileResponse>> {
        val partnerProfileResponse: MutableLiveData<Resource<PartnerProfileResponse>> = MutableLiveData()
        getPartnerProfileByIdAPI = service.getPartnerProfileById(id)
        partnerProfileResponse.setValue(Resource.loading(true))
        getPartnerProfileByIdAPI?.enqueue(ActionGetPartnerProfileByIdCallback(partnerProfileResponse))
        return partnerProfileResponse
    }

    private class ActionGetPartnerProfileByIdCallback(private val partnerProfileResponse: MutableLiveData<Resource<PartnerProfileResponse>>) : Callback<PartnerProfileResponse> {
        override fun onResponse(call: Call<PartnerProfileResponse>, response: Response<PartnerProfileResponse>) {
            partnerProfileResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val partnerProfile = response.body()
                    if (partnerProfile != null) {
                        partnerProfileResponse.setValue(Resource.success(partnerProfile))
                    }
                }
            }
        }

        override fun onFailure(call: Call<PartnerProfileResponse>, t: Throwable) {
            partnerProfileResponse.setValue(Resource.loading(false))
            partnerProfileResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Here loading(true) is posted before the Call is built. The order does not matter to
     * observers, because the reply cannot arrive before this main-thread method returns.
     */
    fun actionGetUserPermissions(): MutableLiveData<Resource<PermissionResponse>> {
        val userPermissionsResponse: MutableLiveData<Resource<PermissionResponse>> = MutableLiveData()
        userPermissionsResponse.setValue(Resource.loading(true))
        getUserPermissionAPI = service.getUserPermissions()
        getUserPermissionAPI?.enqueue(ActionGetUserPermissionsCallback(userPermissionsResponse))
        return userPermissionsResponse
    }

    /**
     * Publishes PermissionResponse. Nothing is cached here, so every call to
     * actionGetUserPermissions fetches again.
     */
    private class ActionGetUserPermissionsCallback(private val userPermissionsResponse: MutableLiveData<Resource<PermissionResponse>>) : Callback<PermissionResponse> {
        override fun onResponse(call: Call<PermissionResponse>, response: Response<PermissionResponse>) {
            userPermissionsResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val permissions = response.body()
                    if (permissions != null) {
                        userPermissionsResponse.setValue(Resource.success(permissions))
                    }
                }
            }
        }

        override fun onFailure(call: Call<PermissionResponse>, t: Throwable) {
            userPermissionsResponse.setValue(Resource.loading(false))
            userPermissionsResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Sends the settings change as an enqueued Call, kept in updatePermissionsApi.
     * updateUserSettingsSuspendedVersion below is the coroutine counterpart.
     */
    fun updateUserSettings(request: UserSettingsRequest): MutableLiveData<Resource<UserSettingsResponse>> {
        val userSettingsResponse: MutableLiveData<Resource<UserSettingsResponse>> = MutableLiveData()
        updatePermissionsApi = service.updateUserSettings(request)
        userSettingsResponse.setValue(Resource.loading(true))
        updatePermissionsApi?.enqueue(UpdateUserSettingsCallback(userSettingsResponse))
        return userSettingsResponse
    }

    /**
     * Coroutine alternative to updateUserSettings: it switches to Dispatchers.IO, returns the
     * settings body directly and emits no loading or error states. No field stores the request, so
     * stopLitterAPICall has no effect on it.
     */
    suspend fun updateUserSettingsSuspendedVersion(request: UserSettingsRequest): UserSettingsResponse {
        return withContext(Dispatchers.IO) {
            // !! turns a null result into a NullPointerException. That exception, and any
            // exception from the service, propagates to the caller of this suspend function.
            service.updateUserSettingsSuspendedVersion(request)!!
        }
    }

    /**
     * Update counterpart of GetUserSettingsCallback. The posted value is the response body, not
     * the request that was sent.
     */
    private class UpdateUserSettingsCallback(private val userSettingsResponse: MutableLiveData<Resource<UserSettingsResponse>>) : Callback<UserSettingsResponse> {
        override fun onResponse(call: Call<UserSettingsResponse>, response: Response<UserSettingsResponse>) {
            userSettingsResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val userSettings = response.body()
                    if (userSettings != null) {
                        userSettingsResponse.setValue(Resource.success(userSettings))
                    }
                }
            }
        }

        override fun onFailure(call: Call<UserSettingsResponse>, t: Throwable) {
            userSettingsResponse.setValue(Resource.loading(false))
            userSettingsResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Sends a PartnerEditRequest. The Call is kept in savePartnerProfileApi, and
     * EditPartnerProfileCallback posts the returned profile.
     */
    fun editPartnerProfile(request: PartnerEditRequest): MutableLiveData<Resource<PartnerProfileResponse>> {
        val partnerProfileResponse: MutableLiveData<Resource<PartnerProfileResponse>> = MutableLiveData()
        savePartnerProfileApi = service.editPartnerProfile(request)
        partnerProfileResponse.setValue(Resource.loading(true))
        savePartnerProfileApi?.enqueue(EditPartnerProfileCallback(partnerProfileResponse))
        return partnerProfileResponse
    }

    /**
     * Unlike SaveUserProfileCallback, this publishes the edited partner profile as received,
     * without a Realm write.
     */
    private class EditPartnerProfileCallback(private val partnerProfileResponse: MutableLiveData<Resource<PartnerProfileResponse>>) : Callback<PartnerProfileResponse> {
        override fun onResponse(call: Call<PartnerProfileResponse>, response: Response<PartnerProfileResponse>) {
            partnerProfileResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val partnerProfile = response.body()
                    if (partnerProfile != null) {
                        partnerProfileResponse.setValue(Resource.success(partnerProfile))
                    }
                }
            }
        }

        override fun onFailure(call: Call<PartnerProfileResponse>, t: Throwable) {
            partnerProfileResponse.setValue(Resource.loading(false))
            partnerProfileResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Loads FAQ and resources with no arguments, and the Call is kept in faqAndResourceApi.
     */
    fun fetchFaqAndResources(): MutableLiveData<Resource<FaqAndResourcesResponse>> {
        val faqAndResourcesResponse: MutableLiveData<Resource<FaqAndResourcesResponse>> = MutableLiveData()
        faqAndResourceApi = service.getFaqAndResources()
        faqAndResourcesResponse.setValue(Resource.loading(true))
        faqAndResourceApi?.enqueue(FetchFaqAndResourcesCallback(faqAndResourcesResponse))
        return faqAndResourcesResponse
    }

    /**
     * Publishes FaqAndResourcesResponse through the same loading, success and error sequence as
     * the other callbacks.
     */
    private class FetchFaqAndResourcesCallback(private val faqAndResourcesResponse: MutableLiveData<Resource<FaqAndResourcesResponse>>) : Callback<FaqAndResourcesResponse> {
        override fun onResponse(call: Call<FaqAndResourcesResponse>, response: Response<FaqAndResourcesResponse>) {
            faqAndResourcesResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val faqAndResources = response.body()
                    if (faqAndResources != null) {
                        faqAndResourcesResponse.setValue(Resource.success(faqAndResources))
                    }
                }
            }
        }

        override fun onFailure(call: Call<FaqAndResourcesResponse>, t: Throwable) {
            faqAndResourcesResponse.setValue(Resource.loading(false))
            faqAndResourcesResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * The comment text is wrapped in UpdateTaskCommentRequest and sent for taskId. The Call is
     * only a local, so stopLitterAPICall cannot reach it.
     */
    fun updateTaskComment(taskId: Int, comment: String): MutableLiveData<Resource<TasksMainReponse>> {
        val taskUpdateResponse: MutableLiveData<Resource<TasksMainReponse>> = MutableLiveData()
        val taskUpdateApi = service.updateTaskComment(taskId, UpdateTaskCommentRequest(comment))
        taskUpdateResponse.setValue(Resource.loading(true))
        taskUpdateApi.enqueue(UpdateTaskCommentCallback(taskUpdateResponse))
        return taskUpdateResponse
    }

    /**
     * Same shape as UpdateTaskStatusCallback: both post a TasksMainReponse for their own LiveData.
     */
    private class UpdateTaskCommentCallback(private val taskUpdateResponse: MutableLiveData<Resource<TasksMainReponse>>) : Callback<TasksMainReponse> {
        override fun onResponse(call: Call<TasksMainReponse>, response: Response<TasksMainReponse>) {
            taskUpdateResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val taskUpdatedResponse = response.body()
                    if (taskUpdatedResponse != null) {
                        taskUpdateResponse.setValue(Resource.success(taskUpdatedResponse))
                    }
                }
            }
        }

        override fun onFailure(call: Call<TasksMainReponse>, t: Throwable) {
            taskUpdateResponse.setValue(Resource.loading(false))
            taskUpdateResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }
    /**
     * Parameters are reordered for the service: actionFetchUserTasks(20, 40) calls
     * getUserTasks(null, null, 20, 40), with status and search first and limit and skip last. skip
     * defaults to 0.
     */
    fun actionFetchUserTasks(limit: Int, skip: Int = 0, status: String? = null, search: String? = null): MutableLiveData<Resource<TasksMainListReponse>> {
        val userTaskResponse: MutableLiveData<Resource<TasksMainListReponse>> = MutableLiveData()
        val taskResponseApi = service.getUserTasks(status, search, limit, skip)
        userTaskResponse.setValue(Resource.loading(true))
        // Because of the safe call, a null Call would skip enqueue and leave the LiveData at
        // loading(true).
        taskResponseApi?.enqueue(ActionFetchUserTasksCallback(userTaskResponse))
        return userTaskResponse
    }

    /**
     * Publishes TasksMainListReponse for the requested window of tasks.
     */
    private class ActionFetchUserTasksCallback(private val userTaskResponse: MutableLiveData<Resource<TasksMainListReponse>>) : Callback<TasksMainListReponse> {
        override fun onResponse(call: Call<TasksMainListReponse>, response: Response<TasksMainListReponse>) {
            userTaskResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val userTasksResponse = response.body()
                    if (userTasksResponse != null) {
                        userTaskResponse.setValue(Resource.success(userTasksResponse))
                    }
                }
            }
        }

        override fun onFailure(call: Call<TasksMainListReponse>, t: Throwable) {
            userTaskResponse.setValue(Resource.loading(false))
            userTaskResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Segments take no arguments. Loading is posted before the Call is built, and the Call is
     * stored in getUserSegmentsApi so stopLitterAPICall can cancel it.
     */
    fun fetchUserSegments(): MutableLiveData<Resource<UserSegmentsResponse>> {
        val userSegmentsResponse: MutableLiveData<Resource<UserSegmentsResponse>> = MutableLiveData()
        userSegmentsResponse.setValue(Resource.loading(true))
        getUserSegmentsApi = service.getUserSegments()
        getUserSegmentsApi?.enqueue(FetchUserSegmentsCallback(userSegmentsResponse))
        return userSegmentsResponse
    }

    /**
     * Publishes UserSegmentsResponse with the shared loading, success and error sequence.
     */
    private class FetchUserSegmentsCallback(private val userSegmentsResponse: MutableLiveData<Resource<UserSegmentsResponse>>) : Callback<UserSegmentsResponse> {
        override fun onResponse(call: Call<UserSegmentsResponse>, response: Response<UserSegmentsResponse>) {
            userSegmentsResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val userSegments = response.body()
                    if (userSegments != null) {
                        userSegmentsResponse.setValue(Resource.success(userSegments))
                    }
                }
            }
        }

        override fun onFailure(call: Call<UserSegmentsResponse>, t: Throwable) {
            userSegmentsResponse.setValue(Resource.loading(false))
            userSegmentsResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Loads one task by taskId. The Call is a local and is enqueued without a null check, unlike
     * in actionFetchUserTasks.
     */
    fun getTaskDetail(taskId: Int): MutableLiveData<Resource<TasksResponse>> {
        val tasksResponse: MutableLiveData<Resource<TasksResponse>> = MutableLiveData()
        val taskResponseApi = service.getTaskDetail(taskId)
        tasksResponse.setValue(Resource.loading(true))
        taskResponseApi.enqueue(GetTaskDetailCallback(tasksResponse))
        return tasksResponse
    }

    /**
     * Publishes the single TasksResponse for the requested task.
     */
    private class GetTaskDetailCallback(private val tasksResponse: MutableLiveData<Resource<TasksResponse>>) : Callback<TasksResponse> {
        override fun onResponse(call: Call<TasksResponse>, response: Response<TasksResponse>) {
            tasksResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val tasksDetail = response.body()
                    if (tasksDetail != null) {
                        tasksResponse.setValue(Resource.success(tasksDetail))
                    }
                }
            }
        }

        override fun onFailure(call: Call<TasksResponse>, t: Throwable) {
            tasksResponse.setValue(Resource.loading(false))
            tasksResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * status is passed as a raw string with no validation here. The Call is a local, and the
     * result type TasksMainReponse is shared with updateTaskComment.
     */
    fun updateTaskStatus(taskId: Int, status: String): MutableLiveData<Resource<TasksMainReponse>> {
        val taskUpdateResponse: MutableLiveData<Resource<TasksMainReponse>> = MutableLiveData()
        val taskUpdateApi = service.updateTaskStatus(taskId, status)
        taskUpdateResponse.setValue(Resource.loading(true))
        taskUpdateApi.enqueue(UpdateTaskStatusCallback(taskUpdateResponse))
        return taskUpdateResponse
    }

    /**
     * A failure posts loading(false) and then the error, with null data.
     */
    private class UpdateTaskStatusCallback(private val taskUpdateResponse: MutableLiveData<Resource<TasksMainReponse>>) : Callback<TasksMainReponse> {
        override fun onResponse(call: Call<TasksMainReponse>, response: Response<TasksMainReponse>) {
            taskUpdateResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val taskUpdatedResponse = response.body()
                    if (taskUpdatedResponse != null) {
                        taskUpdateResponse.setValue(Resource.success(taskUpdatedResponse))
                    }
                }
            }
        }

        override fun onFailure(call: Call<TasksMainReponse>, t: Throwable) {
            taskUpdateResponse.setValue(Resource.loading(false))
            taskUpdateResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }

    /**
     * Sends the device permission state. The Call is a local, so stopLitterAPICall does not cancel
     * it.
     */
    fun updateDeviceAppPermissions(updateDevicePermissionsRequest: UpdateDeviceAppPermissionsRequest): MutableLiveData<Resource<UpdateDeviceAppPermissionsResponse>> {
        val updateDeviceResponse: MutableLiveData<Resource<UpdateDeviceAppPermissionsResponse>> = MutableLiveData()
        val updateDeviceApi = service.updateDeviceAppPermissions(updateDevicePermissionsRequest)
        updateDeviceResponse.setValue(Resource.loading(true))
        updateDeviceApi.enqueue(UpdateDeviceAppPermissionsCallback(updateDeviceResponse))
        return updateDeviceResponse
    }

    /**
     * Publishes UpdateDeviceAppPermissionsResponse when a 2xx reply has a body.
     */
    private class UpdateDeviceAppPermissionsCallback(private val updateDeviceResponse: MutableLiveData<Resource<UpdateDeviceAppPermissionsResponse>>) : Callback<UpdateDeviceAppPermissionsResponse> {
        override fun onResponse(call: Call<UpdateDeviceAppPermissionsResponse>, response: Response<UpdateDeviceAppPermissionsResponse>) {
            updateDeviceResponse.setValue(Resource.loading(false))
            when {
                response.isSuccessful -> {
                    val updatedPermissionsResponse = response.body()
                    if (updatedPermissionsResponse != null) {
                        updateDeviceResponse.setValue(Resource.success(updatedPermissionsResponse))
                    }
                }
            }
        }

        override fun onFailure(call: Call<UpdateDeviceAppPermissionsResponse>, t: Throwable) {
            updateDeviceResponse.setValue(Resource.loading(false))
            updateDeviceResponse.setValue(Resource.error(t.message.toString(), null))
        }
    }
    /**
     * Cancels the pending Call in each field listed below, not only the litter one. A
     * never-assigned field is skipped by ?., and cancelling a call that has already finished does
     * nothing.
     */
    fun stopLitterAPICall() {
        // Retrofit reports a cancelled in-flight call through onFailure. Its LiveData therefore
        // receives loading(false) and then an error, which observers should expect after stopping.
        getLitterAPI?.cancel()
        userFacebookSocialLoginAPI?.cancel()
        userEmailLoginAPI?.cancel()
        userAccountAvailabilityAPI?.cancel()
        userSignUpViaEmailAPI?.cancel()
        userSignUpViaFacebookAPI?.cancel()
        anonymousUserSignUpAPI?.cancel()
        anonymousUserClaimAPI?.cancel()
        userForgetPasswordRequestAPI?.cancel()
        userPasswordPinVerificationAPI?.cancel()
        userNewPasswordSetRequestAPI?.cancel()
        switchUserApi?.cancel()
        getUserLitterCountAPI?.cancel()
        getUserPermissionAPI?.cancel()
        getUserSegmentsApi?.cancel()
        getPartnerProfileAPI?.cancel()
        getPartnerProfileByIdAPI?.cancel()
        updatePermissionsApi?.cancel()
        getUserSettingsApi?.cancel()
        savePartnerProfileApi?.cancel()
        faqAndResourceApi?.cancel()
    }
}
