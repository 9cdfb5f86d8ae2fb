/*
 * Serves a user's challenge list from the local Realm cache while refreshing it from the server,
 * as a NetworkBoundResource subclass. createCall sends the constructor's filters to getChallenges,
 * saveCallResult stores the reply through one of two save helpers, and loadFromDb picks a live
 * local query by role and by fetchAsParticipant. All filters are fixed at construction, so another
 * page or filter needs a new instance.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import io.realm.Sort
import java.util.Date
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ChallengesResponse
import org.garvovia.android.database.recordExistForChallengeModel
import org.garvovia.android.database.saveChallengesResponse
import org.garvovia.android.database.saveChallengesResponseForParticipant
import org.garvovia.android.network.base.NetworkBoundResource
import org.garvovia.android.utils.constants.ChallengeSourceType
import org.garvovia.android.utils.constants.UserRole
import retrofit2.Call

/**
 * The same limit caps both the request and the local query. With limit 10 and page 2, the server
 * returns its second ten, while loadFromDb still shows the ten newest cached rows by createdAt.
 */
class ChallengeUserProfileListResource(
        private val fetchAsParticipant: Boolean,
        private val participantUserId: Int?,
        private val userRole: String?,
        private val repository: ChallengeRepository,
        private val isPublished: Boolean?,
        private val isMember: Boolean?,
        private val limit: Int,
        private val userId: Int?,
        private val isGlobal: Boolean?,
        private val isTrending: Boolean?,
        private val page: Int,
        private val sort: String?,
        private val lat: Double?,
        private val longitude: Double?,
        private val distance: Double?
) : NetworkBoundResource<List<ChallengeModel>, ChallengesResponse>() {

    override fun createCall(): Call<ChallengesResponse> {
        // Every nullable filter is passed through unchanged.
        return repository.service.getChallenges(
                userId = userId,
                participantUserID = participantUserId,
                isGlobal = isGlobal,
                isTrending = isTrending,
                isPublished = isPublished,
                limit = limit,
                page = page,
                isMember = isMember,
                sort = sort,
                lat = lat,
                long = longitude,
                distance = distance)
    }

    /**
     * Takes no filters, so the answer is the same for every instance whatever its user, role or
     * page.
     */
    override fun offlineDataExist(): Boolean {
        return recordExistForChallengeModel()
    }

    override fun loadFromDb(): MutableLiveData<List<ChallengeModel>> {
        // Only these four roles can get the participant query. Any other role, including a null
        // one, falls to the creatorId query, so for those roles fetchAsParticipant changes only
        // how results are saved, not how they are loaded.
        if (userRole == UserRole.INDIVIDUAL.roleType || userRole == UserRole.EXPERT_INDIVIDUAL.roleType || userRole == UserRole.SUPER_ADMIN.roleType || userRole == UserRole.PARTNER.roleType) {
            return if (fetchAsParticipant) {
                // Conditions chain in written order without beginGroup. They match the given
                // isPublished and isMember values or either participant source type, joined with
                // an expiresAt later than the Date taken when the query is built.
                repository.monarchy.findAllCopiedWithChanges { realm ->
                    realm.where(ChallengeModel::class.java)
                            .equalTo("isPublished", isPublished)
                            .equalTo("isMember", isMember)
                            .or()
                            .equalTo("sourceType", ChallengeSourceType.USER_PARTICIPANT_CHALLENGES_SOURCE.type)
                            .or()
                            .equalTo("sourceType", ChallengeSourceType.NEAR_BY_USER_PARTICIPANT_CHALLENGES_SOURCE.type)
                            .and()
                            .greaterThan("expiresAt", Date())
                            .sort("createdAt", Sort.DESCENDING)
                            .limit(limit.toLong())
                } as MutableLiveData<List<ChallengeModel>>
            } else {
                // Same query as the outer else branch: the user's own created challenges, newest
                // first.
                repository.monarchy.findAllCopiedWithChanges{ realm ->
                    realm.where(ChallengeModel::class.java)
                            .equalTo("creatorId", userId)
                            .sort("createdAt", Sort.DESCENDING)
                            .limit(limit.toLong())
                } as MutableLiveData<List<ChallengeModel>>
            }
        } else {
            return repository.monarchy.findAllCopiedWithChanges { realm ->
                realm.where(ChallengeModel::class.java)
                        .equalTo("creatorId", userId)
                        .sort("createdAt", Sort.DESCENDING)
                        .limit(limit.toLong())
            } as MutableLiveData<List<ChallengeModel>>
        }
    }

    /**
     * fetchAsParticipant picks the save path for every role, and participantUserId must then be
     * non-null or the !! throws.
     */
    override fun saveCallResult(item: ChallengesResponse?) {
        if (fetchAsParticipant) {
            saveChallengesResponseForParticipant(item, participantUserId!!)
        } else {
            saveChallengesResponse(item, false)
        }
    }
}
