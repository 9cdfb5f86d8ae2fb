/*
 * Gives screens community data through Retrofit. Statistics come through a cache-backed
 * NetworkBoundResource read from Realm through Monarchy. Success stories and recent activity come
 * through direct calls whose results land in a fresh LiveData per request. Each direct call is
 * kept in a field, so only the latest one of each kind can be reached later.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zhuinden.monarchy.Monarchy
import javax.inject.Inject
import javax.inject.Singleton
import org.garvovia.android.data.model.CommunityStatsResponse
import org.garvovia.android.data.model.GamificationResponse
import org.garvovia.android.data.model.SuccessStoryMainReponse
import org.garvovia.android.database.model.RmCommunityStats
import org.garvovia.android.database.recordExistForCommunityStats
import org.garvovia.android.database.saveCommunityStatsResponse
import org.garvovia.android.network.base.NetworkBoundResource
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.services.GarvoviaService
import retrofit2.Call

@Singleton
class CommunityRepository @Inject constructor(private val service: GarvoviaService,
                                              var monarchy: Monarchy
) {
    private var getStatsAPI: Call<CommunityStatsResponse>? = null
    private var getSuccessStoryAPI: Call<SuccessStoryMainReponse>? = null
    private var getUserGamificationAPI: Call<GamificationResponse>? = null

    /**
     * Reads every RmCommunityStats row without filter or sort, as a copied list that Monarchy
     * refreshes when Realm changes.
     */
    fun actionGetStats(): LiveData<Resource<List<RmCommunityStats>>> {
        return object : NetworkBoundResource<List<RmCommunityStats>, CommunityStatsResponse>() {
            override fun loadFromDb(): LiveData<List<RmCommunityStats>> {
                return monarchy.findAllCopiedWithChanges{ realm -> realm.where(RmCommunityStats::class.java)}
            }

            override fun offlineDataExist(): Boolean {
                return recordExistForCommunityStats()
            }

            override fun createCall(): Call<CommunityStatsResponse>? {
                return service.getCommunityStats()
            }

            override fun saveCallResult(item: CommunityStatsResponse?) {
                saveCommunityStatsResponse(item)
            }
        }.getAsLiveData()
    }

    fun actionFetchSuccessStories(limit: Int, skip: Int = 0, search: String? = null): MutableLiveData<Resource<SuccessStoryMainReponse>> {
        val data: MutableLiveData<Resource<SuccessStoryMainReponse>> = MutableLiveData()
        // Overwrites the previous call reference, so cancelSuccessStoryAPI reaches only the newest
        // request; an older one still finishes and fills its own LiveData.
        getSuccessStoryAPI = service.getSuccessStories(search, limit, skip)
        // Loading is set with value, which LiveData allows only on the main thread, before enqueue
        // so the first observer sees loading(true).
        data.value = Resource.loading(true)
        getSuccessStoryAPI?.enqueue(SuccessStoriesCallback(data))

        return data
    }

    /**
     * Retrofit reports a cancelled call through onFailure, so the callback's LiveData receives an
     * error rather than staying silent.
     */
    fun cancelSuccessStoryAPI() {
        getSuccessStoryAPI?.cancel()
    }

    fun getUserRecentActivity(): MutableLiveData<Resource<GamificationResponse>> {
        val data: MutableLiveData<Resource<GamificationResponse>> = MutableLiveData()
        getUserGamificationAPI = service.getRecentUserActivity()
        data.value = Resource.loading(true)
        getUserGamificationAPI?.enqueue(RecentActivityCallback(data))

        return data
    }
}
