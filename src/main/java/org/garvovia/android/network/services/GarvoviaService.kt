/*
 * Declares the app's HTTP API as a Retrofit interface: Retrofit builds a proxy for it, and each
 * method maps to one request whose relative path is resolved against the base URL of the Retrofit
 * instance. Methods returning Call are lazy, so nothing is sent until the caller runs execute or
 * enqueue, and the Response body is then decoded into the declared model by the configured
 * converter. Suspend methods send the request when awaited and return the decoded body directly,
 * so a non-2xx status surfaces as an HttpException instead of a Response. Query values left null
 * are dropped from the URL, while a null Path value makes Retrofit throw.
 */
package org.garvovia.android.network.services

import okhttp3.ResponseBody
import org.garvovia.android.data.model.AnonymousUserClaimRequest
import org.garvovia.android.data.model.AnonymousUserSignUpRequest
import org.garvovia.android.data.model.AssociateCampaignsToChallengeRequest
import org.garvovia.android.data.model.AssociateCampaignsToChallengeResponse
import org.garvovia.android.data.model.BookmarkChallengeResponse
import org.garvovia.android.data.model.CampaignListingMainReponse
import org.garvovia.android.data.model.CampaignPermissionResponse
import org.garvovia.android.data.model.ChallengeDetailResponse
import org.garvovia.android.data.model.ChallengesResponse
import org.garvovia.android.data.model.ChangePasswordRequest
import org.garvovia.android.data.model.CommunicateChallengeRequest
import org.garvovia.android.data.model.CommunicateChallengeResponse
import org.garvovia.android.data.model.CommunityStatsResponse
import org.garvovia.android.data.model.CreateChallengeCodeMainResponse
import org.garvovia.android.data.model.CreateChallengeCodeRequest
import org.garvovia.android.data.model.CreateChallengeResponse
import org.garvovia.android.data.model.DeleteLitterRequest
import org.garvovia.android.data.model.DeleteLitterResponse
import org.garvovia.android.data.model.DeleteMultiLitterRequest
import org.garvovia.android.data.model.EditRequest
import org.garvovia.android.data.model.FacebookRequest
import org.garvovia.android.data.model.FaqAndResourcesResponse
import org.garvovia.android.data.model.FbLoginRequest
import org.garvovia.android.data.model.ForgotRequest
import org.garvovia.android.data.model.ForgotResponse
import org.garvovia.android.data.model.GamificationResponse
import org.garvovia.android.data.model.ImageUploadResponse
import org.garvovia.android.data.model.ImageUrlRequest
import org.garvovia.android.data.model.JoinChallengeMainResponse
import org.garvovia.android.data.model.JoinChallengeRequest
import org.garvovia.android.data.model.LitterGalleryResponse
import org.garvovia.android.data.model.LitterLocationResponse
import org.garvovia.android.data.model.LitterNewGalleryResponse
import org.garvovia.android.data.model.LitterTagsResponse
import org.garvovia.android.data.model.LoginRequest
import org.garvovia.android.data.model.MessageResponse
import org.garvovia.android.data.model.MultiLitterSuggestedTagsMainResponse
import org.garvovia.android.data.model.MultiLitterTagsBaseResponse
import org.garvovia.android.data.model.MultiLitterTagsRequest
import org.garvovia.android.data.model.NotificationResponse
import org.garvovia.android.data.model.ParticipantDetailResponse
import org.garvovia.android.data.model.ParticipateInChallengeResponse
import org.garvovia.android.data.model.PartnerEditRequest
import org.garvovia.android.data.model.PartnerProfileResponse
import org.garvovia.android.data.model.PasswordResponse
import org.garvovia.android.data.model.PermissionResponse
import org.garvovia.android.data.model.RegisterDeviceRequest
import org.garvovia.android.data.model.RegisterDeviceResponse
import org.garvovia.android.data.model.ReviewMultiLitterTagsResponse
import org.garvovia.android.data.model.SearchLitterResponse
import org.garvovia.android.data.model.SegmentServerIdsRequest
import org.garvovia.android.data.model.SegmentServerIdsResponse
import org.garvovia.android.data.model.SegmentStopRequest
import org.garvovia.android.data.model.SegmentStopResponse
import org.garvovia.android.data.model.SignUpRequest
import org.garvovia.android.data.model.SignUpResponse
import org.garvovia.android.data.model.StopParticipateInChallengeResponse
import org.garvovia.android.data.model.SuccessStoryMainReponse
import org.garvovia.android.data.model.SwitchRoleRequest
import org.garvovia.android.data.model.SwitchUserRoleResponse
import org.garvovia.android.data.model.TagMultipleSaveResponse
import org.garvovia.android.data.model.TagSaveResponse
import org.garvovia.android.data.model.TasksMainListReponse
import org.garvovia.android.data.model.TasksMainReponse
import org.garvovia.android.data.model.TasksResponse
import org.garvovia.android.data.model.TopContributorResponse
import org.garvovia.android.data.model.TopCountriesContributorResponse
import org.garvovia.android.data.model.UnRegisterDeviceRequest
import org.garvovia.android.data.model.UnRegisterDeviceResponse
import org.garvovia.android.data.model.UpdateDeviceAppPermissionsRequest
import org.garvovia.android.data.model.UpdateDeviceAppPermissionsResponse
import org.garvovia.android.data.model.UpdateTaskCommentRequest
import org.garvovia.android.data.model.UserData
import org.garvovia.android.data.model.UserLitterCountMainResponse
import org.garvovia.android.data.model.UserLitterCountProgressMainResponse
import org.garvovia.android.data.model.UserLitterReviewStatsMainResponse
import org.garvovia.android.data.model.UserRecentTagsMainResponse
import org.garvovia.android.data.model.UserSegmentsResponse
import org.garvovia.android.data.model.UserSettingsResponse
import org.garvovia.android.data.model.litter.ClusterLitterResponse
import org.garvovia.android.data.model.request.CreateCampaignRequest
import org.garvovia.android.data.model.request.CreateChallengeRequest
import org.garvovia.android.data.model.request.SetPasswordRequest
import org.garvovia.android.data.model.request.TagsMultipleRequest
import org.garvovia.android.data.model.request.TagsRequest
import org.garvovia.android.data.model.request.UserSettingsRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Kotlin fills in default arguments at the call site, so Retrofit only sees final values. A null
 * default means the parameter is omitted from the request. A non-null default such as 0, 5 or 12
 * is always sent unless the caller passes null explicitly.
 */
