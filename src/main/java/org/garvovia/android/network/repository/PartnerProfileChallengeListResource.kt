/*
 * Configures a NetworkBoundResource for profile challenges. createCall sends the filtered
 * getChallenges request, saveCallResult writes the response to Realm, and loadFromDb returns a
 * live Realm query. The local query depends on userRole and fetchAsParticipant, while the save
 * routine depends only on fetchAsParticipant. offlineDataExist delegates to
 * recordExistForChallengeModel.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import io.realm.Sort
import io.realm.kotlin.where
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
 * fetch from network and save locally for profile Challenges
 */
class PartnerProfileChallengeListResource(
    private val fetchAsParticipant: Boolean,
    private val participantUserID: Int?,
    private val userRole: String?,
    private val repository: ChallengeRepository,
    private val isPublished: Boolean?,
    private val isMember: Boolean?,
    private val limit: Int,
    private val partnerId: Int?,
    private val isGlobal: Boolean?,
    private val isTrending: Boolean?,
    private val page: Int,
    private val sort: String?,
    private val lat: Double?,
    private val long: Double?,
    private val distance: Double?
) : NetworkBoundResource<List<ChallengeModel>, ChallengesResponse>() {

    override fun saveCallResult(item: ChallengesResponse?) {
        if (fetchAsParticipant)
            // participantUserID must be non-null whenever fetchAsParticipant is true, or the !!
            // throws.
            saveChallengesResponseForParticipant(item, participantUserID!!)
        else
            saveChallengesResponse(item, false)
    }

    override fun loadFromDb(): MutableLiveData<List<ChallengeModel>> {
        // Only these four roles can reach the participant query. Any other role, including null,
        // falls through to the creatorId filter below.
        if (userRole == UserRole.INDIVIDUAL.roleType || userRole == UserRole.EXPERT_INDIVIDUAL.roleType || userRole == UserRole.SUPER_ADMIN.roleType || userRole == UserRole.PARTNER.roleType) {
            return if (fetchAsParticipant) {
                // Matches rows on isPublished and isMember, or on either participant sourceType,
                // with expiresAt after the time this query is built. Results are sorted newest
                // first and limited to limit rows.
                repository.monarchy.findAllCopiedWithChanges { realm ->
                    realm.where<ChallengeModel>()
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
                // This is the same query as the outer else branch. The role check therefore only
                // changes the result when fetchAsParticipant is true.
                repository.monarchy.findAllCopiedWithChanges { realm ->
                    realm.where<ChallengeModel>()
                        .equalTo("creatorId", partnerId)
                        .sort("createdAt", Sort.DESCENDING)
                        .limit(limit.toLong())
                } as MutableLiveData<List<ChallengeModel>>
            }
        } else {
            // Example: userRole null, partnerId 3 and limit 5 give the five newest rows with
            // creatorId 3, whatever fetchAsParticipant is.
            return repository.monarchy.findAllCopiedWithChanges { realm ->
                realm.where<ChallengeModel>()
                    .equalTo("creatorId", partnerId)
                    .sort("createdAt", Sort.DESCENDING)
                    .limit(limit.toLong())
            } as MutableLiveData<List<ChallengeModel>>
        }
    }

    override fun createCall(): Call<ChallengesResponse> {
        // The arguments are positional, so their order must match the service method. The first
        // and eleventh are null. isPublished and isMember are sent to the server here as well as
        // filtering the local query, and participantUserID is sent even when fetchAsParticipant is
        // false.
        return repository.service.getChallenges(
            null,
            partnerId,
            participantUserID,
            isGlobal,
            isTrending,
            isPublished,
            limit,
            page,
            isMember,
            sort,
            null,
            lat,
            long,
            distance
        )
    }

    /**
     * Delegates the offline check to recordExistForChallengeModel.
     */
    override fun offlineDataExist(): Boolean {
        return recordExistForChallengeModel()
    }

}
