/*
 * Loads the participant details of one challenge for one user. Cached Realm rows are read by the
 * challenge id, and fresh API results are saved against that same id.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.ParticipantDetail
import org.garvovia.android.data.model.ParticipantDetailResponse
import org.garvovia.android.database.recordExistForParticipantDetailByID
import org.garvovia.android.database.saveParticipantResponse
import org.garvovia.android.network.base.NetworkBoundResource
import retrofit2.Call

class ParticipatedDetailResource(
    private val challengeId: Int,
    private val repository: ChallengeRepository,
    private val userId: Int
) :
    NetworkBoundResource<List<ParticipantDetail>, ParticipantDetailResponse>() {
    /**
     * The user id is sent to the API but is not used in the cached query, so stored rows are
     * matched by challenge only.
     */
    override fun createCall(): Call<ParticipantDetailResponse> =
        repository.service.getParticipantDetail(challengeId, userId)

    override fun offlineDataExist(): Boolean {
        return recordExistForParticipantDetailByID(challengeId)
    }

    override fun loadFromDb(): MutableLiveData<List<ParticipantDetail>> {
        val queryDataSourceFactory = repository.monarchy.findAllCopiedWithChanges { realm ->
            realm.where(ParticipantDetail::class.java)
                .equalTo("fk_challengeId", challengeId)
        }
        return queryDataSourceFactory as MutableLiveData<List<ParticipantDetail>>
    }

    override fun saveCallResult(item: ParticipantDetailResponse?) {
        // challengeId is passed along; it is the same key that offlineDataExist checks and that
        // loadFromDb matches against fk_challengeId.
        saveParticipantResponse(item, challengeId)
    }
}