interface GarvoviaService {

    /**
     * Posts the credentials and decodes the reply straight into UserData. fbLogin, editProfile and
     * getUserProfile decode into the same model, so any change to UserData affects all four calls.
     */
    @POST("auth/login")
    fun login(@Body request: LoginRequest) : Call<UserData>

    /**
     * signUpViaEmail and signUpViaFacebook post to the same endpoint. Only the body type differs,
     * and both replies decode into SignUpResponse.
     */
    @POST("auth/signup")
    fun signUpViaEmail(@Body request: SignUpRequest) : Call<SignUpResponse>

    @POST("auth/signup")
    fun signUpViaFacebook(@Body request: FacebookRequest) : Call<SignUpResponse>

    @POST("auth/forgot-password")
    fun forgot(@Body request: ForgotRequest) : Call<ForgotResponse>

    /**
     * Any subset of the four lookups may be given, and each null one is left out. For example,
     * passing only username "abc" sends auth/check-availability?username=abc.
     */
    @GET("auth/check-availability")
    fun checkAccountAvailability(
        @Query("email") email: String? = null,
        @Query("username") username: String? = null,
        @Query("socialId") socialId: Long? = null,
        @Query("socialPlatform") socialPlatform: String? = null
    ) : Call<MessageResponse>

    /**
     * The token travels in the query string rather than in a body, so it appears in the request
     * URL.
     */
    @GET("auth/is-token-expired")
    fun verifyPin(@Query("token") token: String? = ""): Call<MessageResponse>

    @POST("auth/fb-login-compatible")
    fun fbLogin(@Body request: FbLoginRequest) : Call<UserData>

