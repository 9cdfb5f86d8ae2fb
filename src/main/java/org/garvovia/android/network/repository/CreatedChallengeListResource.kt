/*
 * Supplies a list of created challenges, as seen either by a participant or by their creator,
 * through a network call, an offline check, a Realm query and a save step. The request sends
 * userId, partnerId, isExpired, limit and page. fetchAsParticipant together with userRole selects
 * the cached query. fetchAsParticipant alone selects how the response is stored. Callers must keep
 * these in step so that the rows saved are the rows read back.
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

class CreatedChallengeListResource(private val fetchAsParticipant: Boolean,
                                   private val participantUserId: Int?,
                                   private val userRole: String?,
                                   private val repository: ChallengeRepository,
                                   private val isPublished: Boolean?,
                                   private val isMember: Boolean?,
                                   private val limit: Int,
                                   private val userId: Int?,
                                   private val partnerId: Int?,
                                   private val isExpired: Boolean?,
                                   private val page: Int) :
    NetworkBoundResource<List<ChallengeModel>, ChallengesResponse>() {

    override fun createCall(): Call<ChallengesResponse> {
        return repository.service.getCreatedChallenges(userId, partnerId, isExpired,
            limit, page)
    }

    override fun offlineDataExist(): Boolean {
        return recordExistForChallengeModel()
    }

    override fun loadFromDb(): MutableLiveData<List<ChallengeModel>> {
        // Only these four roles can read the participant view. Any other role always gets the
        // creator query, even when fetchAsParticipant is true. In that case saveCallResult still
        // stores participant data.
        when (userRole) {
            UserRole.INDIVIDUAL.roleType,
            UserRole.EXPERT_INDIVIDUAL.roleType,
            UserRole.SUPER_ADMIN.roleType,
            UserRole.PARTNER.roleType -> {
                return if (fetchAsParticipant) {
                    // Chains the published and member flags, the two participant source types and
                    // an expiry later than the current time with or and and, in the order written.
                    // Results are sorted newest first by createdAt and capped at limit rows.
                    repository.monarchy.findAllCopiedWithChanges { realm ->
                        realm.where(ChallengeModel::class.java).equalTo("isPublished", isPublished)
                            .equalTo("isMember", isMember)
                            .or().equalTo(
                                "sourceType",
                                ChallengeSourceType.USER_PARTICIPANT_CHALLENGES_SOURCE.type
                            )
                            .or().equalTo(
                                "sourceType",
                                ChallengeSourceType.NEAR_BY_USER_PARTICIPANT_CHALLENGES_SOURCE.type
                            )
                            .and().greaterThan(
                                "expiresAt",
                                Date()
                            )
                            .sort(
                                "createdAt",
                                Sort.DESCENDING
                            )
                            .limit(limit.toLong())
                    } as MutableLiveData<List<ChallengeModel>>
                } else {
                    // Challenges whose creatorId equals userId, newest first, at most limit rows;
                    // the published, member and expiry filters are not applied here.
                    repository.monarchy.findAllCopiedWithChanges { realm ->
                        realm.where(ChallengeModel::class.java).equalTo("creatorId", userId)
                            .sort(
                                "createdAt",
                                Sort.DESCENDING
                            )
                            .limit(limit.toLong())
                    } as MutableLiveData<List<ChallengeModel>>
                }
            }
            else -> {
                // Same creator query as the non-participant branch above, so these roles see only
                // challenges they created.
                return repository.monarchy.findAllCopiedWithChanges { realm ->
                    realm.where(ChallengeModel::class.java).equalTo("creatorId", userId)
                        .sort(
                            "createdAt",
                            Sort.DESCENDING
                        )
                        .limit(limit.toLong())
                } as MutableLiveData<List<ChallengeModel>>
            }
        }
    }

    override fun saveCallResult(item: ChallengesResponse?) {
        // participantUserId must be non-null whenever fetchAsParticipant is true, or the !! throws
        // a NullPointerException before anything is saved.
        if (fetchAsParticipant) {
            saveChallengesResponseForParticipant(item, participantUserId!!)
        } else {
            saveChallengesResponse(item, false)
        }
    }

}
