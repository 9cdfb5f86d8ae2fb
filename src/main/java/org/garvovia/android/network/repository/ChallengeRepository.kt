/*
 * Gives screens LiveData streams of challenge and campaign data, backed by GarvoviaService calls
 * and a Realm cache. Most one-shot actions follow the same steps: create a fresh MutableLiveData,
 * set it to loading, enqueue a Retrofit call and hand that stream to a named callback class.
 * Because they call setValue, those methods must run on the main thread. List methods either call
 * the service directly when displayFromNetworkOnly is true, or build a resource object that pairs
 * a Realm query with a service call. Join and code-creation results instead go to two long-lived
 * streams held by the repository, and pagination counters are kept here and reset through
 * resetPagination.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.zhuinden.monarchy.Monarchy
import io.realm.Realm
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import org.garvovia.android.data.model.AssociateCampaignsToChallengeRequest
import org.garvovia.android.data.model.AssociateCampaignsToChallengeResponse
import org.garvovia.android.data.model.BookmarkChallengeResponse
import org.garvovia.android.data.model.CampaignListingMainReponse
import org.garvovia.android.data.model.CampaignPermissionResponse
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ChallengesResponse
import org.garvovia.android.data.model.CommunicateChallengeRequest
import org.garvovia.android.data.model.CommunicateChallengeResponse
import org.garvovia.android.data.model.CreateChallengeCodeMainResponse
import org.garvovia.android.data.model.CreateChallengeCodeRequest
import org.garvovia.android.data.model.CreateChallengeResponse
import org.garvovia.android.data.model.JoinChallengeMainResponse
import org.garvovia.android.data.model.JoinChallengeRequest
import org.garvovia.android.data.model.ParticipantDetail
import org.garvovia.android.data.model.ParticipateInChallengeResponse
import org.garvovia.android.data.model.StopParticipateInChallengeResponse
import org.garvovia.android.data.model.request.CreateCampaignRequest
import org.garvovia.android.data.model.request.CreateChallengeRequest
import org.garvovia.android.database.recordExistForChallengeModel
import org.garvovia.android.database.saveChallengesResponse
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.base.NetworkBoundResource
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.services.GarvoviaService
import org.garvovia.android.utils.writeResponseBodyToDisk
import org.garvovia.android.utils.constants.ChallengeSourceType
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repository that fronts GarvoviaService and the Realm cache (read through Monarchy). The flags,
 * pending calls and pagination fields below belong to one instance, so every caller sharing that
 * instance shares that state.
 */