    /**
     * changePassword posts to auth/update-password, while setPassword posts to
     * auth/change-password. The path, not the method name, decides which server action runs.
     */
    @POST("auth/update-password")
    fun changePassword(@Body request: ChangePasswordRequest) : Call<PasswordResponse>

    @POST("auth/change-password")
    fun setPassword(@Body request: SetPasswordRequest): Call<MessageResponse>

    /**
     * Both values are required. The Kotlin parameter fetchedCount goes out under the name skip, so
     * limit 20 with fetchedCount 40 gives user/notifications?limit=20&skip=40. skip is a Long
     * here, while most other lists use Int.
     */
    @GET("user/notifications")
    fun fetchNotifications(
        @Query("limit") limit: Int,
        @Query("skip") fetchedCount: Long
    ) : Call<NotificationResponse>

    /**
     * Same paging as fetchNotifications, with the required challengeId written first. For example,
     * 9, 20 and 0 give challenge/notifications?challengeId=9&limit=20&skip=0.
     */
    @GET("challenge/notifications")
    fun fetchChallengeNotifications(
        @Query("challengeId") challengeId: Int,
        @Query("limit") limit: Int,
        @Query("skip") fetchedCount: Long
    ) : Call<NotificationResponse>


    /**
     * The body carries the edited fields and the path id picks the user, so id 7 targets user/7
     * with PATCH.
     */
    @PATCH("user/{id}")
    fun editProfile(@Body request: EditRequest,
                    @Path("id") id: Int) : Call<UserData>

    /**
     * Omitting the id sends user/0. Passing null explicitly makes Retrofit throw, because path
     * values cannot be null.
     */
    @GET("user/{id}")
    fun getUserProfile(@Path("id") id: Int? = 0) : Call<UserData>

    @GET("resource")
    fun getFaqAndResources() : Call<FaqAndResourcesResponse>

    /**
     * search is dropped when null. The parameter named page is sent under the name skip.
     */
    @GET("success-stories")
    fun getSuccessStories(
        @Query("search") search: String? = null,
        @Query("limit") limit: Int,
        @Query("skip") page: Int
    ) : Call<SuccessStoryMainReponse>

    /**
     * userId defaults to 0 and is sent unless null, while isTagged appears only when given. For
     * example, limit 10 with page 0 gives litter?userId=0&limit=10&skip=0.
     */
    @GET("litter")
    fun getLitterGallery(
        @Query("userId") userId: Long? = 0L,
        @Query("limit") limit: Int,
        @Query("skip") page: Long,
        @Query("isTagged") isTagged: Boolean? = null
    ) : Call<LitterGalleryResponse>

    /**
     * All four values are required. taxonomy and text are URL-encoded by Retrofit before they are
     * placed in the query string.
     */
    @GET("multi-litter/suggested-tags")
    fun getMultiLitterSuggestedTags(
            @Query("taxonomy") taxonomy: String,
            @Query("text") text: String,
            @Query("limit") limit: Int,
            @Query("skip") skip: Int
    ) : Call<MultiLitterSuggestedTagsMainResponse>

    /**
     * segmentId is sent under the name filterDetail. Both filters vanish from the URL when null,
     * leaving only limit and skip.
     */
    @GET("multi-litter")
    fun getNewLitterGallery(
        @Query("filterKey") filterKey: String? = null,
        @Query("filterDetail") segmentId: Long? = null,
        @Query("limit") limit: Int,
        @Query("skip") page: Long
    ) : Call<LitterNewGalleryResponse>

    /**
     * automl defaults to false and is then sent as automl=false. It is dropped only when the
     * caller passes null.
     */
    @GET("tags/litter/{id}")
    fun getLitterTags(@Path("id") id: Long? = 0L,
                      @Query("automl") automl: Boolean? = false) : Call<LitterTagsResponse>

    /**
     * The id is a path segment, so omitting it requests multi-litter/0/tags, and a null id makes
     * Retrofit throw.
     */
    @GET("multi-litter/{id}/tags")
    fun getMultiLitterTags(@Path("id") id: Long? = 0L) : Call<MultiLitterTagsBaseResponse>

