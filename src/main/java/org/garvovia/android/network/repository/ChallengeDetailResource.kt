/*
 * Fetches challenge detail by id through the challenge detail endpoint. It uses the same offline
 * check, Realm query and saver as the campaign variant; only the endpoint differs, so both read
 * and write the same ChallengeModel rows.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.MutableLiveData
import org.garvovia.android.data.model.ChallengeDetailResponse
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.database.recordExistForChallengeByID
import org.garvovia.android.database.saveChallengesDetailResponse
import org.garvovia.android.network.base.NetworkBoundResource
import retrofit2.Call

class ChallengeDetailResource(private val id: Int,
                              private val repository: ChallengeRepository) :
    NetworkBoundResource<List<ChallengeModel>, ChallengeDetailResponse>() {

    override fun createCall(): Call<ChallengeDetailResponse> {
        return repository.service.getChallengeDetail(id)
    }

    override fun offlineDataExist(): Boolean {
        return recordExistForChallengeByID(id)
    }

    override fun loadFromDb(): MutableLiveData<List<ChallengeModel>> {
        // Emits unmanaged copies of the row with this id and updates when Realm changes, so a
        // later save of the same challenge reaches observers without a new call.
        return repository.monarchy.findAllCopiedWithChanges { realm ->
            realm.where(ChallengeModel::class.java).equalTo("id", id)
        } as MutableLiveData<List<ChallengeModel>>
    }

    override fun saveCallResult(item: ChallengeDetailResponse?) {
        saveChallengesDetailResponse(item)
    }

}
