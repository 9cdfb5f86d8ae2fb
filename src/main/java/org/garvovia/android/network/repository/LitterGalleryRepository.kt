/*
 * Wraps the GarvoviaService Retrofit calls for litter photos, tags, deletions and user stats, and
 * pages two photo galleries through Realm with Monarchy. Each one-shot action builds a fresh
 * MutableLiveData and sets it to loading before returning it. It then enqueues the call and later
 * writes a success or error Resource into that same object, so callers observe the returned value,
 * not a shared field. The two gallery builders return anonymous
 * LitterNetworkPaginatedBoundResource subclasses whose hooks read and write repository fields.
 * Those fields carry the server totals taken from rawResponse, the offset computed by
 * currentPageNumber, and the force-refresh flags used by loadFromDb and saveCallResult. These
 * fields outlive any one resource, so resetPagination or resetMultiPagination has to run before a
 * new gallery session starts.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import com.zhuinden.monarchy.Monarchy
import io.realm.Realm
import io.realm.Sort
import javax.inject.Inject
import javax.inject.Singleton
import org.garvovia.android.data.ErrorResponse
import org.garvovia.android.data.model.DeleteLitterRequest
import org.garvovia.android.data.model.DeleteLitterResponse
import org.garvovia.android.data.model.DeleteMultiLitterRequest
import org.garvovia.android.data.model.LitterGalleryResponse
import org.garvovia.android.data.model.LitterLocationResponse
import org.garvovia.android.data.model.LitterNewGalleryResponse
import org.garvovia.android.data.model.LitterOrigin
import org.garvovia.android.data.model.LitterTagsResponse
import org.garvovia.android.data.model.MultiLitterSuggestedTagsMainResponse
import org.garvovia.android.data.model.MultiLitterTagsBaseResponse
import org.garvovia.android.data.model.MultiLitterTagsRequest
import org.garvovia.android.data.model.ReviewMultiLitterTagsResponse
import org.garvovia.android.data.model.SearchLitterResponse
import org.garvovia.android.data.model.TagMultipleSaveResponse
import org.garvovia.android.data.model.TagSaveResponse
import org.garvovia.android.data.model.UserLitterCountProgressMainResponse
import org.garvovia.android.data.model.UserLitterReviewStatsMainResponse
import org.garvovia.android.data.model.UserRecentTagsMainResponse
import org.garvovia.android.data.model.litter.LitterData
import org.garvovia.android.data.model.request.TagsMultipleRequest
import org.garvovia.android.data.model.request.TagsRequest
import org.garvovia.android.database.model.RmLitterData
import org.garvovia.android.database.model.RmLitterOrigin
import org.garvovia.android.database.recordExistForLitter
import org.garvovia.android.database.saveLitterResponse
import org.garvovia.android.database.saveNewLitterResponse
import org.garvovia.android.database.updateUserLitterCount
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.LitterNetworkPaginatedBoundResource
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.services.GarvoviaService
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.extension.checkNetworkStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Scoped as a singleton, so the paging fields and flags below are seen by every caller that
 * receives this instance.
 */