    /**
     * Uses the same path-id rule as getMultiLitterTags: omitting the id targets
     * multi-litter/0/summary/location.
     */
    @GET("multi-litter/{id}/summary/location")
    fun fetchLitterLocation(@Path("id") id: Long? = 0L) : Call<LitterLocationResponse>

    /**
     * With no argument, the request is tag/user/recent?limit=5.
     */
    @GET("tag/user/recent")
    fun getRecentTagsOfUser(@Query("limit") limit: Int? = 5) : Call<UserRecentTagsMainResponse>

    @GET("tag")
    fun searchTag(@Query("q") q: String? = "") : Call<SearchLitterResponse>

    /**
     * Suspend form: it returns the decoded body directly and throws on a non-2xx status. The
     * Call-based postImageUrl that follows posts the same ImageUrlRequest to litter instead of
     * image/create.
     */
    @POST("image/create")
    suspend fun postNonLitterImageUrlForBatchUpload(@Body request: ImageUrlRequest): ImageUploadResponse?

    @POST("litter")
    fun postImageUrl(@Body request: ImageUrlRequest) : Call<ImageUploadResponse>

    /**
     * Shares the litter endpoint and body type with postImageUrl. Because it suspends, each upload
     * can be awaited in turn inside a coroutine, and a failed status raises an exception rather
     * than returning a Response.
     */
    @POST("litter")
    suspend fun postImageUrlForBatchUpload(@Body request: ImageUrlRequest): ImageUploadResponse?

    @PUT("litter/tags")
    fun saveTags(@Body request: TagsRequest) : Call<TagSaveResponse>

    /**
     * saveTags and saveMultipleTags both PUT litter/tags. The body type passed decides the payload
     * and which response model the reply is decoded into.
     */
    @PUT("litter/tags")
    fun saveMultipleTags(@Body request: TagsMultipleRequest) : Call<TagMultipleSaveResponse>

    /**
     * Posts the review decisions in the body and decodes the reply into
     * ReviewMultiLitterTagsResponse.
     */
    @POST("multi-litter/tags/review")
    fun reviewMultiLitterTags(@Body request: MultiLitterTagsRequest) : Call<ReviewMultiLitterTagsResponse>

    /**
     * Retrofit's DELETE annotation does not allow a request body. The generic HTTP form with
     * hasBody set is used so the ids to remove can travel in the DELETE body.
     */
    @HTTP(method = "DELETE", path = "litter", hasBody = true)
    fun deleteMultipleLitter(@Body request: DeleteLitterRequest) : Call<DeleteLitterResponse>

    /**
     * Uses the same body-carrying DELETE as deleteMultipleLitter, but on multi-litter, and decodes
     * into the same DeleteLitterResponse.
     */
    @HTTP(method = "DELETE", path = "multi-litter", hasBody = true)
    fun deleteMultiLitter(@Body request: DeleteMultiLitterRequest) : Call<DeleteLitterResponse>

    /**
     * Deletes one item by its path id and sends no body. For example, 42 gives litter/42, and the
     * default gives litter/0.
     */
    @DELETE("litter/{litterId}")
    fun deleteLitter(@Path("litterId") litterId:Long = 0L ) : Call<DeleteLitterResponse>

    /**
     * Every filter is optional. Non-null values are appended in declaration order, so lat 1.5,
     * long 2.0 and distance 10.0 with the rest null give challenge?lat=1.5&long=2.0&distance=10.0.
     * participantUserID goes out as participantUserId.
     */
    @GET("challenge")
    fun getChallenges(@Query("userId") userId: Int? = null,
                      @Query("partnerId") partnerId: Int? = null,
                      @Query("participantUserId") participantUserID: Int? = null,
                      @Query("isGlobal") isGlobal: Boolean? = null,
                      @Query("isTrending") isTrending: Boolean? = null,
                      @Query("isPublished") isPublished: Boolean? = null,
                      @Query("limit") limit: Int? = null,
                      @Query("skip") page: Int? = null,
                      @Query("isMember") isMember: Boolean? = null,
                      @Query("sort") sort: String? = null,
                      @Query("isValid") isValid: Boolean? = null,

                      @Query("lat") lat: Double? = null,
                      @Query("long") long: Double? = null,
                      @Query("distance") distance: Double? = null) : Call<ChallengesResponse>

