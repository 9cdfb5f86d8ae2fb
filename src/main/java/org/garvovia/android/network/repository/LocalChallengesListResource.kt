/*
 * Builds a paged list of nearby challenges, filtered by the global flag and backed by Realm
 * through Monarchy, and fetches more pages from the nearest-challenges endpoint. createCall calls
 * currentPageNumber, which reads and writes counters kept on the shared ChallengeRepository.
 * rawResponse then adds the returned item count to one of those counters, so each response feeds
 * the next page calculation. On a forced refresh, loadFromDb can first wipe the whole
 * ChallengeModel table, once, through a flag shared on the repository.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import com.zhuinden.monarchy.Monarchy
import io.realm.Realm
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ChallengesResponse
import org.garvovia.android.database.recordExistForChallengeModel
import org.garvovia.android.database.saveChallengesResponse
import org.garvovia.android.network.base.NetworkPaginatedBoundResource
import org.garvovia.android.network.base.Resource
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.constants.ChallengeSourceType
import org.garvovia.android.utils.extension.getPageNumberFoChallengeListApi
import retrofit2.Call
import retrofit2.Response

/**
 * Paginated list of nearby challenges, cached in Realm; further pages are requested from the API.
 * @param isGlobal requests global challenges and filters the cached ones by the same flag
 */
