/*
 * Configures a NetworkBoundResource for a user's challenges. createCall requests one page from the
 * participating-challenges endpoint, saveCallResult stores the response in Realm, and loadFromDb
 * exposes a live, copied Realm query over ChallengeModel rows. fetchAsParticipant chooses both the
 * save routine and the query, so those two branches must stay consistent with each other.
 * offlineDataExist delegates to recordExistForChallengeModel.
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
import retrofit2.Call

class ParticipatingChallengeListResource(
    private val fetchAsParticipant: Boolean,
    private val participantUserID: Int?,
    private val repository: ChallengeRepository,
    private val isPublished: Boolean?,
    private val isMember: Boolean?,
    private val limit: Int,
    private val userId: Int?,
    private val partnerId: Int?,
    private val page: Int
) : NetworkBoundResource<List<ChallengeModel>, ChallengesResponse>() {

    override fun saveCallResult(item: ChallengesResponse?) {
        if (fetchAsParticipant)
            // When fetchAsParticipant is true, participantUserID must be non-null or the !!
            // throws.
            saveChallengesResponseForParticipant(item, participantUserID!!)
        else
            saveChallengesResponse(item, false)
    }

    override fun loadFromDb(): MutableLiveData<List<ChallengeModel>> = if (fetchAsParticipant) {
        // Matches rows on isPublished and isMember, or on either participant sourceType, plus
        // expiresAt later than the moment the query is built. Results are sorted newest createdAt
        // first and capped at limit.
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
        // For example, userId 7 and limit 10 give at most the ten newest rows whose creatorId is
        // 7.
        repository.monarchy.findAllCopiedWithChanges { realm ->
            realm.where<ChallengeModel>()
                .equalTo("creatorId", userId)
                .sort("createdAt", Sort.DESCENDING)
                .limit(limit.toLong())
        } as MutableLiveData<List<ChallengeModel>>
    }

    /**
     * isPublished and isMember only shape the local query. The request itself sends userId,
     * partnerId, limit and page.
     */
    override fun createCall(): Call<ChallengesResponse> {
        return repository.service.getParticipatingChallenges(
            userId,
            partnerId,
            limit,
            page
        )
    }

    override fun offlineDataExist(): Boolean {
        return recordExistForChallengeModel()
    }

}