    /**
     * Unlike getChallenges, limit and page are required here. Location and the other filters are
     * still dropped when null.
     */
    @GET("challenge/nearest")
    fun getNearestChallenges(
        @Query("lat") lat: Double? = null,
        @Query("long") long: Double? = null,
        @Query("distance") distance: Double? = null,

        @Query("userId") userId: Int? = null,
        @Query("isGlobal") isGlobal: Boolean? = null,
        @Query("isTrending") isTrending: Boolean? = null,
        @Query("isPublished") isPublished: Boolean? = null,
        @Query("limit") limit: Int,
        @Query("skip") page: Int,
        @Query("isMember") isMember: Boolean? = null,
        @Query("sort") sort: String? = null
    ) : Call<ChallengesResponse>

    /**
     * The map bounds are optional and dropped when null, but zoom defaults to 12 and is sent. For
     * example, id 3 with top 1.0 gives challenge/3/clustered-map?top=1.0&zoom=12.
     */
    @GET("challenge/{id}/clustered-map")
    fun getChallengeLitter(
        @Path("id") id: Int,

        @Query("top") top: Double? = null,
        @Query("bottom") bottom: Double? = null,
        @Query("right") right: Double? = null,
        @Query("left") left: Double? = null,
        @Query("zoom") zoom: Int? = 12
    ) : Call<ClusterLitterResponse>

    /**
     * q carries the search text. The other filters follow the same omit-when-null rule as
     * getChallenges.
     */
    @GET("challenge/search")
    fun getSearchChallenges(@Query("q") q: String? = null,
                      @Query("userId") userId: Int? = null,
                      @Query("isGlobal") isGlobal: Boolean? = null,
                      @Query("isTrending") isTrending: Boolean? = null,
                      @Query("isPublished") isPublished: Boolean? = null,
                      @Query("limit") limit: Int? = null,
                      @Query("skip") page: Int? = null,
                      @Query("isMember") isMember: Boolean? = null,
                      @Query("sort") sort: String? = null) : Call<ChallengesResponse>

    /**
     * Every parameter is optional. page goes out as skip and search is appended only when given.
     */
    @GET("challenge/participated")
    fun getParticipatingChallenges(@Query("userId") userId: Int? = null,
                                   @Query("partnerId") partnerId: Int? = null,
                                   @Query("limit") limit: Int? = null,
                                   @Query("skip") page: Int? = null,
                                   @Query("search") search: String? = null) : Call<ChallengesResponse>

    /**
     * isExpired is sent only when non-null. With no arguments, this requests challenge/created
     * with no query string.
     */
    @GET("challenge/created")
    fun getCreatedChallenges(@Query("userId") userId: Int? = null,
                             @Query("partnerId") partnerId: Int? = null,
                             @Query("isExpired") isExpired:Boolean? = null,
                             @Query("limit") limit: Int? = null,
                             @Query("skip") page: Int? = null) : Call<ChallengesResponse>

    /**
     * With no arguments, this requests challenge/saved with no query string.
     */
    @GET("challenge/saved")
    fun getSavedChallenges(@Query("userId") userId: Int? = null,
                           @Query("partnerId") partnerId: Int? = null,
                           @Query("limit") limit: Int? = null,
                           @Query("skip") page: Int? = null) : Call<ChallengesResponse>

    /**
     * The user id is a path segment defaulting to 0, so omitting it targets user/0/bookmarked.
     * limit and page are required.
     */
    @GET("user/{userId}/bookmarked")
    fun getRecentSavedChallenges(@Path("userId") userId:Int? = 0,
                           @Query("isGlobal") isGlobal: Boolean? = null,
                           @Query("isTrending") isTrending: Boolean? = null,
                           @Query("isPublished") isPublished: Boolean? = null,
                           @Query("limit") limit: Int,
                           @Query("skip") page: Int,
                           @Query("isMember") isMember: Boolean? = null,
                           @Query("sort") sort: String? = null) : Call<ChallengesResponse>

