/*
 * Builds a paged list of the challenges the user takes part in, backed by Realm through Monarchy,
 * and fetches pages for a user or partner from the participating-challenges endpoint. As in the
 * nearby list, createCall calls currentPageNumber, which updates the page value stored on the
 * repository. rawResponse then adds the returned item count and stores the server's total, so each
 * response shapes the next page request. The paging source reads every ChallengeModel row, while
 * loadFromDb filters by membership, publish state, source type and expiry.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import com.zhuinden.monarchy.Monarchy
import io.realm.Realm
import io.realm.Sort
import java.util.Date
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
 * Paginated list of the challenges the user participates in.
 * Cached in Realm; further pages are requested from the API.
 */
class PaginatedParticipatingChallengesListResource(
    private val shouldForceRefresh: Boolean,
    private val repository: ChallengeRepository,
    private val isPublished: Boolean?,
    private val isMember: Boolean?,
    private val userId: Int?,
    private val partnerId: Int?,
    private val limit: Int
) : NetworkPaginatedBoundResource<ChallengeModel, ChallengesResponse, List<ChallengeModel>>() {

    override fun createCall(): Call<ChallengesResponse>? {
        // isPublished and isMember are not sent to the API; they are used only in the loadFromDb
        // query.
        return repository.service.getParticipatingChallenges(
            userId,
            partnerId,
            limit,
            currentPageNumber().toInt()
        )
    }

    override fun createDataSourceMapping(realmDataSource: Monarchy.RealmDataSourceFactory<ChallengeModel>): DataSource.Factory<Int, ChallengeModel> {
        // Rows are copied into new ChallengeModel objects, so the pager holds plain copies. Any
        // ChallengeModel field left out of this list keeps its default.
        return realmDataSource.map { source ->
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
     * No filter or sort is applied here, unlike loadFromDb, so paged items can include rows that
     * the loadFromDb query would leave out.
     */
    override fun createRealmDataSource(): Monarchy.RealmDataSourceFactory<ChallengeModel> =
        repository.monarchy
            .createDataSourceFactory { realm: Realm ->
                realm.where(ChallengeModel::class.java)
            }

    /**
     * Page to request next, using the default global flag; -1 leaves the stored page unchanged.
     */
    override fun currentPageNumber(): Long {
        // The stored value is passed by name. For example, a result of 2 is stored and page 2 is
        // requested.
        val pageTemp =
            getPageNumberFoChallengeListApi(
                repository.itemTotalForFetch,
                previousPageNumber = repository.currentPageForFetchedData
            )
        // A -1 result is not stored but is still returned and sent as the page.
        if (pageTemp != -1) repository.currentPageForFetchedData = pageTemp
        return pageTemp.toLong()
    }

    override fun forceRefresh(): Boolean {
        return shouldForceRefresh
    }

    override fun liveDataReceiver(receiver: MutableLiveData<Resource<List<ChallengeModel>>>) {
        // Hands this receiver to the repository for the participating list, replacing any earlier
        // one.
        repository.liveDataParticipatingChallengesPagination = receiver
    }

    override fun loadFromDb(): MutableLiveData<List<ChallengeModel>> {
        val defaultInstance = Realm.getDefaultInstance()
        defaultInstance.executeTransaction { realm ->
            if (shouldForceRefresh && !repository.recordDeletedForForceRefresh) {
                // The shared flag is set in the same transaction as the delete, so later loads
                // skip the wipe while the flag stays true. Every ChallengeModel row is removed,
                // not just participating ones.
                repository.recordDeletedForForceRefresh = true
                realm.where(ChallengeModel::class.java)
                    .findAll()
                    .deleteAllFromRealm()
            }
        }
        defaultInstance.close()
        // The conditions are chained in written order with no explicit grouping: isPublished and
        // isMember equal, or either participant source type, and expiresAt after the moment this
        // query is built. Results are sorted newest createdAt first.
        return repository.monarchy.findAllCopiedWithChanges { realm: Realm ->
            realm.where(ChallengeModel::class.java)
                .equalTo("isPublished", isPublished).equalTo("isMember", isMember)
                .or().equalTo(
                    "sourceType",
                    ChallengeSourceType.USER_PARTICIPANT_CHALLENGES_SOURCE.type
                )
                .or().equalTo(
                    "sourceType",
                    ChallengeSourceType.NEAR_BY_USER_PARTICIPANT_CHALLENGES_SOURCE.type
                )
                .and()
                .greaterThan("expiresAt", Date()).sort("createdAt", Sort.DESCENDING)
        } as MutableLiveData<List<ChallengeModel>>
    }

    override fun offlineDataExist(): Boolean {
        // Takes no arguments, so the check is not limited to the filters that loadFromDb applies.
        return recordExistForChallengeModel()
    }

    /**
     * Reuses the repository's Monarchy instance.
     */
    override fun provideMonarchyInstance(): Monarchy {
        return repository.monarchy
    }

    override fun providePageConfig(): PagedList.Config {
        // Uses the same config as the nearby list: no placeholders and pages of 200 items.
        return PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(AppConstants.INITIAL_LOAD_SIZE_HINT)
            .setPrefetchDistance(AppConstants.PRE_FETCH_DISTANCE)
            .setPageSize(100 * 2)
            .build()
    }

    override fun rawResponse(rawResponse: Response<ChallengesResponse>) {
        // For example, a stored value of 0, 20 returned items and a metaInfo total of 57 leave the
        // stored value at 20 and itemTotalForFetch at 57. The next currentPageNumber call passes
        // both to the helper.
        if (rawResponse.isSuccessful && rawResponse.body() != null) {
            (rawResponse.body() as ChallengesResponse?)?.data?.let { list ->
                repository.currentPageForFetchedData += list.size
            }
            (rawResponse.body() as ChallengesResponse?)?.metaInfo?.let { info ->
                repository.itemTotalForFetch = info.total
            }
        }
    }

    override fun saveCallResult(item: ChallengesResponse?) {
        // Passes false as the second argument, where the nearby list passes true.
        saveChallengesResponse(item, false)
    }

    override fun provideInitialLoadKey(): Int = 0

}