@Singleton
class LitterGalleryRepository @Inject
constructor(
        internal val service: GarvoviaService,
        var monarchy: Monarchy) {

    // Holds the latest tags request; each actionGetTags call replaces it.
    private var getLitterTagsAPI: Call<LitterTagsResponse>? = null
    // Returns the receiver handed over by the getLitterGallery resource; it is assigned only in
    // that resource's liveDataReceiver hook, and reading it before then throws
    // UninitializedPropertyAccessException.
    val dataLoadingForPaginationCallBacks
        get() = liveDataReceiverForPagination
    private var saveLitterTagsAPI: Call<TagSaveResponse>? = null
    // Latest old-gallery request, set by createCall in getLitterGallery and kept so
    // resetPagination can cancel it.
    internal var getAllLittersAPI: Call<LitterGalleryResponse>? = null
    private var getRecentTagsOfUserAPI: Call<UserRecentTagsMainResponse>? = null
    private var saveMultipleLitterTagsAPI: Call<TagMultipleSaveResponse>? = null
    private var searchLitterTagsAPI: Call<SearchLitterResponse>? = null
    // Set by loadFromDb once it has wiped gallery rows for a force refresh, so later loads in the
    // same cycle do not wipe again; both galleries share it, and only the two reset methods clear
    // it.
    var recordDeletedForForceRefresh = false
    // Set by saveCallResult when a page is stored after a force-refresh wipe, or after a load that
    // kept the rows because checkNetworkStatus() was false.
    var recordSaved = false
    // new gallery
    private var getMultiLitterSuggestedTagsAPI: Call<MultiLitterSuggestedTagsMainResponse>? = null
    // Latest new-gallery request, set by createCall in getNewLitterGallery and kept so
    // resetMultiPagination can cancel it.
    internal var getNewLittersAPI: Call<LitterNewGalleryResponse>? = null
    // Same rule as the old-gallery getter: the field behind it is assigned only in
    // getNewLitterGallery's liveDataReceiver hook.
    val dataLoadingForMultiPaginationCallBacks
        get() = liveDataReceiverForMultiPagination

    // Together with galleryPage, remembers the limit and offset of the last old-gallery request so
    // createCall can skip an identical one; -1 means no request has been sent.
    internal var galleryLimit: Int = 0
    // Offset of the last old-gallery request, or -1 before the first one.
    internal var galleryPage = 0L

    private var getUserLitterCountProgressAPI: Call<UserLitterCountProgressMainResponse>? = null
    // Declared lateinit rather than nullable, so stopAPICalls must check isInitialized before
    // cancelling it.
    private lateinit var getUserLitterReviewStatsAPI: Call<UserLitterReviewStatsMainResponse>

    // Offset for the next old-gallery request: the sum of the data list sizes saved so far, e.g.
    // 0, then 200 after a first page of 200 rows.
    internal var fetchLitterOffset: Long = 0
    // Litter total from the last old-gallery response metadata; 0 means unknown and turns off the
    // end-of-data test in currentPageNumber.
    var itemTotalForLitterGallery: Long = 0
    // In-progress count copied from the new-gallery response metadata.
    var inProgressLitterCount: Long = 0
    // Total from the new-gallery response metadata; 0 means not yet known, and currentPageNumber
    // then skips its end-of-data test.
    internal var itemTotalForNewLitterGallery: Long = 0

    // Filled by the liveDataReceiver hook of the getLitterGallery resource.
    internal lateinit var liveDataReceiverForPagination: MutableLiveData<Resource<List<RmLitterData>>>

    // Filled by the liveDataReceiver hook of the getNewLitterGallery resource.
    internal lateinit var liveDataReceiverForMultiPagination: MutableLiveData<Resource<List<RmLitterOrigin>>>

    // Set by loadFromDb when checkNetworkStatus() is false and the stored rows are kept;
    // saveCallResult then still marks recordSaved.
    var recordNotDeletedDueToInternetConnection = false

    // Tag filter of the latest getLitterGallery call; createCall reads this field rather than its
    // captured argument, so a newer getLitterGallery call changes what an older resource still
    // sends.
    private var galleryApplyTagFilter: Boolean? = null

    // Starts both markers at -1, so the first createCall cannot match a real limit and offset.
    init {
        galleryLimit = -1
        galleryPage = -1
    }

    // Returns a new LiveData already holding loading(true), and the enqueued callback later writes
    // the outcome into it. The first value uses setValue, so this must be called on the main
    // thread; the callbacks also use setValue and rely on Retrofit delivering them there.
    fun actionSearchTags(q: String): MutableLiveData<Resource<SearchLitterResponse>> {
        val searchLitterTagResponse = MutableLiveData<Resource<SearchLitterResponse>>()

        searchLitterTagsAPI = service.searchTag(q)

        searchLitterTagResponse.value = Resource.loading(true)

        searchLitterTagsAPI?.enqueue(object : Callback<SearchLitterResponse> {
            override fun onFailure(call: Call<SearchLitterResponse>, t: Throwable) {
                // A transport failure with no HTTP response clears loading before the throwable
                // goes to postHostError.
                searchLitterTagResponse.value = Resource.loading(false)
                searchLitterTagResponse.postHostError(t)
            }

            override fun onResponse(call: Call<SearchLitterResponse>, response: Response<SearchLitterResponse>) {
                when {
                    // postLoadingIsSuccessful receives the LiveData, and its Boolean result picks
                    // the branch; only the success branch publishes the body.
                    response.postLoadingIsSuccessful(searchLitterTagResponse) -> searchLitterTagResponse.postSuccess(response)
                    else -> {
                        val errorResponse: ErrorResponse = ErrorUtils.parseError(response)
                        // A parsed error body without a message falls back to the text "Error".
                        searchLitterTagResponse.postError(response, errorResponse.message ?: "Error")
                    }
                }
            }
        })
        return searchLitterTagResponse
    }

    // Same loading, success and error flow as actionSearchTags; the call goes into the lateinit
    // field, which stopAPICalls cancels.
    fun actionGetUserLitterReviewStats(): MutableLiveData<Resource<UserLitterReviewStatsMainResponse>> {
        val getUserLitterReviewStatsResponse = MutableLiveData<Resource<UserLitterReviewStatsMainResponse>>()

        getUserLitterReviewStatsAPI = service.getUserLitterReviewStats()

        getUserLitterReviewStatsResponse.value = Resource.loading(true)

        // No safe call here, because the field was assigned just above.
        getUserLitterReviewStatsAPI.enqueue(object : Callback<UserLitterReviewStatsMainResponse> {
            override fun onFailure(call: Call<UserLitterReviewStatsMainResponse>, t: Throwable) {
                getUserLitterReviewStatsResponse.value = Resource.loading(false)
                getUserLitterReviewStatsResponse.postHostError(t)
            }

            override fun onResponse(call: Call<UserLitterReviewStatsMainResponse>, response: Response<UserLitterReviewStatsMainResponse>) {
                when {
                    response.postLoadingIsSuccessful(getUserLitterReviewStatsResponse) -> getUserLitterReviewStatsResponse.postSuccess(response)
                    else -> {
                        val errorResponse: ErrorResponse = ErrorUtils.parseError(response)
                        getUserLitterReviewStatsResponse.postError(response, errorResponse.message ?: "Error")
                    }
                }
            }
        })
        return getUserLitterReviewStatsResponse
    }

    // Same flow; each call replaces the stored request.
    fun actionGetUserLitterCountProgress(): MutableLiveData<Resource<UserLitterCountProgressMainResponse>> {
        val getUserLitterCountProgressResponse = MutableLiveData<Resource<UserLitterCountProgressMainResponse>>()

        getUserLitterCountProgressAPI = service.getUserLitterCountProgress()

        getUserLitterCountProgressResponse.value = Resource.loading(true)

        getUserLitterCountProgressAPI?.enqueue(object : Callback<UserLitterCountProgressMainResponse> {
            override fun onFailure(call: Call<UserLitterCountProgressMainResponse>, t: Throwable) {
                getUserLitterCountProgressResponse.value = Resource.loading(false)
                getUserLitterCountProgressResponse.postHostError(t)
            }

            override fun onResponse(call: Call<UserLitterCountProgressMainResponse>, response: Response<UserLitterCountProgressMainResponse>) {
                when {
                    response.postLoadingIsSuccessful(getUserLitterCountProgressResponse) -> getUserLitterCountProgressResponse.postSuccess(response)
                    else -> {
                        val errorResponse: ErrorResponse = ErrorUtils.parseError(response)
                        getUserLitterCountProgressResponse.postError(response, errorResponse.message ?: "Error")
                    }
                }
            }
        })
        return getUserLitterCountProgressResponse
    }

    // Same flow, for saving tags on several litters in one request.
    fun actionSaveMultipleTags(request: TagsMultipleRequest): MutableLiveData<Resource<TagMultipleSaveResponse>> {
        val multipleTagsLiveData = MutableLiveData<Resource<TagMultipleSaveResponse>>()

        saveMultipleLitterTagsAPI = service.saveMultipleTags(request)

        multipleTagsLiveData.value = Resource.loading(true)

        saveMultipleLitterTagsAPI?.enqueue(object : Callback<TagMultipleSaveResponse> {
            override fun onFailure(call: Call<TagMultipleSaveResponse>, t: Throwable) {
                multipleTagsLiveData.value = Resource.loading(false)
                multipleTagsLiveData.postHostError(t)
            }

            override fun onResponse(call: Call<TagMultipleSaveResponse>, response: Response<TagMultipleSaveResponse>) {
                when {
                    response.postLoadingIsSuccessful(multipleTagsLiveData) -> multipleTagsLiveData.postSuccess(response)
                    else -> {
                        val errorResponse: ErrorResponse = ErrorUtils.parseError(response)
                        multipleTagsLiveData.postError(response, errorResponse.message ?: "Error")
                    }
                }
            }
        })
        return multipleTagsLiveData
    }

    // Same flow as the other actions, except that the success branch also logs a litter id.
    fun actionSaveTags(request: TagsRequest): MutableLiveData<Resource<TagSaveResponse>> {
        val saveLitterTagResponse = MutableLiveData<Resource<TagSaveResponse>>()

        saveLitterTagsAPI = service.saveTags(request)

        saveLitterTagResponse.value = Resource.loading(true)

        saveLitterTagsAPI?.enqueue(object : Callback<TagSaveResponse> {
            override fun onFailure(call: Call<TagSaveResponse>, t: Throwable) {
                saveLitterTagResponse.value = Resource.loading(false)
                saveLitterTagResponse.postHostError(t)
            }

            override fun onResponse(call: Call<TagSaveResponse>, response: Response<TagSaveResponse>) {
                when {
                    response.postLoadingIsSuccessful(saveLitterTagResponse) -> {
                        // Reads the String tag attached to the OkHttp request; it is null when the
                        // request carries no String tag, and the value is only logged.
                        val litterId: String? = response.raw().request.tag(String::class.java)
                        Timber.d("reponse saved litter id = $litterId")
                        saveLitterTagResponse.postSuccess(response)
                    }
                    else -> {
                        val errorResponse: ErrorResponse = ErrorUtils.parseError(response)
                        saveLitterTagResponse.postError(response, errorResponse.message ?: "Error")
                    }
                }
            }
        })
        return saveLitterTagResponse
    }

    // Picks the endpoint by whether idArray is given; id defaults to 0 and is used only when
    // idArray is null.
    fun actionDeleteLitter(id: Long = 0, idArray: Array<Long>? = null): MutableLiveData<Resource<DeleteLitterResponse>> {
        val deleteLitterResponse = MutableLiveData<Resource<DeleteLitterResponse>>()

        // Any non-null idArray, even an empty one, goes to the multi-delete endpoint and id is
        // ignored; e.g. idArray = arrayOf(3L, 4L) calls deleteMultipleLitter, while (7) calls
        // deleteLitter(7).
        val deleteLitter = when {
            idArray != null -> service.deleteMultipleLitter(DeleteLitterRequest(idArray))
            else -> service.deleteLitter(id)
        }

        deleteLitterResponse.value = Resource.loading(true)

        deleteLitter.enqueue(object : Callback<DeleteLitterResponse> {
            override fun onFailure(call: Call<DeleteLitterResponse>, t: Throwable) {
                deleteLitterResponse.value = Resource.loading(false)
                deleteLitterResponse.postHostError(t)
            }

            override fun onResponse(call: Call<DeleteLitterResponse>, response: Response<DeleteLitterResponse>) {
                when {
                    response.postLoadingIsSuccessful(deleteLitterResponse) -> deleteLitterResponse.postSuccess(response)
                    else -> {
                        val errorResponse: ErrorResponse = ErrorUtils.parseError(response)
                        deleteLitterResponse.postError(response, errorResponse.message ?: "Error")
                    }
                }
            }
        })
        return deleteLitterResponse
    }

    // Same loading, success and error flow; each call replaces the stored request.
    fun getMultiLitterSuggestedTags(taxonomy: String, text: String): MutableLiveData<Resource<MultiLitterSuggestedTagsMainResponse>> {
        val multiLitterSuggestedTagsResponse = MutableLiveData<Resource<MultiLitterSuggestedTagsMainResponse>>()

        // Sends the fixed values 15 and 0 along with the taxonomy and text.
        getMultiLitterSuggestedTagsAPI = service.getMultiLitterSuggestedTags(taxonomy, text, 15, 0)

        multiLitterSuggestedTagsResponse.value = Resource.loading(true)

        getMultiLitterSuggestedTagsAPI?.enqueue(object : Callback<MultiLitterSuggestedTagsMainResponse> {
            override fun onFailure(call: Call<MultiLitterSuggestedTagsMainResponse>, t: Throwable) {
                multiLitterSuggestedTagsResponse.value = Resource.loading(false)
                multiLitterSuggestedTagsResponse.postHostError(t)
            }

            override fun onResponse(call: Call<MultiLitterSuggestedTagsMainResponse>, response: Response<MultiLitterSuggestedTagsMainResponse>) {
                when {
                    response.postLoadingIsSuccessful(multiLitterSuggestedTagsResponse) -> multiLitterSuggestedTagsResponse.postSuccess(response)
                    else -> {
                        val errorResponse: ErrorResponse = ErrorUtils.parseError(response)
                        multiLitterSuggestedTagsResponse.postError(response, errorResponse.message ?: "Error")
                    }
                }
            }
        })
        return multiLitterSuggestedTagsResponse
    }

    // Uses deleteMultiLitter with a DeleteMultiLitterRequest, a different endpoint and request
    // type from the idArray path of actionDeleteLitter, though both return DeleteLitterResponse.
    fun deleteMultiLitter(idArray: Array<Long>): MutableLiveData<Resource<DeleteLitterResponse>> {
        val deleteMultiLitterResponse = MutableLiveData<Resource<DeleteLitterResponse>>()

        val deleteMultiLitterCall = service.deleteMultiLitter(DeleteMultiLitterRequest(idArray))

        deleteMultiLitterResponse.value = Resource.loading(true)

        deleteMultiLitterCall.enqueue(object : Callback<DeleteLitterResponse> {
            override fun onFailure(call: Call<DeleteLitterResponse>, t: Throwable) {
                deleteMultiLitterResponse.value = Resource.loading(false)
                deleteMultiLitterResponse.postHostError(t)
            }

            override fun onResponse(call: Call<DeleteLitterResponse>, response: Response<DeleteLitterResponse>) {
                when {
                    response.postLoadingIsSuccessful(deleteMultiLitterResponse) -> deleteMultiLitterResponse.postSuccess(response)
                    else -> {
                        val errorResponse: ErrorResponse = ErrorUtils.parseError(response)
                        deleteMultiLitterResponse.postError(response, errorResponse.message ?: "Error")
                    }
                }
            }
        })
        return deleteMultiLitterResponse
    }

    // Unlike most actions, the success branch takes the body and stamps it with the litter id read
    // back from the request URL before publishing it.
    fun actionGetTags(id: Long, autoML: Boolean): MutableLiveData<Resource<LitterTagsResponse>> {
        val getLitterTagsResponse = MutableLiveData<Resource<LitterTagsResponse>>()

        getLitterTagsAPI = service.getLitterTags(id, autoML)

        getLitterTagsResponse.value = Resource.loading(true)

        getLitterTagsAPI?.enqueue(object : Callback<LitterTagsResponse> {
            override fun onFailure(call: Call<LitterTagsResponse>, t: Throwable) {
                getLitterTagsResponse.value = Resource.loading(false)
                getLitterTagsResponse.postHostError(t)
            }

            override fun onResponse(call: Call<LitterTagsResponse>, response: Response<LitterTagsResponse>) {
                when {
                    response.postLoadingIsSuccessful(getLitterTagsResponse) -> {
                        Timber.d("response litter id = $id")
                        // Assumes a successful response always has a body; the !! throws
                        // NullPointerException when it is empty.
                        val litterTagsResponse: LitterTagsResponse = response.body()!!
                        // The id comes from the request that produced this response, e.g. a path
                        // ending in litter/42 yields "42".
                        val pathSegments: List<String> = response.raw().request.url.pathSegments
                        val requestedLitterId = pathSegments.last()
                        litterTagsResponse.requestedLitterId = requestedLitterId
                        // When the last segment is the word litter itself (any letter case), the
                        // path had no id segment, so "0" is stored instead.
                        if (requestedLitterId.equals("litter", true)) {
                            litterTagsResponse.requestedLitterId = "0"
                        }

                        // Sets the value directly with the stamped body instead of going through
                        // postSuccess.
                        getLitterTagsResponse.value = Resource.success(litterTagsResponse)
                    }
                    else -> {
                        val errorResponse: ErrorResponse = ErrorUtils.parseError(response)
                        getLitterTagsResponse.postError(response, errorResponse.message ?: "Error")
                    }
                }

            }
        })
        return getLitterTagsResponse
    }

    // Same flow, but the Call is not stored, so nothing in this class can cancel it.
    fun reviewMultiLitterTags(request: MultiLitterTagsRequest):
            MutableLiveData<Resource<ReviewMultiLitterTagsResponse>> {
        val reviewMultiLitterTagsResponse = MutableLiveData<Resource<ReviewMultiLitterTagsResponse>>()

        reviewMultiLitterTagsResponse.value = Resource.loading(true)

        service.reviewMultiLitterTags(request).enqueue(object : Callback<ReviewMultiLitterTagsResponse> {
            override fun onFailure(call: Call<ReviewMultiLitterTagsResponse>, t: Throwable) {
                reviewMultiLitterTagsResponse.value = Resource.loading(false)
                reviewMultiLitterTagsResponse.postHostError(t)
            }

            override fun onResponse(call: Call<ReviewMultiLitterTagsResponse>, response: Response<ReviewMultiLitterTagsResponse>) {
                when {
                    response.postLoadingIsSuccessful(reviewMultiLitterTagsResponse) -> reviewMultiLitterTagsResponse.postSuccess(response)
                    else -> {
                        val errorResponse: ErrorResponse = ErrorUtils.parseError(response)
                        reviewMultiLitterTagsResponse.postError(response, errorResponse.message ?: "Error")
                    }
                }
            }
        })
        return reviewMultiLitterTagsResponse
    }

    // Same flow; the Call is not stored either.
    fun getMultiLitterTags(id: Long): MutableLiveData<Resource<MultiLitterTagsBaseResponse>> {
        val multiLitterTagsResponse = MutableLiveData<Resource<MultiLitterTagsBaseResponse>>()
        multiLitterTagsResponse.value = Resource.loading(true)
        service.getMultiLitterTags(id).enqueue(object : Callback<MultiLitterTagsBaseResponse> {
            override fun onFailure(call: Call<MultiLitterTagsBaseResponse>, t: Throwable) {
                multiLitterTagsResponse.value = Resource.loading(false)
                multiLitterTagsResponse.postHostError(t)
            }

            override fun onResponse(call: Call<MultiLitterTagsBaseResponse>, response: Response<MultiLitterTagsBaseResponse>) {
                when {
                    response.postLoadingIsSuccessful(multiLitterTagsResponse) -> multiLitterTagsResponse.postSuccess(response)
                    else -> {
                        val errorResponse: ErrorResponse = ErrorUtils.parseError(response)
                        multiLitterTagsResponse.postError(response, errorResponse.message ?: "Error")
                    }
                }
            }
        })
        return multiLitterTagsResponse
    }

    // Same flow, except the success branch publishes only when a body is present.
    fun fetchLitterLocation(litterId: Long): MutableLiveData<Resource<LitterLocationResponse>> {
        val litterLocationResponse = MutableLiveData<Resource<LitterLocationResponse>>()
        litterLocationResponse.value = Resource.loading(true)
        // This local val shadows the searchLitterTagsAPI field, which stays untouched.
        val searchLitterTagsAPI = service.fetchLitterLocation(litterId)

        searchLitterTagsAPI.enqueue(object : Callback<LitterLocationResponse> {
            override fun onFailure(call: Call<LitterLocationResponse>, t: Throwable) {
                litterLocationResponse.value = Resource.loading(false)
                litterLocationResponse.postHostError(t)
            }

            override fun onResponse(call: Call<LitterLocationResponse>, response: Response<LitterLocationResponse>) {
                when {
                    response.postLoadingIsSuccessful(litterLocationResponse) -> {
                        val responseData = response.body()
                        // A successful response without a body publishes nothing further from this
                        // branch.
                        if (responseData != null) {
                            litterLocationResponse.value = Resource.success(responseData)
                        }
                    }
                    else -> {
                        val errorResponse: ErrorResponse = ErrorUtils.parseError(response)
                        litterLocationResponse.postError(response, errorResponse.message ?: "Error")
                    }
                }
            }
        })
        return litterLocationResponse
    }

    // Builds the paged new-gallery list. Pages come from the network and are written to Realm by
    // saveCallResult. The PagedList then reads them back from Realm, newest photoTimestamp first.
    fun getNewLitterGallery(filterKey: String?, segmentId: Long?,
                            limit: Int = 200,
                            shouldForceRefresh: Boolean = false): LiveData<PagedList<LitterOrigin>> {
        return object : LitterNetworkPaginatedBoundResource<RmLitterOrigin, LitterNewGalleryResponse, List<RmLitterOrigin>, LitterOrigin>() {
            override fun provideInitialLoadKey(): Int = 0

            /**
             * The offset for the next request is the number of RmLitterOrigin rows already stored,
             * not a page index.
             */
            override fun currentPageNumber(): Long {
                var recordExistForLitter: Long = 0
                val realmInstance = Realm.getDefaultInstance()
                realmInstance?.executeTransaction {
                    val result = it.where(RmLitterOrigin::class.java).findAll()
                    recordExistForLitter = result.count().toLong()
                }
                realmInstance.close()
                Timber.d("Calculated page number for DB: $recordExistForLitter")
                // With no known total, the row count is returned without any end-of-data test.
                return when (itemTotalForNewLitterGallery) {
                    0L -> recordExistForLitter
                    else -> {
                        Timber.d("Current record exist in DB: $recordExistForLitter")
                        Timber.d("Total record From server: $itemTotalForNewLitterGallery")
                        // e.g. a server total of 450 with 400 rows stored returns 400; with 450 or
                        // more rows stored it returns -1, which is logged as pagination disabled.
                        when (itemTotalForNewLitterGallery > recordExistForLitter) {
                            true -> recordExistForLitter
                            else -> {
                                Timber.d("Pagination Disabled")
                                -1
                            }
                        }
                    }
                }
            }

            override fun forceRefresh(): Boolean = shouldForceRefresh

            /**
             * Only a successful response with a body and metaInfo updates the totals; the stored
             * total drives currentPageNumber's end test and the app-wide gallery count.
             */
            override fun rawResponse(rawResponse: Response<LitterNewGalleryResponse>) {
                val responseData = rawResponse.body() as LitterNewGalleryResponse?
                if (rawResponse.isSuccessful && responseData != null) {
                    val metaInfo = responseData.metaInfo
                    metaInfo?.let {
                        GarvoviaManager.appManager.litterGalleryCount = it.total
                        itemTotalForNewLitterGallery = it.total
                        inProgressLitterCount = it.inProgress
                    }
                }
            }

            /**
             * Stores the call for resetMultiPagination and asks currentPageNumber at request time,
             * so the offset reflects the rows saved so far.
             */
            override fun createCall(): Call<LitterNewGalleryResponse>? {
                getNewLittersAPI = service.getNewLitterGallery(filterKey, segmentId, limit, currentPageNumber())
                return getNewLittersAPI
            }

            /**
             * Maps each Realm row to a plain LitterOrigin; the argument order must match the
             * LitterOrigin constructor.
             */
            override fun createDataSourceMapping(realmDataSource: Monarchy.RealmDataSourceFactory<RmLitterOrigin>): DataSource.Factory<Int, LitterOrigin> {
                return realmDataSource.map {
                    LitterOrigin(
                            it.id,
                            it.isReviewed,
                            it.photo,
                            it.thumbnail,
                            it.photoTimestamp,
                            it.litterCount,
                            it.hasLocation,
                            it.type,
                            it.userId,
                            it.isTagged)
                }
            }

            /**
             * Uses the same query and sort as loadFromDb, so the paged list and the observed list
             * agree on order.
             */
            override fun createRealmDataSource(): Monarchy.RealmDataSourceFactory<RmLitterOrigin> {
                return monarchy.createDataSourceFactory { realm ->
                    realm.where(RmLitterOrigin::class.java)
                            .sort("photoTimestamp", Sort.DESCENDING)
                } as Monarchy.RealmDataSourceFactory<RmLitterOrigin>
            }

            /**
             * Hands the receiver to the field exposed as dataLoadingForMultiPaginationCallBacks.
             */
            override fun liveDataReceiver(receiver: MutableLiveData<Resource<List<RmLitterOrigin>>>) {
                liveDataReceiverForMultiPagination = receiver
            }

            /**
             * On a force refresh with network, wipes all RmLitterOrigin rows before returning the
             * live query; without network the rows are kept and that fact is recorded.
             */
            override fun loadFromDb(): MutableLiveData<List<RmLitterOrigin>> {
                if (checkNetworkStatus()) {
                    val realmInstance = Realm.getDefaultInstance()
                    // The recordDeletedForForceRefresh guard limits the wipe to once per reset
                    // cycle; because the flag is shared, a wipe done by the old gallery also
                    // suppresses this one.
                    realmInstance.executeTransaction { realm ->
                        if (shouldForceRefresh && !recordDeletedForForceRefresh) {
                            recordDeletedForForceRefresh = true
                            realm.delete(RmLitterOrigin::class.java)
                        }
                    }
                    realmInstance.close()
                } else {
                    recordNotDeletedDueToInternetConnection = true
                }

                // Monarchy's findAllCopiedWithChanges yields a LiveData of copied results that
                // refreshes as the rows change; the cast treats that LiveData as mutable.
                return monarchy.findAllCopiedWithChanges { realm ->
                    realm.where(RmLitterOrigin::class.java)
                            .sort("photoTimestamp", Sort.DESCENDING)
                } as MutableLiveData<List<RmLitterOrigin>>
            }

            /**
             * Placeholders are off and the page size is 200, equal to the default request limit.
             */
            override fun providePageConfig(): PagedList.Config {
                return PagedList
                        .Config
                        .Builder()
                        .setEnablePlaceholders(false)
                        .setInitialLoadSizeHint(AppConstants.INITIAL_LOAD_SIZE_HINT)
                        .setPageSize(200)
                        .build()
            }

            override fun provideMonarchyInstance(): Monarchy = monarchy

            override fun offlineDataExist(): Boolean = recordExistForLitter()

            /**
             * Writes the page through saveNewLitterResponse, clears the first-open flag, and marks
             * recordSaved if this load followed a wipe or kept the rows offline.
             */
            override fun saveCallResult(item: LitterNewGalleryResponse?) {
                saveNewLitterResponse(item)
                GarvoviaManager.appManager.isOpenedForFirstTime = false
                when {
                    // The first matching case wins, but both cases set the same flag.
                    recordDeletedForForceRefresh -> recordSaved = true
                    recordNotDeletedDueToInternetConnection -> recordSaved = true
                }
            }
        }.setupPagination()
    }

    // Old gallery: a null applyTagFilter shows all rows, true only tagged rows and false only
    // untagged rows. Unlike the new gallery, the request offset comes from fetchLitterOffset
    // rather than from the stored row count.
    fun getLitterGallery(userId: Int,
                         limit: Int = 200,
                         shouldForceRefresh: Boolean = false,
                         applyTagFilter: Boolean? = null): LiveData<PagedList<LitterData>>? {
        // Resetting the markers keeps the first createCall of this new resource from being skipped
        // as a repeat of an earlier resource's last request.
        galleryLimit = -1
        galleryPage = -1
        // createCall reads this field, while the Realm queries below use the captured
        // applyTagFilter.
        galleryApplyTagFilter = applyTagFilter

        return object : LitterNetworkPaginatedBoundResource<RmLitterData, LitterGalleryResponse, List<RmLitterData>, LitterData>() {
            override fun provideInitialLoadKey(): Int = 0

            /**
             * The stored row count, filtered by isTagged when applyTagFilter is set, only decides
             * whether paging has ended; the offset returned is fetchLitterOffset.
             */
            override fun currentPageNumber(): Long {
                var recordExistForLitter: Long = 0
                val realmInstance = Realm.getDefaultInstance()
                // A null filter counts every row; any Boolean counts only rows whose isTagged
                // equals it.
                when (applyTagFilter) {
                    null -> {
                        realmInstance?.executeTransaction {
                            val result = it.where(RmLitterData::class.java).findAll()
                            recordExistForLitter = result.count().toLong()
                        }
                    }
                    else -> {
                        realmInstance?.executeTransaction {
                            val result = it.where(RmLitterData::class.java)
                                    .equalTo("isTagged", applyTagFilter).findAll()
                            recordExistForLitter = result.count().toLong()
                        }
                    }
                }
                realmInstance.close()
                Timber.d("Calculated page number for DB: $recordExistForLitter")
                // e.g. with applyTagFilter false, a server litterCount of 300, 120 untagged rows
                // stored and fetchLitterOffset 120, it returns 120; with 300 rows stored it
                // returns -1. The total compared is litterCount whatever the filter.
                return when (itemTotalForLitterGallery) {
                    0L -> fetchLitterOffset
                    else -> {
                        Timber.d("Current record exist in DB: $recordExistForLitter")
                        Timber.d("Total record From server: $itemTotalForLitterGallery")
                        when (itemTotalForLitterGallery > recordExistForLitter) {
                            true -> fetchLitterOffset
                            else -> {
                                Timber.d("Pagination Disabled")
                                -1
                            }
                        }
                    }
                }
            }

            override fun forceRefresh(): Boolean = shouldForceRefresh

            /**
             * Updates the user litter counts through updateUserLitterCount and stores litterCount
             * as the total for currentPageNumber's end test.
             */
            override fun rawResponse(rawResponse: Response<LitterGalleryResponse>) {
                val responseData = rawResponse.body() as LitterGalleryResponse?
                if (rawResponse.isSuccessful && responseData != null) {
                    val metaInfo = responseData.metaInfo
                    metaInfo?.let {
                        updateUserLitterCount(it.litterCount, it.partnerLitterCount)
                        itemTotalForLitterGallery = it.litterCount
                    }
                }
            }

            /**
             * Returns null instead of a call when the limit and offset equal the last request's,
             * so the same page is not fetched twice before saveCallResult moves fetchLitterOffset.
             */
            override fun createCall(): Call<LitterGalleryResponse>? {
                return when {
                    // e.g. the first call, with limit 200 and offset 0, sends a request and stores
                    // 200 and 0; another createCall before saving sees 200 and 0 again and returns
                    // null; once a page of 200 is saved the offset is 200 and a new request goes
                    // out.
                    galleryLimit == limit && galleryPage == currentPageNumber() -> null
                    else -> {
                        galleryLimit = limit
                        galleryPage = currentPageNumber()
                        // currentPageNumber is evaluated again here and opens Realm and counts
                        // rows each time; it matches galleryPage only while nothing is saved in
                        // between.
                        getAllLittersAPI = service.getLitterGallery(userId.toLong(), limit, currentPageNumber(), galleryApplyTagFilter)
                        getAllLittersAPI
                    }
                }
            }

            override fun createDataSourceMapping(realmDataSource: Monarchy.RealmDataSourceFactory<RmLitterData>): DataSource.Factory<Int, LitterData> {
                return realmDataSource.map {
                    LitterData(
                            it.id,
                            it.photo,
                            it.thumbnail,
                            it.isTagged,
                            it.photoTimestamp,
                            it.createdAt,
                            it.updatedAt,
                            it.summary,
                            it.photolocation)
                }
            }

            /**
             * Uses the same filter and sort as loadFromDb.
             */
            override fun createRealmDataSource(): Monarchy.RealmDataSourceFactory<RmLitterData> {
                return when (applyTagFilter) {
                    null -> {
                        monarchy.createDataSourceFactory { realm ->
                            realm.where(RmLitterData::class.java)
                                    .sort("photoTimestamp", Sort.DESCENDING)
                        } as Monarchy.RealmDataSourceFactory<RmLitterData>
                    }
                    else -> {
                        monarchy.createDataSourceFactory { realm ->
                            realm.where(RmLitterData::class.java)
                                    .equalTo("isTagged", applyTagFilter)
                                    .sort("photoTimestamp", Sort.DESCENDING)
                        } as Monarchy.RealmDataSourceFactory<RmLitterData>
                    }
                }
            }

            override fun liveDataReceiver(receiver: MutableLiveData<Resource<List<RmLitterData>>>) {
                liveDataReceiverForPagination = receiver
            }

            /**
             * Same once-per-cycle wipe as the new gallery, but of RmLitterData; the delete removes
             * every row even when applyTagFilter limits what is shown.
             */
            override fun loadFromDb(): MutableLiveData<List<RmLitterData>> {
                if (checkNetworkStatus()) {
                    val realmInstance = Realm.getDefaultInstance()
                    realmInstance.executeTransaction { realm ->
                        if (shouldForceRefresh && !recordDeletedForForceRefresh) {
                            recordDeletedForForceRefresh = true
                            realm.delete(RmLitterData::class.java)
                        }
                    }
                    realmInstance.close()
                } else {
                    recordNotDeletedDueToInternetConnection = true
                }

                // The returned query uses the same filter choice as currentPageNumber and
                // createRealmDataSource.
                return when (applyTagFilter) {
                    null -> {
                        monarchy.findAllCopiedWithChanges { realm ->
                            realm.where(RmLitterData::class.java)
                                    .sort("photoTimestamp", Sort.DESCENDING)
                        } as MutableLiveData<List<RmLitterData>>
                    }
                    else -> {
                        monarchy.findAllCopiedWithChanges { realm ->
                            realm.where(RmLitterData::class.java)
                                    .equalTo("isTagged", applyTagFilter)
                                    .sort("photoTimestamp", Sort.DESCENDING)
                        } as MutableLiveData<List<RmLitterData>>
                    }
                }
            }

            /**
             * Same paging setup as the new gallery: no placeholders and a page size of 200.
             */
            override fun providePageConfig(): PagedList.Config =
                    PagedList
                            .Config
                            .Builder()
                            .setEnablePlaceholders(false)
                            .setInitialLoadSizeHint(AppConstants.INITIAL_LOAD_SIZE_HINT)
                            .setPageSize(200).build()

            override fun provideMonarchyInstance(): Monarchy = monarchy

            override fun offlineDataExist(): Boolean = recordExistForLitter()

            /**
             * Reads currentPageNumber before the page is saved and fetchLitterOffset moves, so 0
             * marks the first page of the session.
             */
            override fun saveCallResult(item: LitterGalleryResponse?) {
                when (currentPageNumber()) {
                    0L -> {
                        item?.let { responseItem ->
                            when (responseItem.metaInfo) {
                                null -> {  // do nothing
                                }
                                else -> {
                                    // Only an untagged-only gallery (applyTagFilter false) records
                                    // the metadata total as the app-wide untagged image count;
                                    // null or true leave that count alone.
                                    when (applyTagFilter == null || applyTagFilter) {
                                        true -> {  // do nothing
                                        }
                                        else -> GarvoviaManager.appManager.unTaggedImagesCount = responseItem.metaInfo!!.total
                                    }
                                }
                            }
                        }
                    }
                }
                // Saving comes before the offset update, so offset-based checks during the save
                // still see the previous offset.
                saveLitterResponse(item)
                // Advances the offset by the number of rows received; a null data list leaves it
                // unchanged, so the next createCall sees the same offset and returns null.
                item?.let { responseItem ->
                    responseItem.data?.let { litterDataList ->
                        fetchLitterOffset += litterDataList.size
                    }
                }
                // Cleared after each saved page, so the flag is false from the first stored page
                // onward.
                GarvoviaManager.appManager.isOpenedForFirstTime = false
                when {
                    recordDeletedForForceRefresh -> recordSaved = true
                    recordNotDeletedDueToInternetConnection -> recordSaved = true
                }
            }
        }.setupPagination()
    }

    // Same loading, success and error flow for the user's recent tags, limited by limit.
    fun getRecentTagsOfUser(limit: Int): MutableLiveData<Resource<UserRecentTagsMainResponse>> {
        val recentTagResponse = MutableLiveData<Resource<UserRecentTagsMainResponse>>()

        getRecentTagsOfUserAPI = service.getRecentTagsOfUser(limit)

        recentTagResponse.value = Resource.loading(true)

        getRecentTagsOfUserAPI?.enqueue(object : Callback<UserRecentTagsMainResponse> {
            override fun onFailure(call: Call<UserRecentTagsMainResponse>, t: Throwable) {
                recentTagResponse.value = Resource.loading(false)
                recentTagResponse.postHostError(t)
            }

            override fun onResponse(call: Call<UserRecentTagsMainResponse>, response: Response<UserRecentTagsMainResponse>) {
                when {
                    response.postLoadingIsSuccessful(recentTagResponse) -> recentTagResponse.postSuccess(response)
                    else -> {
                        val errorResponse: ErrorResponse = ErrorUtils.parseError(response)
                        recentTagResponse.postError(response, errorResponse.message ?: "Error")
                    }
                }
            }
        })
        return recentTagResponse
    }

    // release resources
    fun stopAPICalls() {
        // Cancels only the review stats request; the isInitialized check avoids
        // UninitializedPropertyAccessException when that action never ran.
        if (::getUserLitterReviewStatsAPI.isInitialized)
            getUserLitterReviewStatsAPI.cancel()
    }

    // reset pagination and other variables
    fun resetPagination(shouldResetTotalLitterCount: Boolean = false) {
        // Cancels an in-flight old-gallery request unless it is already cancelled.
        if (getAllLittersAPI != null && !getAllLittersAPI!!.isCanceled) {
            getAllLittersAPI?.cancel()
        }

        // Clearing these flags re-enables the one-time force-refresh wipe in either gallery's
        // loadFromDb.
        recordDeletedForForceRefresh = false
        recordSaved = false
        recordNotDeletedDueToInternetConnection = false
        // The next old-gallery request starts at offset 0; galleryLimit and galleryPage are reset
        // by getLitterGallery, not here.
        fetchLitterOffset = 0

        // Zeroing the total turns off the end-of-data test in currentPageNumber until the next
        // response sets it again.
        if (shouldResetTotalLitterCount) {
            itemTotalForLitterGallery = 0
        }
    }

    // reset pagination and other variables
    fun resetMultiPagination(shouldResetTotalLitterCount: Boolean = false) {
        // New-gallery counterpart; there is no offset to reset, because the new gallery derives
        // its offset from the stored row count.
        if (getNewLittersAPI != null && !getNewLittersAPI!!.isCanceled) {
            getNewLittersAPI?.cancel()
        }

        recordDeletedForForceRefresh = false
        recordSaved = false
        recordNotDeletedDueToInternetConnection = false

        // Zeroing this total makes currentPageNumber return the row count unchecked until
        // rawResponse sets it again.
        if (shouldResetTotalLitterCount) {
            itemTotalForNewLitterGallery = 0
        }
    }
}