    /**
     * getChallengeDetail and getCampaignDetail both decode into ChallengeDetailResponse, so one
     * model serves both detail screens.
     */
    @GET("challenge/{id}")
    fun getChallengeDetail(@Path("id") id: Int) : Call<ChallengeDetailResponse>

    @GET("campaign/{id}")
    fun getCampaignDetail(@Path("id") id: Int) : Call<ChallengeDetailResponse>

    /**
     * The challenge to join and any code travel in the JoinChallengeRequest body, not the URL.
     */
    @POST("challenge/join")
    fun joinChallenge(@Body joinChallengeRequest: JoinChallengeRequest) : Call<JoinChallengeMainResponse>

    /**
     * The global, connected and local creators share CreateChallengeRequest and
     * CreateChallengeResponse. Only the path decides which kind of challenge is created.
     */
    @POST("challenge/global")
    fun createGlobalChallenge(@Body request: CreateChallengeRequest) : Call<CreateChallengeResponse>

    /**
     * Uses PATCH with the same body type as creation. challengeId defaults to 0, giving
     * challenge/0 if omitted.
     */
    @PATCH("challenge/{id}")
    fun updateChallenge(@Path("id") challengeId: Int? = 0,
                        @Body request: CreateChallengeRequest) : Call<CreateChallengeResponse>

    @POST("challenge/connected")
    fun createConnectedChallenge(@Body request: CreateChallengeRequest) : Call<CreateChallengeResponse>

    @POST("challenge/local")
    fun createLocalChallenge(@Body request: CreateChallengeRequest) : Call<CreateChallengeResponse>

    /**
     * POST with both ids in the path and no body. For example, 4 and 11 give
     * challenge/4/user/11/participate, and omitted ids become 0.
     */
    @POST("challenge/{challengeId}/user/{userId}/participate")
    fun participateInChallenge(@Path("challengeId") challengeId: Int = 0,
                               @Path("userId") userId:Int = 0) : Call<ParticipateInChallengeResponse>

    /**
     * Mirrors participateInChallenge with DELETE on stop-participate, using the same path ids and
     * defaults.
     */
    @DELETE("challenge/{challengeId}/user/{userId}/stop-participate")
    fun removeParticipatationFromChallenge(@Path("challengeId") challengeId: Int = 0,
                                           @Path("userId") userId:Int = 0) : Call<StopParticipateInChallengeResponse>

    /**
     * Adding uses POST and removing uses DELETE on a different path. Both decode into
     * BookmarkChallengeResponse.
     */
    @POST("challenge/{challengeId}/bookmark")
    fun bookmarkChallenge(@Path("challengeId") challengeId: Int = 0) : Call<BookmarkChallengeResponse>

    @DELETE("challenge/{challengeId}/remove-bookmark")
    fun removeChallengeFromBookmark(@Path("challengeId") challengeId: Int = 0) : Call<BookmarkChallengeResponse>

    /**
     * challengeId fills the path, and search is dropped when null. page is sent as skip.
     */
    @GET("challenge/{id}/campaigns")
    fun getCampaignsByChallengeId(
        @Path("id") challengeId: Int,
        @Query("search") search: String? = null,
        @Query("limit") limit: Int,
        @Query("skip") page: Int
    ) : Call<CampaignListingMainReponse>

    /**
     * Uses the same paging and search as getCampaignsByChallengeId, but lists campaigns without a
     * challenge filter.
     */
    @GET("campaign")
    fun getCampaigns(
        @Query("search") search: String? = null,
        @Query("limit") limit: Int,
        @Query("skip") page: Int
    ) : Call<CampaignListingMainReponse>

    @POST("campaign/challenge")
    fun associateCampaignsToChallenge(@Body request: AssociateCampaignsToChallengeRequest) : Call<AssociateCampaignsToChallengeResponse>

