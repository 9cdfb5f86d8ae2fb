/*
 * Serves a paged list of challenges filtered by the global and member flags. The list is backed by
 * Realm through Monarchy and refilled from the challenges endpoint. Pagination state is shared
 * with the repository. resetPaginationCount selects page 0, currentPageForFetchedData accumulates
 * the number of items received, and itemTotalForFetch feeds the page calculation. createCall reads
 * the page through currentPageNumber, which can write back to the repository. saveCallResult
 * clears the reset flag so that later requests compute their page from the counts.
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
import org.garvovia.android.utils.extension.getPageNumberFoChallengeListApi
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class GlobalChallengesListResource(
    private val shouldForceRefresh: Boolean,
    private val repository: ChallengeRepository,
    private val isGlobal: Boolean,
    private val isMember: Boolean,
    private val userId: Int?,
    private val isTrending: Boolean?,
    private val isPublished: Boolean,
    private val limit: Int,
    private val sort: String?,
    private val latitude: Double?,
    private val longitude: Double?,
    private val distance: Double?
) :
    NetworkPaginatedBoundResource<ChallengeModel, ChallengesResponse, List<ChallengeModel>>() {

    override fun createCall(): Call<ChallengesResponse>? {
        // Calling currentPageNumber here is not read-only, because it may store a new value in
        // currentPageForFetchedData.
        return repository.service.getChallenges(
            userId, isGlobal = isGlobal, isTrending = isTrending, isPublished = isPublished,
            limit = limit, page = currentPageNumber().toInt(), isMember = isMember, sort = sort,
            lat = latitude, long = longitude, distance = distance
        )
    }

    override fun createDataSourceMapping(realmDataSource: Monarchy.RealmDataSourceFactory<ChallengeModel>): DataSource.Factory<Int, ChallengeModel> {
        // Copies each item out of Realm so the paged list holds unmanaged objects
        return realmDataSource.map { dataItem ->
            val duplicateItem = ChallengeModel()
            // Only the fields assigned below are carried over. Any field added to ChallengeModel
            // keeps its default in the paged list until a line is added here.
            duplicateItem.id = dataItem.id
            duplicateItem.backgroundColor = dataItem.backgroundColor
            duplicateItem.banner = dataItem.banner
            duplicateItem.challengeType = dataItem.challengeType
            duplicateItem.type = dataItem.type
            duplicateItem.circleRadius = dataItem.circleRadius
            duplicateItem.connectedChallengesCount = dataItem.connectedChallengesCount
            duplicateItem.createdAt = dataItem.createdAt
            duplicateItem.creatorId = dataItem.creatorId
            duplicateItem.expiresAt = dataItem.expiresAt
            duplicateItem.isBookmark = dataItem.isBookmark
            duplicateItem.isGlobal = dataItem.isGlobal
            duplicateItem.isMember = dataItem.isMember
            duplicateItem.isPrivate = dataItem.isPrivate
            duplicateItem.isPublished = dataItem.isPublished
            duplicateItem.litterCount = dataItem.litterCount
            duplicateItem.litterQuantityTarget = dataItem.litterQuantityTarget
            duplicateItem.locality = dataItem.locality
            duplicateItem.location = dataItem.location
            duplicateItem.memberCount = dataItem.memberCount
            duplicateItem.mission = dataItem.mission
            duplicateItem.name = dataItem.name
            duplicateItem.profilePicture = dataItem.profilePicture
            duplicateItem.shapeType = dataItem.shapeType
            duplicateItem.slug = dataItem.slug
            duplicateItem.startDate = dataItem.startDate
            duplicateItem.updatedAt = dataItem.updatedAt
            duplicateItem.user = dataItem.user
            duplicateItem.parentChallenge = dataItem.parentChallenge
            duplicateItem.sourceType = dataItem.sourceType
            duplicateItem.partnerId = dataItem.partnerId
            return@map duplicateItem
        }
    }

    override fun createRealmDataSource(): Monarchy.RealmDataSourceFactory<ChallengeModel> {
        // Uses the same isGlobal and isMember filter as loadFromDb, so the paged list and the
        // LiveData list cover the same rows.
        return repository.monarchy.createDataSourceFactory { realm ->
            realm.where(
                ChallengeModel::class.java
            ).equalTo("isGlobal", isGlobal).and().equalTo("isMember", isMember)
        } as Monarchy.RealmDataSourceFactory<ChallengeModel>
    }

    override fun currentPageNumber(): Long {
        // While the flag is set, every request asks for page 0, however much has been fetched.
        if (repository.resetPaginationCount) {
            return 0
        } else {
            val totalItems = repository.itemTotalForFetch
            val pageNumFromSize = repository.currentPageForFetchedData
            // Example: if currentPageForFetchedData was 0 and a response brought 50 items,
            // rawResponse has raised it to 50. That count goes to the helper together with
            // itemTotalForFetch and isGlobal.
            val nextPage = getPageNumberFoChallengeListApi(totalItems, isGlobal, pageNumFromSize)
            // A result of -1 leaves the stored count unchanged but is still returned, so
            // createCall sends page -1.
            if (nextPage != -1) {
                repository.currentPageForFetchedData = nextPage
            }
            return nextPage.toLong()
        }
    }

    override fun forceRefresh() = shouldForceRefresh

    override fun liveDataReceiver(receiver: MutableLiveData<Resource<List<ChallengeModel>>>) {
        repository.liveDataGlobalChallengesPagination = receiver
    }

    override fun loadFromDb(): MutableLiveData<List<ChallengeModel>> {
        val realm = Realm.getDefaultInstance()
        // On a forced refresh the cached challenges are wiped once
        realm.executeTransaction {
            // The wipe removes every stored ChallengeModel, not only the global or member ones. It
            // happens only while recordDeletedForForceRefresh is false, and nothing here sets that
            // flag back.
            if (shouldForceRefresh) {
                if (!repository.recordDeletedForForceRefresh) {
                    repository.recordDeletedForForceRefresh = true
                    val data = realm.where(ChallengeModel::class.java).findAll()
                    data.deleteAllFromRealm()
                }
            }
        }
        // executeTransaction finishes before it returns, so the default instance can be closed
        // here; the Monarchy query below does not use it.
        realm.close()
        return repository.monarchy.findAllCopiedWithChanges { realm ->
            realm.where(ChallengeModel::class.java).equalTo("isGlobal", isGlobal).and()
                .equalTo("isMember", isMember)
        } as MutableLiveData<List<ChallengeModel>>
    }

    override fun offlineDataExist(): Boolean {
        return recordExistForChallengeModel()
    }

    override fun provideInitialLoadKey(): Int {
        return 0
    }

    override fun provideMonarchyInstance(): Monarchy {
        return repository.monarchy
    }

    override fun providePageConfig(): PagedList.Config {
        // setPageSize receives 50 * 4 = 200 items per page, while the initial load size and
        // prefetch distance come from AppConstants.
        val pageConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(AppConstants.INITIAL_LOAD_SIZE_HINT)
            .setPrefetchDistance(AppConstants.PRE_FETCH_DISTANCE)
            .setPageSize(50 * 4).build()
        return pageConfig
    }

    override fun rawResponse(rawResponse: Response<ChallengesResponse>) {
        // Adds the item count of each successful response with data to currentPageForFetchedData,
        // so that field holds a running item count rather than a page index. A null body or null
        // data leaves it unchanged.
        if (rawResponse.isSuccessful && rawResponse.body() != null) {
            val response = rawResponse.body() as ChallengesResponse?
            val items = response?.data
            items?.let {
                val update = repository.currentPageForFetchedData + items.size
                repository.currentPageForFetchedData = update
            }
        }
    }

    override fun saveCallResult(item: ChallengesResponse?) {
        Timber.d("getGlobalChallengesList() saveCallResult")
        // Clearing the reset flag here means the next createCall computes its page from the stored
        // counts instead of asking for 0.
        repository.resetPaginationCount = false
        saveChallengesResponse(item, false)

    }

}