class ChallengeRepository @Inject constructor(
    val service: GarvoviaService,
    var monarchy: Monarchy
) {
    /**
     * Set to true after the first getRecentChallengeList load wipes the ChallengeModel table, so
     * later loads on this instance keep the cache. Nothing in this class sets it back to false.
     */
    private var globalChallengesDeleted: Boolean = false
    /**
     * Same role for getRecentNearestChallengeList. The two flags are independent, so each list
     * wipes the whole table once, even if the other list already did.
     */
    private var nearestChallengesDeleted: Boolean = false
    /**
     * Holds the most recent campaign listing call so cancelGetCampaignsAPI can cancel it. Each new
     * fetch overwrites it, after which an earlier call can no longer be cancelled from here.
     */
    private var getCampaignsAPI: Call<CampaignListingMainReponse>? = null
    /**
     * Tracked apart from getCampaignsAPI, so cancelling one listing never touches the other.
     */
    private var getCampaignsByChallengeIdAPI: Call<CampaignListingMainReponse>? = null
    /**
     * Starts true and is rewritten in this class only by resetPagination, which copies its
     * forceRefresh argument into it.
     */
    internal var resetPaginationCount: Boolean = true
    /**
     * Zeroed by resetPagination. It is internal, so other classes in the module can read and
     * update it.
     */
    internal var itemTotalForFetch: Long = 0
    /**
     * Never assigned in this class. Calling dataLoadingForLocalChallengesPaginationCallBacks
     * before something assigns it throws UninitializedPropertyAccessException.
     */
    internal lateinit var liveDataLocalChallengesPagination: MutableLiveData<Resource<List<ChallengeModel>>>
    /**
     * Same lateinit rule, read through dataLoadingForGlobalChallengesPaginationCallBacks.
     */
    internal lateinit var liveDataGlobalChallengesPagination: MutableLiveData<Resource<List<ChallengeModel>>>
    /**
     * Same lateinit rule, read through dataLoadingForParticipatingChallengesPaginationCallBacks.
     */
    internal lateinit var liveDataParticipatingChallengesPagination: MutableLiveData<Resource<List<ChallengeModel>>>
    /**
     * resetPagination sets this to the number of ChallengeModel rows in Realm, not to a page
     * index. With 45 cached rows it becomes 45.
     */
    internal var currentPageForFetchedData: Int = 0
    internal var recordDeletedForForceRefresh: Boolean = false
    /**
     * Counts every ChallengeModel row in the default Realm, whatever list or flags it belongs to.
     * Within this class only resetPagination calls it.
     */
    private fun getCurrentRecordCountForLitter(): Int {
        var currentRecordCount = 0
        // Opens a Realm instance on the calling thread, so Realm must already be initialised. This
        // instance is separate from the one Monarchy uses.
        val realm = Realm.getDefaultInstance()
        // executeTransaction runs the block synchronously, so currentRecordCount is set before the
        // method returns.
        realm.executeTransaction {
            // count() yields a Long; toInt keeps its low 32 bits, which matches the real count
            // while it fits in an Int.
            currentRecordCount = it.where(ChallengeModel::class.java).count()
                .toInt()
        }
        // Each getDefaultInstance must be matched by close. Leaving it open keeps the instance's
        // reference count raised.
        realm.close()
        return currentRecordCount
    }

    /**
     * Loading is set before enqueue, so an observer attached right after return sees loading
     * first. CheckCampaignPermissionCallback receives this same stream.
     */
    fun checkCampaignPermission(): MutableLiveData<Resource<CampaignPermissionResponse?>> {
        val data = MutableLiveData<Resource<CampaignPermissionResponse?>>()
        val call = service.checkCampaignPermission()
        data.value = Resource.loading(true)
        call.enqueue(CheckCampaignPermissionCallback(data))
        return data
    }

    /**
     * skip defaults to 0, and a null search is passed through to getCampaigns unchanged. The call
     * is stored before enqueue so cancelGetCampaignsAPI can reach it.
     */
    fun actionFetchCampaigns(limit: Int, skip: Int = 0, search: String? = null): MutableLiveData<Resource<CampaignListingMainReponse?>> {
        val data = MutableLiveData<Resource<CampaignListingMainReponse?>>()
        getCampaignsAPI = service.getCampaigns(search, limit, skip)
        data.value = Resource.loading(true)
        getCampaignsAPI?.enqueue(ActionFetchCampaignsCallback(data))
        return data
    }

    /**
     * Same steps as actionFetchCampaigns, scoped to challengeId and stored in its own field.
     */
    fun actionFetchCampaignsByChallengeId(challengeId: Int, limit: Int, skip: Int = 0, search: String? = null): MutableLiveData<Resource<CampaignListingMainReponse?>> {
        val data = MutableLiveData<Resource<CampaignListingMainReponse?>>()
        getCampaignsByChallengeIdAPI = service.getCampaignsByChallengeId(challengeId, search, limit, skip)
        data.value = Resource.loading(true)
        getCampaignsByChallengeIdAPI?.enqueue(ActionFetchCampaignsByChallengeIdCallback(data))
        return data
    }

    /**
     * Does nothing if no listing fetch has been started. A cancelled Retrofit call reports to its
     * callback's onFailure rather than onResponse.
     */
    fun cancelGetCampaignsAPI() {
        getCampaignsAPI?.cancel()
    }

    /**
     * Cancels only the latest by-challenge listing call stored above.
     */
    fun cancelGetCampaignsByChallengeIdAPI() {
        getCampaignsByChallengeIdAPI?.cancel()
    }

    /**
     * Takes a CreateCampaignRequest, whatever the parameter name says, and reports through a
     * CreateChallengeResponse stream.
     */
    fun createCampaign(createChallengeRequest: CreateCampaignRequest): MutableLiveData<Resource<CreateChallengeResponse?>> {
        val data = MutableLiveData<Resource<CreateChallengeResponse?>>()
        val call = service.createCampaign(createChallengeRequest)
        data.value = Resource.loading(true)
        call.enqueue(CreateCampaignCallback(data))
        return data
    }

    /**
     * The request object is sent as given. AssociateCampaignsToChallengeCallback receives the
     * stream.
     */
    fun associateCampaignsToChallenge(associateCampaignsToChallengeRequest: AssociateCampaignsToChallengeRequest): MutableLiveData<Resource<AssociateCampaignsToChallengeResponse?>> {
        val data = MutableLiveData<Resource<AssociateCampaignsToChallengeResponse?>>()
        val call = service.associateCampaignsToChallenge(associateCampaignsToChallengeRequest)
        data.value = Resource.loading(true)
        call.enqueue(AssociateCampaignsToChallengeCallback(data))
        return data
    }

    /**
     * The three create methods differ only in the service endpoint and the callback class. Each
     * sends the same CreateChallengeRequest type.
     */
    fun createGlobalChallenge(createChallengeRequest: CreateChallengeRequest): MutableLiveData<Resource<CreateChallengeResponse?>> {
        val data = MutableLiveData<Resource<CreateChallengeResponse?>>()
        val call = service.createGlobalChallenge(createChallengeRequest)
        data.value = Resource.loading(true)
        call.enqueue(CreateGlobalChallengeCallback(data))
        return data
    }

    fun createLocalChallenge(createChallengeRequest: CreateChallengeRequest): MutableLiveData<Resource<CreateChallengeResponse?>> {
        val data = MutableLiveData<Resource<CreateChallengeResponse?>>()
        val call = service.createLocalChallenge(createChallengeRequest)
        data.value = Resource.loading(true)
        call.enqueue(CreateLocalChallengeCallback(data))
        return data
    }

    fun createConnectedChallenge(createChallengeRequest: CreateChallengeRequest): MutableLiveData<Resource<CreateChallengeResponse?>> {
        val data = MutableLiveData<Resource<CreateChallengeResponse?>>()
        val call = service.createConnectedChallenge(createChallengeRequest)
        data.value = Resource.loading(true)
        call.enqueue(CreateConnectedChallengeCallback(data))
        return data
    }

    /**
     * challengeId selects the challenge on the service side. The body uses the same request type
     * as creation.
     */
    fun updateChallenge(
        challengeId: Int,
        createChallengeRequest: CreateChallengeRequest
    ): MutableLiveData<Resource<CreateChallengeResponse?>> {
        val data = MutableLiveData<Resource<CreateChallengeResponse?>>()
        val call = service.updateChallenge(challengeId, createChallengeRequest)
        data.value = Resource.loading(true)
        call.enqueue(UpdateChallengeCallback(data))
        return data
    }

    /**
     * Builds a new GlobalChallengesListResource on every call and returns the LiveData from its
     * setupPagination. The arguments go to the constructor positionally, so their order here must
     * match its parameters. Passing this repository gives the resource access to the internal
     * pagination fields above.
     */
    fun getGlobalChallengesList(
        userId: Int? = null,
        isPublished: Boolean = false,
        isGlobal: Boolean = false,
        isMember: Boolean = false,
        isTrending: Boolean? = false,
        sort: String? = null,
        limit: Int = 200,
        shouldForceRefresh: Boolean = false,
        lat: Double? = null,
        long: Double? = null,
        distance: Double? = null,
    ): LiveData<PagedList<ChallengeModel>> {
        return GlobalChallengesListResource(
            shouldForceRefresh,
            this@ChallengeRepository,
            isGlobal,
            isMember,
            userId,
            isTrending,
            isPublished,
            limit,
            sort,
            lat,
            long,
            distance
        ).setupPagination()
    }

    /**
     * Builds a new LocalChallengesListResource from the filters on every call and returns its
     * paged LiveData. The location values come first in this positional argument list.
     */
    fun getLocalChallengesList(
        lat: Double? = null,
        long: Double? = null,
        distance: Double? = null,
        userId: Int? = null,
        isPublished: Boolean = false,
        isGlobal: Boolean = false,
        isMember: Boolean = false,
        isTrending: Boolean = false,
        sort: String? = null,
        limit: Int = 200,
        shouldForceRefresh: Boolean = false
    ): LiveData<PagedList<ChallengeModel>> {
        return LocalChallengesListResource(
            shouldForceRefresh,
            this@ChallengeRepository,
            isGlobal,
            lat,
            long,
            distance,
            isTrending,
            isPublished,
            limit,
            isMember,
            sort
        ).setupPagination()
    }

    /**
     * Returns the shared field itself, so every caller gets the same stream until it is
     * reassigned.
     */
    fun dataLoadingForLocalChallengesPaginationCallBacks(): MutableLiveData<Resource<List<ChallengeModel>>> {
        return liveDataLocalChallengesPagination
    }

    fun dataLoadingForGlobalChallengesPaginationCallBacks(): MutableLiveData<Resource<List<ChallengeModel>>> {
        return liveDataGlobalChallengesPagination
    }

    fun dataLoadingForParticipatingChallengesPaginationCallBacks(): MutableLiveData<Resource<List<ChallengeModel>>> {
        return liveDataParticipatingChallengesPagination
    }


    /**
     * shouldForceRefresh has no default, so every caller must state it. The resource receives only
     * the values listed in the constructor call below.
     */
    fun getPaginatedParticipatingChallengesList(
        userId: Int? = null,
        partnerId: Int? = null,
        participantUserID: Int? = null,
        isPublished: Boolean? = null,
        isMember: Boolean? = null,
        displayFromNetworkOnly: Boolean = false,
        limit: Int = 200,
        lat: Double? = null,
        long: Double? = null,
        distance: Double? = null,
        shouldForceRefresh: Boolean
    ): LiveData<PagedList<ChallengeModel>> {
        return PaginatedParticipatingChallengesListResource(
            shouldForceRefresh,
            this@ChallengeRepository,
            isPublished,
            isMember,
            userId,
            partnerId,
            limit,
        ).setupPagination()
    }

    /**
     * There are two paths. The network-only path returns a fresh stream fed by
     * ParticipatingChallengeListCallback; the other path returns the LiveData of a
     * ParticipatingChallengeListResource.
     */
    fun getParticipatingChallengeList(
        userId: Int? = null,
        partnerId: Int? = null,
        participantUserID: Int? = null,
        isPublished: Boolean? = null,
        isGlobal: Boolean? = null,
        isMember: Boolean? = null,
        isTrending: Boolean? = null,
        sort: String? = null,
        limit: Int = 60,
        page: Int = 0,
        userRole: String,
        fetchAsParticipant: Boolean = false,
        displayFromNetworkOnly: Boolean = false,
        lat: Double? = null,
        long: Double? = null,
        distance: Double? = null,
        searchQuery: String? = null,
    ): LiveData<Resource<List<ChallengeModel>>> {

        // On this path the method neither reads nor writes Realm; the response only reaches the
        // callback.
        if (displayFromNetworkOnly) {

            val data = MutableLiveData<Resource<List<ChallengeModel>>>()
            // searchQuery is sent only on this path. page and limit pass straight through, for
            // example page 2 with limit 60.
            val call =
                service.getParticipatingChallenges(userId, partnerId, limit, page, searchQuery)
            data.setValue(Resource.loading(true))
            call.enqueue(ParticipatingChallengeListCallback(data))
            return data
        } else {
            // Each if (x != null) x else null in the arguments yields x unchanged, so nulls and
            // values reach the resource exactly as received. page is forwarded too, so each page
            // builds its own resource.
            return ParticipatingChallengeListResource(
                fetchAsParticipant,
                participantUserID,
                this,
                if (isPublished != null) isPublished else null,
                if (isMember != null) isMember else null,
                limit,
                if (userId != null) userId else null,
                if (partnerId != null) partnerId else null,
                page,
            ).getAsLiveData()
        }


    }

    /**
     * All filters are optional and go to getSearchChallenges unchanged. Nothing is cached.
     */
    fun actionSearchChallenges(
        q: String? = null,
        isGlobal: Boolean? = null,
        isPublished: Boolean? = null,
        limit: Int? = null,
        page: Int? = null,
    ): LiveData<Resource<List<ChallengeModel>>> {
        val data = MutableLiveData<Resource<List<ChallengeModel>>>()
        val call = service.getSearchChallenges(
            q,
            isGlobal = isGlobal,
            isPublished = isPublished,
            limit = limit,
            page = page
        )
        data.setValue(Resource.loading(true))
        call.enqueue(ActionSearchChallengesCallback(data))
        return data
    }

    /**
     * Same structure as getParticipatingChallengeList. Here the network path calls getChallenges,
     * and the cached path also carries userRole, the sort and the location filters into
     * ChallengeUserProfileListResource.
     */
    fun getUserProfileChallengeList(
        userId: Int? = null,
        participantUserID: Int? = null,
        isPublished: Boolean? = null,
        isGlobal: Boolean? = null,
        isMember: Boolean? = null,
        isTrending: Boolean? = null,
        sort: String? = null,
        limit: Int = 60,
        page: Int = 0,
        userRole: String,
        fetchAsParticipant: Boolean = false,
        displayFromNetworkOnly: Boolean = false,
        lat: Double? = null,
        long: Double? = null,
        distance: Double? = null,
    ): LiveData<Resource<List<ChallengeModel>>> {

        if (displayFromNetworkOnly) {

            val data = MutableLiveData<Resource<List<ChallengeModel>>>()
            // userId fills the first positional parameter and the rest are passed by name, so
            // their order here does not matter.
            val call = service.getChallenges(
                userId,
                participantUserID = participantUserID,
                isGlobal = isGlobal,
                isTrending = isTrending,
                isPublished = isPublished,
                limit = limit,
                page = page,
                isMember = isMember,
                sort = sort
            )
            data.setValue(Resource.loading(true))
            call.enqueue(UserProfileChallengeListCallback(data))
            return data
        }else{
            return ChallengeUserProfileListResource(
                fetchAsParticipant,
                participantUserID,
                userRole,
                this,
                if (isPublished != null) isPublished else null,
                if (isMember != null) isMember else null,
                limit,
                if (userId != null) userId else null,
                if (isGlobal != null) isGlobal else null,
                if (isTrending != null) isTrending else null,
                page,
                if (sort != null) sort else null,
                if (lat != null) lat else null,
                if (long != null) long else null,
                if (distance != null) distance else null,
            ).getAsLiveData()
        }
    }


    /**
     * Mirrors getUserProfileChallengeList, keyed by partnerId instead of userId, with its own
     * callback and resource class.
     */
    fun getPartnerProfileChallengeList(
        partnerId: Int? = null,
        participantUserID: Int? = null,
        isPublished: Boolean? = null,
        isGlobal: Boolean? = null,
        isMember: Boolean? = null,
        isTrending: Boolean? = null,
        sort: String? = null,
        limit: Int = 60,
        page: Int = 0,
        userRole: String,
        fetchAsParticipant: Boolean = false,
        displayFromNetworkOnly: Boolean = false,
        lat: Double? = null,
        long: Double? = null,
        distance: Double? = null,
    ): LiveData<Resource<List<ChallengeModel>>> {

        if (displayFromNetworkOnly) {

            val data = MutableLiveData<Resource<List<ChallengeModel>>>()
            // Every argument is named, and userId is not passed on this path.
            val call = service.getChallenges(
                partnerId = partnerId,
                participantUserID = participantUserID,
                isGlobal = isGlobal,
                isTrending = isTrending,
                isPublished = isPublished,
                limit = limit,
                page = page,
                isMember = isMember,
                sort = sort
            )
            data.setValue(Resource.loading(true))
            call.enqueue(PartnerProfileChallengeListCallback(data))
            return data
        }else{
            return PartnerProfileChallengeListResource(
                fetchAsParticipant,
                participantUserID,
                userRole,
                this,
                if (isPublished != null) isPublished else null,
                if (isMember != null) isMember else null,
                limit,
                if (partnerId != null) partnerId else null,
                if (isGlobal != null) isGlobal else null,
                if (isTrending != null) isTrending else null,
                page,
                if (sort != null) sort else null,
                if (lat != null) lat else null,
                if (long != null) long else null,
                if (distance != null) distance else null,
            ).getAsLiveData()
        }
    }

    /**
     * The network path returns early, so the resource below is built only when
     * displayFromNetworkOnly is false.
     */
    fun getCreatedChallengeList(
        userId: Int? = null,
        partnerId: Int? = null,
        participantUserID: Int? = null,
        isPublished: Boolean? = null,
        isGlobal: Boolean? = null,
        isMember: Boolean? = null,
        isTrending: Boolean? = null,
        sort: String? = null,
        limit: Int = 60,
        page: Int = 0,
        userRole: String,
        fetchAsParticipant: Boolean = false,
        displayFromNetworkOnly: Boolean = false,
        lat: Double? = null,
        long: Double? = null,
        distance: Double? = null,
        isExpired: Boolean? = null,
    ): LiveData<Resource<List<ChallengeModel>>> {

        if (displayFromNetworkOnly) {

            val data = MutableLiveData<Resource<List<ChallengeModel>>>()
            // isExpired is sent only through this call and the cached resource; a null value
            // passes through as null.
            val call =
                service.getCreatedChallenges(userId, partnerId, isExpired, limit, page)
            data.setValue(Resource.loading(true))
            call.enqueue(CreatedChallengeListCallback(data))
            return data
        }

        // Unlike the other list methods, fetchAsParticipant and userRole lead the arguments here,
        // followed by this repository.
        return CreatedChallengeListResource(
            fetchAsParticipant,
            participantUserID,
            userRole,
            this,
            if (isPublished != null) isPublished else null,
            if (isMember != null) isMember else null,
            limit,
            if (userId != null) userId else null,
            if (partnerId != null) partnerId else null,
            if (isExpired != null) isExpired else null,
            page,
        ).getAsLiveData()
    }

    /**
     * Always network-only. It makes the same getCreatedChallenges request as the network path of
     * getCreatedChallengeList but reports through LoggedInUsersCreatedChallengeListCallback.
     */
    fun getLoggedInUsersCreatedChallengeList(
        userId: Int? = null,
        partnerId: Int? = null,
        isExpired: Boolean? = null,
        limit: Int = 60,
        page: Int = 0
    ): LiveData<Resource<List<ChallengeModel>>> {
        val data = MutableLiveData<Resource<List<ChallengeModel>>>()
        val call =
            service.getCreatedChallenges(userId, partnerId, isExpired, limit, page)
        data.setValue(Resource.loading(true))
        call.enqueue(LoggedInUsersCreatedChallengeListCallback(data))
        return data
    }

    /**
     * Returns the LiveData of an anonymous NetworkBoundResource. getAsLiveData combines the four
     * overrides below to decide how cache and network results reach the stream.
     */
    fun getRecentChallengeList(
        userId: Int? = null,
        isPublished: Boolean = false,
        isGlobal: Boolean = false,
        isMember: Boolean = false,
        isTrending: Boolean = false,
        sort: String? = null,
        limit: Int = 60,
        page: Int = 0,
        lat: Double? = null,
        long: Double? = null,
        distance: Double? = null
    ): LiveData<Resource<List<ChallengeModel>>> {
        return object : NetworkBoundResource<List<ChallengeModel>, ChallengesResponse>() {
            /**
             * Delegates the existence check to recordExistForChallengeModel; the filters of this
             * list are not passed to it.
             */
            override fun offlineDataExist(): Boolean = recordExistForChallengeModel()

            override fun saveCallResult(item: ChallengesResponse?) {
                // Saves with false as the second argument, while the nearest list passes true.
                // That argument is the only difference between their save steps.
                saveChallengesResponse(item, false)
            }

            override fun createCall(): Call<ChallengesResponse> {
                // userId is positional and the rest are named. The location values are sent to the
                // service, but the Realm query below does not use them.
                return service.getChallenges(
                    userId,
                    isGlobal = isGlobal,
                    isPublished = isPublished,
                    limit = limit,
                    page = page,
                    isMember = isMember,
                    sort = sort,
                    lat = lat,
                    long = long,
                    distance = distance
                )
            }

            override fun loadFromDb(): MutableLiveData<List<ChallengeModel>> {
                // Cached challenges are cleared once, before the first load
                if (!globalChallengesDeleted) {
                    val realm = Realm.getDefaultInstance()
                    realm.executeTransaction {
                        // The delete removes every ChallengeModel row, including bookmarked and
                        // nearby ones, not only rows that belong to this list.
                        it.where(ChallengeModel::class.java).findAll().deleteAllFromRealm()
                    }
                    realm.close()
                    // Set only after the transaction and close succeed. If the transaction throws,
                    // the flag stays false and the next load tries the wipe again.
                    globalChallengesDeleted = true
                }
                // Emits copied rows that update when the table changes; with limit 60, at most 60
                // matching rows are emitted. The cast works only if Monarchy returns a
                // MutableLiveData at runtime; otherwise it throws ClassCastException.
                return monarchy.findAllCopiedWithChanges { realm ->
                    realm.where(ChallengeModel::class.java)
                        .equalTo(ChallengeModel::isGlobal.name, isGlobal).and()
                        .equalTo(ChallengeModel::isMember.name, isMember)
                        .limit(limit.toLong())
                } as MutableLiveData<List<ChallengeModel>>
            }
        }.getAsLiveData()
    }

    fun getRecentNearestChallengeList(
        lat: Double? = null,
        long: Double? = null,
        distance: Double? = null,
        userId: Int? = null,
        isPublished: Boolean = false,
        isGlobal: Boolean = false,
        isMember: Boolean = false,
        isTrending: Boolean = false,
        sort: String? = null,
        limit: Int = 60,
        page: Int = 0
    ): LiveData<Resource<List<ChallengeModel>>> {
        // Same structure as getRecentChallengeList, but with its own wipe flag, a
        // nearest-challenges endpoint and a stricter Realm query.
        return object : NetworkBoundResource<List<ChallengeModel>, ChallengesResponse>() {
            override fun offlineDataExist(): Boolean = recordExistForChallengeModel()

            override fun saveCallResult(item: ChallengesResponse?) {
                // Passes true as the second argument, unlike the recent, saved and global save
                // steps in this class.
                saveChallengesResponse(item, true)
            }

            override fun createCall(): Call<ChallengesResponse> {
                // The first five arguments are positional and must stay in the order
                // getNearestChallenges declares. The rest are named.
                return service.getNearestChallenges(
                    lat, long, distance, userId, isGlobal,
                    isPublished = isPublished, limit = limit, page = page, isMember = isMember, sort = sort
                )
            }

            /**
             * Worked example with userId 5: a non-bookmarked row with matching isGlobal and
             * isMember, creatorId 7 and sourceType NEAR_BY_CHALLENGE_SOURCE is kept. The same row
             * is dropped if its creatorId is 5, if isBookmark is true, or if it has any source
             * type other than the two nearby ones.
             */
            override fun loadFromDb(): MutableLiveData<List<ChallengeModel>> {
                // Cached challenges are cleared once, before the first load
                if (!nearestChallengesDeleted) {
                    val realm = Realm.getDefaultInstance()
                    realm.executeTransaction {
                        it.where(ChallengeModel::class.java).findAll().deleteAllFromRealm()
                    }
                    realm.close()
                    // Like the recent-list flag, it is set only after the wipe completes.
                    nearestChallengesDeleted = true
                }
                // Drops bookmarked rows and rows created by userId, then keeps the two nearby
                // source types. The two source type checks are grouped, so the or() applies only
                // between them.
                return monarchy.findAllCopiedWithChanges { realm ->
                    realm.where(ChallengeModel::class.java)
                        .equalTo(ChallengeModel::isGlobal.name, isGlobal).and()
                        .equalTo(ChallengeModel::isMember.name, isMember)
                        .equalTo(ChallengeModel::isBookmark.name, false).notEqualTo(
                            ChallengeModel::creatorId.name, userId
                        )
                        .and().beginGroup().equalTo(
                            ChallengeModel::sourceType.name,
                            ChallengeSourceType.NEAR_BY_CHALLENGE_SOURCE.type
                        ).or().equalTo(
                            ChallengeModel::sourceType.name,
                            ChallengeSourceType.NEAR_BY_USER_PARTICIPANT_CHALLENGES_SOURCE.type
                        ).endGroup()
                        .limit(limit.toLong())
                } as MutableLiveData<List<ChallengeModel>>
            }
        }.getAsLiveData()
    }

    /**
     * Only userId, partnerId, limit and page reach the service. The Realm query uses just
     * isBookmark and limit, so the other filters have no effect here.
     */
    fun getSavedChallengeList(
        userId: Int? = null,
        partnerId: Int? = null,
        isPublished: Boolean? = null,
        isGlobal: Boolean? = null,
        isMember: Boolean? = null,
        isTrending: Boolean? = null,
        sort: String? = null,
        limit: Int = 60,
        page: Int = 0
    ): LiveData<Resource<List<ChallengeModel>>> {
        return object : NetworkBoundResource<List<ChallengeModel>, ChallengesResponse>() {
            override fun offlineDataExist(): Boolean = recordExistForChallengeModel()

            override fun saveCallResult(item: ChallengesResponse?) {
                saveChallengesResponse(item, false)
            }

            override fun createCall(): Call<ChallengesResponse> {
                return service.getSavedChallenges(
                    userId,
                    partnerId,
                    limit,
                    page
                )
            }

            override fun loadFromDb(): MutableLiveData<List<ChallengeModel>> {
                // This list performs no wipe, so the bookmarked rows it shows are whatever the
                // save steps left in the table. The first load of either recent list deletes them
                // along with every other row.
                return monarchy.findAllCopiedWithChanges { realm ->
                    realm.where(ChallengeModel::class.java)
                        .equalTo(ChallengeModel::isBookmark.name, true).limit(limit.toLong())
                } as MutableLiveData<List<ChallengeModel>>
            }
        }.getAsLiveData()
    }


    /**
     * The detail comes back as a list, produced by ChallengeDetailResource for this id.
     */
    fun getChallengeDetail(id: Int): LiveData<Resource<List<ChallengeModel>>> {
        return ChallengeDetailResource(id, this).getAsLiveData()
    }

    /**
     * Same shape as getChallengeDetail, produced by CampaignDetailResource.
     */
    fun getCampaignDetail(id: Int): LiveData<Resource<List<ChallengeModel>>> {
        return CampaignDetailResource(id, this).getAsLiveData()
    }

    /**
     * Bookmarking and unbookmarking call separate endpoints. This method itself does not change
     * the isBookmark flag in Realm.
     */
    fun bookmarkChallenge(challengeId: Int): MutableLiveData<Resource<BookmarkChallengeResponse?>> {
        val data = MutableLiveData<Resource<BookmarkChallengeResponse?>>()
        val call = service.bookmarkChallenge(challengeId)
        data.value = Resource.loading(true)
        call.enqueue(BookmarkChallengeCallback(data))
        return data
    }

    fun unBookmarkChallenge(challengeId: Int): MutableLiveData<Resource<BookmarkChallengeResponse?>> {
        val data = MutableLiveData<Resource<BookmarkChallengeResponse?>>()
        val call = service.removeChallengeFromBookmark(challengeId)
        data.value = Resource.loading(true)
        call.enqueue(UnBookmarkChallengeCallback(data))
        return data
    }

    /**
     * The repository sits between challengeId and userId in the constructor arguments, so their
     * positions matter.
     */
    fun getParticipatedDetail(
        challengeId: Int,
        userId: Int
    ): LiveData<Resource<List<ParticipantDetail>>> {
        return ParticipatedDetailResource(challengeId, this, userId).getAsLiveData()
    }

    /**
     * Sends both ids to participateInChallenge; ParticipateInChallengeCallback receives the
     * stream.
     */
    fun participateInChallenge(
        challengeId: Int,
        userId: Int
    ): MutableLiveData<Resource<ParticipateInChallengeResponse?>> {
        val data = MutableLiveData<Resource<ParticipateInChallengeResponse?>>()
        val call = service.participateInChallenge(challengeId, userId)
        data.value = Resource.loading(true)
        call.enqueue(ParticipateInChallengeCallback(data))
        return data
    }

    /**
     * Counterpart of participateInChallenge, using removeParticipatationFromChallenge and its own
     * callback.
     */
    fun unParticipateInChallenge(
        challengeId: Int,
        userId: Int
    ): MutableLiveData<Resource<StopParticipateInChallengeResponse?>> {
        val data = MutableLiveData<Resource<StopParticipateInChallengeResponse?>>()
        val call = service.removeParticipatationFromChallenge(challengeId, userId)
        data.value = Resource.loading(true)
        call.enqueue(UnParticipateInChallengeCallback(data))
        return data
    }

    /**
     * Wraps the id and the flag in a CommunicateChallengeRequest before sending it.
     */
    fun communicateChallenge(
        challengeId: Int,
        communicate: Boolean
    ): MutableLiveData<Resource<CommunicateChallengeResponse?>> {
        val data = MutableLiveData<Resource<CommunicateChallengeResponse?>>()
        val communicateChallengeRequest =
            CommunicateChallengeRequest(challengeId, communicate)
        val call = service.communicateChallenge(communicateChallengeRequest)
        data.value = Resource.loading(true)
        call.enqueue(CommunicateChallengeCallback(data))
        return data
    }

    /**
     * One stream per repository instance: every joinChallengeViaCode call writes here, so
     * observers always hold the latest join result.
     */
    private val _joinChallengeLiveData = MutableLiveData<Resource<JoinChallengeMainResponse>>()
    /**
     * Read-only view for observers; only this class writes to the backing stream.
     */
    val joinChallengeLiveData: LiveData<Resource<JoinChallengeMainResponse>>
        get() = _joinChallengeLiveData

    /**
     * Each attempt first emits loading(true). The outcome follows on the same stream as
     * loading(false), then success or error.
     */
    fun joinChallengeViaCode(challengeCode: String) {
        _joinChallengeLiveData.value = Resource.loading(true)
        service.joinChallenge(JoinChallengeRequest(challengeCode))
            .enqueue(object : Callback<JoinChallengeMainResponse?> {
                override fun onFailure(call: Call<JoinChallengeMainResponse?>, t: Throwable) {
                    t.printStackTrace()
                    // Each setValue is dispatched to active observers as it happens, so they see
                    // loading(false) before the error. t.message can be null.
                    _joinChallengeLiveData.value = Resource.loading(false)
                    _joinChallengeLiveData.value = Resource.error(t.message, null)
                }

                override fun onResponse(
                    call: Call<JoinChallengeMainResponse?>,
                    response: Response<JoinChallengeMainResponse?>
                ) {
                    // Loading is cleared before the branch, so both the success and the error path
                    // end the loading state first.
                    _joinChallengeLiveData.value = Resource.loading(false)
                    if (response.isSuccessful) {
                        _joinChallengeLiveData.value = Resource.success(response.body()!!)
                    } else {
                        // Falls back to "Error" when the parsed body has no message. For example,
                        // a 404 with no message yields error("Error", null, 404).
                        val errorResponse = ErrorUtils.parseError(response)
                        _joinChallengeLiveData.value = Resource.error(
                            errorResponse.message ?: "Error", null, response.code()
                        )
                    }
                }
            })
    }


    /**
     * LiveData hands its latest value to each new observer, so setting null stops a stale result
     * from being replayed. Observers must therefore accept null.
     */
    fun challengeJoinedSuccessfully(){
        _joinChallengeLiveData.value = null
    }


    /**
     * A second long-lived stream that follows the same loading, then success or error, order as
     * the join stream.
     */
    private val _createChallengeCodeLiveData =
        MutableLiveData<Resource<CreateChallengeCodeMainResponse>>()
    val createChallengeCodeLiveData: LiveData<Resource<CreateChallengeCodeMainResponse>>
        get() = _createChallengeCodeLiveData

    fun createChallengeCode(challengeId: Long, challengeCode: String) {
        _createChallengeCodeLiveData.value = Resource.loading(true)
        // challengeId is a Long here, unlike the Int ids used elsewhere in this class.
        service.createChallengeCode(
            CreateChallengeCodeRequest(
                challengeId = challengeId, code = challengeCode
            )
        )
            .enqueue(object : Callback<CreateChallengeCodeMainResponse?> {
                override fun onFailure(call: Call<CreateChallengeCodeMainResponse?>, t: Throwable) {
                    t.printStackTrace()
                    _createChallengeCodeLiveData.value = Resource.loading(false)
                    _createChallengeCodeLiveData.value = Resource.error(t.message, null)
                }

                override fun onResponse(
                    call: Call<CreateChallengeCodeMainResponse?>,
                    response: Response<CreateChallengeCodeMainResponse?>
                ) {
                    // Loading is cleared before the branch, so both outcomes arrive after
                    // loading(false).
                    _createChallengeCodeLiveData.value = Resource.loading(false)
                    if (response.isSuccessful) {
                        _createChallengeCodeLiveData.value = Resource.success(response.body()!!)
                    } else {
                        // Uses the same "Error" fallback and HTTP code as the join error path.
                        val errorResponse = ErrorUtils.parseError(response)
                        _createChallengeCodeLiveData.value = Resource.error(
                            errorResponse.message ?: "Error", null, response.code()
                        )
                    }
                }
            })
    }


    /**
     * Clears the stored result so new observers are not handed the previous code-creation outcome.
     */
    fun challengeCodeCreatedSuccessfully(){
        _createChallengeCodeLiveData.value = null
    }


    /**
     * The Realm count is read synchronously on the calling thread. With 45 cached rows and
     * forceRefresh true, the three fields become 0, 45 and true.
     */
    fun resetPagination(forceRefresh: Boolean) {
        itemTotalForFetch = 0
        currentPageForFetchedData = getCurrentRecordCountForLitter()
        resetPaginationCount = forceRefresh
    }

    /**
     * Returns whatever writeResponseBodyToDisk returns, or null if anything fails; a cancellation
     * is rethrown. Callers cannot tell a download failure from a disk failure.
     */
    suspend fun downloadFile(filename:String?=null, extensionWithoutDot:String, directory: String, fileUrl: String): String? {
        // The outer try covers the service call. The inner try covers the write, so a null service
        // result (thrown by !!) and a disk error both end as null.
        return try {
            val result = service.downloadFile(fileUrl)
            try {
                writeResponseBodyToDisk(filename, extensionWithoutDot, directory, result!!)
            } catch (netEx: Exception) {
                netEx.printStackTrace()
                null
            }
        } catch (cancellation: CancellationException) {
            // This catch must come before the generic one, because CancellationException is an
            // Exception. If it were caught there, a cancelled coroutine would turn into an
            // ordinary null result.
            throw cancellation
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }


}