    @GET("user/segments")
    fun getUserSegments() : Call<UserSegmentsResponse>

    /**
     * The whole list is the request body, so one call covers every segment in it. stopSegment,
     * which follows, PATCHes one segment by server id, defaults that id to 0 and also returns the
     * body directly. createCampaign decodes into CreateChallengeResponse, the same model as the
     * challenge creators.
     */
    @POST("segment/start")
    suspend fun getServerSegmentIdsByLocalIds(@Body request: List<SegmentServerIdsRequest>) : SegmentServerIdsResponse?

    @PATCH("segment/stop/{segmentId}")
    suspend fun stopSegment(@Path("segmentId") segmentId: Int? = 0,
                                           @Body request: SegmentStopRequest
    ) : SegmentStopResponse?

    @POST("campaign/create")
    fun createCampaign(@Body request: CreateCampaignRequest) : Call<CreateChallengeResponse>

    @GET("user/permissions")
    fun getUserPermissions() : Call<PermissionResponse>

    @GET("permission/campaign")
    fun checkCampaignPermission() : Call<CampaignPermissionResponse>

    /**
     * Posts the code details to challenge/validate-assign-code and decodes the reply into
     * CreateChallengeCodeMainResponse.
     */
    @POST("challenge/validate-assign-code")
    fun createChallengeCode(@Body createChallengeCodeRequest: CreateChallengeCodeRequest) : Call<CreateChallengeCodeMainResponse>

    /**
     * Both ids are required non-null path segments. For example, 4 and 11 give
     * challenge/4/user/11.
     */
    @GET("challenge/{challengeId}/user/{userId}")
    fun getParticipantDetail(@Path("challengeId") challengeId: Int,
                             @Path("userId") userId: Int) : Call<ParticipantDetailResponse>

    @GET("user/litter/count")
    fun getUserLitterCount() : Call<UserLitterCountMainResponse>

    @GET("user/litter/count/progress")
    fun getUserLitterCountProgress() : Call<UserLitterCountProgressMainResponse>

    /**
     * getUserSettings reads and updateUserSettings PATCHes the same path. Both decode into
     * UserSettingsResponse.
     */
    @GET("user/app-settings")
    fun getUserSettings() : Call<UserSettingsResponse>

    @PATCH("user/app-settings")
    fun updateUserSettings(@Body request: UserSettingsRequest) : Call<UserSettingsResponse>

    /**
     * Uses the same endpoint and body as updateUserSettings. This suspend form returns the body
     * directly, throwing on a non-2xx status. The following getUserLitterReviewStats is
     * Call-based.
     */
    @PATCH("user/app-settings")
    suspend fun updateUserSettingsSuspendedVersion(@Body request: UserSettingsRequest) : UserSettingsResponse?

    @GET("user/litter/count/reviewed")
    fun getUserLitterReviewStats() : Call<UserLitterReviewStatsMainResponse>

    /**
     * The target role travels in the SwitchRoleRequest body.
     */
    @POST("user/role/switch")
    fun switchUserRole(@Body request: SwitchRoleRequest) : Call<SwitchUserRoleResponse>

    @GET("litter/activity")
    fun getCommunityStats() : Call<CommunityStatsResponse>

    /**
     * registerDevice and the unregisterDevice that follows are suspend calls returning bodies
     * directly. updateDeviceAppPermissions, after them, returns a Call that must be executed or
     * enqueued.
     */
    @POST("device/register")
    suspend fun registerDevice(@Body request: RegisterDeviceRequest) : RegisterDeviceResponse?

    @POST("device/deregister")
    suspend fun unregisterDevice(@Body request: UnRegisterDeviceRequest) : UnRegisterDeviceResponse?

    @POST("device/update-permissions")
    fun updateDeviceAppPermissions(@Body request: UpdateDeviceAppPermissionsRequest) : Call<UpdateDeviceAppPermissionsResponse>