class LocalChallengesListResource(
    private val shouldForceRefresh: Boolean,
    private val repository: ChallengeRepository,
    private val isGlobal: Boolean,
    private val lat: Double?,
    private val long: Double?,
    private val distance: Double?,
    private val isTrending: Boolean,
    private val isPublished: Boolean,
    private val limit: Int,
    private val isMember: Boolean,
    private val sort: String?
) : NetworkPaginatedBoundResource<ChallengeModel, ChallengesResponse, List<ChallengeModel>>() {

    override fun createCall(): Call<ChallengesResponse>? {
        // Arguments are positional and the fourth is always null. The page argument comes from
        // currentPageNumber, so building the call also updates
        // repository.currentPageForFetchedData.
        return repository.service.getNearestChallenges(
            lat,
            long,
            distance,
            null,
            isGlobal,
            isTrending,
            isPublished,
            limit,
            currentPageNumber().toInt(),
            isMember,
            sort
        )
    }

    override fun createDataSourceMapping(realmDataSource: Monarchy.RealmDataSourceFactory<ChallengeModel>): DataSource.Factory<Int, ChallengeModel> {
        // Each Realm row is copied field by field into a new ChallengeModel built with its
        // constructor, so the pager holds plain objects instead of Realm rows. Any ChallengeModel
        // field missing from this list keeps its default in the paged items.
        return realmDataSource
            .map { source ->
                ChallengeModel().also {
                    it.id = source.id
                    it.backgroundColor = source.backgroundColor
                    it.banner = source.banner
                    it.challengeType = source.challengeType
                    it.type = source.type
                    it.circleRadius = source.circleRadius
                    it.connectedChallengesCount = source.connectedChallengesCount
                    it.createdAt = source.createdAt
                    it.creatorId = source.creatorId
                    it.distance = source.distance
                    it.expiresAt = source.expiresAt
                    it.isBookmark = source.isBookmark
                    it.isGlobal = source.isGlobal
                    it.isMember = source.isMember
                    it.isPrivate = source.isPrivate
                    it.isPublished = source.isPublished
                    it.litterCount = source.litterCount
                    it.litterQuantityTarget = source.litterQuantityTarget
                    it.locality = source.locality
                    it.location = source.location
                    it.memberCount = source.memberCount
                    it.mission = source.mission
                    it.name = source.name
                    it.profilePicture = source.profilePicture
                    it.shapeType = source.shapeType
                    it.slug = source.slug
                    it.startDate = source.startDate
                    it.updatedAt = source.updatedAt
                    it.user = source.user
                    it.parentChallenge = source.parentChallenge
                    it.sourceType = source.sourceType
                    it.partnerId = source.partnerId
                }
            }
    }

    /**
     * Same isGlobal and nearby source type filter as loadFromDb.
     */
    override fun createRealmDataSource(): Monarchy.RealmDataSourceFactory<ChallengeModel> =
        repository.monarchy
            .createDataSourceFactory { realm: Realm ->
                realm.where(ChallengeModel::class.java)
                    .equalTo("isGlobal", isGlobal)
                    .and()
                    .equalTo("sourceType", ChallengeSourceType.NEAR_BY_CHALLENGE_SOURCE.type)
            }

    /**
     * Page to request next; a result of -1 leaves the stored page unchanged.
     */
    override fun currentPageNumber(): Long {
        // The helper receives the repository's item total, the global flag and the stored value.
        // For example, if it returns 3, the stored value becomes 3 and page 3 is requested.
        val pageTemp = getPageNumberFoChallengeListApi(
            repository.itemTotalForFetch,
            isGlobal,
            repository.currentPageForFetchedData
        )
        // A -1 result is not stored, so the repository keeps its earlier value, but -1 is still
        // returned and used as the page.
        if (pageTemp != -1) {
            repository.currentPageForFetchedData = pageTemp
        }
        return pageTemp.toLong()
    }

    override fun forceRefresh(): Boolean {
        return shouldForceRefresh
    }

    override fun liveDataReceiver(receiver: MutableLiveData<Resource<List<ChallengeModel>>>) {
        // Hands this receiver to the repository, replacing whatever it held for the local
        // challenge list.
        repository.liveDataLocalChallengesPagination = receiver
    }

    override fun loadFromDb(): MutableLiveData<List<ChallengeModel>> {
        // A separate default Realm instance is opened only for the optional wipe and is closed
        // right after. The LiveData returned below comes from Monarchy and does not use this
        // instance.
        val defaultInstance = Realm.getDefaultInstance()
        defaultInstance.executeTransaction { realm ->
            if (shouldForceRefresh && !repository.recordDeletedForForceRefresh) {
                // The shared flag is set in the same transaction as the delete, so later loads
                // skip the wipe while the flag stays true. The delete removes every ChallengeModel
                // row, not only nearby or global ones.
                repository.recordDeletedForForceRefresh = true
                realm.where(ChallengeModel::class.java)
                    .findAll()
                    .deleteAllFromRealm()
            }
        }
        defaultInstance.close()
        // Emits copies of the matching rows again whenever they change; the cast requires Monarchy
        // to return a MutableLiveData.
        return repository.monarchy.findAllCopiedWithChanges { realm: Realm ->
            realm.where(ChallengeModel::class.java)
                .equalTo(
                    "isGlobal",
                    isGlobal
                )
                .and()
                .equalTo(
                    "sourceType",
                    ChallengeSourceType.NEAR_BY_CHALLENGE_SOURCE.type
                )
        } as MutableLiveData<List<ChallengeModel>>
    }

    override fun offlineDataExist(): Boolean {
        // Takes no arguments, so the check is not limited to the isGlobal and source type filter
        // that loadFromDb uses.
        return recordExistForChallengeModel()
    }

    override fun provideMonarchyInstance(): Monarchy {
        return repository.monarchy
    }

    override fun providePageConfig(): PagedList.Config {
        // Placeholders are off and each page holds 100 * 2 = 200 items; the initial hint and
        // prefetch distance come from AppConstants.
        return PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(AppConstants.INITIAL_LOAD_SIZE_HINT)
            .setPrefetchDistance(AppConstants.PRE_FETCH_DISTANCE)
            .setPageSize(100 * 2)
            .build()
    }

    /**
     * Only the size of the data list is added, and itemTotalForFetch is not refreshed from
     * metaInfo here. For example, a stored value of 0 with 20 returned items becomes 20.
     */
    override fun rawResponse(rawResponse: Response<ChallengesResponse>) {
        // count the fetched items so the next page number can be worked out
        if (rawResponse.isSuccessful && rawResponse.body() != null) {
            (rawResponse.body() as ChallengesResponse?)?.data?.let { list ->
                repository.currentPageForFetchedData += list.size
            }
        }
    }

    override fun saveCallResult(item: ChallengesResponse?) {
        // Passes true as the second argument, where the participating list passes false.
        saveChallengesResponse(item, true)
    }

    override fun provideInitialLoadKey(): Int = 0

}