    /**
     * Both anonymous-account calls decode into SignUpResponse, like the regular sign-ups. The
     * claim call uses PATCH on auth/profile/claim.
     */
    @POST("auth/anonymous/signup")
    fun signUpAnonymousUser(@Body request: AnonymousUserSignUpRequest? = null) : Call<SignUpResponse>

    @PATCH("auth/profile/claim")
    fun claimAnonymousUser(@Body request: AnonymousUserClaimRequest? = null) : Call<SignUpResponse>

    @GET("user/weekly-activity")
    fun getRecentUserActivity() : Call<GamificationResponse>

    /**
     * Posts the message details in the body and decodes the reply into
     * CommunicateChallengeResponse.
     */
    @POST("challenge/communicate")
    fun communicateChallenge(@Body request: CommunicateChallengeRequest) : Call<CommunicateChallengeResponse>

    /**
     * status and search are optional filters dropped when null. limit and page (sent as skip) are
     * required.
     */
    @GET("research/list/my-places")
    fun getUserTasks(
        @Query("status") status: String? = null,
        @Query("search") search: String? = null,
        @Query("limit") limit: Int,
        @Query("skip") page: Int
    ) : Call<TasksMainListReponse>

    /**
     * placeId is the only input and fills the path, as in research/mobile-place/5.
     */
    @GET("research/mobile-place/{id}")
    fun getTaskDetail(@Path("id") placeId: Int) : Call<TasksResponse>

    /**
     * The new comment travels in the body, and the place is picked by the path id.
     */
    @PATCH("research/place/{placeId}/comment")
    fun updateTaskComment(@Path("placeId") placeId: Int,
                            @Body request: UpdateTaskCommentRequest) : Call<TasksMainReponse>

    /**
     * status is a path segment, so Retrofit URL-encodes it. For example, place 5 with status
     * "done" gives research/place/5/status/done, and a slash inside status would be encoded rather
     * than split the path.
     */
    @PATCH("research/place/{placeId}/status/{status}")
    fun updateTaskStatus(@Path("placeId") placeId: Int,
                              @Path("status") status: String) : Call<TasksMainReponse>

    /**
     * startDate and endDate pass through as plain strings, so their format is whatever the caller
     * builds. All four values are required.
     */
    @GET("top-contributors")
    fun getTopContributors(
        @Query("limit") limit: Int,
        @Query("skip") page: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ) : Call<TopContributorResponse>

    /**
     * Uses the same required paging and date strings as getTopContributors, but on
     * litter/top/countries.
     */
    @GET("litter/top/countries")
    fun getTopCountriesContributors(
        @Query("limit") limit: Int,
        @Query("skip") page: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ) : Call<TopCountriesContributorResponse>


    /**
     * getPartnerProfile and getPartnerProfileById hit the same GET partner path. The latter only
     * adds a partnerId query value.
     */
    @GET("partner")
    fun getPartnerProfile() : Call<PartnerProfileResponse>

    /**
     * Sends the edits with PATCH to the same partner path. The reply decodes into the same
     * PartnerProfileResponse.
     */
    @PATCH("partner")
    fun editPartnerProfile(@Body request: PartnerEditRequest) : Call<PartnerProfileResponse>


    @GET("partner")
    fun getPartnerProfileById(@Query("partnerId") partnerId: Int) : Call<PartnerProfileResponse>

    /**
     * Uses the same bounds and zoom handling as getChallengeLitter, including zoom=12 by default,
     * but scoped to a user id in the path.
     */
    @GET("user/{id}/clustered-map")
    fun getUserLitter(
            @Path("id") id: Int,
            @Query("top") top: Double? = null,
            @Query("bottom") bottom: Double? = null,
            @Query("right") right: Double? = null,
            @Query("left") left: Double? = null,
            @Query("zoom") zoom: Int? = 12
    ) : Call<ClusterLitterResponse>


    /**
     * The caller supplies the full URL: an absolute one replaces the base URL, and a relative one
     * is resolved against it. Returning ResponseBody skips the converter, so the raw bytes reach
     * the caller. Without Streaming, Retrofit reads the whole body into memory first, and the body
     * should be closed after reading.
     */
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody?
}
